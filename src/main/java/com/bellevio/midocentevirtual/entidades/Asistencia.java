/*
 * Holds one attendance record as a serializable value object: a student id, the record's own id, a
 * date, the attendance value and a subject, each kept as a plain Integer or String with a getter
 * and setter. The field names match the asistotal columns declared in Utilidades2, and both ids
 * are boxed Integers, so they can be null.
 */
package com.bellevio.midocentevirtual.entidades;

import java.io.Serializable;

public class Asistencia implements Serializable {
    private Integer idestudiante;
    private Integer idasistencia;
    private String fechasis;
    private String asistencia1;
    private String asignatura;

    /**
     * Takes asistencia1 before asignatura, while CREAR_TABLA_ASISTENCIA declares asignatura first,
     * so values read by column position must be reordered before calling this.
     */
    public Asistencia(Integer idestudiante, Integer idasistencia, String fechasis,  String asistencia1, String asignatura) {
        this.idestudiante = idestudiante;
        this.idasistencia = idasistencia;
        this.fechasis = fechasis;
        this.asistencia1 = asistencia1;
        this.asignatura= asignatura;

    }

    public String getAsignatura() {
        return asignatura;
    }

    public void setAsignatura(String asignatura) {
        this.asignatura = asignatura;
    }

    public Asistencia() {

    }

    public String getFechasis() {
        return fechasis;
    }

    public void setFechasis(String fechasis) {
        this.fechasis = fechasis;
    }


    public Integer getIdestudiante() {
        return idestudiante;
    }

    public void setIdestudiante(Integer idestudiante) {
        this.idestudiante = idestudiante;
    }

    public Integer getIdasistencia() {
        return idasistencia;
    }

    public void setIdasistencia(Integer idasistencia) {
        this.idasistencia = idasistencia;
    }

    public String getAsistencia1() {
        return asistencia1;
    }

    public void setAsistencia1(String asistencia1) {
        this.asistencia1 = asistencia1;
    }
}
