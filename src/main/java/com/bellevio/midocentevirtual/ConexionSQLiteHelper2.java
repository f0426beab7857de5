package com.bellevio.midocentevirtual;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellevio.midocentevirtual.utilidades.Utilidades2;

/**
 * Abre las bases de estudiantes, asistencias y evaluaciones. Se usa con tres nombres de archivo
 * (bd_estudiantes, bd_asistotal y evaluaciontotal) y cada pantalla consulta su tabla en el archivo
 * que abrió, por eso las tres tablas se crean en cada archivo.
 */
public class ConexionSQLiteHelper2 extends SQLiteOpenHelper {

    public ConexionSQLiteHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Utilidades2.CREAR_TABLA_ESTUDIANTES);
        db.execSQL(Utilidades2.CREAR_TABLA_ASISTENCIA);
        db.execSQL(Utilidades2.CREAR_TABLA_EVALUACION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versionAntigua, int versionNueva) {
        db.execSQL("DROP TABLE IF EXISTS "+Utilidades2.TABLA_ESTUDIANTES);
        db.execSQL("DROP TABLE IF EXISTS "+Utilidades2.TABLA_ASISTENCIA);
        db.execSQL("DROP TABLE IF EXISTS "+Utilidades2.TABLA_EVALUACION);
        onCreate(db);
    }
}
