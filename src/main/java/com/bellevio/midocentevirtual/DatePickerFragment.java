package com.bellevio.midocentevirtual;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Selector de fecha de addevento: abre en la fecha de hoy y escribe la fecha elegida en el campo
 * recibido como dd/MM/yyyy.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private EditText campoFecha;

    public static DatePickerFragment newInstance(EditText campo) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.campoFecha = campo;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        return new DatePickerDialog(requireActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // El mes del selector empieza en 0.
        campoFecha.setText(String.format("%02d/%02d/%04d", day, month + 1, year));
    }
}
