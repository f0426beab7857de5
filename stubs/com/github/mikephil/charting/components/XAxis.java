// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    private boolean granularidad, habilitado = true;
    private XAxisPosition posicion;
    private IndexAxisValueFormatter formato;

    public void setGranularityEnabled(boolean enabled) {
        granularidad = enabled;
    }

    public void setPosition(XAxisPosition pos) {
        posicion = pos;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        formato = formatter;
    }

    public void setEnabled(boolean enabled) {
        habilitado = enabled;
    }
}
