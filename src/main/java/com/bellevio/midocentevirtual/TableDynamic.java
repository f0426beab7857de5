package com.bellevio.midocentevirtual;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Hoja editable de asistencia. Las pantallas leen la hoja por id: el campo de la etiqueta (la
 * fecha) tiene el id 0; en la fila k (1, 2, ...) el campo del estudiante tiene el id k y el texto
 * con su id de estudiante el id 100 + 2k.
 */
public class TableDynamic {
    private TableLayout tableLayout;
    private Context context;

    public TableDynamic(TableLayout tableLayout, Context context) {
        this.tableLayout = tableLayout;
        this.context = context;
    }

    //encabezado de una hoja nueva, con la etiqueta vacia
    public void addHeader(String[] header) {
        agregarEncabezado(header, "");
    }

    //encabezado de una hoja guardada, la etiqueta es header2[2]
    public void addHeader2(String[] header2) {
        agregarEncabezado(header2, header2[2]);
    }

    //filas {id, nombre} con el campo vacio
    public void addData(ArrayList<String[]> rows) {
        for (int k = 1; k <= rows.size(); k++) {
            agregarFila(k, rows.get(k - 1), "");
        }
    }

    //filas {id, nombre, valor guardado}
    public void addData2(ArrayList<String[]> rows) {
        for (int k = 1; k <= rows.size(); k++) {
            agregarFila(k, rows.get(k - 1), rows.get(k - 1)[2]);
        }
    }

    /**
     * Tipo de entrada de los campos de cada estudiante: los codigos A, F y P.
     */
    protected int tipoDeEntrada() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }

    private void agregarEncabezado(String[] header, String etiqueta) {
        TableRow fila = new TableRow(context);
        fila.addView(nuevoTexto(header[0]));
        fila.addView(nuevoTexto(header[1]));
        fila.addView(nuevoCampo(0, etiqueta, InputType.TYPE_CLASS_TEXT));
        tableLayout.addView(fila);
    }

    private void agregarFila(int k, String[] datos, String valor) {
        TableRow fila = new TableRow(context);
        TextView id = nuevoTexto(datos[0]);
        id.setId(100 + 2 * k);
        fila.addView(id);
        fila.addView(nuevoTexto(datos[1]));
        fila.addView(nuevoCampo(k, valor, tipoDeEntrada()));
        tableLayout.addView(fila);
    }

    private TextView nuevoTexto(String texto) {
        TextView textView = new TextView(context);
        textView.setText(texto);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(10, 10, 10, 10);
        return textView;
    }

    private EditText nuevoCampo(int id, String texto, int tipo) {
        EditText editText = new EditText(context);
        editText.setId(id);
        editText.setInputType(tipo);
        editText.setText(texto);
        editText.setTextColor(Color.BLACK);
        return editText;
    }
}
