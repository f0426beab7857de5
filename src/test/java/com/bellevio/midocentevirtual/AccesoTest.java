package com.bellevio.midocentevirtual;

import static com.bellevio.midocentevirtual.Pantallas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccesoTest {

    @Test
    public void elLanzadorAbreElFormularioDeIngreso() {
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity inicio = Robolectric.buildActivity(MainActivity.class, lanzador).setup().get();
        assertEquals(MainActivity.class.getName(), lanzador.getComponent().getClassName());
        assertEquals(View.VISIBLE, inicio.findViewById(R.id.txt_usuario).getVisibility());
        assertNotNull(inicio.findViewById(R.id.txt_password));
        assertNull(siguienteIntent());
    }
}
