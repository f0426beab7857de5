/*
 * Checks that the options menu of each of twelve screens opens the expected screen for each of its
 * eight items. Also checks that the schedule screen, reached through the menu, lists the weekdays.
 */
package com.bellevio.midocentevirtual;

import static com.bellevio.midocentevirtual.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

    @Test
    public void elMenuDeCadaPantallaAbreLaPantallaNombrada() {
        Class<?>[] pantallas = {pantallaInicio.class, calendario.class, addevento.class, listaeventos.class,
                estudiantes.class, addestudiante.class, detalleestudiante.class, modificarestu.class,
                asistencia.class, calificacion.class, excel.class, eliminar.class};
        // items[i] must lead to destinos[i]. item2 opens horario, which is not in the pantallas
        // array.
        int[] items = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7, R.id.item8};
        String[] destinos = {"pantallaInicio", "horario", "calendario", "estudiantes", "asistencia", "calificacion",
                "excel", "eliminar"};
        for (Class<?> pantalla : pantallas) {
            @SuppressWarnings("unchecked")
            Activity actividad = abrir((Class<Activity>) pantalla);
            // Drops any intent started while the screen opened, so each siguienteClase below sees
            // only the menu click.
            siguienteIntent();
            for (int i = 0; i < items.length; i++) {
                shadowOf(actividad).clickMenuItem(items[i]);
                // The message names the screen and the item, e.g. "calendario item3", to show
                // which pair failed.
                assertEquals(pantalla.getSimpleName() + " item" + (i + 1), destinos[i], siguienteClase());
            }
        }
    }

    @Test
    public void elHorarioMuestraLaSemana() throws Exception {
        shadowOf(abrir(estudiantes.class)).clickMenuItem(R.id.item2);
        // Builds horario from the intent the menu click produced, as Android would.
        Activity h = siguiente();
        assertTrue(h instanceof horario);
        assertTrue(textos(h.findViewById(android.R.id.content)).startsWith("Horario|Lunes|Martes|Miércoles|Jueves|Viernes|"));
    }
}
