/*
 * Keeps names and CREATE TABLE statements as string constants for three tables: students,
 * attendance and evaluations. The attendance and evaluation tables each carry an idestudiante
 * INTEGER column with the same spelling as the students key, which ties their rows to a student
 * id. No foreign key constraint is declared.
 */
package com.bellevio.midocentevirtual.utilidades;

public class Utilidades2 {


    public static final String TABLA_ESTUDIANTES  ="estudiantes";
    public static final String CAMPO_ID2="idestudiante";
    public static final String CAMPO_NOMBRE_ES="nombreEstu";
    public static final String CAMPO_APELLIDO="apellidoEstu";
    public static final String CAMPO_APELLIDOM="apellidoEstu2";
    public static final String CAMPO_EDAD="edad";
    public static final String CAMPO_CELU="celularEstu";
    public static final String CAMPO_SEXO="sexo";
    public static final String CAMPO_RELACION="relacion";
    public static final String CAMPO_NOMBREP="nombreTutor";
    public static final String CAMPO_CELUP="celularTutor";

    public static final String TABLA_ASISTENCIA  ="asistotal";
    public static final String CAMPO_ID_ASIS="idasistencia";
    public static final String CAMPO_ASIS_FECHA="fechasis";
    public static final String CAMPO_ASIS="asistencia1";
    /**
     * Same string as CAMPO_ID2 and CAMPO_ID_ESTU_EVA, so a change to one must be matched in the
     * others to keep the tables joinable on idestudiante.
     */
    public static final String CAMPO_ID_ESTUDIANTE="idestudiante";
    public static final String CAMPO_ASIGNATURA="asignatura";//for asist


    public static final String TABLA_EVALUACION= "evaluaciontotal";//for evalTotal
    public static final String CAMPO_ID_EVA="idevalu";
    public static final String CAMPO_ID_ESTU_EVA="idestudiante";
    public static final String CAMPO_NAME_EVA="evaluacionname";
    public static final String CAMPO_EVALUACION="evaluacion";
    public static final String CAMPO_ASIG_EVA="asig";



    /**
     * Column order is id, date, subject, attendance, then student id, which differs from the
     * parameter order of the Asistencia constructor.
     */
    public static final String CREAR_TABLA_ASISTENCIA = "CREATE TABLE "+TABLA_ASISTENCIA
            +" ("+CAMPO_ID_ASIS+" INTEGER PRIMARY KEY,"
            +CAMPO_ASIS_FECHA+" TEXT, "
            +CAMPO_ASIGNATURA+" TEXT, "
            +CAMPO_ASIS+" TEXT, "
            +CAMPO_ID_ESTUDIANTE+" INTEGER)";



    public static final String CREAR_TABLA_ESTUDIANTES = "CREATE TABLE "+TABLA_ESTUDIANTES+" ("+CAMPO_ID2+" INTEGER PRIMARY KEY,"
            +CAMPO_NOMBRE_ES+" TEXT, "
            +CAMPO_APELLIDO+" TEXT, "
            +CAMPO_APELLIDOM+" TEXT, "
            +CAMPO_EDAD+" TEXT, "
            +CAMPO_SEXO+" TEXT, "
            +CAMPO_CELU+" TEXT, "
            +CAMPO_RELACION+" TEXT, "
            +CAMPO_NOMBREP+" TEXT, "
            +CAMPO_CELUP+" TEXT)";

    /**
     * Stores the result as TEXT, not as a number, so any averaging or comparing of grades must
     * convert it first.
     */
    public static final String CREAR_TABLA_EVALUACION = "CREATE TABLE "+TABLA_EVALUACION
            +" ("+CAMPO_ID_EVA+" INTEGER PRIMARY KEY,"
            +CAMPO_NAME_EVA+" TEXT, "//para el nombre de la evaluacion
            +CAMPO_ASIG_EVA+" TEXT, "//para asignar a la asignatura
            +CAMPO_EVALUACION+" TEXT, "
            +CAMPO_ID_ESTU_EVA+" INTEGER)";//para almacenar el id estudiante


}
