// Sustituto de AuthResult (Firebase Authentication, que no se sirve aqui): el resultado de crear una
// cuenta o de iniciar sesion.
package com.google.firebase.auth;

public interface AuthResult {
}
