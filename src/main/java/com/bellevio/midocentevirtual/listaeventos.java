/*
 * Shows the saved events from the local "bd_eventos" database in a list and lets the user delete
 * one by tapping it, then reopens itself so the list shows the new contents. onCreate reads the
 * "eventos" table twice: once into readable multi-line entries for the visible list, and once into
 * only the first column for a second list, so both lists hold one entry per row. A tap on an entry
 * takes the value at the same position in the second list as the key for the delete. An overflow
 * menu moves to the app's other screens or logs the user out.
 */
package com.bellevio.midocentevirtual;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.bellevio.midocentevirtual.entidades.Usuario;

import java.util.ArrayList;

public class listaeventos extends AppCompatActivity {

    /**
     * Opened in onCreate; both queries and the delete in the confirm dialog go through this
     * helper.
     */
    ConexionSQLiteHelper conn;
    ListView listView, listView2;
    ArrayList<Usuario> listaUsuarios, listaUsuarios2;
    ArrayList<String> listaInformacion, listaInformacion2;
    private ImageView img;
    /**
     * Key of the tapped event, set by the click listener before mostrarDialogo runs and read later
     * in the dialog's confirm handler.
     */
    String textitem;
    int position2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listaeventos);

        listView=findViewById(R.id.lista_evento);
        listView2=findViewById(R.id.lista_evento2);
        img = findViewById(R.id.fondo);
        conn=new ConexionSQLiteHelper(getApplicationContext(), "bd_eventos",null,1);
        // Must run before the size check below, since it creates listaInformacion; the background
        // image is shown only when the table has no rows.
        consultarListaEventos();
        if(listaInformacion.size()==0){
            img.setVisibility(View.VISIBLE);
        }else{
            img.setVisibility(View.INVISIBLE);
        }

        ArrayAdapter adaptador=new ArrayAdapter(this, R.layout.list_item_color, listaInformacion);
        listView.setAdapter(adaptador);

        // Fills listaInformacion2 with column 0 of each row, one entry per row, in step with
        // listaInformacion.
        consultarListaEventos2();

        ArrayAdapter adaptador2=new ArrayAdapter(this, android.R.layout.simple_list_item_1, listaInformacion2);
        listView2.setAdapter(adaptador2);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // A tap on row n of the visible list reads entry n of the second list, so this
                // holds only while both lists were filled from the same query with rows in the
                // same order.
                position2 = position;
                textitem = (String) listView2.getItemAtPosition(position2);
                mostrarDialogo();
            }
        });
    }

    private void mostrarDialogo(){
        new AlertDialog.Builder(this)
                .setTitle("Eliminar evento")
                .setMessage("¿Desea eliminar el evento?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The key is matched against campoid, so every row whose campoid equals
                        // the tapped value is removed; a value that matches nothing removes no
                        // row.
                        String [] parametro={String.valueOf(textitem)};
                        SQLiteDatabase db=conn.getWritableDatabase();
                        db.delete("eventos","campoid=?",parametro);
                        Toast.makeText(getApplicationContext(),"Se eliminó correctamente el evento.",Toast.LENGTH_SHORT).show();
                        db.close();
                        // Starting this activity again and finishing the current one is how the
                        // lists refresh, because the adapters are built only in onCreate.
                        Intent intent = new Intent(getApplicationContext(), listaeventos.class);
                        startActivity(intent);
                        finish();
                    }})
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }})
                .show();
    }

    /**
     * Reads every row of eventos into listaUsuarios, taking columns 1 to 6 as name, start date,
     * start time, end date, end time and description; column 0 is not read here. obtenerLista then
     * turns these objects into display strings.
     */
    private void consultarListaEventos() {
        SQLiteDatabase db=conn.getReadableDatabase();

        Usuario usuario=null;
        listaUsuarios=new ArrayList<Usuario>();
        //hacer un cursor para recorrer la tabla eventos
        Cursor cursor=db.rawQuery("SELECT * FROM eventos",null);

        while (cursor.moveToNext()){
            usuario=new Usuario();
            usuario.setNombre(cursor.getString(1));
            usuario.setFechadesde(cursor.getString(2));
            usuario.setHoradesde(cursor.getString(3));
            usuario.setFechahasta(cursor.getString(4));
            usuario.setHorahasta(cursor.getString(5));
            usuario.setDescripcioneve(cursor.getString(6));
            listaUsuarios.add(usuario);

        }
        cursor.close();
        obtenerLista();
    }

    private void obtenerLista() {
        listaInformacion=new ArrayList<String>();

        for (int i = 0; i<listaUsuarios.size(); i++){
            // Each entry puts the name, the start date and time, the end date and time, and the
            // description on separate lines, in that order.
            listaInformacion.add(listaUsuarios.get(i).getNombre() +"\nINICIO DEL EVENTO: "+listaUsuarios.get(i).getFechadesde()+" - "+listaUsuarios.get(i).getHoradesde()+
                    "\nFIN DEL EVENTO: "+listaUsuarios.get(i).getFechahasta()+" - "+listaUsuarios.get(i).getHorahasta()+"\n"+listaUsuarios.get(i).getDescripcioneve());
        }
    }

    private void consultarListaEventos2() {
        SQLiteDatabase db=conn.getReadableDatabase();

        Usuario usuario2=null;
        listaUsuarios2=new ArrayList<Usuario>();
        //hacer un cursor para recorrer la tabla eventos
        Cursor cursor2=db.rawQuery("SELECT * FROM eventos",null);
        while (cursor2.moveToNext()){
            usuario2=new Usuario();
            // Column 0 is kept in the name field only as a carrier; obtenerLista2 copies it into
            // listaInformacion2, which supplies the delete key.
            usuario2.setNombre(cursor2.getString(0));
            listaUsuarios2.add(usuario2);
        }
        cursor2.close();
        obtenerLista2();
    }

    private void obtenerLista2() {
        listaInformacion2=new ArrayList<String>();

        for (int i = 0; i<listaUsuarios2.size(); i++){
            listaInformacion2.add(listaUsuarios2.get(i).getNombre() );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are separate ifs; each matching item starts its screen and finishes this one,
        // and the result always comes from the superclass call at the end.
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

            // Logout clears every key in the "usuario" preferences, which loading reads to resume
            // a session, then signs out of Firebase and the Facebook login before opening
            // MainActivity.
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
