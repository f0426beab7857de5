// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> conjuntos;
    private float anchoBarra;

    public BarData(BarDataSet... dataSets) {
        conjuntos = Arrays.asList(dataSets);
    }

    public void setBarWidth(float width) {
        anchoBarra = width;
    }
}
