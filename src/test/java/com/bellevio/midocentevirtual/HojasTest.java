/*
 * Robolectric tests of the attendance and grade sheets built with TableDynamic: saving with
 * guardarHoja, searching, editing and deleting. Each is checked against rows in asistotal (file
 * bd_asistotal) or evaluaciontotal (file evaluaciontotal). A stored row holds the label, the
 * subject, the dash-joined values per student and the dash-joined student ids. Two students are
 * added before each test, so the sheet has rows k = 1 and 2.
 */
package com.bellevio.midocentevirtual;

import static com.bellevio.midocentevirtual.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hojas de asistencia (asistencia) y de calificaciones (calificacion), con dos estudiantes. */
@RunWith(RobolectricTestRunner.class)
public class HojasTest {

    /**
     * The attendance columns compared: date, subject, joined codes and joined student ids.
     */
    private static final String ASISTENCIAS = "SELECT fechasis, asignatura, asistencia1, idestudiante FROM asistotal";
    private static final String NOTAS = "SELECT evaluacionname, asig, evaluacion, idestudiante FROM evaluaciontotal";

    @Before
    public void dosEstudiantes() {
        agregarEstudiante("Ana", "López", "Ruiz", "F");
        agregarEstudiante("Luis", "Pérez", "Soto", "M");
    }

    /**
     * Opens the screen and presses its search button, which fills the table with the first saved
     * sheet.
     */
    private Activity buscarHoja(Class<? extends Activity> pantalla, int buscar) {
        Activity a = abrir(pantalla);
        a.findViewById(buscar).performClick();
        return a;
    }

    /** Tras buscar la primera hoja, elige la segunda sin volver a buscar. */
    private void otraFecha(Activity a, int fechas) {
        ((Spinner) a.findViewById(fechas)).setSelection(1);
        // The expected rows in the edit and delete tests show that spinner position 1 brings up
        // the first saved sheet in the same field ids.
        idle();
    }

    /** La hoja en pantalla: el campo 0 y, por fila k, el id (100 + 2k), el nombre y el campo k. */
    private String hoja(Activity a, int tabla) {
        // Ids follow TableDynamic: 0 is the label, 102 and 104 are the id texts of rows 1 and 2
        // (100 + 2k), and 1 and 2 are their entry fields; the table's own text comes first.
        return textos(a.findViewById(tabla)) + textos(a.findViewById(0)) + textos(a.findViewById(102)) + textos(a.findViewById(1))
                + textos(a.findViewById(104)) + textos(a.findViewById(2));
    }

    @Test
    public void tomarAsistencia() {
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "01/12/2026", "P", "X");
        assertEquals("Los datos se guardaron correctamente.", toast());
        // Code X is expected to be stored as A while P is kept, and the subject is LENGUAJE
        // without choosing one.
        assertEquals("01/12/2026|LENGUAJE|P-A-|1-2-\n", filas(base("bd_asistotal"), ASISTENCIAS));
    }

    @Test
    public void buscarAsistencia() {
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "01/12/2026", "F", "P");
        Activity a = buscarHoja(asistencia.class, R.id.imageButton8);
        // The table text is followed by the label and each row's id and value read by id, so both
        // halves must agree.
        assertEquals("Id|Nombre|01/12/2026|1|Ana López Ruiz|F|2|Luis Pérez Soto|P|01/12/2026|1|F|2|P|", hoja(a, R.id.tableLayoutPackingList));

        ((Spinner) a.findViewById(R.id.spinner3)).setSelection(1);
        // Another subject with no saved sheet gives the no-data toast.
        idle();
        a.findViewById(R.id.imageButton8).performClick();
        assertEquals("No existen datos sobre la asignatura selecionada.", toast());
    }

    @Test
    public void modificarAsistencia() {
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "01/12/2026", "P", "P");
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "02/12/2026", "A", "A");
        Activity a = buscarHoja(asistencia.class, R.id.imageButton8);
        otraFecha(a, R.id.spinner4);
        // Field 2 is the second student's entry.
        escribir(a, 2, "F");
        a.findViewById(R.id.btnmod).performClick();
        assertEquals("Los datos se actualizarón correctamente.", toast());
        // The first sheet's second code becomes F, and the second sheet keeps its saved values.
        assertEquals("01/12/2026|LENGUAJE|P-F-|1-2-\n02/12/2026|LENGUAJE|A-A-|1-2-\n", filas(base("bd_asistotal"), ASISTENCIAS));
    }

    @Test
    public void eliminarAsistencia() {
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "01/12/2026", "P", "P");
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "02/12/2026", "A", "A");
        // Deleting right after a search, with no new selection, removes only the first saved
        // sheet.
        buscarHoja(asistencia.class, R.id.imageButton8).findViewById(R.id.imagebuttondel).performClick();
        confirmar();
        assertEquals("Los datos se eliminarón correctamente.", toast());
        assertEquals("02/12/2026|LENGUAJE|A-A-|1-2-\n", filas(base("bd_asistotal"), ASISTENCIAS));
    }

    @Test
    public void ingresarCalificaciones() {
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 1", "95", "150");
        assertEquals("Los datos se guardaron correctamente.", toast());
        // A grade of 150 is expected to be stored as 100.
        assertEquals("Examen 1|LENGUAJE|95-100-|1-2-\n", filas(base("evaluaciontotal"), NOTAS));

        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 2", "", "80");
        // One empty grade fails the whole save, so the earlier sheet stays the only row.
        assertEquals("Ocurrió un error al guardar los datos.", toast());
        assertEquals("Examen 1|LENGUAJE|95-100-|1-2-\n", filas(base("evaluaciontotal"), NOTAS));
    }

    @Test
    public void buscarCalificaciones() {
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 1", "95", "70");
        Activity a = buscarHoja(calificacion.class, R.id.image_lupa);
        assertEquals("Id|Nombre|Examen 1|1|Ana López Ruiz|95|2|Luis Pérez Soto|70|Examen 1|1|95|2|70|", hoja(a, R.id.table2evaluacion));
    }

    @Test
    public void modificarCalificaciones() {
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 1", "95", "70");
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 2", "60", "50");
        Activity a = buscarHoja(calificacion.class, R.id.image_lupa);
        otraFecha(a, R.id.spinner_nom);
        // A non-numeric grade is rejected with the update error; 80 then succeeds and becomes the
        // first sheet's second grade.
        escribir(a, 2, "ochenta");
        a.findViewById(R.id.btnmodificar).performClick();
        assertEquals("Ocurrió un error al actualizar los datos.", toast());
        escribir(a, 2, "80");
        a.findViewById(R.id.btnmodificar).performClick();
        assertEquals("Los datos se actualizarón correctamente.", toast());
        assertEquals("Examen 1|LENGUAJE|95-80-|1-2-\nExamen 2|LENGUAJE|60-50-|1-2-\n", filas(base("evaluaciontotal"), NOTAS));
    }

    @Test
    public void eliminarCalificaciones() {
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 1", "95", "70");
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 2", "60", "50");
        Activity a = buscarHoja(calificacion.class, R.id.image_lupa);
        otraFecha(a, R.id.spinner_nom);
        // Deleting after choosing spinner position 1 removes the first saved sheet and leaves only
        // the second.
        a.findViewById(R.id.image_basu).performClick();
        confirmar();
        assertEquals("Los datos se eliminarón correctamente.", toast());
        assertEquals("Examen 2|LENGUAJE|60-50-|1-2-\n", filas(base("evaluaciontotal"), NOTAS));
    }
}
