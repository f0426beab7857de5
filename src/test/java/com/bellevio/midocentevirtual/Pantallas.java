/*
 * Shared helpers for the Robolectric tests. They open activities through their full lifecycle, pop
 * the intents those activities start, fill forms and click buttons, then read back views, toasts,
 * private fields and SQLite rows. agregarEstudiante and guardarHoja build on abrir, escribir and
 * siguienteIntent, and each ends by discarding the intent it caused. A later siguienteIntent or
 * siguienteClase therefore sees only what the test itself triggers.
 */
package com.bellevio.midocentevirtual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Ayudas de las pruebas: abren pantallas como lo hace la app y leen lo que dejaron. */
final class Pantallas {

    static <T extends Activity> T abrir(Class<T> clase) {
        // setup() drives create, start, post-create, resume and visible; idle then runs the tasks
        // those steps posted to the main looper.
        T actividad = Robolectric.buildActivity(clase).setup().get();
        idle();
        return actividad;
    }

    /** La siguiente pantalla iniciada, o null. */
    static Intent siguienteIntent() {
        // Each call removes the intent it returns, so two calls give two successive screens, and
        // null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Abre la siguiente pantalla iniciada con su intent, como lo haria Android. */
    @SuppressWarnings("unchecked")
    static Activity siguiente() throws Exception {
        Intent intent = siguienteIntent();
        // Throws NullPointerException if no screen was started.
        Class<Activity> clase = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity actividad = Robolectric.buildActivity(clase, intent).setup().get();
        idle();
        return actividad;
    }

    static String siguienteClase() {
        Intent intent = siguienteIntent();
        // A short name inside the app package starts with a dot, e.g. ".horario", which is dropped
        // to give "horario".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Throws ClassCastException if the view is not an EditText, and NullPointerException if no
     * view has the id.
     */
    static void escribir(Activity actividad, int id, String texto) {
        ((EditText) actividad.findViewById(id)).setText(texto);
    }

    /** Los textos de todas las vistas de texto dentro de una vista, separados por "|". */
    static String textos(View vista) {
        // EditText and Button are TextView subclasses, so their text is collected too. Groups are
        // walked depth-first in child order, and other views add nothing. For example, a layout
        // holding "3", "2" and "1" gives "3|2|1|".
        if (vista instanceof TextView) {
            return ((TextView) vista).getText() + "|";
        }
        StringBuilder texto = new StringBuilder();
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                texto.append(textos(((ViewGroup) vista).getChildAt(i)));
            }
        }
        return texto.toString();
    }

    static void confirmar() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Object campo(Object objeto, String nombre) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and throws
        // NoSuchFieldException otherwise.
        Field field = objeto.getClass().getDeclaredField(nombre);
        field.setAccessible(true);
        return field.get(objeto);
    }

    static SQLiteDatabase base(String nombre) {
        return new ConexionSQLiteHelper2(RuntimeEnvironment.getApplication(), nombre, null, 1).getWritableDatabase();
    }

    /** Las filas de una consulta, cada una con sus columnas unidas por "|". */
    static String filas(SQLiteDatabase db, String sql) {
        StringBuilder texto = new StringBuilder();
        // The cursor is closed by try-with-resources. Two rows of two columns give "a|b\nc|d\n",
        // and a null column appears as "null".
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    texto.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                texto.append("\n");
            }
        }
        return texto.toString();
    }

    /** Registra un estudiante con el formulario de addestudiante. */
    static void agregarEstudiante(String nombre, String apellido, String apellido2, String sexo) {
        addestudiante a = abrir(addestudiante.class);
        escribir(a, R.id.txt_name2, nombre);
        escribir(a, R.id.txt_lastname12, apellido);
        escribir(a, R.id.txt_lastname22, apellido2);
        escribir(a, R.id.txt_edadestudi2, "10");
        escribir(a, R.id.txt_celuestu, "5551234");
        escribir(a, R.id.txt_nametuto, "Tutor de " + nombre);
        escribir(a, R.id.txt_celuestu2, "5559876");
        ((Spinner) a.findViewById(R.id.spinner_sex)).setSelection(sexo.equals("M") ? 0 : 1);
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(sexo.equals("M") ? 0 : 1);
        // The click handler is called directly with a null view.
        a.Registrarestu(null);
        siguienteIntent();
    }

    /** Llena una hoja nueva (etiqueta en el campo 0, valores en los campos 1, 2...) y la guarda. */
    static void guardarHoja(Class<? extends Activity> pantalla, int nuevo, int guardar, String etiqueta, String... valores) {
        Activity a = abrir(pantalla);
        // The new-sheet button must create the input fields with view ids 0, 1, 2…, one for the
        // label and one per value, before they are written.
        a.findViewById(nuevo).performClick();
        escribir(a, 0, etiqueta);
        for (int k = 1; k <= valores.length; k++) {
            escribir(a, k, valores[k - 1]);
        }
        a.findViewById(guardar).performClick();
        siguienteIntent();
    }
}
