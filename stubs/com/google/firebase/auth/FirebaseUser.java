// Sustituto de FirebaseUser (Firebase Authentication, que no se sirve aqui): una cuenta guardada en
// memoria por el sustituto de FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    final String password;
    private boolean verificado;

    FirebaseUser(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEmailVerified() {
        return verificado;
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    /**
     * Representa el correo de verificacion y el clic en su enlace: desde aqui la cuenta queda
     * verificada.
     */
    public Task<Void> sendEmailVerification() {
        verificado = true;
        return Tasks.forResult(null);
    }
}
