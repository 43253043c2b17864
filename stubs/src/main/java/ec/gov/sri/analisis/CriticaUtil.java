package ec.gov.sri.analisis;

/**
 * Reemplazo de la clase de la plataforma anfitriona que crea las críticas de error y de
 * advertencia.
 */
public final class CriticaUtil {

    private CriticaUtil() {
    }

    public static Critica crearCriticaError(String mensaje) {
        return new Critica(Critica.ERROR, mensaje);
    }

    public static Critica crearCriticaAdvertencia(String mensaje) {
        return new Critica(Critica.ADVERTENCIA, mensaje);
    }
}
