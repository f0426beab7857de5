/*
 * Keeps the table name, the column names and the CREATE TABLE statement for the eventos table as
 * string constants, so the schema and the Usuario fields share one spelling.
 */
package com.bellevio.midocentevirtual.utilidades;

public class Utilidades {
    //Constantes Campos tabla del evento
    public static final String TABLA_EVENTOS= "eventos";
    public static final String CAMPO_ID="campoid";
    public static final String CAMPO_NOMBRE="nombre";
    public static final String CAMPO_FECHADESDE="fechadesde";
    public static final String CAMPO_HORADESDE="horadesde";
    public static final String CAMPO_FECHAHASTA="fechahasta";
    public static final String CAMPO_HORAHASTA="horahasta";
    public static final String CAMPO_DESCRIPCIONEVE="descripcioneve";


    /**
     * Expands to CREATE TABLE eventos (campoid INTEGER PRIMARY KEY,nombre TEXT, fechadesde TEXT,
     * ...), so dates and times are stored as TEXT.
     */
    public static final String CREAR_TABLA_EVENTOS = "CREATE TABLE "+TABLA_EVENTOS+" ("+CAMPO_ID+" INTEGER PRIMARY KEY,"+ CAMPO_NOMBRE+" TEXT, "+CAMPO_FECHADESDE+" TEXT, "+CAMPO_HORADESDE+" TEXT, "+CAMPO_FECHAHASTA+" TEXT, "+CAMPO_HORAHASTA+" TEXT, "+CAMPO_DESCRIPCIONEVE+" TEXT)";


}
