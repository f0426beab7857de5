/*
 * Lists the students stored in the estudiantes table of bd_estudiantes in two parallel ListViews:
 * list1 shows each row's name and both surnames, list2 the row's first column. onCreate runs the
 * same unordered query twice to fill both. The detail, modify and delete actions take the position
 * checked in list1 and read the value at that index from list2's data to identify the student.
 * Deleting asks for confirmation and then restarts the screen to reload both lists. The screen
 * also loads a banner ad and shares the overflow menu used by the other screens.
 */
package com.bellevio.midocentevirtual;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.bellevio.midocentevirtual.entidades.Usuario2;

import java.util.ArrayList;

public class estudiantes extends AppCompatActivity {
    private ListView list1,list2;
    /**
     * These are the adapter data for list1 and list2; the query methods assign new lists rather
     * than clearing the old ones, and they run only from onCreate.
     */
    ArrayList<String> listaEstudiante,listaEstudiante2;
    ArrayList<Usuario2> listaUsuarios2,listaUsuarios3;
    ConexionSQLiteHelper2 conexionSQLiteHelper2;
    private Button botondeta, botonmod, botoneli;
    private AdView mAdView;
    /**
     * A field rather than a local, so the delete dialog's listener, which runs after deleteestu
     * returns, can still read the selected value.
     */
    private String textitem;
    private int posicionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estudiantes);

        list1 = findViewById(R.id.lista_estu);
        list2 = findViewById(R.id.lista_estu2);

        conexionSQLiteHelper2 = new ConexionSQLiteHelper2(this, "bd_estudiantes", null, 1);
        // Must run before the adapter is built, because obtenerLista assigns listaEstudiante and
        // the adapter keeps a reference to that list.
        consultarEstudiantes();

        final ArrayAdapter adaptador = new ArrayAdapter<>(this, R.layout.custom_list_item,listaEstudiante);
        list1.setAdapter(adaptador);

        botondeta = findViewById(R.id.button7);
        botonmod = findViewById(R.id.button8);
        botoneli = findViewById(R.id.button16);

        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on any row enables the three action buttons and turns the modify label
                // white; nothing in this class disables them again.
                botondeta.setEnabled(true);
                botonmod.setEnabled(true);
                botonmod.setTextColor(Color.WHITE);
                botoneli.setEnabled(true);
            }
        });

        //ListView 2

        consultarEstudiantes2();
        // list2 uses the platform's simple list item layout instead of the custom one used by
        // list1.
        ArrayAdapter adaptador2 = new ArrayAdapter(this, android.R.layout.simple_list_item_1,listaEstudiante2);
        list2.setAdapter(adaptador2);

        //anuncios
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The initialization callback above is empty, and the ad request is built and loaded
        // without waiting for it.
        mAdView = findViewById(R.id.adView_estu);
        AdRequest adRequest_estu = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest_estu);
    }

    private void consultarEstudiantes2() {
        SQLiteDatabase db = conexionSQLiteHelper2.getReadableDatabase();
        listaUsuarios3 = new ArrayList<>();
        Usuario2 usuario;
        // Same query as consultarEstudiantes and no ORDER BY, so the index match between the two
        // lists depends on both cursors returning rows in the same order.
        Cursor cursor = db.rawQuery("SELECT * FROM estudiantes",null);
        while (cursor.moveToNext())
        {
            usuario = new Usuario2();
            // Column 0, the value later compared with idestudiante when deleting, is stored in
            // Usuario2's name field, and obtenerLista2 reads it back from there.
            usuario.setNombreEstu(cursor.getString(0));
            listaUsuarios3.add(usuario);
        }
        cursor.close();
        obtenerLista2();
    }

    private void obtenerLista2() {
        listaEstudiante2 = new ArrayList<>();
        for (int i=0;i<listaUsuarios3.size();i++){
            listaEstudiante2.add(listaUsuarios3.get(i).getNombreEstu());
        }
    }

    private void consultarEstudiantes() {
        SQLiteDatabase db = conexionSQLiteHelper2.getReadableDatabase();
        listaUsuarios2 = new ArrayList<>();
        Usuario2 usuario;
        Cursor cursor = db.rawQuery("SELECT * FROM estudiantes",null);
        while (cursor.moveToNext())
        {
            usuario = new Usuario2();
            // Columns 1 to 3 hold the name and two surnames; column 0 is skipped in this list.
            usuario.setNombreEstu(cursor.getString(1));
            usuario.setApellidoEstu(cursor.getString(2));
            usuario.setApellidoEstu2(cursor.getString(3));
            listaUsuarios2.add(usuario);
        }
        cursor.close();
        obtenerLista();
    }

    private void obtenerLista() {
        listaEstudiante = new ArrayList<>();
        for (int i=0;i<listaUsuarios2.size();i++){

            // Joins the three fields with single spaces: values A, B and C give the entry A B C,
            // and a null field turns into the text null through string concatenation.
            listaEstudiante.add(listaUsuarios2.get(i).getNombreEstu()
                    +" "+listaUsuarios2.get(i).getApellidoEstu()+" "+listaUsuarios2.get(i).getApellidoEstu2());
        }
    }

    /**
     * Finishing here means this list is built again from the table when the screen is next opened.
     */
    public void addestudiante(View view) {
        startActivity(new Intent(this,addestudiante.class));
        finish();
    }

    /**
     * Sends the idestudiante shown at the checked position of list2, which holds column 0 of the
     * same rows in the same order, so the id stays right after a student is deleted.
     */
    public void detalles(View view) {
        int posicion;
        // The selected index comes from list1, but the value sent is the one at that index in
        // listaEstudiante2.
        posicion = list1.getCheckedItemPosition();
        textitem = listaEstudiante2.get(posicion);

        Intent intent = new Intent(this, detalleestudiante.class);
        intent.putExtra("dato", textitem);
        startActivity(intent);
    }

    public void modificar(View view) {
        int posicion;
        posicion = list1.getCheckedItemPosition();
        textitem = listaEstudiante2.get(posicion);

        Intent intent = new Intent(this, modificarestu.class);
        // modificarestu receives the value under the key dato2, not the dato key used for the
        // detail screen.
        intent.putExtra("dato2", textitem);
        startActivity(intent);
    }

    /**
     * Asks for confirmation, then deletes the row whose idestudiante list2 shows at the checked
     * position.
     */
    public void deleteestu(View view) {
        int posicion;
        posicion = list1.getCheckedItemPosition();
        textitem = listaEstudiante2.get(posicion);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                estudiantes.this);

        alertDialog.setTitle("Eliminar estudiante")
                .setMessage("¿Desea eliminar los datos correspondientes al estudiante?")
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The database is opened only after the user confirms, so
                                // cancelling leaves the table untouched.
                                SQLiteDatabase db = conexionSQLiteHelper2.getWritableDatabase();

                                String[] parametro = {textitem};
                                // Removes the rows whose idestudiante equals the selected value,
                                // which is passed as a bound argument rather than written into the
                                // SQL text.
                                db.delete("estudiantes", "idestudiante=?", parametro);
                                Toast.makeText(getApplicationContext(), "Se eliminaron correctamente los datos." ,Toast.LENGTH_SHORT).show();
                                db.close();
                                // Starting a new instance and finishing this one rebuilds both
                                // lists from the table, since neither adapter is told about the
                                // deletion.
                                Intent i=new Intent(getApplicationContext(), estudiantes.class);
                                startActivity(i);
                                finish();
                            }
                        })
                .setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {
                            // Declining does nothing beyond closing the dialog, so the list and
                            // the selection stay as they were.
                            public void onClick(DialogInterface dialog, int whichButton) {}
                        }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
            SharedPreferences.Editor preferences = getSharedPreferences("usuario",Context.MODE_PRIVATE).edit();
            preferences.clear();
            preferences.commit();
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        // The superclass result is returned even when a branch above already handled the item.
        return super.onOptionsItemSelected(item);
    }
}
