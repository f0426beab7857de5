// Sustituto de AdView (AdMob, que no se sirve aqui): un espacio vacio donde iria el anuncio.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No se muestra ningun anuncio.
    }
}
