// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private float radioHueco, radioCirculoTransparente;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        radioHueco = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        radioCirculoTransparente = percent;
    }
}
