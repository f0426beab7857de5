/*
 * Opens the events database through SQLiteOpenHelper: onCreate builds the events table from its
 * stored statement, and onUpgrade rebuilds it from scratch.
 */
package com.bellevio.midocentevirtual;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellevio.midocentevirtual.utilidades.Utilidades;

/**
 * Abre la base de los eventos del calendario (tabla eventos).
 */
public class ConexionSQLiteHelper extends SQLiteOpenHelper {

    public ConexionSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Utilidades.CREAR_TABLA_EVENTOS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versionAntigua, int versionNueva) {
        // Any version change drops the table first, so every saved event is lost before onCreate
        // recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS "+Utilidades.TABLA_EVENTOS);
        onCreate(db);
    }
}
