/*
 * Robolectric tests of sign-in, account creation, the terms screen, password recovery and
 * sign-out. They are driven through activity methods and clicks, using Pantallas helpers that open
 * screens, type into fields and read back the next started activity or intent and the latest
 * toast. FirebaseAuth is called directly to prepare users, and stored profiles are read from the
 * database's valores field. The preferences file usuario holds the session keys usuario_sha and
 * id_sha.
 */
package com.bellevio.midocentevirtual;

import static com.bellevio.midocentevirtual.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccesoTest {

    /**
     * Same file name and mode that MainActivity reads, so tests can seed or inspect the saved
     * session.
     */
    private SharedPreferences preferencias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("usuario", Context.MODE_PRIVATE);
    }

    /**
     * Reaches the account form through crearcuenta on the login screen, fills every field with the
     * given mail, passwords and terms state, then submits; callers assert the toast or the next
     * screen.
     */
    private void formularioCuenta(String mail, String pass, String pass2, boolean terminos) throws Exception {
        abrir(MainActivity.class).crearcuenta(null);
        crearCuentatwo c = (crearCuentatwo) siguiente();
        escribir(c, R.id.txt_nombre, "Ana");
        escribir(c, R.id.txt_apellidos, "López Ruiz");
        escribir(c, R.id.txt_mail2, mail);
        escribir(c, R.id.txt_pass, pass);
        escribir(c, R.id.txt_pass2, pass2);
        ((CheckBox) c.findViewById(R.id.check1)).setChecked(terminos);
        c.Crear(null);
    }

    /**
     * Signs in through the real form: checks that the intent built by MainActivity carries the
     * typed values, then starts loading with that same intent and runs pending work so the outcome
     * can be asserted.
     */
    private void ingresarConFormulario(String mail, String pass) throws Exception {
        MainActivity m = abrir(MainActivity.class);
        escribir(m, R.id.txt_usuario, mail);
        escribir(m, R.id.txt_password, pass);
        m.ingresar(null);
        Intent intent = siguienteIntent();
        assertEquals(mail, intent.getStringExtra("usuario"));
        assertEquals(pass, intent.getStringExtra("password2"));
        Robolectric.buildActivity(loading.class, intent).setup();
        idle();
    }

    @Test
    public void elLanzadorAbreElFormularioDeIngreso() {
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity inicio = Robolectric.buildActivity(MainActivity.class, lanzador).setup().get();
        // The launcher intent must resolve to MainActivity, which makes it the entry screen.
        assertEquals(MainActivity.class.getName(), lanzador.getComponent().getClassName());
        assertEquals(View.VISIBLE, inicio.findViewById(R.id.txt_usuario).getVisibility());
        assertNotNull(inicio.findViewById(R.id.txt_password));
        // With no saved user, opening the form must not start any other screen.
        assertNull(siguienteIntent());
    }

    @Test
    public void conUnUsuarioGuardadoIngresaAutomaticamente() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("auto@correo.com", "secreto1");
        auth.getCurrentUser().sendEmailVerification();
        // Creating the account, requesting verification and storing usuario_sha prepare the state
        // for the auto-login path.
        preferencias().edit().putString("usuario_sha", "auto@correo.com").commit();

        abrir(MainActivity.class);
        Intent intent = siguienteIntent();
        assertEquals(loading.class.getName(), intent.getComponent().getClassName());
        // The automatic path sends no extras, unlike ingresar, so reaching pantallaInicio shows
        // that loading proceeds without form values.
        assertNull(intent.getExtras());
        Robolectric.buildActivity(loading.class, intent).setup();
        idle();
        assertEquals("pantallaInicio", siguienteClase());
    }

    @Test
    public void crearCuentaEIngresar() throws Exception {
        formularioCuenta("ana@correo.com", "secreto1", "secreto1", true);
        // The screen started on submit is advanced first; only then are the verification toast and
        // the return to MainActivity asserted.
        siguiente();
        assertEquals("Te enviaremos un vínculo por correo electrónico para poder verificar la cuenta.", toast());
        assertEquals("MainActivity", siguienteClase());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The profile is read back as a map stored under the Users/<uid> path.
        Map<?, ?> valores = (Map<?, ?>) campo(FirebaseDatabase.getInstance(), "valores");
        Map<?, ?> usuario = (Map<?, ?>) valores.get("Users/" + uid);
        assertEquals("Ana", usuario.get("name"));
        assertEquals("López Ruiz", usuario.get("lastname"));
        assertEquals("ana@correo.com", usuario.get("email"));

        // Signing out first makes the next login go through the form instead of an existing
        // session.
        FirebaseAuth.getInstance().signOut();
        ingresarConFormulario("ana@correo.com", "secreto1");
        assertEquals("pantallaInicio", siguienteClase());
        // A successful form login stores the email as usuario_sha and the account uid as id_sha.
        assertEquals("ana@correo.com", preferencias().getString("usuario_sha", ""));
        assertEquals(uid, preferencias().getString("id_sha", ""));
    }

    @Test
    public void ingresoRechazado() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sinverificar@correo.com", "secreto1");
        FirebaseAuth.getInstance().signOut();
        ingresarConFormulario("sinverificar@correo.com", "secreto1");
        // The password is right but the account is unverified: a specific toast appears and no
        // screen opens.
        assertEquals("Debe verificar su correo electronico para poder ingresar al sistema.", toast());
        assertNull(siguienteIntent());

        // A wrong password gives the generic error and leaves usuario_sha unset.
        ingresarConFormulario("sinverificar@correo.com", "otraclave");
        assertEquals("Hubo un error al iniciar sesión.", toast());
        assertNull(siguienteIntent());
        assertEquals("", preferencias().getString("usuario_sha", ""));

        // Only the email is typed, so ingresar stops at its empty-field check.
        MainActivity m = abrir(MainActivity.class);
        escribir(m, R.id.txt_usuario, "sinverificar@correo.com");
        m.ingresar(null);
        assertEquals("Debe introducir su Email y su contraseña.", toast());
        assertNull(siguienteIntent());
    }

    @Test
    public void crearCuentaRevisaElFormulario() throws Exception {
        // Invalid forms are checked in turn: unchecked terms, a password under six characters,
        // then mismatched confirmations; none of them starts a screen.
        formularioCuenta("b@correo.com", "secreto1", "secreto1", false);
        assertEquals("Debe llenar todos los campos para poder crear su cuenta.", toast());
        formularioCuenta("b@correo.com", "corta", "corta", true);
        assertEquals("La contraseña debe contener al menos 6 caracteres.", toast());
        formularioCuenta("b@correo.com", "secreto1", "secreto2", true);
        assertEquals("Las contraseñas ingresadas son diferentes.", toast());
        assertNull(siguienteIntent());

        // An email that is already registered passes the form checks, but registration fails with
        // the generic toast.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("usado@correo.com", "secreto1");
        formularioCuenta("usado@correo.com", "secreto1", "secreto1", true);
        siguiente();
        assertEquals("No se pudo registrar este usuario.", toast());
        assertNull(siguienteIntent());
    }

    @Test
    public void muestraLosTerminos() throws Exception {
        crearCuentatwo c = abrir(crearCuentatwo.class);
        c.findViewById(R.id.txt_terminos_condi).performClick();
        Activity terminos = siguiente();
        assertTrue(terminos instanceof terminosYcondiciones);
        // The terms text is the first child of the scrolling view inside the content root, and it
        // must equal the terminos_condiciones resource.
        ViewGroup desplazable = (ViewGroup) ((ViewGroup) terminos.findViewById(android.R.id.content)).getChildAt(0);
        TextView texto = (TextView) desplazable.getChildAt(0);
        assertEquals(terminos.getString(R.string.terminos_condiciones), texto.getText().toString());
    }

    @Test
    public void recuperarContrasena() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("olvido@correo.com", "secreto1");
        abrir(MainActivity.class).olvidocontrasena(null);
        olvido o = (olvido) siguiente();
        // An empty email is refused before any reset request is made.
        o.recuperar_contraseña(null);
        assertEquals("Debe introducir su Email.", toast());
        assertNull(siguienteIntent());

        escribir(o, R.id.txt_mail, "olvido@correo.com");
        o.recuperar_contraseña(null);
        siguiente();
        assertEquals("Se ha enviado el correo para reestablecer tu contraseña.", toast());
        assertEquals("MainActivity", siguienteClase());

        // A fresh olvido screen with an unknown address fails the reset and starts no screen.
        o = abrir(olvido.class);
        escribir(o, R.id.txt_mail, "nadie@correo.com");
        o.recuperar_contraseña(null);
        siguiente();
        assertEquals("No se pudo enviar el correo para reestablecer la contraseña.", toast());
        assertNull(siguienteIntent());
    }

    @Test
    public void cerrarSesionDesdeElMenu() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("salir@correo.com", "secreto1");
        // Both session keys are seeded so the menu sign-out can be seen to clear them.
        preferencias().edit().putString("usuario_sha", "salir@correo.com").putString("id_sha", "x").commit();
        calendario c = abrir(calendario.class);
        shadowOf(c).clickMenuItem(R.id.item9);
        // item9 in calendario empties the whole usuario file, ends the Firebase session, opens
        // MainActivity and finishes the calendar.
        assertTrue(preferencias().getAll().isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("MainActivity", siguienteClase());
        assertTrue(c.isFinishing());
    }
}
