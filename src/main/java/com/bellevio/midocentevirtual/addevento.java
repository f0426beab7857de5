/*
 * Builds a calendar event from a form: its name, description, start and end dates from a
 * date-picker fragment, and start and end times from TimePickerDialogs. It then stores the event
 * as one row in the "eventos" table of the "bd_eventos" database. A single onClick handler sends
 * each tap by view id, either to a picker, to the save check or to cancel. Save needs only the
 * name and the description to be filled; registrarEvento then inserts the row and returns to the
 * calendario screen. The overflow menu opens other screens or signs out, and each of those choices
 * finishes this activity.
 */
package com.bellevio.midocentevirtual;

import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Calendar;

public class addevento extends AppCompatActivity implements View.OnClickListener {

    /**
     * The date and time fields are filled by the pickers, not by typing; registrarEvento reads all
     * six when it builds the row.
     */
    private EditText dateFromField, dateToField, timeFromField, timeToField, et_evento, et_descrip;
    private Button saveButton, cancelButton;
    /**
     * Scratch hour and minute that seed a TimePickerDialog. Each time field's tap overwrites them
     * with the current time, so no value carries over between pickers.
     */
    private int hora, minutos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addevento);
        dateFromField = findViewById(R.id.tfecha1);
        dateToField = findViewById(R.id.tfecha);
        timeFromField = findViewById(R.id.thora1);
        timeToField = findViewById(R.id.thora);
        et_evento = findViewById(R.id.txt_name2);
        et_descrip = findViewById(R.id.txt_descripcion);
        saveButton = findViewById(R.id.b_guardarestu);
        cancelButton = findViewById(R.id.b_cancelarestu);

        // This activity listens for all six views, so every tap comes through onClick.
        dateFromField.setOnClickListener(this);
        timeFromField.setOnClickListener(this);
        dateToField.setOnClickListener(this);
        timeToField.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch(v.getId())
        {
            case R.id.tfecha1:
                showDatePickerDialog((EditText) v);
            break;

            case R.id.tfecha:
                showDatePickerDialog2((EditText) v);
            break;

            // The picker opens at the current time in 12-hour display. onTimeSet still gets a
            // 24-hour hourOfDay, so 2:05 PM is stored as "14:05".
            case R.id.thora1:
                final Calendar c = Calendar.getInstance();
                hora = c.get(Calendar.HOUR_OF_DAY);
                minutos = c.get(Calendar.MINUTE);
                TimePickerDialog recogerHora = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        timeFromField.setText(String.format("%02d:%02d", hourOfDay, minute));
                    }
                }, hora, minutos, false);

                recogerHora.show();
            break;

            // Same as the start-time case, but the result goes to the end-time field.
            case R.id.thora:
                final Calendar c1 = Calendar.getInstance();
                hora = c1.get(Calendar.HOUR_OF_DAY);
                minutos = c1.get(Calendar.MINUTE);
                TimePickerDialog recogerHora1 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        timeToField.setText(String.format("%02d:%02d", hourOfDay, minute));
                    }
                }, hora, minutos, false);

                recogerHora1.show();
            break;

            // Only the name and the description are required. Dates and times left unpicked are
            // saved as empty strings, and an end before the start is not checked.
            case R.id.b_guardarestu:

                String nombre = et_evento.getText().toString();
                String descripcion = et_descrip.getText().toString();

                if(nombre.isEmpty() || descripcion.isEmpty()) {
                    Toast.makeText(this, "Debe llenar el nombre y la descripción del evento.", Toast.LENGTH_SHORT).show();
                }else{
                    registrarEvento();
                }

            break;

            case R.id.b_cancelarestu:
                Intent intent = new Intent(this, calendario.class);
                startActivity(intent);
                finish();
            break;
        }
    }

    /**
     * Reads the fields again rather than taking parameters, so it must run after the save check in
     * onClick. Each value is stored as the text shown in its field.
     */
    private void registrarEvento(){
        ConexionSQLiteHelper conn = new ConexionSQLiteHelper(this, "bd_eventos",null,1);

        SQLiteDatabase db = conn.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("nombre",et_evento.getText().toString());
        values.put("fechadesde",dateFromField.getText().toString());
        values.put("horadesde",timeFromField.getText().toString());
        values.put("fechahasta",dateToField.getText().toString());
        values.put("horahasta",timeToField.getText().toString());
        values.put("descripcioneve",et_descrip.getText().toString());

        // The "campoid" null-column argument only applies to an empty ContentValues, and six keys
        // are always put here.
        db.insert("eventos","campoid",values);

        db.close();

        Toast.makeText(this, "Se guardó el evento correctamente.", Toast.LENGTH_SHORT).show();

        // Goes to the calendario screen and finishes, the same as the cancel button, but only
        // after the insert.
        Intent i = new Intent(this, calendario.class);

        startActivity(i);

        finish();
    }


    /**
     * Hands the tapped field to DatePickerFragment.newInstance and shows the fragment under the
     * tag "datePicker". The second method below does the same for the end date, with the same tag.
     */
    public void showDatePickerDialog(EditText txtView){

        DatePickerFragment newFragment = DatePickerFragment.newInstance(txtView);

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showDatePickerDialog2(EditText txtView){

        DatePickerFragment newFragment = DatePickerFragment.newInstance(txtView);

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    /**
     * Each branch starts its screen and then finishes this activity; the ids are distinct, so at
     * most one branch runs before the call reaches the superclass.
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

        // Clears the stored "usuario" preferences, signs out of Firebase and of the Facebook
        // login, and then returns to MainActivity.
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
