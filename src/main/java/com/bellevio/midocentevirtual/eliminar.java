/*
 * Offers three actions that each empty one whole SQLite table (students, grade records or
 * attendance records) and report the outcome in a short toast. Each action builds its own
 * ConexionSQLiteHelper2 for a named database at version 1, opens it writable, deletes every row
 * and closes it. The actions share no open connection and can run in any order. The overflow menu
 * switches to another screen, finishing this one, or signs the user out.
 */
package com.bellevio.midocentevirtual;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

public class eliminar extends AppCompatActivity {
    /**
     * Each of these helper fields is used by a single action, which replaces it on every call;
     * nothing else in this class reads them.
     */
    ConexionSQLiteHelper2 con;
    ConexionSQLiteHelper2 conexionSQLiteHelper2;
    ConexionSQLiteHelper2 conex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eliminar);
    }

    public void eliminar_uno(View view) {
        try{
            con = new ConexionSQLiteHelper2(getApplicationContext(), "bd_estudiantes",
                    null, 1);
            SQLiteDatabase db = con.getWritableDatabase();
            // A null where clause with null arguments deletes every row of estudiantes, while the
            // table and its columns stay in place.
            db.delete("estudiantes",null,null);
            db.close();
            Toast.makeText(getApplicationContext(),"Los datos se eliminaron correctamente.", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            // Any exception from opening or deleting ends here, and the user sees only this
            // generic message with no error detail kept.
            Toast.makeText(getApplicationContext(),"Ocurrió un error al eliminar los datos.", Toast.LENGTH_SHORT).show();
        }
    }

    public void eliminar_dos(View view) {
        try{
            // evaluaciontotal is both the database and the table name, the same pair the CSV
            // export reads grades from.
            conexionSQLiteHelper2 = new ConexionSQLiteHelper2(getApplicationContext(), "evaluaciontotal",
                    null, 1);
            SQLiteDatabase db = conexionSQLiteHelper2.getWritableDatabase();
            db.delete("evaluaciontotal",null,null);
            db.close();
            Toast.makeText(getApplicationContext(),"Los datos se eliminaron correctamente.", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"Ocurrió un error al eliminar los datos.", Toast.LENGTH_SHORT).show();
        }
    }
    public void eliminar_tres(View view) {
        try{
            // bd_asistotal holds the asistotal table, which the attendance CSV export also reads.
            conex = new ConexionSQLiteHelper2(getApplicationContext(), "bd_asistotal",
                    null, 1);
            SQLiteDatabase db = conex.getWritableDatabase();
            db.delete("asistotal",null,null);
            db.close();
            Toast.makeText(getApplicationContext(),"Los datos se eliminaron correctamente.", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),"Ocurrió un error al eliminar los datos.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The ifs are not chained with else, but an item has one id, so at most one branch runs;
        // each branch opens its screen and finishes this one.
        int id = item.getItemId();

        if ( id == R.id.item1) {
            startActivity(new Intent(this, pantallaInicio.class));
            finish();
        }
        if ( id == R.id.item2) {
            startActivity(new Intent(this, horario.class));
            finish();
        }
        if ( id == R.id.item3) {
            startActivity(new Intent(this, calendario.class));
            finish();
        }
        if ( id == R.id.item4) {
            startActivity(new Intent(this, estudiantes.class));
            finish();
        }
        if ( id == R.id.item5) {
            startActivity(new Intent(this, asistencia.class));
            finish();
        }

        if ( id == R.id.item6) {
            startActivity(new Intent(this, calificacion.class));
            finish();
        }

        if ( id == R.id.item7) {
            startActivity(new Intent(this, excel.class));
            finish();
        }

        if ( id == R.id.item8) {
            // Choosing this screen's own item replaces it with a fresh instance.
            startActivity(new Intent(this, eliminar.class));
            finish();
        }

        if ( id == R.id.item9) {
            // commit writes the cleared usuario preferences synchronously before the Firebase and
            // Facebook sessions end and the start screen opens.
            SharedPreferences.Editor preferences = getSharedPreferences("usuario", Context.MODE_PRIVATE).edit();
            preferences.clear();
            preferences.commit();
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
