// Sustituto de LoginManager (el SDK de Facebook no funciona aqui sin las credenciales de la app):
// no hay sesion de Facebook que cerrar.
package com.facebook.login;

public class LoginManager {
    private static LoginManager instancia;

    public static synchronized LoginManager getInstance() {
        if (instancia == null) {
            instancia = new LoginManager();
        }
        return instancia;
    }

    public void logOut() {
    }
}
