package ec.gov.sri.anexo.rdep.analisis.validacion3.v01;

import ec.gov.sri.adm.excepcion.ExcepcionUbicacionGeograficaNoEncontrada;
import ec.gov.sri.adm.servicio.ServicioUbicacionGeografica;
import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Checks that each city code in dirCiu is known to the geographic service and that its second and
 * third characters match those of the province code in dirProv.
 */
public class AnalistaUbicacionesGeograficas implements
        AnalistaPorConcepto {

    private static final Logger log =
            Logger.getLogger(AnalistaUbicacionesGeograficas.class);
    private static final String XQUERY_DIR_CIU =
            "let $dirCiu := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//dirCiu, '')[1]) \nreturn \n$dirCiu";
    private static final String XQUERY_DIR_PROV =
            "let $dirProv := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//dirProv, '')[1]) \nreturn \n$dirProv";

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {
        Collection<Critica> criticas = new ArrayList<Critica>();
        try {
            Iterator itDirCiu =
                    this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                            XQUERY_DIR_CIU);
            Iterator itDirProv =
                    this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                            XQUERY_DIR_PROV);

            // Both queries give one item per record, an empty one when the record lacks the
            // element, so the i-th city is paired with the i-th province by position.
            while (itDirCiu.hasNext()) {
                String dato = "";
                String dirCiu = "";
                String dirProv = "";
                if (itDirCiu.hasNext()) {
                    dato = (String) itDirCiu.next();
                    // texto entre la etiqueta de apertura y la de cierre
                    if (!dato.isEmpty()) {
                        dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    }
                    dirCiu = dato;
                }
                if (itDirProv.hasNext()) {
                    dato = (String) itDirProv.next();
                    if (!dato.isEmpty()) {
                        dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    }
                    dirProv = dato;
                }
                String provincia = "";
                ServicioUbicacionGeografica servicioUbicacionGeografica =
                        this.getServicioUbicacionGeografica();
                // Only five-character codes are looked up; any other length, including a missing
                // city, gets the "erroneo" error and skips the province check.
                if (dirCiu.length() == 5) {
                    try {
                        // Called only for its exception; a code that is not found still goes on to
                        // the province comparison, so one entry can produce two errors.
                        servicioUbicacionGeografica.getUbicacionGeografica(dirCiu);
                    } catch (ExcepcionUbicacionGeograficaNoEncontrada e) {
                        criticas.add(CriticaUtil.crearCriticaError(
                                "Codigo de ciudad " + dirCiu + " no existente."));

                    }
                    // Characters at index 1 and 2, e.g. "01702" gives "17"; dirProv must hold them
                    // at the same positions, so a missing or shorter province does not match.
                    provincia = dirCiu.substring(1, 3);

                    if (!dirProv.startsWith(provincia, 1)) {
                        criticas.add(CriticaUtil.crearCriticaError(
                                "La ciudad con codigo " + dirCiu
                                + " no pertenece a la provincia con codigo "
                                + dirProv + "."));
                    }
                } else {
                    criticas.add(CriticaUtil.crearCriticaError(
                            "Codigo de ciudad " + dirCiu + " erroneo."));
                }
            }
        } catch (Exception e) {
            // Any failure ends the whole loop; the errors already collected are returned with one
            // error for the failure itself.
            log.error("Error al validar Ubicaciones Geograficas", e);
            criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Ubicaciones Geogr\u00e1ficas"));
        }
        return criticas;
    }

    private GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal()
            throws NamingException, CreateException {
        return GestorPersistenciaTemporalUtil.getLocalHome().create();
    }

    private ServicioUbicacionGeografica getServicioUbicacionGeografica() {
        return new ServicioUbicacionGeografica();
    }

	@Override
	public Collection<Critica> analizar(Anexo anexo, String version,
			Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites,
			List<?> rango) {
		
		return null;
	}

	/* (non-Javadoc)
	 * @see ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto#analizar(ec.gov.sri.anexo.Anexo, java.lang.String, java.util.List, boolean)
	 */
	@Override
	public Collection<Critica> analizar(Anexo anexo, String version,
			List<?> limites, boolean dimm) {
		return null;
	}

	/* (non-Javadoc)
	 * @see ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto#analizar(ec.gov.sri.anexo.Anexo, java.lang.String, boolean)
	 */
	@Override
	public Collection<Critica> analizar(Anexo anexo, String version,
			boolean dimm) {
		return null;
	}

	/* (non-Javadoc)
	 * @see ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto#analizar(ec.gov.sri.anexo.Anexo, java.lang.String, java.util.List, java.util.List, boolean)
	 */
	@Override
	public Collection<Critica> analizar(Anexo anexo, String version,
			List<?> limites, List<?> canasta, boolean dimm) {
		return null;
	}
}
