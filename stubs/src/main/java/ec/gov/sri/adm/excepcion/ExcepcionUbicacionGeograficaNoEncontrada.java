package ec.gov.sri.adm.excepcion;

/**
 * Reemplazo de la excepción de la plataforma anfitriona para un código de ubicación geográfica
 * desconocido.
 */
public class ExcepcionUbicacionGeograficaNoEncontrada extends Exception {

    private static final long serialVersionUID = 1L;

    public ExcepcionUbicacionGeograficaNoEncontrada(String codigo) {
        super("Ubicación geográfica no encontrada: " + codigo);
    }
}
