// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.components;

public class YAxis {
    private float espacioSuperior, minimo;
    private boolean habilitado = true;

    public void setSpaceTop(float percent) {
        espacioSuperior = percent;
    }

    public void setAxisMinimum(float min) {
        minimo = min;
    }

    public void setEnabled(boolean enabled) {
        habilitado = enabled;
    }
}
