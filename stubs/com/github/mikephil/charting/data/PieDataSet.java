// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float espacioPorciones;
    private PercentFormatter formato;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float spaceDp) {
        espacioPorciones = spaceDp;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        formato = formatter;
    }
}
