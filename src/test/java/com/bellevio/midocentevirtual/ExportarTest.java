/*
 * Robolectric tests that fill the student, attendance and grade tables through the screens. They
 * then check the CSV files excel writes under MiDocenteVirtual in external storage, and the
 * per-table wipes done by eliminar. Two students are added before every test.
 */
package com.bellevio.midocentevirtual;

import static com.bellevio.midocentevirtual.Pantallas.*;
import static org.junit.Assert.*;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Exportacion a CSV (excel) y vaciado de tablas (eliminar). */
@RunWith(RobolectricTestRunner.class)
public class ExportarTest {

    /**
     * The path where exports are expected: the MiDocenteVirtual folder in external storage.
     */
    private File archivo(String nombre) {
        return new File(Environment.getExternalStorageDirectory() + "/MiDocenteVirtual/" + nombre);
    }

    /**
     * The success toast is checked before reading, so a failed export fails here rather than on a
     * missing file.
     */
    private String leer(String nombre) throws Exception {
        assertEquals("Se creo exitosamente el archivo.", toast());
        return new String(Files.readAllBytes(archivo(nombre).toPath()), StandardCharsets.UTF_8);
    }

    @Before
    public void dosEstudiantes() {
        agregarEstudiante("Ana", "López", "Ruiz", "F");
        agregarEstudiante("Luis", "Pérez", "Soto", "M");
    }

    @Test
    public void exportarEstudiantes() throws Exception {
        abrir(excel.class).generar_uno(null);
        assertEquals("CODIGO (ESTUDIANTE),NOMBRE (ESTUDIANTE),APELLIDO PATERNO (ESTUDIANTE),APELLIDO MATERNO (ESTUDIANTE),"
                + "EDAD (ESTUDIANTE),SEXO (ESTUDIANTE),CELULAR (ESTUDIANTE),PARENTESCO CON EL ESTUDIANTE (TUTOR),"
                + "NOMBRE COMPLETO (TUTOR),CELULAR (TUTOR)\n"
                + "1,Ana,López,Ruiz,10,F,5551234,Madre,Tutor de Ana,5559876\n"
                + "2,Luis,Pérez,Soto,10,M,5551234,Padre,Tutor de Luis,5559876\n", leer("Estudiantes.csv"));
    }

    @Test
    public void exportarAsistencia() throws Exception {
        // One attendance sheet, with codes P and F for the two students.
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "01/12/2026", "P", "F");
        abrir(excel.class).generar_dos(null);
        // One row per sheet; the codes and the student ids are each joined with a trailing dash,
        // in student order.
        assertEquals("CODIGO (ASISTENCIA),FECHA DE LA ASISTENCIA,ASIGNATURA,ASISTENCIA DE LOS ESTUDIANTES,"
                + "CODIGO (ESTUDIANTE),\n1,01/12/2026,LENGUAJE,P-F-,1-2-\n", leer("Asistencia.csv"));
    }

    @Test
    public void exportarCalificaciones() throws Exception {
        excel e = abrir(excel.class);
        e.generar_tres(null);
        // With no grade sheet saved, generar_tres refuses and writes no file.
        assertEquals("No existen registros en el sistema.", toast());
        assertFalse(archivo("Calificaciones.csv").exists());
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 1", "95", "70");
        e.generar_tres(null);
        assertEquals("CODIGO (EVALUACION),FECHA DE LA EVALUACION,ASIGNATURA,EVALUACION DE LOS ESTUDIANTES,"
                + "CODIGO (ESTUDIANTE),\n1,Examen 1,LENGUAJE,95-70-,1-2-\n", leer("Calificaciones.csv"));
    }

    @Test
    public void vaciarCadaTabla() {
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "01/12/2026", "P", "F");
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 1", "95", "70");
        eliminar e = abrir(eliminar.class);
        // Each wipe empties only its own table, so the table wiped next still has rows:
        // eliminar_tres clears asistotal, eliminar_dos clears evaluaciontotal, eliminar_uno clears
        // estudiantes.
        e.eliminar_tres(null);
        assertEquals("", filas(base("bd_asistotal"), "SELECT * FROM asistotal"));
        assertNotEquals("", filas(base("evaluaciontotal"), "SELECT * FROM evaluaciontotal"));
        e.eliminar_dos(null);
        assertEquals("", filas(base("evaluaciontotal"), "SELECT * FROM evaluaciontotal"));
        assertNotEquals("", filas(base("bd_estudiantes"), "SELECT * FROM estudiantes"));
        e.eliminar_uno(null);
        assertEquals("", filas(base("bd_estudiantes"), "SELECT * FROM estudiantes"));
        assertEquals("Los datos se eliminaron correctamente.", toast());
    }
}
