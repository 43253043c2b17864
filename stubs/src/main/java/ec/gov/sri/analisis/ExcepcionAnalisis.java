package ec.gov.sri.analisis;

/**
 * Reemplazo de la excepción de la plataforma anfitriona que declara Critico.criticar.
 */
public class ExcepcionAnalisis extends Exception {

    private static final long serialVersionUID = 1L;
}
