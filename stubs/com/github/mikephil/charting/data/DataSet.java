// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T> {
    private final List<T> entradas;
    private final String etiqueta;
    private int[] colores;
    private int colorTextoValores;
    private float tamanoTextoValores;

    public DataSet(List<T> entries, String label) {
        entradas = new ArrayList<>(entries);
        etiqueta = label;
    }

    public void setColors(int... colors) {
        colores = colors.clone();
    }

    public void setValueTextColor(int color) {
        colorTextoValores = color;
    }

    public void setValueTextSize(float size) {
        tamanoTextoValores = size;
    }
}
