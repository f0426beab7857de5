// Sustituto de OnInitializationCompleteListener (AdMob, que no se sirve aqui).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
