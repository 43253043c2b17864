package ec.gov.sri.anexo.ice.recepcion.ejb.session;

import ec.gov.sri.anexo.Anexo;

import java.util.Iterator;

/**
 * Reemplazo de la interfaz local del almacén XML temporal de la plataforma anfitriona.
 */
public interface GestorPersistenciaTemporalLocal {

    /**
     * Ejecuta la consulta sobre el XML del anexo, al que resuelve doc('DOCUMENTO'), y devuelve cada
     * ítem del resultado serializado como texto (p. ej. "&lt;anio&gt;2023&lt;/anio&gt;"), en orden
     * de documento.
     */
    Iterator<String> ejecutarXQuery(Anexo anexo, String xquery);
}
