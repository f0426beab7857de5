/*
 * Writes the student, attendance and grade tables to CSV files in a MiDocenteVirtual folder at the
 * root of external storage, one button per table. On creation it requests storage access when
 * writing is not yet granted. Each export opens its own ConexionSQLiteHelper2 for that table's
 * database and reads every row. Only when rows exist does it write a header line and one
 * comma-separated line per row, then it shows a toast for success, empty table or error. The
 * exports share no state and can run in any order, and the overflow menu leads to the other
 * screens or signs out.
 */
package com.bellevio.midocentevirtual;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileWriter;

public class excel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel);
        // Asking here brings up the permission prompt before any export is tried; the exports do
        // not check the permission themselves, so a refused write ends in their error toast.
        pedirpermisos();
    }

    public void generar_uno(View view) {
        exportar();
    }

    public void generar_dos(View view) {
        exportar_asistencia();
    }

    public void generar_tres(View view) {
        exportar_calificacion();
    }

    private void exportar_calificacion() {
        File folder = new File(Environment.getExternalStorageDirectory()+"/MiDocenteVirtual");
        String csv = folder.toString()+ "/"+"Calificaciones.csv";
        // mkdir creates only this last folder level and its result is not checked, so a folder
        // that cannot be made shows up later as a FileWriter failure.
        if (!folder.exists()) {
            folder.mkdir();
        }
        try{
            // evaluaciontotal names both the database and the table, the same pair the delete
            // screen empties.
            ConexionSQLiteHelper2 con = new ConexionSQLiteHelper2(this,"evaluaciontotal",null,1);
            SQLiteDatabase sqLiteDatabase = con.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM evaluaciontotal",null);
            // A count of 0 skips creating the file, so a Calificaciones.csv left by an earlier
            // export stays as it was and only the no-records toast appears.
            if (cursor!=null && cursor.getCount()!=0){
                // FileWriter without the append flag truncates an existing file, so each export
                // replaces the whole report.
                FileWriter reportes = new FileWriter(csv);
                reportes.append("CODIGO (EVALUACION)");
                reportes.append(",");
                reportes.append("FECHA DE LA EVALUACION");
                reportes.append(",");
                reportes.append("ASIGNATURA");
                reportes.append(",");
                reportes.append("EVALUACION DE LOS ESTUDIANTES");
                reportes.append(",");
                reportes.append("CODIGO (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("\n");
                // The cursor still sits before the first row after getCount, so moveToNext visits
                // every row, the first included.
                while (cursor.moveToNext()){
                    reportes.append(cursor.getString(0));
                    reportes.append(",");
                    reportes.append(cursor.getString(1));
                    reportes.append(",");
                    reportes.append(cursor.getString(2));
                    reportes.append(",");
                    reportes.append(cursor.getString(3));
                    reportes.append(",");
                    reportes.append(cursor.getString(4));
                    reportes.append("\n");
                }
                // Closing flushes the buffered text to the file, and the success toast only
                // appears after that.
                reportes.close();

                Toast.makeText(this,"Se creo exitosamente el archivo.",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"No existen registros en el sistema.",Toast.LENGTH_SHORT).show();
            }
            // The cursor and database are closed on both the empty and exported paths.
            cursor.close();
            sqLiteDatabase.close();
        }
        catch (Exception e){
            // Any failure, from opening the database to creating or writing the file, leads to
            // this one generic message.
            Toast.makeText(this,"Ocurrió un error al generar el archivo.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The header order must follow the table's column order. Here the subject comes before
     * attendance, as in the grade export.
     */
    private void exportar_asistencia() {
        File folder = new File(Environment.getExternalStorageDirectory()+"/MiDocenteVirtual");
        String csv = folder.toString()+ "/"+"Asistencia.csv";
        if (!folder.exists()) {
            folder.mkdir();
        }
        try{
            // bd_asistotal holds the asistotal table, which is exported with five columns, the
            // same width as the grade export.
            ConexionSQLiteHelper2 con  = new ConexionSQLiteHelper2(this,"bd_asistotal",null,1);
            SQLiteDatabase sqLiteDatabase = con.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM asistotal",null);
            // An empty table leaves any earlier Asistencia.csv untouched, as in the grade export.
            if (cursor!=null && cursor.getCount()!=0){
                FileWriter reportes = new FileWriter(csv);
                reportes.append("CODIGO (ASISTENCIA)");
                reportes.append(",");
                reportes.append("FECHA DE LA ASISTENCIA");
                reportes.append(",");
                reportes.append("ASIGNATURA");
                reportes.append(",");
                reportes.append("ASISTENCIA DE LOS ESTUDIANTES");
                reportes.append(",");
                reportes.append("CODIGO (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("\n");
                while (cursor.moveToNext()){
                    reportes.append(cursor.getString(0));
                    reportes.append(",");
                    reportes.append(cursor.getString(1));
                    reportes.append(",");
                    reportes.append(cursor.getString(2));
                    reportes.append(",");
                    reportes.append(cursor.getString(3));
                    reportes.append(",");
                    reportes.append(cursor.getString(4));
                    reportes.append("\n");
                }

                // The success toast below follows only a completed write and close.
                reportes.close();

                Toast.makeText(this,"Se creo exitosamente el archivo.",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"No existen registros en el sistema.",Toast.LENGTH_SHORT).show();
            }
            cursor.close();
            sqLiteDatabase.close();
        }

        catch (Exception e){
            Toast.makeText(this,"Ocurrió un error al generar el archivo.",Toast.LENGTH_SHORT).show();
        }
    }

    private void exportar() {
        File folder = new File(Environment.getExternalStorageDirectory()+"/MiDocenteVirtual");
        String csv = folder.toString()+ "/"+"Estudiantes.csv";
        if (!folder.exists()) {
            folder.mkdir();
        }
        try{
            // bd_estudiantes is the same database the student list screen reads and edits.
            ConexionSQLiteHelper2 con = new ConexionSQLiteHelper2(this,"bd_estudiantes",null,1);
            SQLiteDatabase sqLiteDatabase = con.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM estudiantes",null);
            // A table with no rows creates no file and shows only the no-records message.
            if (cursor!=null && cursor.getCount()!=0){
                FileWriter reportes = new FileWriter(csv);
                reportes.append("CODIGO (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("NOMBRE (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("APELLIDO PATERNO (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("APELLIDO MATERNO (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("EDAD (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("SEXO (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("CELULAR (ESTUDIANTE)");
                reportes.append(",");
                reportes.append("PARENTESCO CON EL ESTUDIANTE (TUTOR)");
                reportes.append(",");
                reportes.append("NOMBRE COMPLETO (TUTOR)");
                reportes.append(",");
                reportes.append("CELULAR (TUTOR)");
                reportes.append("\n");
                // Ten columns, 0 to 9, are written per row to match the ten header fields, with
                // each value written as stored and not quoted.
                while (cursor.moveToNext()){
                    reportes.append(cursor.getString(0));
                    reportes.append(",");
                    reportes.append(cursor.getString(1));
                    reportes.append(",");
                    reportes.append(cursor.getString(2));
                    reportes.append(",");
                    reportes.append(cursor.getString(3));
                    reportes.append(",");
                    reportes.append(cursor.getString(4));
                    reportes.append(",");
                    reportes.append(cursor.getString(5));
                    reportes.append(",");
                    reportes.append(cursor.getString(6));
                    reportes.append(",");
                    reportes.append(cursor.getString(7));
                    reportes.append(",");
                    reportes.append(cursor.getString(8));
                    reportes.append(",");
                    reportes.append(cursor.getString(9));
                    // Each row, the last one included, ends with a newline, so the file ends in a
                    // line break.
                    reportes.append("\n");
                }
                reportes.close();

                Toast.makeText(this,"Se creo exitosamente el archivo.",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"No existen registros en el sistema.",Toast.LENGTH_SHORT).show();
            }
            cursor.close();
            sqLiteDatabase.close();
        }
        catch (Exception e){
            Toast.makeText(this,"Ocurrió un error al generar el archivo.",Toast.LENGTH_SHORT).show();
        }
    }

    private void pedirpermisos() {
        // Only the write permission is tested; when it is missing, read and write are requested
        // together under request code 0.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            // The request is asynchronous, so onCreate finishes and the buttons can be pressed
            // before the user answers.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same overflow navigation as the other screens: each item opens its screen and finishes
        // this one.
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
            startActivity(new Intent(this, eliminar.class));
            finish();
        }

        if ( id == R.id.item9) {
            // Signing out clears the usuario preferences synchronously, ends the Firebase and
            // Facebook sessions and returns to the start screen.
            SharedPreferences.Editor preferences = getSharedPreferences("usuario",Context.MODE_PRIVATE).edit();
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
