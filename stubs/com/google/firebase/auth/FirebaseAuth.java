// Sustituto de FirebaseAuth (Firebase Authentication, que no se sirve aqui): el servicio de inicio
// de sesion no se reconstruye. Guarda las cuentas en memoria mientras dura el proceso.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instancia;
    private final Map<String, FirebaseUser> cuentas = new HashMap<>();
    private FirebaseUser usuarioActual;

    public static synchronized FirebaseAuth getInstance() {
        if (instancia == null) {
            instancia = new FirebaseAuth();
        }
        return instancia;
    }

    public FirebaseUser getCurrentUser() {
        return usuarioActual;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (cuentas.containsKey(email)) {
            return Tasks.forException(new IllegalStateException("El correo ya está registrado."));
        }
        // Any password is accepted and kept as given, whereas Firebase rejects passwords shorter
        // than six characters. Failures here are plain Java exceptions, not FirebaseAuthException
        // subclasses.
        FirebaseUser usuario = new FirebaseUser(UUID.randomUUID().toString(), password);
        cuentas.put(email, usuario);
        usuarioActual = usuario;
        return Tasks.forResult(new AuthResult() { });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser usuario = cuentas.get(email);
        if (usuario == null || !usuario.password.equals(password)) {
            return Tasks.forException(new IllegalArgumentException("Correo o contraseña incorrectos."));
        }
        usuarioActual = usuario;
        return Tasks.forResult(new AuthResult() { });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!cuentas.containsKey(email)) {
            return Tasks.forException(new IllegalArgumentException("No existe una cuenta con ese correo."));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        usuarioActual = null;
    }
}
