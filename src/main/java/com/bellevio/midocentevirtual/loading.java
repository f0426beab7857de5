/*
 * Carries out the account action requested by the screen that started it, then moves on or closes.
 * onCreate reads intent extras and starts each flow whose extra is present: "mail_2" sends a
 * password reset email, "nombre" creates an account and its profile record, and "usuario" signs in
 * with email and password. Next it reads the "usuario" preferences, drops any stored
 * "password_sha" key, and if an earlier sign-in saved a user, tries to resume that session. Each
 * flow finishes asynchronously in Firebase callbacks that show a message and then close this
 * activity, some after opening the next screen.
 */
package com.bellevio.midocentevirtual;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class loading extends AppCompatActivity{

    /**
     * The single auth instance shared by every flow; all callbacks read the current user from it.
     */
    private FirebaseAuth mAuth;
    /**
     * Root reference of the realtime database; registrarusuario writes profiles under Users/<uid>.
     */
    DatabaseReference mDatabase;
    private String nombre_usu,apellidos_usu,mail_usu,password_usu,mail_2,usuario_2;
    private String password_2,usuario_share,password_share,id_share,token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        nombre_usu =getIntent().getStringExtra("nombre");
        apellidos_usu =getIntent().getStringExtra("apellidos");
        mail_usu =getIntent().getStringExtra("mail");
        password_usu =getIntent().getStringExtra("password");
        mAuth=FirebaseAuth.getInstance();
        mDatabase= FirebaseDatabase.getInstance().getReference();

        usuario_2=getIntent().getStringExtra("usuario");
        password_2=getIntent().getStringExtra("password2");
        mail_2=getIntent().getStringExtra("mail_2");
        // These checks do not exclude one another: each extra that is present starts its flow, and
        // the stored-session check below runs in every case.
        if(mail_2!=null){
            recuperar();
        }
        if(nombre_usu!=null){
            registrarusuario();
        }
        if(usuario_2!=null){
            ingresarsistema();
        }

        //leer el sharedPreferences
        SharedPreferences prefs=getSharedPreferences("usuario",Context.MODE_PRIVATE);
        usuario_share=prefs.getString("usuario_sha","");
        // Removing password_sha on every start means no password stays in preferences, even one
        // written by an earlier sign-in.
        if(prefs.contains("password_sha")){
            prefs.edit().remove("password_sha").apply();
        }
        id_share=prefs.getString("id_sha","");
        // The empty default means no saved sign-in; ingresarsistema stores usuario_sha after a
        // verified sign-in, and the logout menu clears it.
        if(!usuario_share.isEmpty()){
            ingresarautomatico();
        }
    }

    /**
     * Relies on the Firebase session surviving the restart; usuario_share only triggers the
     * attempt and is not used to sign in. With no current user it reports an error and closes at
     * once.
     */
    private void ingresarautomatico() {
         FirebaseUser currentUser=mAuth.getCurrentUser();
         if(currentUser==null){
             Toast.makeText(loading.this,"Hubo un error al iniciar sesión.",Toast.LENGTH_SHORT).show();
             finish();
             return;
         }
         // reload refreshes the user from the server, so isEmailVerified reflects a link clicked
         // since the last sign-in; passing this activity to addOnCompleteListener ties the
         // callback to its lifecycle.
         currentUser.reload().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Read again after reload instead of reusing currentUser, since the session may
                // have ended; then user is null and the error branch runs.
                FirebaseUser user=mAuth.getCurrentUser();
                if(task.isSuccessful() && user!=null){
                    if(user.isEmailVerified()){

                        Intent intent=new Intent(loading.this, pantallaInicio.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(loading.this,"Debe verificar su correo electronico para poder ingresar al sistema.",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }else{
                    Toast.makeText(loading.this,"Hubo un error al iniciar sesión.",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void recuperar() {
        // On success it returns to MainActivity; on failure it only shows a message and closes
        // this screen.
        mAuth.sendPasswordResetEmail(mail_2).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(!task.isSuccessful()){
                    Toast.makeText(loading.this,"No se pudo enviar el correo para reestablecer la contraseña.",Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(loading.this,"Se ha enviado el correo para reestablecer tu contraseña.",Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(loading.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void ingresarsistema() {
        // The value under the "usuario" extra is used as the sign-in email and later saved as
        // usuario_sha.
        mAuth.signInWithEmailAndPassword(usuario_2, password_2).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if(task.isSuccessful()){
                    FirebaseUser user=mAuth.getCurrentUser();
                    // Only verified accounts reach pantallaInicio; an unverified one gets a
                    // message and this screen closes.
                    if(user.isEmailVerified()){

                        Intent intent=new Intent(loading.this, pantallaInicio.class);
                        startActivity(intent);

                        // Saves the email and uid so a later start can resume the session through
                        // ingresarautomatico; commit writes synchronously, so the values are
                        // stored before finish.
                        SharedPreferences preferences=getSharedPreferences("usuario",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putString("usuario_sha", usuario_2);
                        editor.remove("password_sha");
                        editor.putString("id_sha",mAuth.getCurrentUser().getUid());
                        editor.commit();
                        finish();
                    }else{
                        Toast.makeText(loading.this,"Debe verificar su correo electronico para poder ingresar al sistema.",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }else{
                    Toast.makeText(loading.this,"Hubo un error al iniciar sesión.",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void registrarusuario() {

        // Three steps chained by callbacks: create the account, which also signs it in; write the
        // name, last name and email under Users/<uid>; then send the verification email. The uid
        // is read only once creation succeeds, because only then is there a current user.
        mAuth.createUserWithEmailAndPassword(mail_usu, password_usu)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Map<String,Object> map=new HashMap<>();
                            map.put("name",nombre_usu);
                            map.put("lastname",apellidos_usu);
                            map.put("email",mail_usu);

                            String id=mAuth.getCurrentUser().getUid();
                            mDatabase.child("Users").child(id).setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if(task.isSuccessful()){
                                        // The verification send is not awaited; the message and
                                        // the move to MainActivity happen right after the request.
                                        mAuth.getCurrentUser().sendEmailVerification();
                                        Toast.makeText(getApplicationContext(),"Te enviaremos un vínculo por correo electrónico para poder verificar la cuenta.",Toast.LENGTH_LONG).show();
                                        Intent intent=new Intent(loading.this,MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }else{
                                        Toast.makeText(getApplicationContext(),"No se pudo crear los datos correctamente.",Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(getApplicationContext(), "No se pudo registrar este usuario.", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                });

    }

}
