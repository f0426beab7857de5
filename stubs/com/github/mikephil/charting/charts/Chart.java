// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private int duracionAnimacionY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void animateY(int durationMillis) {
        duracionAnimacionY = durationMillis;
    }
}
