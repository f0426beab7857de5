/*
 * Shows the terms and conditions screen by inflating its layout, with no other behaviour.
 */
package com.bellevio.midocentevirtual;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class terminosYcondiciones extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminos_ycondiciones);
    }
}
