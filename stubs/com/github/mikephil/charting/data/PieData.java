// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet conjunto;

    public PieData(PieDataSet dataSet) {
        conjunto = dataSet;
    }
}
