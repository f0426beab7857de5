/*
 * Login form that only checks that both fields are non-empty, then hands the email and password to
 * the loading screen, which performs the sign-in. A non-empty saved usuario_sha preference skips
 * the form by starting loading at once, with no extras. The create-account and forgot-password
 * buttons just open their screens.
 */
package com.bellevio.midocentevirtual;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Pantalla de inicio de sesión. Valida el formulario y entrega el correo y la contraseña a loading,
 * que es quien inicia la sesión.
 */
public class MainActivity extends AppCompatActivity {
    private EditText txtUsuario, txtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtUsuario=findViewById(R.id.txt_usuario);
        txtPassword=findViewById(R.id.txt_password);

        //si ya inicio sesion antes, loading ingresa automaticamente
        SharedPreferences prefs=getSharedPreferences("usuario", Context.MODE_PRIVATE);
        // The empty-string default makes a missing preference count as not signed in; finish is
        // not called, so this screen stays under loading.
        if(!prefs.getString("usuario_sha","").isEmpty()){
            startActivity(new Intent(this, loading.class));
        }
    }

    public void ingresar(View view) {
        String usuario=txtUsuario.getText().toString();
        String password=txtPassword.getText().toString();
        if(usuario.isEmpty()||password.isEmpty()){
            Toast.makeText(this, "Debe introducir su Email y su contraseña.", Toast.LENGTH_LONG).show();
        }else{
            Intent i=new Intent(this, loading.class);
            // usuario and password2 are the extra keys the access tests assert on the outgoing
            // intent, so renaming either one breaks that contract.
            i.putExtra("usuario", usuario);
            i.putExtra("password2", password);
            startActivity(i);
        }
    }

    public void crearcuenta(View view) {
        startActivity(new Intent(this, crearCuentatwo.class));
    }

    public void olvidocontrasena(View view) {
        startActivity(new Intent(this, olvido.class));
    }
}
