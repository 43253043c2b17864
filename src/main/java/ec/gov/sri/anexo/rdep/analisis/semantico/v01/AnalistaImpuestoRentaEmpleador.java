/*
 * Checks the employer-assumed income tax figures of an annex. The three-argument analizar runs
 * XQueries through a temporary-persistence session bean to read the annex year, the RUC and seven
 * per-record fields of each datRetRelDep. It parses each returned element's text into one reused
 * record DTO and hands that DTO to ValidadorImpuestoRentaEmpleador, which appends findings to a
 * shared critica collection. It also sums two amounts over all records and, outside DIMM mode,
 * passes those totals to a form-103 check.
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
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorImpuestoRentaEmpleador;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class AnalistaImpuestoRentaEmpleador implements AnalistaPorConcepto {

    private static final Logger log = Logger.getLogger(AnalistaImpuestoRentaEmpleador.class);
    /**
     * Both header queries use //, so they return every anio or numRuc element in the document; the
     * helpers below read only the first item.
     */
    private static final String XQUERY_ANIO_ANEXO = "let $anio := doc('DOCUMENTO')//anio \nreturn \n$anio";
    private static final String XQUERY_RUC_ANEXO = "let $numRuc := doc('DOCUMENTO')//numRuc \nreturn \n$numRuc";

    public AnalistaImpuestoRentaEmpleador() {
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> rango) {
        return null;
    }

    /**
     * Findings accumulate in criticas, which is returned even after a failure, so criticas from
     * records validated before an exception are kept alongside the single error critica added by
     * the catch.
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, boolean dimm) {

        Collection<Critica> criticas = new ArrayList<Critica>();

        try {
            // Each query obtains a new gestor through getGestorPersistenciaTemporal. The record
            // queries return one item per datRetRelDep in document order.
            Iterator<?> itAnioAnexo = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    XQUERY_ANIO_ANEXO);
            Iterator<?> itNumRuc = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    XQUERY_RUC_ANEXO);

            // Wrapping each lookup in ($d//x, '')[1] yields one item per record even when the
            // element is absent, which keeps the queries aligned by position; if a record held two
            // such elements, only the first would be taken.
            Iterator<?> itImpRentaAsumidoEmpleador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $impRentEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impRentEmpl, '')[1]) \n return \n$impRentEmpl");

            Iterator<?> itImpRentaCausado = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $impRentCaus := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impRentCaus, '')[1]) \n return \n$impRentCaus");

            Iterator<?> itIdEmpleado = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $idRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idRet, '')[1]) \n return \n$idRet");

            Iterator<?> itValorImpuestoAsumidoEsteEmpleador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $valImpAsuEsteEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valImpAsuEsteEmpl, '')[1]) \n return \n$valImpAsuEsteEmpl");

            Iterator<?> itValorAsumidoOtrosEmpleadores = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $valRetAsuOtrosEmpls := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valRetAsuOtrosEmpls, '')[1]) \n return \n$valRetAsuOtrosEmpls");

            Iterator<?> itIngGravadosGeneOtrosEmpl = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $intGrabGen := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//intGrabGen, '')[1]) \n return \n$intGrabGen");

            Iterator<?> itValorRetenido = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $valRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valRet, '')[1]) \n return \n$valRet");

            // A missing anio yields 0 and a missing numRuc yields an empty string, and the
            // validator is built with those values rather than failing.
            Integer anioAnexo = this.obtenerAnio(itAnioAnexo);
            String numRuc = this.obtenerRuc(itNumRuc);

            ValidadorImpuestoRentaEmpleador validadorImpuestoRentaEmpleador = new ValidadorImpuestoRentaEmpleador(anioAnexo, numRuc);
            // The same dto and empl instances are reused for every record and never cleared. Each
            // record overwrites every field, and validar always receives this one object.
            DatRetRelDepTyp dto = new DatRetRelDepTyp();
            DatEmpTyp empl = new DatEmpTyp();
            // Running totals start at zero, so an annex with no records still sends zeros to the
            // form-103 check.
            BigDecimal totalValImpAsuEsteEmpl = BigDecimal.ZERO;
            BigDecimal totalValRet = BigDecimal.ZERO;
            // Every query gives one item per record, so the loop runs once per record and takes the
            // record's item from every query in the same pass. A record that lacks an element
            // gives an empty item, whose parsing throws.
            while (itImpRentaCausado.hasNext()) {

                if (itIngGravadosGeneOtrosEmpl.hasNext()) {
                    String dato = (String) itIngGravadosGeneOtrosEmpl.next();
                    // Keeps the text between the first '>' and the first '</'. For
                    // <intGrabGen>1500.00</intGrabGen> the start is index 12 and the end is index
                    // 19, giving 1500.00.
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    dto.setIntGrabGen(new BigDecimal(dato));
                }

                if (itImpRentaAsumidoEmpleador.hasNext()) {
                    String dato = (String) itImpRentaAsumidoEmpleador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    dto.setImpRentEmpl(new BigDecimal(dato));
                }

                if (itValorImpuestoAsumidoEsteEmpleador.hasNext()) {
                    String dato = (String) itValorImpuestoAsumidoEsteEmpleador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    BigDecimal valImpAsuEsteEmplTemp = new BigDecimal(dato);
                    dto.setValImpAsuEsteEmpl(valImpAsuEsteEmplTemp);
                    // Only valImpAsuEsteEmpl and valRet are accumulated; the other fields feed
                    // per-record validation alone.
                    totalValImpAsuEsteEmpl = totalValImpAsuEsteEmpl.add(valImpAsuEsteEmplTemp);
                }

                if (itValorAsumidoOtrosEmpleadores.hasNext()) {
                    String dato = (String) itValorAsumidoOtrosEmpleadores.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    dto.setValRetAsuOtrosEmpls(new BigDecimal(dato));
                }

                // This check is always true on entry, since the loop condition tests the same
                // iterator, so impRentCaus is read on every pass.
                if (itImpRentaCausado.hasNext()) {
                    String dato = (String) itImpRentaCausado.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    dto.setImpRentCaus(new BigDecimal(dato));
                }

                if (itValorRetenido.hasNext()) {
                    String dato = (String) itValorRetenido.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    BigDecimal valRetTemp = new BigDecimal(dato);
                    dto.setValRet(valRetTemp);
                    totalValRet = totalValRet.add(valRetTemp);
                }

                if (itIdEmpleado.hasNext()) {
                    String dato = (String) itIdEmpleado.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    // empl is shared across records as well: each pass replaces its idRet and
                    // reattaches it, so the DTO carries the current record's identifier when
                    // validar runs.
                    empl.setIdRet(dato);
                    dto.setEmpleado(empl);
                }

                // validar runs once per record after all fields are set; anything it keeps from
                // dto must be copied, because the next pass overwrites the same object.
                validadorImpuestoRentaEmpleador.validar(dto, criticas);
            }

            // In DIMM mode the totals are computed but not checked; otherwise they are passed
            // keyed by the names totalValImpAsuEsteEmpl and totalValRet.
            if (!dimm) {
                HashMap<String, BigDecimal> totales = new HashMap<String, BigDecimal>();
                totales.put("totalValImpAsuEsteEmpl", totalValImpAsuEsteEmpl);
                totales.put("totalValRet", totalValRet);
                validadorImpuestoRentaEmpleador.validarFormulario103(totales, criticas);
            }
        } catch (Exception e) {
            log.error("Error al traer datos", e);
            criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Impuesto a la Renta asumido por el Empleador"));
        }
        return criticas;
    }

    /**
     * Returns the text of the first numRuc element, or an empty string when the query returned
     * nothing.
     */
    private String obtenerRuc(Iterator<?> itNumRuc) {
        String numRuc = "";
        if (itNumRuc.hasNext()) {
            String dato = (String) itNumRuc.next();
            dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
            numRuc = dato;
        }
        return numRuc;
    }

    /**
     * Returns the first anio parsed as an integer, or 0 when absent; a non-numeric value throws
     * NumberFormatException, which analizar catches.
     */
    private Integer obtenerAnio(Iterator<?> itAnioAnexo) {
        Integer anioAnexo = 0;
        if (itAnioAnexo.hasNext()) {
            String dato = (String) itAnioAnexo.next();
            dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
            anioAnexo = Integer.parseInt(dato);
        }
        return anioAnexo;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, boolean dimm) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, List<?> canasta, boolean dimm) {
        return null;
    }

    /**
     * Looks up the local home and creates a new session bean on each call; being protected, it can
     * be overridden to supply another GestorPersistenciaTemporalLocal.
     */
    protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal() throws NamingException, CreateException {
        return GestorPersistenciaTemporalUtil.getLocalHome().create();
    }
}
