// Sustituto de InitializationStatus (AdMob, que no se sirve aqui).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
