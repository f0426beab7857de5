/*
 * Collects a new student's details, a relation and a sex from a form and stores them as one row in
 * the "estudiantes" table of the "bd_estudiantes" database. onCreate fills the two spinners and
 * binds the text fields, and the fields must be bound before Registrarestu reads them.
 * Registrarestu checks that all seven text fields are filled, inserts the row, then goes back to
 * the estudiantes screen and finishes this one. The overflow menu can open any main screen or sign
 * the user out, and each of those choices also finishes this activity.
 */
package com.bellevio.midocentevirtual;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class addestudiante extends AppCompatActivity {

    /**
     * Form inputs, bound in onCreate; Registrarestu reads every one of them, so each must be found
     * in the layout before a save.
     */
    private EditText et_nombre;
    private EditText et_apellidop;
    private EditText et_apellidom;
    private EditText et_edad;
    private EditText et_celu;
    private EditText et_nombrep;
    private EditText et_celup;
    /**
     * Spinner for the tutor's relation to the student; its selected text is stored in the
     * "relacion" column.
     */
    private Spinner spinner;
    private Spinner sexSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addestudiante);
        spinner = findViewById(R.id.spinner);
        sexSpinner = findViewById(R.id.spinner_sex);

        // Fixed choices for both spinners. Because neither array is empty, getSelectedItem always
        // has a value when Registrarestu reads it.
        String[] opciones = {"Padre", "Madre", "Tutor"};
        String[] sex = {"M", "F"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item_color, opciones);
        spinner.setAdapter(adapter);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.list_item_color, sex);
        sexSpinner.setAdapter(adapter2);

        et_nombre = findViewById(R.id.txt_name2);
        et_apellidop = findViewById(R.id.txt_lastname12);
        et_apellidom = findViewById(R.id.txt_lastname22);
        et_edad = findViewById(R.id.txt_edadestudi2);
        et_celu = findViewById(R.id.txt_celuestu);
        et_nombrep = findViewById(R.id.txt_nametuto);
        et_celup = findViewById(R.id.txt_celuestu2);



    }

    /**
     * Takes a View so it can serve as a click handler. A save needs all seven text fields to be
     * non-empty. Only empty text is rejected, so a blank space passes. The spinner values are not
     * checked, since one is always selected.
     */
    public void Registrarestu(View view){

        String nombre = et_nombre.getText().toString();
        String apellido = et_apellidop.getText().toString();
        String apellido2 = et_apellidom.getText().toString();
        String edad = et_edad.getText().toString();
        String celular = et_celu.getText().toString();
        String nombretuto = et_nombrep.getText().toString();
        String celututo = et_celup.getText().toString();

        if(nombre.isEmpty() || apellido.isEmpty() || apellido2.isEmpty() || edad.isEmpty() || celular.isEmpty() || nombretuto.isEmpty()
        || celututo.isEmpty()){
            Toast.makeText(this, "Debe introducir todos los datos.", Toast.LENGTH_LONG).show();
        }else{
            ConexionSQLiteHelper2 conn = new ConexionSQLiteHelper2(this, "bd_estudiantes",null,1);

            SQLiteDatabase db = conn.getWritableDatabase();
            ContentValues values = new ContentValues();
            String relacion = spinner.getSelectedItem().toString();
            String sexo = sexSpinner.getSelectedItem().toString();

            values.put("nombreEstu",nombre);
            values.put("apellidoEstu",apellido);
            values.put("apellidoEstu2",apellido2);
            // Age goes in as the raw text that was typed, with no number parsing, so no value is
            // rejected at this point.
            values.put("edad",edad);
            values.put("celularEstu",celular);
            values.put("sexo",sexo);
            values.put("relacion",relacion);
            values.put("nombreTutor",nombretuto);
            values.put("celularTutor",celututo);

            // The "idestudiante" null-column argument only matters for an empty ContentValues,
            // which cannot happen here because nine keys are always put.
            db.insert("estudiantes","idestudiante",values);

            db.close();

            Toast.makeText(this, "Se guardaron los datos correctamente.", Toast.LENGTH_SHORT).show();

            // A save returns to the estudiantes screen, and finish removes this form from the back
            // stack.
            Intent i = new Intent(this, estudiantes.class);
            startActivity(i);
            finish();
        }

    }

    /**
     * Cancel leaves the same way as a save but writes nothing.
     */
    public void cancelarestu(View view){

        Intent i = new Intent(this, estudiantes.class);
        startActivity(i);
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    /**
     * The menu ids are distinct, so at most one branch below runs. Each branch starts its screen
     * and finishes this one. The call still falls through to the superclass either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.item1) {

            Intent i = new Intent(this, pantallaInicio.class);

            startActivity(i);

            finish();

        }

        if (id == R.id.item2) {

            Intent i = new Intent(this, horario.class);

            startActivity(i);

            finish();

        }

        if (id == R.id.item3) {

            Intent i = new Intent(this, calendario.class);

            startActivity(i);

            finish();

        }

        if (id == R.id.item4) {

            Intent i = new Intent(this, estudiantes.class);

            startActivity(i);

            finish();

        }

        if (id == R.id.item5) {

            Intent i = new Intent(this, asistencia.class);

            startActivity(i);

            finish();

        }

        if (id == R.id.item6) {

            Intent i = new Intent(this, calificacion.class);

            startActivity(i);

            finish();

        }

        if (id == R.id.item7) {

            Intent i = new Intent(this, excel.class);

            startActivity(i);

            finish();

        }

        if (id == R.id.item8) {

            Intent i = new Intent(this, eliminar.class);

            startActivity(i);

            finish();

        }

        // Logging out clears the "usuario" preferences with commit, which writes synchronously. It
        // then signs out of Firebase and of the Facebook login before returning to MainActivity.
        if (id == R.id.item9) {
            SharedPreferences preferences = getSharedPreferences("usuario", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();

            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();

            Intent i =  new Intent(this, MainActivity.class);

            startActivity(i);

            finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
