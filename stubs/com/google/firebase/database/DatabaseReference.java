// Sustituto de DatabaseReference (Firebase Realtime Database, que no se sirve aqui): una ruta del
// sustituto de FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final FirebaseDatabase base;
    private final String ruta;

    DatabaseReference(FirebaseDatabase base, String ruta) {
        this.base = base;
        this.ruta = ruta;
    }

    public DatabaseReference child(String hijo) {
        return new DatabaseReference(base, ruta.isEmpty() ? hijo : ruta + "/" + hijo);
    }

    public Task<Void> setValue(Object valor) {
        base.valores.put(ruta, valor);
        return Tasks.forResult(null);
    }
}
