/*
 * Asks for the account email and hands it to the loading screen, which sends the password reset
 * email.
 */
package com.bellevio.midocentevirtual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class olvido extends AppCompatActivity {
    private EditText txtMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olvido);
        txtMail=findViewById(R.id.txt_mail);

    }

    public void recuperar_contraseña(View view) {
        String mail=txtMail.getText().toString();
        // Only emptiness is checked here; the address travels as "mail_2", the extra that loading
        // tests before it starts the reset flow.
        if(!mail.isEmpty()){
            Intent i= new Intent(olvido.this,loading.class);
            i.putExtra("mail_2",mail);
            startActivity(i);
            finish();

        }else{
            Toast.makeText(this, "Debe introducir su Email.", Toast.LENGTH_LONG).show();
        }

    }
}
