/*
 * Robolectric tests of the home dashboard. One test fills the app through its own screens with
 * three students, two grade sheets and two attendance sheets, then checks the date, the counters,
 * the private chart arrays and the refresh. The other test checks the empty state.
 */
package com.bellevio.midocentevirtual;

import static com.bellevio.midocentevirtual.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    private String conteos(Activity inicio) {
        return textos(inicio.findViewById(R.id.textView_estu)) + textos(inicio.findViewById(R.id.textView_muj))
                + textos(inicio.findViewById(R.id.textView_hom));
    }

    @Test
    public void panelConConteosBandasYPorcentajes() throws Exception {
        agregarEstudiante("Ana", "López", "Ruiz", "F");
        agregarEstudiante("Luis", "Pérez", "Soto", "M");
        agregarEstudiante("Eva", "Díaz", "Mora", "F");
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 1", "95", "85", "40");
        guardarHoja(calificacion.class, R.id.image_agre, R.id.btnguardar, "Examen 2", "87", "85", "60");
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "01/12/2026", "A", "A", "F");
        guardarHoja(asistencia.class, R.id.imageButton9, R.id.button17, "02/12/2026", "A", "P", "A");

        pantallaInicio inicio = abrir(pantallaInicio.class);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy', '").format(new Date()) + "|", textos(inicio.findViewById(R.id.txt_fecha)));
        // There are three students in all, two entered with sex F and one with M.
        assertEquals("3|2|1|", conteos(inicio));
        // promedios 91, 85 y 50: Excelente, Muy bueno y Necesita apoyo
        assertArrayEquals(new int[]{1, 1, 0, 1}, (int[]) campo(inicio, "notas"));
        // There are six attendance marks in all: four "A", one "P" and one "F". The shares are
        // therefore 4/6, 1/6 and 1/6 of 100.
        assertArrayEquals(new float[]{400f / 6, 100f / 6, 100f / 6}, (float[]) campo(inicio, "asis_dat"), 0.001f);

        // The handler is called directly with a null view; it starts pantallaInicio again and
        // finishes this instance.
        inicio.actualizar_inicio(null);
        assertEquals("pantallaInicio", siguienteClase());
        assertTrue(inicio.isFinishing());
    }

    @Test
    public void panelSinRegistros() throws Exception {
        pantallaInicio inicio = abrir(pantallaInicio.class);
        assertEquals("0|0|0|", conteos(inicio));
        // An empty attendance table is reported by this toast, while the counters stay at zero.
        assertEquals("No existen registros en el sistema sobre las asistencias.", toast());
        assertArrayEquals(new int[]{0, 0, 0, 0}, (int[]) campo(inicio, "notas"));
    }
}
