/*
 * Edits one student record in the local "bd_estudiantes" database. onCreate fills two spinners
 * with fixed choices, takes the student id from the "dato2" extra and loads that row into the form
 * through consultarSql. mod writes the form back to the same row once every text field is filled
 * and then returns to the estudiantes screen; cancel returns without saving. The overflow menu
 * offers the same navigation and logout as the event list screen.
 */
package com.bellevio.midocentevirtual;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

public class modificarestu extends AppCompatActivity {

    /**
     * Helper for bd_estudiantes, used for the first read in consultarSql and the update in mod.
     */
    ConexionSQLiteHelper2 conn2;
    private Spinner spinner2, spinner_sex;
    private EditText campo_nombre, campo_apellido, campo_apellidom, campo_edad, campo_celular,
    campo_relacion, campo_nombretuto, campo_celututo;
    /**
     * Id of the student being edited; both the query and the update match it against idestudiante.
     */
    private String dato;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modificarestu);

        spinner2 = findViewById(R.id.spinner2);
        spinner_sex = findViewById(R.id.spinner_sex_2);

        String[] parentesco = {"Padre", "Madre", "Tutor"};
        String[] sexo = {"M", "F"};
        // The spinner contents are the exact texts stored in the sexo and relacion columns;
        // consultarSql picks a selection by matching the stored text against these arrays.
        ArrayAdapter<String> adapter2=new ArrayAdapter<String>(this, R.layout.list_item_color,sexo);
        spinner_sex.setAdapter(adapter2);

        ArrayAdapter<String> adapter3=new ArrayAdapter<String>(this, R.layout.list_item_color,parentesco);
        spinner2.setAdapter(adapter3);

        dato = getIntent().getStringExtra("dato2");

        conn2=new ConexionSQLiteHelper2(getApplicationContext(), "bd_estudiantes",null,1);

        campo_nombre=findViewById(R.id.txt_name_mod);
        campo_apellido=findViewById(R.id.txt_lastname1_mod);
        campo_apellidom=findViewById(R.id.txt_lastname2_mod);
        campo_edad=findViewById(R.id.txt_edad_mod);
        campo_celular=findViewById(R.id.txt_celu_mod);
        campo_nombretuto=findViewById(R.id.txt_nametuto_mod);
        campo_celututo=findViewById(R.id.txt_celu_tu_mod);

        consultarSql();
    }

    private void consultarSql() {
        SQLiteDatabase db=conn2.getReadableDatabase();
        String [] parametros={dato};
        String[] campos={"nombreEstu","apellidoEstu","apellidoEstu2",
        "edad","celularEstu","relacion","nombreTutor","celularTutor","sexo"};
        try {
            // Columns come back in the order of campos, so index 5 is relacion, 6 and 7 are the
            // tutor's name and phone, and 8 is sexo.
            Cursor cursor=db.query("estudiantes",campos, "idestudiante=?",parametros,null,null,null);
            // If no row has this id, moveToFirst returns false and the getString calls throw; the
            // catch shows a message and the form stays empty.
            cursor.moveToFirst();
            campo_nombre.setText(cursor.getString(0));
            campo_apellido.setText(cursor.getString(1));
            campo_apellidom.setText(cursor.getString(2));
            campo_edad.setText(cursor.getString(3));
            campo_celular.setText(cursor.getString(4));
            // getPosition maps the stored text to its index in the adapter, so "Madre" gives 1 for
            // relacion and "F" gives 1 for sexo.
            spinner2.setSelection(((ArrayAdapter) spinner2.getAdapter()).getPosition(cursor.getString(5)));
            spinner_sex.setSelection(((ArrayAdapter) spinner_sex.getAdapter()).getPosition(cursor.getString(8)));
            campo_nombretuto.setText(cursor.getString(6));
            campo_celututo.setText(cursor.getString(7));
            cursor.close();
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),"Ocurrio un error.",Toast.LENGTH_SHORT).show();
        }
    }

    public void mod(View view) {
        String nombre = campo_nombre.getText().toString();
        String apellido = campo_apellido.getText().toString();
        String apellido2 = campo_apellidom.getText().toString();
        String edad = campo_edad.getText().toString();
        String celular = campo_celular.getText().toString();
        String nombretuto = campo_nombretuto.getText().toString();
        String celututo = campo_celututo.getText().toString();

        // All seven text fields must be non-empty; the spinners always hold one of their fixed
        // choices, so they need no check. Age is saved as the text typed.
        if(!nombre.isEmpty()&& !apellido.isEmpty()&& !apellido2.isEmpty() && !edad.isEmpty()&&
                    !celular.isEmpty() && !nombretuto.isEmpty()  && !celututo.isEmpty()){
            SQLiteDatabase db=conn2.getWritableDatabase();
            String[] parametros={dato};
            String relacion = spinner2.getSelectedItem().toString();
            String sexo = spinner_sex.getSelectedItem().toString();
            ContentValues values=new ContentValues();
            values.put("nombreEstu",nombre);
            values.put("apellidoEstu",apellido);
            values.put("apellidoEstu2",apellido2);
            values.put("edad",edad);
            values.put("celularEstu",celular);
            values.put("sexo",sexo);
            values.put("relacion", relacion);
            values.put("nombreTutor", nombretuto);
            values.put("celularTutor", celututo);
            // Only the row whose idestudiante equals dato changes; if no row matches, nothing is
            // written.
            db.update("estudiantes",values, "idestudiante=?",parametros);
            Toast.makeText(this, "Se actualizarón correctamente los datos.", Toast.LENGTH_LONG).show();
            db.close();
            Intent intent = new Intent(this, estudiantes.class);
            startActivity(intent);
            finish();

        }else{
            Toast.makeText(this, "Debe introducir todos los datos.", Toast.LENGTH_LONG).show();
        }
    }

    public void cancel(View view) {
        // Leaves the row as it was loaded; nothing is written to the database.
        Intent intent = new Intent(this, estudiantes.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are separate ifs; each matching item opens its screen and finishes this one,
        // and the result always comes from the superclass call.
        int id = item.getItemId();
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
            //borrar los datos de la persona logueado ya sea SharedPreferences

            SharedPreferences preferences=getSharedPreferences("usuario",MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();

            // Clearing every key in the "usuario" preferences stops loading from resuming the
            // session, and both sign-outs follow before MainActivity opens.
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
