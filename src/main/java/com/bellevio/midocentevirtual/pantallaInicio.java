/*
 * Builds the home dashboard: on creation it loads a banner ad, shows today's date, counts students
 * in total and by sex from one SQLite database, averages each student's evaluation scores into
 * four performance bands, and tallies attendance marks into percentages from two more databases.
 * The results pass through the notas and asis_dat fields to createCharts, which draws a bar chart
 * and a pie chart. The options menu opens the other screens or signs the user out, and
 * actualizar_inicio reloads the screen.
 */
package com.bellevio.midocentevirtual;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class pantallaInicio extends AppCompatActivity {

    private BarChart barChart;
    private PieChart pieChart;

    /**
     * Bar labels, in the same order as the counts in notas and the colours in color; legend and
     * axisX pair them by index, so all three must keep four entries in matching order.
     */
    private String[] desemp = {"Excelente", "Muy bueno", "Satisfactorio", "Necesita apoyo"};
    private String[] asistencia = {"Asistencia", "Faltas", "Permisos"};
    /**
     * Attendance, absence and permission percentages for the pie chart; they stay zero when the
     * attendance table is empty or reading it fails.
     */
    private float[] asis_dat = {0, 0, 0};
    /**
     * Student counts per band, indexed like desemp; replaced in onCreate only after every student
     * is classified, so any failure leaves the bars at zero.
     */
    private int[] notas = {0, 0, 0, 0};
    private int[] color = {Color.parseColor("#3E67A8"), Color.parseColor("#E65768"), Color.parseColor("#53AC48"), Color.parseColor("#151515")};
    private int[] color_asis = {Color.parseColor("#3E67A8"), Color.parseColor("#E65768"), Color.parseColor("#53AC48")};
    /**
     * Filled from the student table in onCreate; numero_estu also sets the row width used to lay
     * out scores and attendance marks.
     */
    int numero_estu = 0, numero_muje = 0, numero_hom = 0;
    /**
     * Running counts for the bands 91–100, 81–90, 51–80 and 0–50, copied into notas once all
     * students are classified.
     */
    int numero_100 = 0, numero_80 = 0, numero_50 = 0, numero_00 = 0;
    float datoa = 0, datof = 0, datop = 0;
    ConexionSQLiteHelper2 conexionSQLiteHelper2, con, con_asis;
    /**
     * Flat grids holding one database row per block of numero_estu slots; datos_extra holds the
     * split values of the row being copied.
     */
    private String[] datos_calif, datos_asis, datos_extra;
    int numero_eva, numero_asis;
    private AdView mAdView;
    private TextView textView_fecha, textView_est, textView_hom, textView_muj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pantalla_inicio);
        pieChart = this.findViewById(R.id.pieChart);
        barChart = this.findViewById(R.id.barChart);
        // Banner adview
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final Date tiempo_actual = new Date();
        textView_fecha = findViewById(R.id.txt_fecha);
        textView_est = findViewById(R.id.textView_estu);
        textView_muj = findViewById(R.id.textView_muj);
        textView_hom = findViewById(R.id.textView_hom);

        // The quoted comma makes the text end with a comma and a space after the year.
        SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy',' ");
        textView_fecha.setText(formatoFecha.format(tiempo_actual));
        // Estudiantes
        try {

            conexionSQLiteHelper2 = new ConexionSQLiteHelper2(getApplicationContext(), "bd_estudiantes", null, 1);
            SQLiteDatabase db = conexionSQLiteHelper2.getReadableDatabase();
            String[] campos = {"sexo"};
            String[] parametroF = {"F"};
            String[] parametroM = {"M"};
            // Three separate queries: every row for the total, then rows with sexo F and rows with
            // sexo M; rows with any other value count only in the total.
            Cursor cursor_est = db.rawQuery("SELECT * FROM estudiantes", null);
            numero_estu = cursor_est.getCount();
            Cursor cursor = db.query("estudiantes", campos, "sexo=?", parametroF, null, null, null);
            numero_muje = cursor.getCount();
            Cursor cursor2 = db.query("estudiantes", campos, "sexo=?", parametroM, null, null, null);
            numero_hom = cursor2.getCount();
            cursor_est.close();
            cursor.close();
            cursor2.close();
            db.close();
            if (numero_estu > 0) {
                textView_est.setText(String.valueOf(numero_estu));
                textView_muj.setText(String.valueOf(numero_muje));
                textView_hom.setText(String.valueOf(numero_hom));


            } else {
                textView_est.setText("0");
                textView_muj.setText("0");
                textView_hom.setText("0");
            }

        } catch (Exception e) {
            // Any database error shows zero for all three counts instead of stopping the screen.
            textView_est.setText("0");
            textView_muj.setText("0");
            textView_hom.setText("0");
        }
        // Evaluaciones desempeño
        try {
            con = new ConexionSQLiteHelper2(getApplicationContext(), "evaluaciontotal", null, 1);
            SQLiteDatabase db = con.getReadableDatabase();
            Cursor cursor_eval = db.rawQuery("SELECT * FROM evaluaciontotal ", null);
            // numero_eva is the number of evaluation rows and later becomes the divisor of each
            // student's sum.
            numero_eva = cursor_eval.getCount();
            Cursor con_todos = db.rawQuery("SELECT * FROM evaluaciontotal", null);
            // Sized for numero_eva rows of numero_estu scores, plus 40 spare slots for rows
            // holding more values than there are students.
            datos_calif = new String[numero_estu * numero_eva + 40];
            // The count check also keeps numero_eva above zero for the division below.
            if ((con_todos != null) && (con_todos.getCount() != 0)) {
                int j = 0;
                while (con_todos.moveToNext()) {
                    //extraemos la columna notas que es la 3 y separamos con el signo -
                    datos_extra = con_todos.getString(3).split("-");
                    for (int i = 0; i < datos_extra.length; i++) {
                        if (j == 0) {
                            datos_calif[i] = datos_extra[i];
                        } else {
                            // Row j starts at numero_estu * j, so student i's score in every row
                            // lands in slots i, i + numero_estu, i + 2 * numero_estu and so on;
                            // the j == 0 branch gives the same index.
                            datos_calif[numero_estu * j + i] = datos_extra[i];
                        }
                    }
                    j++;
                }
                for (int i=0; i<numero_estu; i++){
                    int suma_tot = 0;
                    int notaFinal = 0;
                    // Walks that column stride by stride, skipping empty slots, so a row with
                    // fewer scores adds nothing for the missing students.
                    for(int k = i; k < datos_calif.length; k += numero_estu){
                        if(datos_calif[k] != null){
                            suma_tot = suma_tot + Integer.parseInt(datos_calif[k]);
                        }
                    }
                    // Integer division truncates. Example with 3 students and rows 90-80-70 and
                    // 100-60-50: sums 190, 140 and 120 give 95, 70 and 60, so notas becomes {1, 0,
                    // 2, 0}. An average outside 0–100 fits no band and is not counted.
                    notaFinal = suma_tot/numero_eva;
                    if(notaFinal <= 100 && notaFinal >= 91){
                        numero_100 = numero_100 + 1;
                    }else if(notaFinal <= 90 && notaFinal >= 81){
                        numero_80 = numero_80 + 1;
                    }else if(notaFinal <= 80 && notaFinal >= 51){
                        numero_50 = numero_50 + 1;
                    }else if(notaFinal <= 50 && notaFinal >= 0){
                        numero_00 = numero_00 + 1;
                    }
                }
                // Only reached if every score parsed; a non-numeric value throws, the empty catch
                // skips this line and the bars stay at zero.
                notas = new int[]{numero_100, numero_80, numero_50, numero_00};
            } else {
                Toast.makeText(this, "No existen registros en el sistema sobre las calificaciones.", Toast.LENGTH_SHORT).show();
            }
            cursor_eval.close();
            con_todos.close();
            db.close();
        } catch (Exception e) {
        }
        // Asistencias
        try {
            con_asis = new ConexionSQLiteHelper2(getApplicationContext(), "bd_asistotal", null, 1);
            SQLiteDatabase db = con_asis.getReadableDatabase();

            Cursor con_todos = db.rawQuery("SELECT * FROM asistotal", null);
            Cursor cursor_asis = db.rawQuery("SELECT * FROM asistotal ", null);
            numero_asis = cursor_asis.getCount();
            // Same layout as the score grid, with numero_asis rows of numero_estu marks.
            datos_asis = new String[numero_estu * numero_asis + 40];
            if ((con_todos != null) && (con_todos.getCount() != 0)) {
                int j = 0;
                while (con_todos.moveToNext()) {
                    //extraemos la columna de asistencias que es la 3 y separamos con el signo -
                    datos_extra = con_todos.getString(3).split("-");
                    for (int i = 0; i < datos_extra.length; i++) {
                        if (j == 0) {
                            datos_asis[i] = datos_extra[i];
                        } else {
                            datos_asis[numero_estu * j + i] = datos_extra[i];
                        }
                    }
                    j++;
                }
        // Repeticiones para saber asistencia
                datoa = 0;
                datof = 0;
                datop = 0;
                // Counts marks across every student and every row together; any value other than
                // A, F or P is ignored.
                for (int i = 0; i < datos_asis.length; i++){
                    if(datos_asis[i] != null){
                        String variable = datos_asis[i];
                        if(variable.equals("A")){
                            datoa = datoa + 1;
                        }
                        if(variable.equals("F")){
                            datof = datof + 1;
                        }
                        if(variable.equals("P")){
                            datop = datop + 1;
                        }
                    }
                }
                //sacar porcentajes
                float total = datoa + datof + datop;
                // Each count becomes a share of all counted marks: A, A, A, F gives total 4 and
                // 75, 25 and 0. If no mark is A, F or P, total is 0 and the float divisions give
                // NaN.
                datoa = (datoa/total)*100;
                datof = (datof/total)*100;
                datop = (datop/total)*100;
                asis_dat = new float[]{datoa,datof,datop};
            } else {
                Toast.makeText(this,"No existen registros en el sistema sobre las asistencias.",Toast.LENGTH_SHORT).show();
            }
            con_todos.close();
            cursor_asis.close();
            db.close();
        } catch (Exception e) {
        }
        // Graficas
        createCharts();
    }
    /**
     * Applies the shared title, colour and animation settings and the performance legend, then
     * returns the same chart so the caller can cast it back to its own type.
     */
    private Chart getSameChart(Chart chart, String description, int textColor, int background, int animateY) {
        chart.getDescription().setText(description);
        chart.getDescription().setTextSize(20);
        chart.setBackgroundColor(background);
        chart.getDescription().setTextColor(textColor);
        // animateY takes milliseconds, so the 3000 passed by createCharts animates for three
        // seconds.
        chart.animateY(animateY);
        legend(chart);
        return chart;
    }

    /**
     * Replaces the automatic legend, which would come from the unlabelled data set, with one
     * circle per band, coloured and labelled from color and desemp by index.
     */
    private void legend(Chart chart) {
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextSize(10f);

        ArrayList<LegendEntry> entries = new ArrayList<>();

        for (int i = 0; i < desemp.length; i++) {
            LegendEntry entry = new LegendEntry();
            entry.formColor = color[i];
            entry.label = desemp[i];
            entries.add(entry);
        }
        legend.setCustom(entries);
    }
    /**
     * Same as getSameChart, but attaches the attendance legend from legend2.
     */
    private Chart getSameChart2(Chart chart, String description, int textColor, int background, int animateY) {
        chart.getDescription().setText(description);
        chart.getDescription().setTextSize(20);
        chart.setBackgroundColor(background);
        chart.getDescription().setTextColor(textColor);
        chart.animateY(animateY);
        legend2(chart);
        return chart;
    }

    private void legend2(Chart chart) {
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextSize(13f);

        ArrayList<LegendEntry> entries = new ArrayList<>();

        // Builds three entries from asistencia and color_asis, so those arrays must stay the same
        // length.
        for (int i = 0; i < asistencia.length; i++) {
            LegendEntry entry = new LegendEntry();
            entry.formColor = color_asis[i];
            entry.label = asistencia[i];
            entries.add(entry);
        }
        legend.setCustom(entries);
    }
    /**
     * One bar per band at x = 0..3, its height being the number of students in that band.
     */
    private ArrayList<BarEntry> getBarEntries() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < notas.length; i++) {
            entries.add(new BarEntry(i, notas[i]));
        }
        return entries;
    }
    /**
     * One unlabelled slice per percentage in asis_dat; slices get names only through legend2.
     */
    private ArrayList<PieEntry> getPieEntries() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < asis_dat.length; i++) {
            entries.add(new PieEntry(asis_dat[i]));
        }
        return entries;
    }
    private void axisX(XAxis axis) {
        axis.setGranularityEnabled(true);
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The formatter maps each x index to a band name, but the axis is then disabled, so the
        // names appear only in the legend.
        axis.setValueFormatter(new IndexAxisValueFormatter(desemp));
        axis.setEnabled(false);
    }

    private void axisLeft(YAxis axis) {
        // Keeps the bars starting from zero and leaves 30 percent headroom above the tallest bar.
        axis.setSpaceTop(30);
        axis.setAxisMinimum(0);
    }

    private void axisRight(YAxis axis) {
        axis.setEnabled(false);
    }
    /**
     * Must run after onCreate has filled notas and asis_dat, because the entry builders read those
     * arrays when the data sets are made.
     */
    public void createCharts() {
        barChart = (BarChart) getSameChart(barChart, " ", Color.BLACK, Color.parseColor("#C6C6C6"), 3000);
        barChart.setDrawGridBackground(true);
        barChart.setDrawBarShadow(true);
        barChart.setData(getBarData());
        barChart.invalidate();

        // Axes are configured after setData and invalidate; the description is a single space,
        // which leaves no visible title.
        axisX(barChart.getXAxis());
        axisLeft(barChart.getAxisLeft());
        axisRight(barChart.getAxisRight());
        //pieChart
        pieChart = (PieChart) getSameChart2(pieChart, " ", Color.GRAY, Color.parseColor("#C6C6C6"), 3000);
        // Radii are percentages of the pie radius, so the centre hole is small.
        pieChart.setHoleRadius(5);
        pieChart.setTransparentCircleRadius(7);
        pieChart.setData(getPieData());
        pieChart.invalidate();

    }
    /**
     * Bar styling: bars take the four colours in index order, matching the legend.
     */
    private DataSet getData(DataSet dataSet) {
        dataSet.setColors(color);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(18f);
        return dataSet;
    }
    /**
     * Pie styling with the three attendance colours, in the same order as the values in asis_dat.
     */
    private DataSet getData2(DataSet dataSet) {
        dataSet.setColors(color_asis);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(13f);
        return dataSet;
    }

    private BarData getBarData() {
        BarDataSet barDataSet = (BarDataSet) getData(new BarDataSet(getBarEntries(), ""));
        barDataSet.setBarShadowColor(Color.GRAY);

        BarData barData = new BarData(barDataSet);
        // Bar width is in x-axis units, so each bar covers just under half of its slot.
        barData.setBarWidth(0.45f);

        return barData;
    }
    private PieData getPieData() {
        PieDataSet pieDataSet = (PieDataSet) getData2(new PieDataSet(getPieEntries(), ""));
        pieDataSet.setSliceSpace(2);
        // The values are already percentages, so the formatter only adds the percent sign.
        pieDataSet.setValueFormatter(new PercentFormatter());

        return new PieData(pieDataSet);
    }
    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are not chained, but the menu ids are distinct, so at most one branch runs;
        // the superclass result is returned for every item.
        int id = item.getItemId();
        if (id == R.id.item1) {

            // Opens a fresh copy of this screen on top of the current one, which stays in the back
            // stack.
            Intent intencion1 = new Intent(pantallaInicio.this, pantallaInicio.class);
            startActivity(intencion1);
        }
        if (id == R.id.item2) {

            Intent intencion2 = new Intent(pantallaInicio.this, horario.class);
            startActivity(intencion2);
        }
        if (id == R.id.item3) {

            Intent intencion3 = new Intent(pantallaInicio.this, calendario.class);
            startActivity(intencion3);
        }
        if (id == R.id.item4) {

            Intent intencion4 = new Intent(pantallaInicio.this, estudiantes.class);
            startActivity(intencion4);
        }
        if (id == R.id.item5) {

            Intent intencion5 = new Intent(pantallaInicio.this, asistencia.class);
            startActivity(intencion5);
        }
        if (id == R.id.item6) {

            Intent intencion6 = new Intent(pantallaInicio.this, calificacion.class);
            startActivity(intencion6);
        }
        if (id == R.id.item7) {

            Intent intencion7 = new Intent(pantallaInicio.this, excel.class);
            startActivity(intencion7);
        }
        if (id == R.id.item8) {

            Intent intencion8 = new Intent(pantallaInicio.this, eliminar.class);
            startActivity(intencion8);
        }
        // Sign-out clears the stored usuario preferences, then signs out of Firebase and of
        // Facebook login before returning to MainActivity.
        if (id == R.id.item9) {

            //con sharedPreferences guardamos datos de cache en el dispositivo
            SharedPreferences preferences = this.getSharedPreferences("usuario", Context.MODE_PRIVATE);
            // para poder editar
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            // commit writes synchronously, so the cleared preferences are saved before the next
            // screen starts.
            editor.commit();
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            Intent intencion9 = new Intent(pantallaInicio.this, MainActivity.class);
            startActivity(intencion9);
            // finish removes this screen so that Back does not return to it after signing out.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reloads the dashboard by starting a new instance and finishing this one, so onCreate reads
     * all three databases again and redraws the charts.
     */
    public void actualizar_inicio(View view) {
        Intent actualizar = new Intent(pantallaInicio.this, pantallaInicio.class);
        startActivity(actualizar);
        finish();
    }
}
