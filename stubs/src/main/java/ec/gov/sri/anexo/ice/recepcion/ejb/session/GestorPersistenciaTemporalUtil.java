package ec.gov.sri.anexo.ice.recepcion.ejb.session;

import javax.naming.NamingException;

/**
 * Reemplazo de la utilidad de la plataforma anfitriona que localiza el home del almacén XML
 * temporal; aquí no hay JNDI y el home crea gestores que consultan con Saxon-HE.
 */
public final class GestorPersistenciaTemporalUtil {

    private GestorPersistenciaTemporalUtil() {
    }

    public static GestorPersistenciaTemporalLocalHome getLocalHome() throws NamingException {
        return GestorPersistenciaTemporalSaxon::new;
    }
}
