/*
 * Grade-book screen: the teacher picks a subject, the evaluations stored for it are listed in a
 * second spinner, and a search loads one into a table of id, name and grade. Each evaluation is
 * one row of the evaluaciontotal table. Its grades and student ids are kept as parallel
 * dash-terminated strings, e.g. evaluacion "85-70-" with idestudiante "12-15-". The roster comes
 * from a separate database and is read once into listaEstudiantes, which both the blank sheet and
 * a loaded sheet take names from. Save, modify and delete read the on-screen fields by numeric
 * resource names, write through conn and then restart this activity, which reloads everything.
 */
package com.bellevio.midocentevirtual;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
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

public class calificacion extends AppCompatActivity {

    /**
     * Parallel to listafinal: index i holds the idevalu of the evaluation shown at position i of
     * spinnerfecha. The search relies on this alignment; modify and delete use idcargado.
     */
    ArrayList<String> listafinalconexion;
    /**
     * Evaluation names for the selected subject in query order, as shown in spinnerfecha; rebuilt
     * together with listafinalconexion on each subject change.
     */
    ArrayList<String> listafinal;
    /**
     * listaid, listaname and listanotas are index-aligned: entry i is the id, full name and grade
     * of the i-th stored student that was found in the roster. buscarasis2 fills them, getFilas2
     * turns them into rows, and modificardato2 uses the size of listaid as the number of grade
     * fields.
     */
    ArrayList<String> listaid;
    ArrayList<String> listaname;
    ArrayList<String> listanotas;
    /**
     * Roster rows from bd_estudiantes. getEdad holds the value from column 0, which is used
     * throughout this class as the student's id.
     */
    ArrayList<Usuario2> listaEstudiantes;

    /**
     * Helper for the evaluaciontotal database. consultarevaluaciones replaces it on every subject
     * change, and save, search, modify and delete all go through whichever instance is current.
     */
    ConexionSQLiteHelper2 conn;
    ConexionSQLiteHelper2 conexionSQLiteHelper2;


    private TableLayout tableLayout2;
    private String[] header = {"Id", "Nombre"};
    /**
     * Header, ids and grades of the evaluation loaded by buscarasis2; they are rewritten on each
     * search.
     */
    private String[] header2;
    private String[] idestu;
    private String[] notas;
    /**
     * Shared row buffer. getFilas and getFilas2 only append to it, so callers clear it first.
     */
    private ArrayList<String[]> rows = new ArrayList<>();

    private Spinner spinn;
    private Spinner spinnerfecha;
    /**
     * Counts stored ids that found no match in the roster during searches; it keeps growing across
     * searches for as long as the activity lives.
     */
    private int estdele = 0;
    /** idevalu of the evaluation loaded by the last search; modify and delete act on it. */
    private String idcargado;

    private Button btnmod;
    private Button botonsave;
    private ImageButton btndel;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calificacion);

        tableLayout2 = findViewById(R.id.table2evaluacion);
        spinn=findViewById(R.id.spinner_mat);
        spinnerfecha=findViewById(R.id.spinner_nom);
        btnmod=findViewById(R.id.btnmodificar);
        btndel=findViewById(R.id.image_basu);
        ImageButton btnbus=findViewById(R.id.image_lupa);
        ImageButton btnadd=findViewById(R.id.image_agre);

        // The selected text is stored verbatim in asig and is used as the query key, so renaming
        // an entry hides evaluations saved under the old text.
        String [] listadomaterias={"LENGUAJE", "MATEMÁTICAS","CIENCIAS NATURALES","CIENCIAS SOCIALES","ARTES PLÁSTICAS", "TECNOLOGÍA", "RELIGIÓN", "MÚSICA","EDUCACIÓN FÍSICA"};
        ArrayAdapter<CharSequence> adaptador = new ArrayAdapter(this, R.layout.list_item_chico, listadomaterias);
        spinn.setAdapter(adaptador);

        // Changing subject reloads the evaluation list and disables modify, delete and save,
        // because the sheet on screen no longer matches the selection until the user searches or
        // starts a new sheet.
        spinn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                consultarevaluaciones();
                btnmod.setEnabled(false);
                btndel.setEnabled(false);
                btnmod.setTextColor(Color.GRAY);
                botonsave.setEnabled(false);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

                return;
            }
        });

        conn = new ConexionSQLiteHelper2(this, "evaluaciontotal", null, 1);
        // The grade records and the student roster live in two separate databases. The roster is
        // read once into listaEstudiantes.
        conexionSQLiteHelper2 = new ConexionSQLiteHelper2(this, "bd_estudiantes", null, 1);
        // The roster has to be loaded before addnuevo2 or buscarasis2 run, since both read
        // listaEstudiantes.
        obtenerlista();
        botonsave = findViewById(R.id.btnguardar);

        //publicidad----
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView_cali);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    //obter la lista de la base de estudinte y sus datos
    private void obtenerlista() {
        // Columns are read by position, so 0 to 3 must be the id and the three name parts, in that
        // order. Rows keep the table's order, and that order becomes the row order of a new sheet.
        SQLiteDatabase db2 = conexionSQLiteHelper2.getReadableDatabase();
        Usuario2 estudiante = null;
        listaEstudiantes = new ArrayList<Usuario2>();

        Cursor cursor = db2.rawQuery("SELECT * FROM estudiantes", null);

        while (cursor.moveToNext()) {
            estudiante = new Usuario2();
            estudiante.setEdad(cursor.getString(0));
            estudiante.setNombreEstu(cursor.getString(1));
            estudiante.setApellidoEstu(cursor.getString(2));
            estudiante.setApellidoEstu2(cursor.getString(3));

            listaEstudiantes.add(estudiante);
        }
        cursor.close();
        db2.close();
    }

    /**
     * Lists the evaluations whose asig equals the selected subject. Names go to listafinal and
     * idevalu values go to listafinalconexion at the same index, so position p in spinnerfecha
     * maps to listafinalconexion.get(p). A subject with no rows leaves both lists and the spinner
     * empty. The toast appears only when the query throws.
     */
    private void consultarevaluaciones(){
        conn = new ConexionSQLiteHelper2(this,"evaluaciontotal",null, 1);
        SQLiteDatabase db2 = conn.getReadableDatabase();

        String [] parametros={spinn.getSelectedItem().toString()};
        String [] campos={"evaluacionname","idevalu"};

        try{

            Cursor cc= db2.query("evaluaciontotal",campos,"asig=?",parametros,null,null,null);
            listafinal = new ArrayList<>();
            listafinalconexion= new ArrayList<>();

            while(cc.moveToNext()){
                String datoEval = cc.getString(0);
                String idevaluacion = cc.getString(1);

                listafinal.add(datoEval);
                listafinalconexion.add(idevaluacion);
            }
            cc.close();
            db2.close();
            ArrayAdapter<CharSequence> adaptador2 = new ArrayAdapter(this, R.layout.list_item_chico, listafinal);
            spinnerfecha.setAdapter(adaptador2);

        }catch(Exception e){
            Toast.makeText(this, "No existen datos sobre la asignatura selecionada." , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a blank sheet from the roster. rows must be cleared before getFilas, which appends
     * to it.
     */
    public void addnuevo2(View w){
        rows.clear();
        limpiart();

        TableDynamic2 tableDynamic = new TableDynamic2(tableLayout2, getApplicationContext());
        tableDynamic.addHeader(header);
        tableDynamic.addData(getFilas());

        // Only saving applies to a new sheet; modify and delete need an evaluation that a search
        // has loaded.
        botonsave.setEnabled(true);
        btnmod.setEnabled(false);
        btndel.setEnabled(false);
        btnmod.setTextColor(Color.GRAY);
    }

    /**
     * Appends one row per roster student, in roster order: the id, then the name parts joined by
     * single spaces. For example, id "12" with Ana, Ruiz, Mora gives {"12", "Ana Ruiz Mora"}. It
     * returns the shared rows list itself.
     */
    private ArrayList<String[]> getFilas() {
        for(int i=0; i<listaEstudiantes.size(); i++){
            String edad = listaEstudiantes.get(i).getEdad();
            String nombre = listaEstudiantes.get(i).getNombreEstu();
            String apellido = listaEstudiantes.get(i).getApellidoEstu();
            String  apellido2 = listaEstudiantes.get(i).getApellidoEstu2();
            String datototal = nombre + " " + apellido +  " " +  apellido2;

            rows.add(new String[]{edad, datototal});
        }

        return rows;
    }


    /**
     * Removes every row from the table. The child count is read once because it shrinks as views
     * are removed. Both branches take child 0, since h is 0 in the else branch, so with 3 rows the
     * loop removes the first row three times and leaves the table empty.
     */
    private void limpiart(){
        int cantfilas=tableLayout2.getChildCount();
        if (cantfilas > 0){
            for (int h = 0; h < cantfilas; h++){
                if(h > 0) {
                    View view = tableLayout2.getChildAt(0);
                    tableLayout2.removeView(view);
                }else{
                    View view = tableLayout2.getChildAt(h);
                    tableLayout2.removeView(view);
                }
            }
        }
    }

    /**
     * Builds one new evaluaciontotal row from the sheet on screen. m runs from 0 to the roster
     * size inclusive: the view named "0" holds the evaluation name and views "1" to "n" hold the
     * grades, one per roster student in getFilas order. Views are found by resource name through
     * getIdentifier, so the sheet needs as many grade fields as listaEstudiantes has entries.
     */
    public void saveevaluacion(View v){
        SQLiteDatabase db = conn.getWritableDatabase();

        ContentValues values = new ContentValues();
        String asignatura = spinn.getSelectedItem().toString();
        String notasfinal = "";

        String idfinal = "";

        int indi=0;

        String cantidaddecampos;

        for(int m=0;m <= listaEstudiantes.size();m++){

                if (m == 0){
                    cantidaddecampos = Integer.toString(m);
                    EditText nombre  = findViewById(getResources().getIdentifier(cantidaddecampos, "id", getPackageName()));

                    String nombreevaluacion = nombre.getText().toString();
                    values.put("evaluacionname", nombreevaluacion);

                }else if (m >= 1){

                    cantidaddecampos = Integer.toString(m);
                    EditText nota  = findViewById(getResources().getIdentifier(cantidaddecampos, "id", getPackageName()));

                    String valor = nota.getText().toString();


                    // Each grade field must hold an integer; on empty or non-numeric text
                    // nothing is saved and the sheet stays open.
                    int calificacion;
                    try {
                        calificacion=Integer.parseInt(valor);
                    } catch (NumberFormatException e) {
                        db.close();
                        Toast.makeText(this, "Ocurrió un error al guardar los datos.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Out-of-range grades are stored as 100 instead of being rejected: -5 and 120
                    // both become "100".
                    if (calificacion<0 || calificacion>100){
                        valor = "100";
                    }
                    // Each grade is followed by "-", so 85, 120 and 40 give "85-100-40-".
                    // String.split("-") later drops the trailing empty piece.
                    notasfinal = notasfinal + valor + "-";

                    // indi equals m-1 here, so the id view name is 2m+100: m=1→102, m=2→104,
                    // m=3→106. These views hold the student ids, in the same order as the grades.
                    int cantidaddecampos2 = indi+101+m;
                    indi = indi + 1;

                    String namecampo2 = Integer.toString(cantidaddecampos2);
                    TextView ide = findViewById(getResources().getIdentifier(namecampo2, "id", getPackageName()));

                    String ideno = ide.getText().toString();
                    idfinal = idfinal + ideno + "-";
                }
        }

                 // Grades and ids stay index-aligned because both are appended in the same
                 // iteration.
                 values.put("evaluacion", notasfinal);
                 values.put("asig",asignatura);
                 values.put("idestudiante",idfinal);

                // The database assigns idevalu. The new id is not read back here; the restart
                // below reloads the list.
                db.insert("evaluaciontotal", "idevalu", values);
                db.close();

                Toast.makeText(this, "Los datos se guardaron correctamente.", Toast.LENGTH_SHORT).show();

                // Restarting the activity clears the sheet and runs onCreate again, which reloads
                // the spinners and the roster.
                Intent intentasis = new Intent(this, calificacion.class);
                startActivity(intentasis);
                finish();
    }

    /**
     * Loads the evaluation selected in spinnerfecha and shows it with one grade column titled by
     * its name. The selected position indexes listafinalconexion; with no evaluations the position
     * is -1, get throws and the catch shows the toast. idcargado is cleared first so a failed
     * lookup cannot leave the previous evaluation's id behind.
     */
    public void buscarasis2(View p){

        listaid = new ArrayList<>();
        listaname = new ArrayList<>();
        listanotas = new ArrayList<>();

        listaid.clear();
        listaname.clear();
        listanotas.clear();
        rows.clear();

        btnmod.setEnabled(true);
        btnmod.setTextColor(Color.WHITE);
        btndel.setEnabled(true);
        botonsave.setEnabled(false);

        limpiart();
        idcargado = null;

        try {
            int position = spinnerfecha.getSelectedItemPosition();
            idcargado = listafinalconexion.get(position);


            SQLiteDatabase db = conn.getReadableDatabase();
            String[] parametros2 = {idcargado};
            String[]  campos2 = {"evaluacion","evaluacionname","idestudiante"};

                Cursor cc = db.query("evaluaciontotal", campos2, "idevalu=?", parametros2, null, null, null);
                // The row is expected because its idevalu came from the current list. If the row
                // is gone, moveToFirst finds nothing, getString throws and the catch shows the
                // toast.
                cc.moveToFirst();
                String evaluanota = cc.getString(0);
                String evaluacionnombre = cc.getString(1);
                String idestudiante = cc.getString(2);
                cc.close();

                TableDynamic2 tableDynamic = new TableDynamic2(tableLayout2, getApplicationContext());
                header2= new String[]{"Id", "Nombre", evaluacionnombre};
                tableDynamic.addHeader2(header2);

                //obtener lista de asis correspondientes a las id
                notas=null;
                idestu=null;
                // split drops the trailing empty piece, so "90-75-" gives {"90","75"}. notas[k]
                // and idestu[k] belong to the same student.
                notas = evaluanota.split("-");
                idestu = idestudiante.split("-");

                //for para obtener ordenadas lo nombres

                for(int k=0;k<idestu.length;k++) {
                    boolean verificar = false;
                    int l=0;

                    // The loop ends on a match or once l passes the end of the roster. A mismatch
                    // advances l and uses continue to skip the verificar assignment.
                    while (verificar == false) {

                        if (l < listaEstudiantes.size()) {
                            String getidcaja = listaEstudiantes.get(l).getEdad();

                            if (idestu[k].equals(getidcaja)) {
                                String getnamecaja = listaEstudiantes.get(l).getNombreEstu();
                                String getapellidocaja = listaEstudiantes.get(l).getApellidoEstu();
                                String getapellido2caja = listaEstudiantes.get(l).getApellidoEstu2();
                                String nombrecaja = getnamecaja + " " + getapellidocaja + " " + getapellido2caja;
                                String notacaja = notas[k];

                                listaid.add(getidcaja);
                                listaname.add(nombrecaja);
                                listanotas.add(notacaja);

                            } else {
                                l = l + 1;
                                continue;
                            }
                        } else {
                            estdele = estdele + 1;
                        }
                        verificar = true;
                    }
                }

                // If there are fewer grades than ids, notas[k] throws and the catch shows the
                // missing-data toast.
                tableDynamic.addData2(getFilas2());

        }catch (Exception ex){
            Toast.makeText(this, "No existen datos sobre la asignatura selecionada.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one {id, name, grade} row per matched student, in the order buscarasis2 found them.
     */
    private ArrayList<String[]> getFilas2() {
        for(int i=0; i<listaid.size(); i++){

            String id = listaid.get(i);
            String nombre = listaname.get(i);
            String nota = listanotas.get(i);

            rows.add(new String[]{id, nombre, nota});
        }
        return rows;
    }

    /**
     * Rewrites the record loaded by the last search from the fields it shows. It also overwrites
     * asig with the currently selected subject.
     */
    public void modificardato2(View w){
        String cantidaddecampos;

        try {

            SQLiteDatabase db = conn.getWritableDatabase();
            // The evaluation loaded by the last search, not the one now selected.
            String [] parametros = {idcargado};

            ContentValues values = new ContentValues();
            String asignatura = spinn.getSelectedItem().toString();
            String notasfinal = "";
            String idfinal = "";

            int indi=0;


            // Iterates over the rows the search loaded, not over the roster. View "0" holds the
            // name and views "1" to listaid.size() hold the grades; ids come from the views named
            // 2m+100, as in saveevaluacion. A non-numeric grade makes parseInt throw, and the
            // outer catch shows the error toast without updating anything.
            for(int m=0;m <= listaid.size();m++){

                        if (m == 0){
                            cantidaddecampos = Integer.toString(m);
                            EditText nombre  = findViewById(getResources().getIdentifier(cantidaddecampos, "id", getPackageName()));

                            String nombreevaluacion = nombre.getText().toString();
                            values.put("evaluacionname", nombreevaluacion);

                        }else if (m >= 1){

                            cantidaddecampos = Integer.toString(m);
                            EditText nota  = findViewById(getResources().getIdentifier(cantidaddecampos, "id", getPackageName()));

                            String valor = nota.getText().toString();

                            int calificacion=Integer.parseInt(valor);

                            // Same clamp as in saving: any value outside 0..100 is stored as
                            // "100".
                            if (calificacion<0 || calificacion>100){
                                valor = "100";
                            }
                            notasfinal = notasfinal + valor + "-";

                            int cantidaddecampos2 = indi+101+m;
                            indi = indi + 1;

                            String namecampo2 = Integer.toString(cantidaddecampos2);


                            TextView ide = findViewById(getResources().getIdentifier(namecampo2, "id", getPackageName()));
                            String ideno = ide.getText().toString();
                            idfinal = idfinal + ideno + "-";
                        }
                }

                values.put("evaluacion", notasfinal);
                values.put("asig",asignatura);
                values.put("idestudiante",idfinal);

                // Replaces the name, grades, ids and subject of that one row in place; its idevalu
                // does not change.
                db.update("evaluaciontotal", values, "idevalu=?", parametros);
                db.close();

                Toast.makeText(this, "Los datos se actualizarón correctamente.", Toast.LENGTH_SHORT).show();

                Intent intentasis = new Intent(this, calificacion.class);
                startActivity(intentasis);
                finish();

        }catch(Exception er){
            Toast.makeText(this, "Ocurrió un error al actualizar los datos.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the loaded evaluation only after the user confirms, then restarts the screen.
     */
    public void eliminarasis2(View ww){
        {
            new AlertDialog.Builder(this)
                    .setTitle("Eliminar el registro de calificación")
                    .setMessage("¿Desea eliminar los datos correspondientes a la evaluación actual?")

                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            try {

                                SQLiteDatabase db = conn.getWritableDatabase();
                                String[] parametros2 = {idcargado};
                                // The row to delete is the evaluation loaded by the last search,
                                // not the one now selected.
                                db.delete("evaluaciontotal", "idevalu=?", parametros2);
                                db.close();

                                Toast.makeText(getApplicationContext(), "Los datos se eliminarón correctamente.", Toast.LENGTH_SHORT).show();
                                // getApplicationContext is used because, inside the listener, this
                                // refers to the listener object and not the activity.
                                Intent intent = new Intent(getApplicationContext(), calificacion.class);
                                startActivity(intent);
                                finish();

                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(), "Ocurrió un error al eliminar los datos.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // Declining only closes the dialog; nothing is deleted.
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    }).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shows the overflow menu whose items onOptionsItemSelected maps to screens.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.overflow, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items 1 to 8 each open a screen and finish this one; item6 reopens this same screen,
        // which resets it. Item9 logs out: it clears the "usuario" preferences synchronously with
        // commit, signs out of Firebase and the Facebook login, and returns to MainActivity.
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
