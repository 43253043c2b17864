/*
 * Checks, for each datRetRelDep record of the annex, that its income and tax figures add up. Each
 * field is pulled out by its own XQuery, and the resulting iterators are walked side by side, one
 * step per record. Each record's values are parsed into one shared DatRetRelDepTyp, which goes to
 * ValidadorSumaRubros with the annex year. From 2022 on, the first record lacking
 * impuestoRentaRebajaGastosPersonales stops the walk, and its single critique is returned. Any
 * lookup or parsing failure is logged and adds one generic error critique to those already
 * gathered.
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
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorSumaRubros;
import ec.gov.sri.anexo.rdep.dto.Normativa;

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
 * Se encarga de analizar la suma de rubros en la informacion del anexo.
 *
 */
public class AnalistaSumaRubros implements AnalistaPorConcepto {

    private static final Logger log = Logger.getLogger(AnalistaSumaRubros.class);

    /**
     * The result is never null. It holds the critiques of all records, or only the missing-value
     * critique of the first record that lacks it, or the gathered critiques plus one error when
     * anything throws.
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {
        Collection<Critica> criticas = new ArrayList<Critica>();
        Collection<Critica> criticasIniciales = new ArrayList<Critica>();
        try {
            ValidadorSumaRubros validadorSumaRubros = new ValidadorSumaRubros();
            DatRetRelDepTyp detalleRdep = new DatRetRelDepTyp();
            // Each query returns one item per employee record in document order, as markup text
            // such as "<suelSal>1200.00</suelSal>", or an empty item when the record lacks it.
            Iterator<?> itIdEmpleado = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $idRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idRet, '')[1]) \n" + " return \n" + "$idRet");
            // Each query calls getGestorPersistenciaTemporal again, so each runs on a newly
            // created session. All of them must give the same count and order as itIdEmpleado,
            // because they are read by position.
            Iterator<?> itSueldoSalarios = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $suelSal := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//suelSal, '')[1]) \n" + " return \n" + "$suelSal");
            Iterator<?> itSobreSueldo = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $sobSuelComRemu := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//sobSuelComRemu, '')[1]) \n" + " return \n"
                    + "$sobSuelComRemu");
            Iterator<?> itParticipacionUtilidad = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $partUtil := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//partUtil, '')[1]) \n" + " return \n" + "$partUtil");
            Iterator<?> itImpRentaAsumidoEmpleador = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $impRentEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impRentEmpl, '')[1]) \n" + " return \n" + "$impRentEmpl");
            Iterator<?> itDecimoTercero = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $decimTer := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//decimTer, '')[1]) \n" + " return \n" + "$decimTer");
            Iterator<?> itDecimoCuarto = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $decimCuar := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//decimCuar, '')[1]) \n" + " return \n" + "$decimCuar");
            Iterator<?> itIngGravadosEsteEmpleador = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $ingGravConEsteEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//ingGravConEsteEmpl, '')[1]) \n" + " return \n"
                    + "$ingGravConEsteEmpl");
            Iterator<?> itValorImpuestoRetenidoTrabajadorPorEsteEmpleador = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $valRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valRet, '')[1]) \n" + " return \n" + "$valRet");
            Iterator<?> itValorImpuestoAsumidoPorEsteEmpleador = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $valImpAsuEsteEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valImpAsuEsteEmpl, '')[1]) \n" + " return \n"
                    + "$valImpAsuEsteEmpl");
            Iterator<?> itValorImpuestoRetenidoAsumidoPorOtrosEmpleadores = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                "let $valRetAsuOtrosEmpls := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valRetAsuOtrosEmpls, '')[1]) \n" + " return \n"
                    + "$valRetAsuOtrosEmpls");
            // Only the 2022 check reads this iterator, so for earlier years it is never advanced.
            Iterator<?> itImpuestoRentaRebajaGastosPersonales = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $impuestoRentaRebajaGastosPersonales := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impuestoRentaRebajaGastosPersonales, '')[1]) \n" + " return \n"
                    + "$impuestoRentaRebajaGastosPersonales");

            // Built once from the annex year and passed to the check of every record.
            Normativa normativa = new Normativa(anexo.getAnio());
            
            // The same empl and detalleRdep objects are reused for every employee, so each pass
            // overwrites their fields.
            DatEmpTyp empl = new DatEmpTyp();
            // The identifier iterator sets the number of passes. If another iterator runs out
            // first, its next() fails under the Iterator contract and the catch reports the
            // generic error. Surplus items in the others are never read.
            while (itIdEmpleado.hasNext()) {

                if (itIdEmpleado.hasNext()) {
                    String dato = (String)itIdEmpleado.next();
                    // Keeps the text between the first '>' and the first "</", so
                    // "<partUtil>0</partUtil>" gives "0". A record with no idRet makes this throw,
                    // which ends the whole analysis with the generic error.
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    empl.setIdRet(dato);
                    detalleRdep.setEmpleado(empl);
                    // The empty item of a record that lacks an element makes substring throw, which
                    // is caught below. new BigDecimal throws NumberFormatException on empty or
                    // non-numeric text, which is also caught there.
                    dato = (String)itSueldoSalarios.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    // BigDecimal keeps the decimal text exactly, so "1200.10" is summed as written
                    // and not as a binary double.
                    detalleRdep.setSuelSal(new BigDecimal(dato));
                    dato = (String)itSobreSueldo.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setSobSuelComRemu(new BigDecimal(dato));
                    dato = (String)itParticipacionUtilidad.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setPartUtil(new BigDecimal(dato));
                    dato = (String)itImpRentaAsumidoEmpleador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setImpRentEmpl(new BigDecimal(dato));
                    dato = (String)itIngGravadosEsteEmpleador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setIngGravConEsteEmpl(new BigDecimal(dato));
                    // The fields come from independent iterators, so reading decimCuar before
                    // decimTer does no harm. What matters is that each iterator advances exactly
                    // once per record.
                    dato = (String)itDecimoCuarto.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setDecimCuar(new BigDecimal(dato));
                    dato = (String)itDecimoTercero.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setDecimTer(new BigDecimal(dato));
                    dato = (String)itValorImpuestoRetenidoTrabajadorPorEsteEmpleador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setValRet(nuevoDato(dato));
                    dato = (String)itValorImpuestoAsumidoPorEsteEmpleador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setValImpAsuEsteEmpl(nuevoDato(dato));
                    dato = (String)itValorImpuestoRetenidoAsumidoPorOtrosEmpleadores.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    detalleRdep.setValRetAsuOtrosEmpls(nuevoDato(dato));
                    // Runs after idRet is set, so an error critique can name the current employee.
                    // It also stores impuestoRentaRebajaGastosPersonales on detalleRdep before the
                    // sum check reads it.
                    criticasIniciales = validarValoresInicialesQueExistanEtiquetasYValores(detalleRdep, itImpuestoRentaRebajaGastosPersonales, normativa);
                    if(!criticasIniciales.isEmpty()){
                        // A non-empty result ends the analysis. Critiques already gathered for
                        // earlier records are dropped, and the sum check runs neither for this
                        // record nor for later ones.
                        return criticasIniciales;
                    }                }
                // Applies the sum rules to the values just loaded, with the annex year passed
                // directly. The critiques of every record accumulate in criticas.
                criticas.addAll(validadorSumaRubros.validar(detalleRdep, anexo.getAnio()));
            }
        } catch (Exception e) {
            // Catching Exception covers session lookup errors, substring bounds errors and number
            // parsing errors alike. The loop stops at the first one, but earlier critiques are
            // kept.
            log.error("Error al traer los datos", e);
            criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00ef\u00bf\u00bdn de Sumatoria de Rubros"));
        }
        return criticas;
    }
    
    /**
     * For annexes that Normativa places in 2022 or later, consumes the current employee's
     * impuestoRentaRebajaGastosPersonales item and stores its value in detalleRdep. When the
     * employee has none, returns an error naming the employee's idRet. For earlier periods,
     * returns an empty collection and leaves the iterator untouched.
     */
    private Collection<Critica> validarValoresInicialesQueExistanEtiquetasYValores(DatRetRelDepTyp detalleRdep, Iterator<?> itImpuestoRentaRebajaGastosPersonales, Normativa normativa) {
        Collection<Critica> criticas = new ArrayList<Critica>();

		if (normativa.isAnexoEnPeriodoDeVigencia2022() || normativa.isAnexoEnPeriodoDeVigenciaMayores2023()) {
			String dato;
            dato = (String)itImpuestoRentaRebajaGastosPersonales.next();
            // An empty item marks a record without the element. A non-empty one has its tags
            // stripped like the other fields.
            if(!dato.isEmpty()){
                dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                detalleRdep.setImpuestoRentaRebajaGastosPersonales(nuevoDato(dato));
            } else {
                // getEmpleado returns the shared DatEmpTyp that the caller filled just before, so
                // the id is that of the current record.
                criticas.add(CriticaUtil.crearCriticaError("(" + detalleRdep.getEmpleado().getIdRet()+") A partir del periodo 2022, se debe reportar el Impuesto a la Renta despues de la Rebaja por Gastos Personales."));
            }
        } 
        return criticas;
    }

    /**
     * Plain wrapper over new BigDecimal(String). No rounding or scale is applied, so "5.50" keeps
     * scale 2.
     */
    private BigDecimal nuevoDato(String dato) {
        return new BigDecimal(dato);
    }

    /**
     * This overload and the ones below do no analysis and return null. Only the two-argument
     * analizar produces critiques in this class.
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

    /**
     * Each call asks the local home for a new session bean. Being protected, it can be overridden
     * by a subclass to return another gestor.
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
