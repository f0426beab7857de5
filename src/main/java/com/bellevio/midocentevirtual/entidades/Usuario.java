/*
 * Holds one calendar event: an id, a name, start and end dates and times kept as unparsed strings,
 * and a description. The field names match the eventos columns built in Utilidades, and the
 * constructor takes them in the same order as CREAR_TABLA_EVENTOS. Unlike Asistencia and
 * Evaluacion, it does not implement Serializable.
 */
package com.bellevio.midocentevirtual.entidades;

public class Usuario {
    private Integer campoid;
    private String nombre;
    private String fechadesde;
    private String horadesde;
    private String fechahasta;
    private String horahasta;
    private String descripcioneve;



    public Usuario(Integer campoid, String nombre, String fechadesde, String horadesde, String fechahasta, String horahasta, String descripcioneve) {
        this.campoid = campoid;
        this.nombre = nombre;
        this.fechadesde = fechadesde;
        this.horadesde = horadesde;
        this.fechahasta= fechahasta;
        this.horahasta= horahasta;
        this.descripcioneve=descripcioneve;
    }

    public Usuario() {

    }

    /**
     * The Integer field is unboxed to int here, so campoid must be set first, by the full
     * constructor or by setCampoid. After the no-argument constructor it is null, and the unboxing
     * throws a NullPointerException.
     */
    public int getCampoid() {
        return campoid;
    }

    public void setCampoid(int campoid) {
        this.campoid = campoid;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getFechadesde() {
        return fechadesde;
    }

    public void setFechadesde(String fechadesde) {
        this.fechadesde = fechadesde;
    }

    public String getHoradesde() {
        return horadesde;
    }

    public void setHoradesde(String horadesde) {
        this.horadesde = horadesde;
    }

    public String getFechahasta() {
        return fechahasta;
    }

    public void setFechahasta(String fechahasta) {
        this.fechahasta = fechahasta;
    }

    public String getHorahasta() {
        return horahasta;
    }

    public void setHorahasta(String horahasta) {
        this.horahasta = horahasta;
    }

    public String getDescripcioneve() {
        return descripcioneve;
    }

    public void setDescripcioneve(String descripcioneve) {
        this.descripcioneve = descripcioneve;
    }
}
