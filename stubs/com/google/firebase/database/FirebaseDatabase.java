// Sustituto de FirebaseDatabase (Firebase Realtime Database, que no se sirve aqui): guarda cada
// valor en memoria bajo su ruta.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instancia;
    final Map<String, Object> valores = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instancia == null) {
            instancia = new FirebaseDatabase();
        }
        return instancia;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
