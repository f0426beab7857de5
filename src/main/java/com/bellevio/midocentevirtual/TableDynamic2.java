package com.bellevio.midocentevirtual;

import android.content.Context;
import android.text.InputType;
import android.widget.TableLayout;

/**
 * Hoja editable de calificaciones: la misma hoja que TableDynamic, con notas numericas en los
 * campos de los estudiantes y el nombre de la evaluacion como etiqueta.
 */
public class TableDynamic2 extends TableDynamic {

    public TableDynamic2(TableLayout tableLayout, Context context) {
        super(tableLayout, context);
    }

    @Override
    protected int tipoDeEntrada() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
