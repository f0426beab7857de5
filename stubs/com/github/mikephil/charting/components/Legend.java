// Sustituto de MPAndroidChart (no se sirve aqui): el dibujo de graficos no se reconstruye; se
// guardan los datos y ajustes recibidos sin dibujar nada.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend {
    public enum LegendForm { CIRCLE }

    public enum LegendHorizontalAlignment { CENTER }

    private LegendForm forma;
    private LegendHorizontalAlignment alineacion;
    private float tamanoTexto;
    private List<LegendEntry> entradas = new ArrayList<>();

    public void setForm(LegendForm form) {
        forma = form;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        alineacion = value;
    }

    public void setTextSize(float size) {
        tamanoTexto = size;
    }

    public void setCustom(List<LegendEntry> entries) {
        entradas = new ArrayList<>(entries);
    }
}
