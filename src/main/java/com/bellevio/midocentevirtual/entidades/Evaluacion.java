/*
 * Holds one evaluation result for a student as a serializable value object: the student id, the
 * evaluation's id, the result, the evaluation's name and a subject string. The field names match
 * the evaluaciontotal columns in Utilidades2. Unlike the other entity classes, it has no
 * no-argument constructor, so every instance comes from the five-value constructor.
 */
package com.bellevio.midocentevirtual.entidades;

import java.io.Serializable;

public class Evaluacion implements Serializable {
    private Integer idestudiante;
    private Integer idevalu;
    private String evaluacion;
    private String evaluacionname;
    private String asig;


    /**
     * Takes the result, then the name, then the subject, while CREAR_TABLA_EVALUACION lists the
     * name, the subject and then the result.
     */
    public Evaluacion(Integer idestudiante, Integer idevalu, String evaluacion, String evaluacionname, String asig) {
        this.idestudiante = idestudiante;
        this.idevalu = idevalu;
        this.evaluacion = evaluacion;
        this.evaluacionname = evaluacionname;
        this.asig= asig;
    }


    public Integer getIdestudiante() {
        return idestudiante;
    }

    public void setIdestudiante(Integer idestudiante) {
        this.idestudiante = idestudiante;
    }

    public Integer getIdevalu() {
        return idevalu;
    }

    public void setIdevalu(Integer idevalu) {
        this.idevalu = idevalu;
    }

    public String getEvaluacion() {
        return evaluacion;
    }

    public void setEvaluacion(String evaluacion) {
        this.evaluacion = evaluacion;
    }

    public String getEvaluacionname() {
        return evaluacionname;
    }

    public void setEvaluacionname(String evaluacionname) {
        this.evaluacionname = evaluacionname;
    }

    public String getAsig() {
        return asig;
    }

    public void setAsig(String asig) {
        this.asig = asig;
    }
}
