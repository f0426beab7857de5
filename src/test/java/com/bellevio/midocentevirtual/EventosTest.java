/*
 * Robolectric tests of the events flow: the day menu in calendario, the addevento form with its
 * date and time pickers, and listaeventos with deletion. Rows are read back through a separate
 * ConexionSQLiteHelper on bd_eventos at version 1. Picker and confirmation dialogs are driven
 * through ShadowDialog's latest dialog.
 */
package com.bellevio.midocentevirtual;

import static com.bellevio.midocentevirtual.Pantallas.*;
import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventosTest {

    /**
     * Opens bd_eventos at version 1 so the rows written by the screens can be queried directly.
     */
    private SQLiteDatabase eventos() {
        return new ConexionSQLiteHelper(RuntimeEnvironment.getApplication(), "bd_eventos", null, 1).getWritableDatabase();
    }

    /**
     * Clicking the field shows the date picker; idle runs pending work before the latest dialog is
     * fetched.
     */
    private void elegirFecha(addevento a, int campo, int dia) {
        a.findViewById(campo).performClick();
        idle();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 11 is zero-based, and the expected rows show it written as 12.
        dialogo.updateDate(2026, 11, dia);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void elegirHora(addevento a, int campo, int hora) {
        a.findViewById(campo).performClick();
        TimePickerDialog dialogo = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are fixed at 5, so hour 15 becomes 15:05 and hour 9 becomes 09:05 with a leading
        // zero.
        dialogo.updateTime(hora, 5);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Types the name, both dates and the description but leaves the time fields untouched, then
     * presses save.
     */
    private void guardarEvento(String nombre, String descripcion) {
        addevento a = abrir(addevento.class);
        escribir(a, R.id.txt_name2, nombre);
        escribir(a, R.id.tfecha1, "01/12/2026");
        escribir(a, R.id.tfecha, "02/12/2026");
        escribir(a, R.id.txt_descripcion, descripcion);
        a.findViewById(R.id.b_guardarestu).performClick();
    }

    @Test
    public void elCalendarioOfreceLasTresTareas() {
        calendario c = abrir(calendario.class);
        // The expected screen for each menu entry, in order; Cancelar opens nothing, hence null.
        String[] destinos = {"addevento", "listaeventos", null};
        for (int i = 0; i < 3; i++) {
            // A new day selection on each pass produces a fresh dialog, whose entry i is checked
            // and then clicked.
            c.onSelectedDayChange(c.findViewById(R.id.calendarView), 2026, 11, 24);
            ListView opciones = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(new String[]{"Agregar un evento", "Ver eventos", "Cancelar"}[i], opciones.getItemAtPosition(i));
            opciones.performItemClick(null, i, i);
            idle();
            assertEquals(destinos[i], siguienteClase());
        }
    }

    @Test
    public void agregarUnEventoConFechasYHoras() throws Exception {
        addevento a = abrir(addevento.class);
        escribir(a, R.id.txt_name2, "Reunión de padres");
        escribir(a, R.id.txt_descripcion, "Entrega de boletas");
        elegirFecha(a, R.id.tfecha1, 24);
        elegirHora(a, R.id.thora1, 15);
        elegirFecha(a, R.id.tfecha, 26);
        elegirHora(a, R.id.thora, 9);
        a.findViewById(R.id.b_guardarestu).performClick();

        assertEquals("Se guardó el evento correctamente.", toast());
        assertEquals("calendario", siguienteClase());
        // campoid 1 is the first row; the columns run name, start date, start time, end date, end
        // time, description.
        assertEquals("1|Reunión de padres|24/12/2026|15:05|26/12/2026|09:05|Entrega de boletas\n",
                filas(eventos(), "SELECT * FROM eventos"));
        ListView lista = abrir(listaeventos.class).findViewById(R.id.lista_evento);
        // Each list item joins the name, the start and end lines and the description with
        // newlines.
        assertEquals("Reunión de padres\nINICIO DEL EVENTO: 24/12/2026 - 15:05\nFIN DEL EVENTO: 26/12/2026 - 09:05\nEntrega de boletas",
                lista.getItemAtPosition(0));
    }

    @Test
    public void unEventoSinNombreODescripcionNoSeGuarda() {
        // Either empty field blocks saving, so no screen opens and the table stays empty.
        guardarEvento("", "Sin nombre");
        assertEquals("Debe llenar el nombre y la descripción del evento.", toast());
        guardarEvento("Sin descripción", "");
        assertEquals("Debe llenar el nombre y la descripción del evento.", toast());
        assertNull(siguienteIntent());
        assertEquals("", filas(eventos(), "SELECT * FROM eventos"));
    }

    @Test
    public void listarYEliminarEventos() {
        listaeventos vacia = abrir(listaeventos.class);
        // With no events the fondo view is visible; it turns invisible once rows exist.
        assertEquals(View.VISIBLE, vacia.findViewById(R.id.fondo).getVisibility());

        guardarEvento("Excursión", "Museo");
        guardarEvento("Examen", "Matemáticas");
        listaeventos l = abrir(listaeventos.class);
        assertEquals(View.INVISIBLE, l.findViewById(R.id.fondo).getVisibility());
        ListView lista = l.findViewById(R.id.lista_evento);
        ListView ids = l.findViewById(R.id.lista_evento2);
        assertEquals(2, lista.getCount());
        // Untouched time fields leave nothing after each dash.
        assertEquals("Examen\nINICIO DEL EVENTO: 01/12/2026 - \nFIN DEL EVENTO: 02/12/2026 - \nMatemáticas", lista.getItemAtPosition(1));
        assertEquals("2", ids.getItemAtPosition(1));

        // The last started intent is taken and ignored, so siguienteClase below refers to what the
        // deletion starts.
        siguienteIntent();
        // Clicking an item asks for confirmation; position 0 is id 1, so only id 2 remains.
        lista.performItemClick(null, 0, 0);
        confirmar();
        assertEquals("Se eliminó correctamente el evento.", toast());
        assertEquals("listaeventos", siguienteClase());
        assertEquals("2|Examen\n", filas(eventos(), "SELECT campoid, nombre FROM eventos"));
    }
}
