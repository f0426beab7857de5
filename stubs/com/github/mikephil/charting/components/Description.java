// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.components;

public class Description {
    private String texto;
    private float tamanoTexto;
    private int colorTexto;

    public void setText(String text) {
        texto = text;
    }

    public void setTextSize(float size) {
        tamanoTexto = size;
    }

    public void setTextColor(int color) {
        colorTexto = color;
    }
}
