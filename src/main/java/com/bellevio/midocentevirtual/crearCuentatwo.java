package com.bellevio.midocentevirtual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-up form. It validates the input locally and hands the values to loading; this screen stores
 * nothing itself.
 */
public class crearCuentatwo extends AppCompatActivity {

    private EditText et1, et2, et3, et4, et5;
    private CheckBox   ch1;
    private TextView tv1;

    private String nombre, apellidos, mail, password, password2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_cuentatwo);

        et1=findViewById(R.id.txt_nombre);
        et2=findViewById(R.id.txt_apellidos);
        et3=findViewById(R.id.txt_mail2);
        et4=findViewById(R.id.txt_pass);
        et5=findViewById(R.id.txt_pass2);
        ch1=findViewById(R.id.check1);
        tv1=findViewById(R.id.txt_terminos_condi);

        // The terms screen is opened without finishing this one, so Back returns to the filled
        // form.
        tv1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i1 = new Intent(crearCuentatwo.this, terminosYcondiciones.class);
                startActivity(i1);
            }
        });
    }
    public void Crear(View v){
        nombre = et1.getText().toString();
        apellidos = et2.getText().toString();
        mail= et3.getText().toString();
        password=et4.getText().toString();
        password2=et5.getText().toString();
        // Checks run in this order: any empty field or an unchecked terms box, then a minimum
        // length of 6, then a password match.
        if(nombre.isEmpty()||apellidos.isEmpty()||mail.isEmpty()||password.isEmpty()||password2.isEmpty()
        ||ch1.isChecked() == false){
            Toast toast=Toast.makeText(this, "Debe llenar todos los campos para poder crear su cuenta.", Toast.LENGTH_LONG);
            toast.show();
        }
        else{
            if (password.length() >= 6) {
                if(password.equals(password2)){
                    // Only the first password is passed on, under the extra keys nombre,
                    // apellidos, mail and password.
                    Intent i=new Intent(this, loading.class);

                    i.putExtra("nombre", nombre);
                    i.putExtra("apellidos", apellidos);
                    i.putExtra("mail", mail);
                    i.putExtra("password", password);
                    startActivity(i);
                }
                else{
                    Toast toast=Toast.makeText(this, "Las contraseñas ingresadas son diferentes.", Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {

                Toast toast=Toast.makeText(this, "La contraseña debe contener al menos 6 caracteres.", Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }
}
