/*
 * Validates each datRetRelDep record's telephone together with its province, using
 * ValidadorTelefonoConProvincia. Two XQueries each yield one item per record. The loop walks them
 * side by side, so both values of a pair come from the same record. A failure keeps the critiques
 * already gathered and adds one error critique.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorTelefonoConProvincia;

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

public class AnalistaTelefonoConProvincia implements AnalistaPorConcepto {

    private static final Logger log = Logger.getLogger(AnalistaTelefonoConProvincia.class);

    /**
     * ($d//tel, '')[1] yields the record's first tel, or '' when the record has none. This keeps
     * exactly one item per record, so positions line up across the two queries.
     */
    private static final String XQUERY_TELEFONO = "let $tel := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//tel, '')[1]) \n"
        + "return \n" + "$tel";
    
    /**
     * Built the same way, so its n-th item belongs to the same record as the n-th telephone.
     */
    private static final String XQUERY_PROVINCIA = "let $dirProv := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//dirProv, '')[1]) \n"
    + "return \n" + "$dirProv";

    /**
     * Pairs tel and dirProv by position, so the n-th telephone is validated with the n-th
     * province. Both queries give one item per record, an empty one when the record lacks the
     * element, which is then validated as "".
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {

        Collection<Critica> criticas = new ArrayList<Critica>();
        
        try {
            ValidadorTelefonoConProvincia validadorTelefonoConProvincia = new ValidadorTelefonoConProvincia();
        
            // Each query runs through its own newly created session bean.
            Iterator itTelefono = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQUERY_TELEFONO);       
            Iterator itProvincia = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQUERY_PROVINCIA);   
            
            // The telephone iterator sets the number of passes. Provinces beyond that count are
            // never read.
            while (itTelefono.hasNext()) {
                String telefono = "";
                String provincia = "";
                
                if (itTelefono.hasNext()) {
                    String dato = (String)itTelefono.next();
                    // Skipping substring for an empty item matters. On "" both indexOf calls
                    // return -1, and substring(0, -1) would throw.
                    if (!dato.isEmpty()) {
                        dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    }
                    telefono = dato;
                }

                // A record without province is validated against an empty province.
                if (itProvincia.hasNext()) {
                    String dato = (String)itProvincia.next();
                    if (!dato.isEmpty()) {
                        dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    }
                    provincia = dato;
                }

                // Every record adds whatever critiques the validator returns for its pair, in
                // record order.
                criticas.addAll(validadorTelefonoConProvincia.validar(telefono, provincia));
            }
        } catch (Exception e) {
            // The critiques gathered before the failure are returned with one error critique.
            log.error("Error al traer datos", e);
            criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Tel\u00e9fono con Provincia"));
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
