/*
 * Robolectric tests of the student screens: listing, adding, deleting, viewing details and
 * editing. Results are checked through two parallel ListViews, one of names and one of ids, and
 * through direct queries on the estudiantes table in the bd_estudiantes file. Students are added
 * with the agregarEstudiante helper, and its remaining field values appear in the expected detail
 * text and SQL rows.
 */
package com.bellevio.midocentevirtual;

import static com.bellevio.midocentevirtual.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EstudiantesTest {

    /**
     * The columns compared after each change, so each row reads as id|name|sex.
     */
    private static final String SQL = "SELECT idestudiante, nombreEstu, sexo FROM estudiantes";

    /**
     * Clicking a position in the names list is what selects a student for the detail, edit and
     * delete buttons.
     */
    private void seleccionar(Activity lista, int posicion) {
        ((ListView) lista.findViewById(R.id.lista_estu)).performItemClick(null, posicion, posicion);
    }

    /** Registra tres estudiantes y elimina el primero desde la lista: los ids ya no siguen las posiciones. */
    private estudiantes tresEstudiantesSinElPrimero() throws Exception {
        agregarEstudiante("Ana", "López", "Ruiz", "F");
        agregarEstudiante("Luis", "Pérez", "Soto", "M");
        agregarEstudiante("Eva", "Díaz", "Mora", "F");
        estudiantes e = abrir(estudiantes.class);
        // Selects position 0, deletes with button16 and confirms the dialog; the list screen
        // opened next is returned.
        seleccionar(e, 0);
        e.findViewById(R.id.button16).performClick();
        confirmar();
        return (estudiantes) siguiente();
    }

    @Test
    public void listarYAgregarEstudiantes() throws Exception {
        agregarEstudiante("Ana", "López", "Ruiz", "F");
        agregarEstudiante("Luis", "Pérez", "Soto", "M");
        assertEquals("Se guardaron los datos correctamente.", toast());
        estudiantes e = abrir(estudiantes.class);
        ListView nombres = e.findViewById(R.id.lista_estu);
        ListView ids = e.findViewById(R.id.lista_estu2);
        assertEquals("Luis Pérez Soto", nombres.getItemAtPosition(1));
        // Ids sit in the second list at the same position, here 1 and 2 in insertion order.
        assertEquals("2", ids.getItemAtPosition(1));
        assertTrue(nombres.getWidth() > ids.getWidth());
        // The detail button stays disabled until a student is selected.
        assertFalse(e.findViewById(R.id.button7).isEnabled());
        seleccionar(e, 1);
        assertTrue(e.findViewById(R.id.button7).isEnabled());

        addestudiante a = abrir(addestudiante.class);
        escribir(a, R.id.txt_name2, "Sin apellidos");
        // With only a name typed, saving is refused and no screen opens.
        a.Registrarestu(null);
        assertEquals("Debe introducir todos los datos.", toast());
        assertNull(siguienteIntent());
        a.cancelarestu(null);
        assertEquals("estudiantes", siguienteClase());
        assertEquals("1|Ana|F\n2|Luis|M\n", filas(base("bd_estudiantes"), SQL));
    }

    @Test
    public void eliminarUnEstudianteTrasConfirmar() throws Exception {
        estudiantes e = tresEstudiantesSinElPrimero();
        assertEquals("Se eliminaron correctamente los datos.", toast());
        // After id 1 is removed, ids 2 and 3 remain while the list positions are 0 and 1.
        assertEquals("2|Luis|M\n3|Eva|F\n", filas(base("bd_estudiantes"), SQL));
        assertEquals(2, ((ListView) e.findViewById(R.id.lista_estu)).getCount());

        // Position 1 now holds id 3, so the deletion must remove that row and not id 2: actions
        // follow the id list, not position + 1.
        seleccionar(e, 1);
        e.findViewById(R.id.button16).performClick();
        confirmar();
        assertEquals("2|Luis|M\n", filas(base("bd_estudiantes"), SQL));
    }

    @Test
    public void detalleDelEstudianteElegido() throws Exception {
        estudiantes e = tresEstudiantesSinElPrimero();
        // Position 0 maps to id 2, so the detail must show the second student's data.
        seleccionar(e, 0);
        e.findViewById(R.id.button7).performClick();
        Activity d = siguiente();
        assertEquals("Luis|Pérez|Soto|10|5551234|M|Padre|Tutor de Luis|5559876|",
                textos(d.findViewById(R.id.tv_nombre)) + textos(d.findViewById(R.id.tv_apellido))
                + textos(d.findViewById(R.id.tv_apellidom)) + textos(d.findViewById(R.id.tv_edad))
                + textos(d.findViewById(R.id.tv_celular)) + textos(d.findViewById(R.id.tv_sexo_2))
                + textos(d.findViewById(R.id.tv_relacion)) + textos(d.findViewById(R.id.tv_nombretu))
                + textos(d.findViewById(R.id.tv_celututo)));
    }

    @Test
    public void modificarElEstudianteElegido() throws Exception {
        estudiantes e = tresEstudiantesSinElPrimero();
        // Position 1 maps to id 3, so the edit form must load that student.
        seleccionar(e, 1);
        e.findViewById(R.id.button8).performClick();
        modificarestu m = (modificarestu) siguiente();
        assertEquals("Eva", ((EditText) m.findViewById(R.id.txt_name_mod)).getText().toString());

        // An emptied phone field blocks the update with the same toast as the add form.
        escribir(m, R.id.txt_celu_mod, "");
        m.mod(null);
        assertEquals("Debe introducir todos los datos.", toast());
        escribir(m, R.id.txt_celu_mod, "5550000");
        escribir(m, R.id.txt_name_mod, "Eva María");
        m.mod(null);
        assertEquals("estudiantes", siguienteClase());
        // Only id 3 changes; id 2 keeps its saved values.
        assertEquals("2|Luis|5551234|M|Padre\n3|Eva María|5550000|F|Madre\n",
                filas(base("bd_estudiantes"), "SELECT idestudiante, nombreEstu, celularEstu, sexo, relacion FROM estudiantes"));
    }
}
