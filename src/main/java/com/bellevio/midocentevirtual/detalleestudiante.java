/*
 * Read-only detail screen for one student. onCreate takes an id from the "dato" extra, queries the
 * estudiantes table of bd_estudiantes for the row whose idestudiante matches, and copies nine
 * columns into text views. If the lookup or the read fails, every field shows "-" and a short
 * error toast appears. The overflow menu opens the other screens or logs out.
 */
package com.bellevio.midocentevirtual;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

public class detalleestudiante extends AppCompatActivity {

    private String dato;
    private TextView campo_nombre;
    private TextView campo_apellido;
    private TextView campo_apellidom;
    private TextView campo_edad;
    private TextView campo_celular;
    private TextView campo_sexo;
    private TextView campo_celututo;
    private TextView campo_nombretuto;
    private TextView campo_relacion;

    ConexionSQLiteHelper2 conn2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalleestudiante);

        // dato is the value matched against idestudiante, so the activity that starts this one has
        // to put the student's id under this extra key.
        dato = getIntent().getStringExtra("dato");

        // The database name must match the one the roster screens write to, or the query finds no
        // table or no row.
        conn2 = new ConexionSQLiteHelper2(getApplicationContext(), "bd_estudiantes", null, 1);

        campo_nombre=findViewById(R.id.tv_nombre);
        campo_apellido=findViewById(R.id.tv_apellido);
        campo_apellidom=findViewById(R.id.tv_apellidom);
        campo_edad=findViewById(R.id.tv_edad);
        campo_celular=findViewById(R.id.tv_celular);
        campo_sexo=findViewById(R.id.tv_sexo_2);
        campo_relacion=findViewById(R.id.tv_relacion);
        campo_nombretuto=findViewById(R.id.tv_nombretu);
        campo_celututo=findViewById(R.id.tv_celututo);

        consultarDatoestudiante();
    }

    /**
     * Columns are read by position, so each getString index follows the order of campos: 3 is edad
     * and 8 is celularTutor. Only the first matching row is shown. With no match, moveToFirst
     * leaves the cursor before any row, getString throws, and the catch fills every field with "-"
     * and closes the cursor.
     */
    private void consultarDatoestudiante() {
        SQLiteDatabase db = conn2.getReadableDatabase();


        String [] parametros={dato};
        String [] campos={"nombreEstu", "apellidoEstu","apellidoEstu2", "edad", "celularEstu", "sexo", "relacion",
                "nombreTutor", "celularTutor"};

        Cursor cc2 = null;
        try{
            cc2= db.query("estudiantes",campos,"idestudiante=?",parametros,null,null,null);
            cc2.moveToFirst();
            campo_nombre.setText(cc2.getString(0));
            campo_apellido.setText(cc2.getString(1));
            campo_apellidom.setText(cc2.getString(2));
            campo_edad.setText(cc2.getString(3));
            campo_celular.setText(cc2.getString(4));
            campo_sexo.setText(cc2.getString(5));
            campo_relacion.setText(cc2.getString(6));
            campo_nombretuto.setText(cc2.getString(7));
            campo_celututo.setText(cc2.getString(8));
            cc2.close();

        }catch(Exception e){
            Toast.makeText(getApplicationContext(), "Ocurrio un error."  , Toast.LENGTH_SHORT).show();
            limpiar();
            if (cc2 != null) {
                cc2.close();
            }
        }
    }

    /**
     * Placeholder for every field when no record can be shown, so no view keeps its layout default
     * text.
     */
    private void limpiar(){
        campo_nombre.setText("-");
        campo_apellido.setText("-");
        campo_apellidom.setText("-");
        campo_edad.setText("-");
        campo_celular.setText("-");
        campo_sexo.setText("-");
        campo_relacion.setText("-");
        campo_nombretuto.setText("-");
        campo_celututo.setText("-");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items 1 to 8 open a screen and finish this one, so this detail view is dropped from the
        // back stack. Item9 clears the saved "usuario" preferences, signs out of Firebase and the
        // Facebook login, and returns to MainActivity.
        int id=item.getItemId();
        if(id==R.id.item1){
            Intent intent=new Intent(this, pantallaInicio.class);
            startActivity(intent);
            finish();
        }
        if(id==R.id.item2){
            Intent intent=new Intent(this, horario.class);
            startActivity(intent);
            finish();
        }
        if(id==R.id.item3){
            Intent intent=new Intent(this, calendario.class);
            startActivity(intent);
            finish();
        }
        if(id==R.id.item4){
            Intent intent=new Intent(this, estudiantes.class);
            startActivity(intent);
            finish();
        }
        if(id==R.id.item5){
            Intent intent=new Intent(this, asistencia.class);
            startActivity(intent);
            finish();
        }
        if(id==R.id.item6){
            Intent intent=new Intent(this, calificacion.class);
            startActivity(intent);
            finish();
        }
        if(id==R.id.item7){
            Intent intent=new Intent(this, excel.class);
            startActivity(intent);
            finish();
        }
        if(id==R.id.item8){
            Intent intent=new Intent(this, eliminar.class);
            startActivity(intent);
            finish();
        }
        if(id==R.id.item9){
            SharedPreferences usuario = getSharedPreferences("usuario", MODE_PRIVATE);

            SharedPreferences.Editor editor = usuario.edit();
            editor.clear();
            editor.commit();

            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();


            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
