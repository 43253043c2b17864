package ec.gov.sri.anexo.ice.recepcion.ejb.session;

import javax.ejb.CreateException;

/**
 * Reemplazo de la interfaz home local del almacén XML temporal de la plataforma anfitriona.
 */
public interface GestorPersistenciaTemporalLocalHome {

    GestorPersistenciaTemporalLocal create() throws CreateException;
}
