/*
 * A calendar screen where tapping a day opens a three-choice dialog that starts the add-event or
 * event-list screen, or just closes. The overflow menu starts another screen and finishes this
 * one. Its logout item also clears saved user preferences and signs out of Firebase and Facebook
 * before returning to MainActivity.
 */
package com.bellevio.midocentevirtual;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CalendarView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The activity is its own date listener, so each day the user picks arrives in onSelectedDayChange
 * below.
 */
public class calendario extends AppCompatActivity implements CalendarView.OnDateChangeListener {
     private CalendarView calendar1;
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendario);
     calendar1 = findViewById(R.id.calendarView);
     // Registering here means the dialog appears only when the selected date changes. Tapping the
     // day that is already selected does not fire it.
     calendar1.setOnDateChangeListener(this);
  }

    public void onSelectedDayChange(CalendarView view, int year, int month, int selectedDay) {
        AlertDialog.Builder opt_tarea = new AlertDialog.Builder(this);

        final CharSequence[] tarea = {"Agregar un evento","Ver eventos", "Cancelar"};

        // The value of which is the index in tarea. So 0 adds an event, 1 lists events, and 2
        // (Cancel) matches neither branch, so the dialog only closes.
        opt_tarea.setTitle("Seleccione una tarea").setItems(tarea, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The branches depend on the order of tarea, so reordering that array changes
                // which screen each choice opens.
                if (which==0){
                    Intent addevento=new Intent(calendario.this,addevento.class);
                    startActivity(addevento);

                }else if(which==1){
                    Intent listaeventos=new Intent(calendario.this,listaeventos.class);
                    startActivity(listaeventos);
                }
            }
        });
        opt_tarea.create().show();
   }

//inflar el menú deslizante
public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.overflow, menu);

        return true;
        }
    //colocar las acciones en cada item del menú
@Override
public boolean onOptionsItemSelected(MenuItem item) {
        // Each item is tested with its own if, and each branch calls finish, so the new screen
        // replaces this one on the back stack. item3 restarts this same screen.
        if (item.getItemId() == R.id.item1) {
        Intent intent = new Intent(this, pantallaInicio.class);
        startActivity(intent);
        finish();
        }
        if (item.getItemId() == R.id.item2) {
        Intent intent = new Intent(this, horario.class);
        startActivity(intent);
        finish();
        }
        if (item.getItemId() == R.id.item3) {
        Intent intent = new Intent(this, calendario.class);
        startActivity(intent);
        finish();
        }
        if (item.getItemId() == R.id.item4) {
        Intent intent = new Intent(this, estudiantes.class);
        startActivity(intent);
        finish();
        }
        if (item.getItemId() == R.id.item5) {
        Intent intent = new Intent(this, asistencia.class);
        startActivity(intent);
        finish();
        }
        if (item.getItemId() == R.id.item6) {
        Intent intent = new Intent(this, calificacion.class);
        startActivity(intent);
        finish();
        }
        if (item.getItemId() == R.id.item7) {
        Intent intent = new Intent(this, excel.class);
        startActivity(intent);
        finish();
        }

                 if (item.getItemId() == R.id.item8) {
            Intent intent = new Intent(this, eliminar.class);
            startActivity(intent);
            finish();
                 }

                 // Logout calls clear and then commit, which writes at once, before the Firebase
                 // and Facebook sign-outs run.
                 if (item.getItemId() == R.id.item9) {
                     SharedPreferences preferences = getSharedPreferences("usuario", MODE_PRIVATE);
                     SharedPreferences.Editor editor = preferences.edit();
                     editor.clear();
                     editor.commit();

                     FirebaseAuth.getInstance().signOut();
                     //si inicio sesion con facebook:
                     LoginManager.getInstance().logOut();
                     Intent intent = new Intent(this, MainActivity.class);
                     startActivity(intent);
                     finish();
                 }

        // Even when a branch above handled the item, the base class result is what gets returned.
        return super.onOptionsItemSelected(item);
        }

}
