/*
 * Holds one student record: the student id, first name, two surnames, age, phone and sex, plus a
 * tutor's relation, name and phone. Every value except the id is a String, age included, so
 * nothing here checks or converts numbers. The field names match the estudiantes columns in
 * Utilidades2, and that table's idestudiante name is also the student column in the attendance and
 * evaluation tables.
 */
package com.bellevio.midocentevirtual.entidades;

public class Usuario2 {

    private Integer idestudiante;
    private String nombreEstu;
    private String apellidoEstu;
    private String apellidoEstu2;
    private String edad;
    private String celularEstu;
    private String sexo;
    private String relacion;
    private String nombreTutor;
    private String celularTutor;

    /**
     * Takes celularEstu before sexo, while CREAR_TABLA_ESTUDIANTES declares sexo before
     * celularEstu, so values read by column position must be swapped into this order.
     */
    public Usuario2(Integer idestudiante, String nombreEstu, String apellidoEstu, String apellidoEstu2, String edad, String celularEstu, String sexo, String relacion, String nombreTutor, String celularTutor) {
        this.idestudiante = idestudiante;
        this.nombreEstu = nombreEstu;
        this.apellidoEstu = apellidoEstu;
        this.apellidoEstu2 = apellidoEstu2;
        this.edad = edad;
        this.celularEstu = celularEstu;
        this.sexo = sexo;
        this.relacion = relacion;
        this.nombreTutor = nombreTutor;
        this.celularTutor = celularTutor;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    /**
     * Leaves all ten fields null, to be filled through the setters.
     */
    public Usuario2() {

    }
    /**
     * Returns the boxed Integer, which stays null until the full constructor or setIdestudiante
     * supplies it.
     */
    public Integer getIdestudiante() {
        return idestudiante;
    }

    public void setIdestudiante(Integer idestudiante) {
        this.idestudiante = idestudiante;
    }

    public String getNombreEstu() {
        return nombreEstu;
    }

    public void setNombreEstu(String nombreEstu) {
        this.nombreEstu = nombreEstu;
    }

    public String getApellidoEstu() {
        return apellidoEstu;
    }

    public void setApellidoEstu(String apellidoEstu) {
        this.apellidoEstu = apellidoEstu;
    }

    public String getApellidoEstu2() {
        return apellidoEstu2;
    }

    public void setApellidoEstu2(String apellidoEstu2) {
        this.apellidoEstu2 = apellidoEstu2;
    }

    public String getEdad() {
        return edad;
    }

    public void setEdad(String edad) {
        this.edad = edad;
    }

    public String getCelularEstu() {
        return celularEstu;
    }

    public void setCelularEstu(String celularEstu) {
        this.celularEstu = celularEstu;
    }

    public String getRelacion() {
        return relacion;
    }

    public void setRelacion(String relacion) {
        this.relacion = relacion;
    }

    public String getNombreTutor() {
        return nombreTutor;
    }

    public void setNombreTutor(String nombreTutor) {
        this.nombreTutor = nombreTutor;
    }

    public String getCelularTutor() {
        return celularTutor;
    }

    public void setCelularTutor(String celularTutor) {
        this.celularTutor = celularTutor;
    }


}
