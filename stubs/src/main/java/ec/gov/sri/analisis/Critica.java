package ec.gov.sri.analisis;

/**
 * Reemplazo de la clase de la plataforma anfitriona: una crítica del análisis, de tipo error o
 * advertencia, con su mensaje.
 */
public class Critica {

    public static final String ERROR = "ERROR";
    public static final String ADVERTENCIA = "ADVERTENCIA";

    private final String tipo;
    private final String mensaje;

    public Critica(String tipo, String mensaje) {
        this.tipo = tipo;
        this.mensaje = mensaje;
    }

    public String getTipo() {
        return tipo;
    }

    public String getMensaje() {
        return mensaje;
    }
}
