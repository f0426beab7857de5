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

/**
 * Screen for per-subject attendance. Each row of "asistotal" is one date: "asistencia1" holds the
 * codes and "idestudiante" the student ids, both joined with "-" in the same order.
 */
public class asistencia extends AppCompatActivity {
    private TableLayout tableLayout;
    private Spinner spinn;
    private Spinner spinnerfecha;
    private Button btnmod;
    private ImageButton btndel;
    private ImageButton btnbus;
    private ImageButton btnadd;
    ConexionSQLiteHelper2 conn;
    ConexionSQLiteHelper2 conexionSQLiteHelper2;
    ArrayList<Usuario2> listaEstudiantes;
    private Button botonsave;

    /**
     * listafinal (dates shown in spinnerfecha) and listafinalconexion (matching idasistencia) are
     * parallel: index k of one belongs to index k of the other.
     */
    ArrayList<String> listafinal;
    ArrayList<String> listafinalconexion;
    /**
     * listaid, listaname and listaasis are parallel, one entry per student shown in the loaded
     * record.
     */
    ArrayList<String> listaid;
    ArrayList<String> listaname;
    ArrayList<String> listaasis;
    private String[] header = { "Id", "Nombre"};
    private String[] header2;
    private String[] asistencia_2;
    private String[] idestu;
    private ArrayList<String[]> rows = new ArrayList<>();
    /**
     * Counts ids in a loaded record that have no matching student; it is never reset, so it adds
     * up across searches.
     */
    private int estdele = 0;
    /** idasistencia of the record loaded by the last search; modify and delete act on it. */
    private String idcargado;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asistencia);
        tableLayout = findViewById(R.id.tableLayoutPackingList);
        spinn = findViewById(R.id.spinner3);
        spinnerfecha = findViewById(R.id.spinner4);
        btnmod = findViewById(R.id.btnmod);
        btndel = findViewById(R.id.imagebuttondel);
        btnbus = findViewById(R.id.imageButton8);
        btnadd = findViewById(R.id.imageButton9);

        //se crea el adaptador Spinner
        String[] subjects = {"LENGUAJE", "MATEMÁTICAS", "CIENCIAS NATURALES", "CIENCIAS SOCIALES", "ARTES PLÁSTICAS", "TECNOLOGÍA", "RELIGIÓN", "MÚSICA", "EDUCACIÓN FÍSICA"};
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_item_chico, subjects);
        spinn.setAdapter(adapter);
        // Changing the subject reloads the dates and disables modify, delete and save until a
        // record is searched or a new one is started.
        spinn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                consultarasistencia();
                btnmod.setEnabled(false);
                btndel.setEnabled(false);
                btnmod.setTextColor(Color.GRAY);
                // botonsave is only assigned further down in onCreate, so this callback must not
                // run before that assignment.
                botonsave.setEnabled(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
//se crea la conexion con el sqlite para los datos de la asistencia
        conn = new ConexionSQLiteHelper2(this, "bd_asistotal", null, 1);
        //se crea la conexion con el sqlite para los estudiantes
        conexionSQLiteHelper2=new ConexionSQLiteHelper2(this,"bd_estudiantes",null,1);
        // listaEstudiantes must be filled here before buscarasis, addnuevo or saveasislen read it.
        obtenerlista();

        botonsave=findViewById(R.id.button17);

        //Banner de AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView_asistencia);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    // metodo para buscar la asistencia seleccionada y llena una tabla
    public void buscarasis(View view){
        listaid = new ArrayList<String>();
        listaname = new ArrayList<String>();
        listaasis = new ArrayList<String>();
        listaid.clear();
        listaname.clear();
        listaasis.clear();
        rows.clear();
        btnmod.setEnabled(true);
        btnmod.setTextColor(Color.WHITE);
        btndel.setEnabled(true);
        botonsave.setEnabled(false);
        limpiart();
        idcargado = null;
        try{
            // With no dates, the position is -1 and get() throws; the catch below shows the "no
            // data" toast.
            int spinnerfechapos = spinnerfecha.getSelectedItemPosition();
            idcargado = listafinalconexion.get(spinnerfechapos);

            //se abre base de datos
            SQLiteDatabase db = conn.getReadableDatabase();
            //se crea la consulta de datos
            String[] whereArgs = {idcargado };
            //se crea la sentencia en el sqlite
            String[] campos = {"asistencia1",
                    "fechasis",
                    "idestudiante" };
            //se completa la sentencia en el sqlite
            Cursor c = db.query("asistotal", campos, "idasistencia=?", whereArgs, null, null, null);
            // If no row matches, moveToFirst returns false and getString throws, which ends in the
            // same toast.
            c.moveToFirst();

            String codigos = c.getString(0);
            String fecha = c.getString(1);
            String ids=c.getString(2);

            // to close the cursor
            c.close();

            //variables para la tabla
            TableDynamic tableDynamic = new TableDynamic(tableLayout, getApplicationContext());
            // The third header column is the record's date.
            header2=new String[] {"Id", "Nombre", fecha};
            tableDynamic.addHeader2(header2);

//se crea un array con la asistencia de un usuario
            asistencia_2=null;
            idestu=null;
            // Worked example: "P-A-F-" and "12-15-20-" split into {"P","A","F"} and
            // {"12","15","20"}; split drops the trailing empty piece, so codes and ids line up by
            // index.
            asistencia_2=codigos.split("-");
            idestu=ids.split("-");
            //creacion de un loop para hacer el array de estudiantes
            for(int j=0;j<idestu.length;j++){
                boolean estab=false;
                int i=0;
                // Linear search of listaEstudiantes for the id. When found, the row is added and the
                // loop exits. When the list runs out, the id is counted in estdele and skipped, so
                // students no longer in "estudiantes" vanish from the table.
                while (estab==false){
                    if(i<listaEstudiantes.size()){
                        String cod =listaEstudiantes.get(i).getEdad();
                        if(idestu[j].equals(cod)){
                                //se consultan los datos de identificación del estudiante
                            String nombre=listaEstudiantes.get(i).getNombreEstu()+" "+listaEstudiantes.get(i).getApellidoEstu()+" "+listaEstudiantes.get(i).getApellidoEstu2();
                            // If there are fewer codes than ids, this index throws and the whole
                            // search ends in the toast.
                            String asis=asistencia_2[j];
                            String id =cod;
                            //se agregan los datos a un array de 3 columnas
                            listaid.add(id);
                            listaname.add(nombre);
                            listaasis.add(asis);
                            break;
                        }else {
                            i+=1;
                            continue;
                        }
                    }else {
                        estdele=estdele+1;
                    }
                    estab=true;

                }
            }

            // rows was cleared above; getFilas2 appends to it.
            tableDynamic.addData2(getFilas2());

        }catch (Exception e){
            Toast.makeText(this, "No existen datos sobre la asignatura selecionada.", Toast.LENGTH_SHORT).show();
        }

    }
    //metodo para limpiar la tabla antes de que se llene en el metodo buscarasis
    private void limpiart(){
        // The count is taken once because each removal shrinks the table. Index 0 is removed on
        // every pass, so all rows, header included, are cleared.
        int child2 = tableLayout.getChildCount();

        if (child2 > 0){
            for (int i = 0 ; i < child2; i++) {
                if (i>0){
                    View view = tableLayout.getChildAt(0);
                    tableLayout.removeView(view);
                }else{
                    View view = tableLayout.getChildAt(i);
                    tableLayout.removeView(view);

                }
            }
        }
    }
    //el metodo getFilas2() coloca cada array individual en el array de arreglos (rows) para enviar a la taba TableDynamic a traves de tableDynamic.addData2(getFilas2())
    private ArrayList<String[]> getFilas2(){

        // Appends to rows without clearing it, so the caller must clear rows first or earlier rows
        // are shown again.
        for(int i=0;i<listaid.size();i++){
            String id=listaid.get(i);
            String nombre=listaname.get(i);
            String asist=listaasis.get(i);
            rows.add(new String[]{id,nombre,asist});
        }

        return rows;
    }
//metodo que llena el spinner con las fechas disponibles de asistencia en la asignatura selecionada
    private void consultarasistencia() {
        SQLiteDatabase db;
       // conn is replaced on every subject change; later reads and writes use this newest helper.
       conn = new ConexionSQLiteHelper2(this, "bd_asistotal", null, 1);
        db = conn.getReadableDatabase();
        String[] whereArgs={spinn.getSelectedItem().toString() };
        String[] campos = {"fechasis","idasistencia" };

        try{
            Cursor c = db.query("asistotal", campos,"asignatura=?", whereArgs,null,null,null);
            listafinal=new ArrayList<String>();
            listafinalconexion=new ArrayList<String>();
            // One spinner entry per record. Two records with the same date show up as two
            // identical entries, told apart only by their position.
            while(c.moveToNext()){
                listafinal.add(c.getString(0));
                listafinalconexion.add(c.getString(1));

            }
            c.close();
            db.close();

            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_item_chico, listafinal);
            spinnerfecha.setAdapter(adapter);
        }catch (Exception e){
            Toast.makeText(this, "No existen datos sobre la asignatura selecionada.", Toast.LENGTH_SHORT).show();
        }

    }


    //metodo que agrega un nuevo registro de asistencia
    public void addnuevo(View view){
        // rows is cleared because getFilas appends to it.
        rows.clear();
        limpiart();
        TableDynamic tableDynamic = new TableDynamic(tableLayout, getApplicationContext());
        tableDynamic.addHeader(header);
        tableDynamic.addData(getFilas());
        botonsave.setEnabled(true);
        btnmod.setEnabled(false);
        btndel.setEnabled(false);
        btnmod.setTextColor(Color.GRAY);

    }

    //metodo para llenar un array con los datos nombres y apellidos de los estudiantes
    private void obtenerlista(){

        SQLiteDatabase db=conexionSQLiteHelper2.getReadableDatabase();
        Usuario2 estudiante=null;
        listaEstudiantes =new ArrayList<Usuario2>();
        // Relies on the column order of "estudiantes": 0 id (kept via setEdad), 1 name, 2 and 3
        // surnames.
        Cursor cursor = db.rawQuery("SELECT * FROM estudiantes", null);

        while(cursor.moveToNext()){
            estudiante=new Usuario2();
            estudiante.setEdad(cursor.getString(0));
            estudiante.setNombreEstu(cursor.getString(1));
            estudiante.setApellidoEstu(cursor.getString(2));
            estudiante.setApellidoEstu2(cursor.getString(3));

            listaEstudiantes.add(estudiante);

        }
        cursor.close();

    }
//se agregan los datos al array con multiples columnas con los datos de identificacion y nombres de los estudiantes
    private ArrayList<String[]> getFilas() {
        for(int j=0;j<listaEstudiantes.size();j++){
            String codigo=listaEstudiantes.get(j).getEdad();
            String nombre =listaEstudiantes.get(j).getNombreEstu()+" "+listaEstudiantes.get(j).getApellidoEstu()+" "+listaEstudiantes.get(j).getApellidoEstu2();
            rows.add(new String[] {codigo , nombre });
        }

        return rows;
    }
//se guardan los datos a la base de datos sqlite
    public void saveasislen(View view){
        SQLiteDatabase db = conn.getWritableDatabase();
        ContentValues values = new ContentValues();
        //extrae la asignatura seleccionada
        String asignatura=spinn.getSelectedItem().toString();
        String asisfinal = "";
        String idfinal = "";

        // Views are looked up by name through getIdentifier. "0" is the date field, "1".."n" the
        // attendance fields, and the id text for row i is at 100 + 2*i. A name that does not
        // resolve gives 0, findViewById returns null and getText throws, which this method does
        // not catch.
        int z=101;
        int w=0;
        // Runs to size inclusive: i == 0 is the date, 1..size are the students.
        for (int i =0 ; i <= listaEstudiantes.size(); i++) {
            if (i==0){
                String id = Integer.toString(i);// id - 0 - 1 .. etc.
                int resID = getResources().getIdentifier(id, "id", getPackageName());
                EditText edit = findViewById(resID);
                values.put("fechasis",edit.getText().toString());
            }else{

                if (i>=1){

                    String id = Integer.toString(i);// id - 1 - 2 .. etc.
                    int resID = getResources().getIdentifier(id, "id", getPackageName());
                    EditText edit = findViewById(resID);
                    String asis = edit.getText().toString();
                    // Only "A", "F" and "P" are kept; anything else, including empty input, is
                    // stored as "A".
                    boolean es=asis.equals("A")|asis.equals("F");
                    boolean es2 =asis.equals("P");
                    if(es|es2){

                    }else {
                        asis = "A";
                    }
                    // Worked example: i = 1, 2, 3 with w = 0, 1, 2 gives 102, 104, 106.
                    int w2=z+w+i;
                    w=w+1;
                    String id5 = Integer.toString(w2);// id - 1 - 2 .. etc.
                    int resID5 = getResources().getIdentifier(id5, "id", getPackageName());
                    TextView textView=findViewById(resID5);
                    String cod= textView.getText().toString();
                    // Each value is followed by "-", e.g. "P-A-" and "12-15-", matching the split
                    // in buscarasis.
                    asisfinal=asisfinal+asis+"-";
                    idfinal=idfinal+cod+"-";

                }

            }
        }

        values.put("asistencia1",asisfinal);
        values.put("asignatura",asignatura);
        values.put("idestudiante",idfinal);

        // "idasistencia" is the null-column hack; the returned row id is not used.
        db.insert("asistotal","idasistencia",values);
        db.close();

        Toast.makeText(this, "Los datos se guardaron correctamente.", Toast.LENGTH_SHORT).show();
        // Restarting the activity reloads the spinners from the database.
        Intent intent =new Intent(this,asistencia.class);
        startActivity(intent);
        finish();

    }
// Se modifican los registros a la base de datos
    public void modificardato(View view){

        try{
        SQLiteDatabase db = conn.getWritableDatabase();
        // Only valid after buscarasis: the update targets the record that search loaded, not the
        // date now selected, and listaid stays null before the first search, so the catch below
        // shows the error toast.
        String[] whereArgs = {idcargado };

        ContentValues values = new ContentValues();
//extrae la asignatura seleccionada
        String asignatura=spinn.getSelectedItem().toString();

        String asisfinal = "";
        String idfinal = "";

        int z=101;
        int w=0;
        // Iterates listaid.size(), the rows actually shown, not every student.
        for (int i =0 ; i <= listaid.size(); i++) {
            if (i==0){

                String id = Integer.toString(i);// id - 0 - 1 .. etc.
                int resID = getResources().getIdentifier(id, "id", getPackageName());
                EditText edit = findViewById(resID);
                values.put("fechasis",edit.getText().toString());
            }else{
                if (i>=1){
                    String id = Integer.toString(i);// id - 1 - 2 .. etc.
                    int resID = getResources().getIdentifier(id, "id", getPackageName());
                    EditText edit = findViewById(resID);
                    String asis = edit.getText().toString();
                    boolean es=asis.equals("A");
                    boolean es2 =asis.equals("F");
                    boolean es3=asis.equals("P");
                    if(es|es2|es3){

                    }else {
                        asis = "A";
                    }

                    int w2=z+w+i;
                    w=w+1;

                    String id5 = Integer.toString(w2);// id - 1 - 2 .. etc.
                    int resID5 = getResources().getIdentifier(id5, "id", getPackageName());
                    TextView textView=findViewById(resID5);
                    String cod= textView.getText().toString();
                    asisfinal=asisfinal+asis+"-";
                    idfinal=idfinal+cod+"-";

                }

            }
        }

        values.put("asistencia1",asisfinal);
        values.put("asignatura",asignatura);
        values.put("idestudiante",idfinal);

        // The subject is rewritten with the current spinner value, so a record can move to another
        // subject if the spinner changed after the search.
        db.update("asistotal", values, "idasistencia=?", whereArgs);
        db.close();

        Toast.makeText(this, "Los datos se actualizarón correctamente.", Toast.LENGTH_SHORT).show();
            Intent intent =new Intent(this,asistencia.class);
            startActivity(intent);
            finish();
        }catch (Exception e){
            Toast.makeText(this, "Ocurrió un error al actualizar los datos.", Toast.LENGTH_SHORT).show();
        }

    }
    //metodo para eliminar un registro de la base de datos
    public void eliminarasis(View view){
        new AlertDialog.Builder(this)
                .setTitle("Eliminar el registro de asistencia")
                .setMessage("¿Desea eliminar los datos correspondientes a la asistencia actual?")
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            SQLiteDatabase db = conn.getWritableDatabase();
                            // The record loaded by the last search, not the date now selected.
                            String [] parametros={idcargado};
                            //se ejecuta el delete en el sqlite
                            db.delete("asistotal", "idasistencia=?", parametros);
                            db.close();

                            Toast.makeText(getApplicationContext(), "Los datos se eliminarón correctamente.", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), asistencia.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Ocurrió un error al eliminar los datos.", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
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

                if (item.getItemId() == R.id.item9) {
                    SharedPreferences preferences = getSharedPreferences("usuario", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    // commit writes synchronously, so the session data is gone before the login
                    // screen opens.
                    editor.commit();

                    FirebaseAuth.getInstance().signOut();
                    //si inicio sesion con facebook:
                    LoginManager.getInstance().logOut();
                    // Signs out of both Firebase and Facebook, whichever was used, and returns to
                    // MainActivity.
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }


        // Returns the superclass result even when an item was handled here.
        return super.onOptionsItemSelected(item);
    }
}
