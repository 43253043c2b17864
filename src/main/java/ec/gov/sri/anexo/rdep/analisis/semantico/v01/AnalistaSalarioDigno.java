/*
 * Checks the salario digno reported per employee record of a stored anexo and gathers the críticas
 * returned by `ValidadorSalarioDigno`. The salarioDigno values and the idRet values come from two
 * XQueries, one item per datRetRelDep record, and are paired by position. Each pair is cut to the
 * text between its tags and fills one reused DTO, which is passed to the validator with the anexo
 * year. Any exception adds one error crítica after those already gathered, and every other
 * overload returns null.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatEmpTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorSalarioDigno;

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
 * Crítica: Conceptos de Salario Digno
 *
 */
public class AnalistaSalarioDigno implements AnalistaPorConcepto {

    private static final Logger log = Logger.getLogger(AnalistaSalarioDigno.class);

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {
        Collection<Critica> criticas = new ArrayList<>();
        try {

            // One validator instance serves every record, and its returned findings are added to
            // `criticas`.
            ValidadorSalarioDigno validadorSalarioDigno = new ValidadorSalarioDigno();

            // The DTO and the employee object are reused, and their fields are overwritten for
            // each record.
            DatRetRelDepTyp dto = new DatRetRelDepTyp();

            // salarioDigno and idRet are read as separate lists, one item per record, and paired by
            // position, in document order.
            Iterator<?> itSalarioDigno = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $salarioDigno := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//salarioDigno, '')[1]) \n return \n$salarioDigno");

            Iterator<?> itIdEmpleado = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $idRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idRet, '')[1]) \n return \n$idRet");
            DatEmpTyp empl = new DatEmpTyp();

            // The number of records drives the loop. A record that lacks salarioDigno gives an empty
            // item, whose parsing throws, so its idRet is never paired with another value.
            while (itSalarioDigno.hasNext()) {
                if (itSalarioDigno.hasNext()) {
                    String dato = (String) itSalarioDigno.next();
                    // Keeps the text between the first '>' and the first "</", e.g.
                    // "<salarioDigno>12.50</salarioDigno>" gives "12.50". The `BigDecimal`
                    // constructor throws `NumberFormatException` for text that is not a decimal
                    // number.
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    dto.setSalarioDigno(new BigDecimal(dato));
                }

                // Both queries yield one item per record, so both lists have the same length and
                // this guard holds in step with the outer one.
                if (itIdEmpleado.hasNext()) {
                    String dato = (String) itIdEmpleado.next();
                    // The idRet is cut the same way, taking the raw text between the tags.
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    empl.setIdRet(dato);
                    dto.setEmpleado(empl);
                }
                // The anexo year is passed to the validator together with the filled DTO, and the
                // findings for each record are accumulated.
                criticas.addAll(validadorSalarioDigno.validar(dto, anexo.getAnio()));
            }
            return criticas;
        } catch (Exception e) {
            log.error("Error al traer datos", e);
            // Findings from records validated before the failure are kept, and this generic error
            // is added after them.
            criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00ef\u00bf\u00bdn de Salario Digno"));
            return criticas;
        }
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, boolean dimm) {
        // Like the overloads below, this one does no analysis and returns null, so a caller using
        // it must handle null.
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> rango) {
        return null;
    }

    /**
     * Each call looks up the local home and creates a new session, and a subclass can override
     * this protected method to supply another instance.
     */
    protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal() throws NamingException, CreateException {
        return GestorPersistenciaTemporalUtil.getLocalHome().create();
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
