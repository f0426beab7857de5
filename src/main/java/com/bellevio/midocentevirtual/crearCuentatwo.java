/*
 * Sign-up form: checks the entered name, surnames, e-mail and two passwords, and if they pass,
 * hands them to the loading screen as intent extras. Tapping the terms text opens the terms and
 * conditions screen.
 */
package com.bellevio.midocentevirtual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class crearCuentatwo extends AppCompatActivity {

    private EditText txtNombre, txtApellidos, txtMail, txtPassword, txtPassword2;
    private CheckBox   checkTerminos;
    private TextView txtTerminos;

    /**
     * Snapshot of the field texts, taken again on each Crear call.
     */
    private String nombre, apellidos, mail, password, password2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_cuentatwo);

        txtNombre=findViewById(R.id.txt_nombre);
        txtApellidos=findViewById(R.id.txt_apellidos);
        txtMail=findViewById(R.id.txt_mail2);
        txtPassword=findViewById(R.id.txt_pass);
        txtPassword2=findViewById(R.id.txt_pass2);
        checkTerminos=findViewById(R.id.check1);
        txtTerminos=findViewById(R.id.txt_terminos_condi);

        txtTerminos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i1 = new Intent(crearCuentatwo.this, terminosYcondiciones.class);
                startActivity(i1);
            }
        });
    }
    /**
     * Checks run in order: every field filled and the terms accepted, then a password of at least
     * 6 characters, then both passwords equal. Only the first failing check shows its toast. The
     * repeated password is not forwarded, and this activity is not finished, so going back returns
     * to the filled form.
     */
    public void Crear(View v){
        nombre = txtNombre.getText().toString();
        apellidos = txtApellidos.getText().toString();
        mail= txtMail.getText().toString();
        password=txtPassword.getText().toString();
        password2=txtPassword2.getText().toString();
        if(nombre.isEmpty()||apellidos.isEmpty()||mail.isEmpty()||password.isEmpty()||password2.isEmpty()
        ||!checkTerminos.isChecked()){
            Toast.makeText(this, "Debe llenar todos los campos para poder crear su cuenta.", Toast.LENGTH_LONG).show();
        }
        else{
            if (password.length() >= 6) {
                if(password.equals(password2)){
                    Intent i=new Intent(this, loading.class);

                    i.putExtra("nombre", nombre);
                    i.putExtra("apellidos", apellidos);
                    i.putExtra("mail", mail);
                    i.putExtra("password", password);
                    startActivity(i);
                }
                else{
                    Toast.makeText(this, "Las contraseñas ingresadas son diferentes.", Toast.LENGTH_LONG).show();
                }
            } else {

                Toast.makeText(this, "La contraseña debe contener al menos 6 caracteres.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
