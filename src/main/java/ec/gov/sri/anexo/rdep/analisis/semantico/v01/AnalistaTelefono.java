/*
 * Validates every tel element found anywhere in the annex, one at a time, with ValidadorTelefono,
 * and collects the critiques it returns.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorTelefono;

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

public class AnalistaTelefono implements AnalistaPorConcepto {

    private static final Logger log = Logger.getLogger(AnalistaTelefono.class);

    /**
     * Selects all tel descendants of the document, not one per record. A record without tel adds
     * nothing, and a record with several tel elements has each of them checked.
     */
    private static final String XQUERY_TELEFONO = "let $tel := doc('DOCUMENTO')//tel \n"
        + "return \n" + "$tel";

    /**
     * Checks each tel element of the annex on its own with ValidadorTelefono. On any exception the
     * critiques gathered so far are returned with one error critique added.
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {

        Collection<Critica> criticas = new ArrayList<Critica>();
        
        try {
            ValidadorTelefono validadorTelefono = new ValidadorTelefono();
        
            // The iterator comes from a session bean created just for this query.
            Iterator itTelefono = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQUERY_TELEFONO);       
            
            while (itTelefono.hasNext()) {
               String dato = (String)itTelefono.next();
               // Takes the text between the first '>' and the first "</", so "<tel>123</tel>"
               // gives "123". An item without "</" makes substring throw, and the catch then ends
               // the loop.
               String telefono = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                
                // The validator receives only the number, with no province. Each call's critiques
                // are appended in document order.
                criticas.addAll(validadorTelefono.validar(telefono));
            }
        } catch (Exception e) {
            log.error("Error al traer datos", e);
            criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Tel\u00e9fono"));
        }
        
        return criticas;
        
    }

    /**
     * Creates a new session from the local home on every call.
     */
    private GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal() throws NamingException, CreateException {
        return GestorPersistenciaTemporalUtil.getLocalHome().create();
    }

    /**
     * These overloads do no analysis and return null.
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites,
        List<?> rango) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, boolean dimm) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, boolean dimm) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, List<?> canasta, boolean dimm) {
        return null;
    }
}
