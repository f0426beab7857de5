// Sustituto de AdRequest (AdMob, que no se sirve aqui): una solicitud de anuncio sin datos.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
