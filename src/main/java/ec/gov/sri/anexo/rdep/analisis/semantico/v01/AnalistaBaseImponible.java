/*
 * Reads the anexo's employee records through separate XQuery results covering identification, the
 * Galápagos and catastrophic illness flags, each income component, IESS contributions, personal
 * deductions, exemptions and the declared base imponible. For each idRet it fills a
 * DatRetRelDepTyp with its DatEmpTyp and hands it to a ValidadorBaseImponible built from the anexo
 * year and the given limits. Every query runs once, before the loop. The loop then advances all
 * the iterators together, driven by the idRet iterator, so the records stay aligned only if every
 * query yields its items in the same record order. Only the overload taking the limites map does
 * any work.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.BenGalpgType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatEmpTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnfcatastroType;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorBaseImponible;
import ec.gov.sri.anexo.rdep.dto.Normativa;
import ec.gov.sri.anexo.rdep.utils.UtilidadesDato;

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
 * Se encarga de analizar la Base Imponible de cada empleado del anexo.
 */
public class AnalistaBaseImponible implements AnalistaPorConcepto {

    /**
     * Used only in the catch, to keep the exception and its stack trace, which the generic error
     * crítica does not carry.
     */
    private static final Logger log = Logger.getLogger(AnalistaBaseImponible.class);

    /**
     * Builds one DatRetRelDepTyp per idRet, pairing the n-th value of each queried element with
     * the n-th idRet, and passes it to ValidadorBaseImponible. Any exception ends the analysis,
     * and one error crítica is added to those already collected.
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites,
        List<?> rangoExoDis) {
        // Created before the try so that anything the validator added for earlier records is still
        // returned when a later record fails, alongside the single error crítica.
        Collection<Critica> criticas = new ArrayList<Critica>();
        try {
            // Built once per call and reused for every record; its rules come from the anexo year
            // through Normativa and from the limites map, while rangoExoDis is not passed here.
            ValidadorBaseImponible validador = new ValidadorBaseImponible(new Normativa(anexo.getAnio()), limites);
            // Each query obtains its own gestor, so this block makes twenty-four calls to create()
            // on the local home, and all result iterators are opened before any record is built.
            Iterator<?> itIdEmpleado = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_ID_EMPLEADO);
            Iterator<?> itBeneficioGalapagos = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_BEN_GALAPAGOS);
            Iterator<?> itEnfermedadCatastrofica = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_ENF_CATASTRO);
            Iterator<?> itSueldoSalarios = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_SUELDO_SALARIO);
            Iterator<?> itSobreSueldo = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_SOBRESUELDO_COMISION_REMUNERACION);
            Iterator<?> itParticipacionUtilidad = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_PARTICIPACION_UTILIDAD);
            Iterator<?> itIngGravadosOtrosEmpl = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_INGR_GRAB_GEN_EMP);
            Iterator<?> itImpRentaAsumidoEmpleador = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_IMPUESTO_RENTA_ASUM_EMPLEADOR);
            Iterator<?> itDecimoTercero = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DECIMO_TERCER_SUELDO);
            Iterator<?> itDecimoCuarto = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DECIMO_CUARTO_SUELDO);
            Iterator<?> itIngGravadosEsteEmpl = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_ING_GRAV_CON_EST_EMPL);
            Iterator<?> itAportePersonalIess = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_APORTE_PERSONAL_IESS);
            Iterator<?> itAportePersonalIessOtrosEmpl = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_IESS_OTROS);
            Iterator<?> itDeducVivienda = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_VIVIENDA);
            Iterator<?> itDeducSalud = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_SALUD);
            Iterator<?> itDeducEducacion = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_EDUCACION);
            Iterator<?> itDeducEducacionArteCultura = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_EDUCACION_ARTE_CULTURA);
            Iterator<?> itDeducAlimentacion = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_ALIMENTACION);
            Iterator<?> itDeducVestimenta = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_VESTIMENTA);
            Iterator<?> itDeducArteCultura = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_ARTE_CULTURA);
            Iterator<?> itDeducTurismo = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_TURISMO);
            Iterator<?> itExoDiscapacidad = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_DISCAPACIDAD);
            Iterator<?> itExoTerceraEdad = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_DEC_GAST_PER_TERCERA);
            Iterator<?> itBaseImponible = getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQueryConstantes.XQUERY_BASE_IMP);

            // One item per record in every query. A required element that a record lacks gives an
            // empty item, whose parsing throws, which the catch below reports.
            while (itIdEmpleado.hasNext()) {
                // A new dto and empleado for each record, so nothing set for one employee carries
                // over into the next.
                DatRetRelDepTyp dto = new DatRetRelDepTyp();
                DatEmpTyp empleado = new DatEmpTyp();
                // Only this iterator's hasNext is checked; the other iterators' next is called
                // unchecked, so a query that returns fewer items than idRet throws
                // NoSuchElementException, which the catch turns into the error crítica.
                empleado.setIdRet(UtilidadesDato.obtenerDato((String) itIdEmpleado.next()));
                // fromValue delegates to valueOf, so any text from obtenerDato other than exactly
                // SI or NO throws IllegalArgumentException and ends the analysis.
                empleado.setBenGalpg(BenGalpgType.fromValue(UtilidadesDato.obtenerDato((String) itBeneficioGalapagos.next())));
                // Optional: stays null when this record has no enfcatastro (an empty item).
                String enfcatastro = (String) itEnfermedadCatastrofica.next();
                if (!enfcatastro.isEmpty()) {
                    empleado.setEnfcatastro(EnfcatastroType.fromValue(UtilidadesDato.obtenerDato(enfcatastro)));
                }
                dto.setEmpleado(empleado);
                // Every decimal field is cast to String before obtenerDatoDecimal; an item of any
                // other type throws ClassCastException and stops the loop.
                dto.setSuelSal(UtilidadesDato.obtenerDatoDecimal((String) itSueldoSalarios.next()));
                dto.setSobSuelComRemu(UtilidadesDato.obtenerDatoDecimal((String) itSobreSueldo.next()));
                dto.setPartUtil(UtilidadesDato.obtenerDatoDecimal((String) itParticipacionUtilidad.next()));
                dto.setIntGrabGen(UtilidadesDato.obtenerDatoDecimal((String) itIngGravadosOtrosEmpl.next()));
                dto.setImpRentEmpl(UtilidadesDato.obtenerDatoDecimal((String) itImpRentaAsumidoEmpleador.next()));
                dto.setDecimTer(UtilidadesDato.obtenerDatoDecimal((String) itDecimoTercero.next()));
                dto.setDecimCuar(UtilidadesDato.obtenerDatoDecimal((String) itDecimoCuarto.next()));
                dto.setIngGravConEsteEmpl(UtilidadesDato.obtenerDatoDecimal((String) itIngGravadosEsteEmpl.next()));
                dto.setApoPerIess(UtilidadesDato.obtenerDatoDecimal((String) itAportePersonalIess.next()));
                dto.setAporPerIessConOtrosEmpls(UtilidadesDato.obtenerDatoDecimal((String) itAportePersonalIessOtrosEmpl.next()));
                dto.setDeducVivienda(UtilidadesDato.obtenerDatoDecimal((String) itDeducVivienda.next()));
                dto.setDeducSalud(UtilidadesDato.obtenerDatoDecimal((String) itDeducSalud.next()));
                // Education, arte y cultura and turismo hand the iterator itself to
                // obtenerDatoDecimalOCero instead of a string, so any advancing happens inside
                // that helper; it has to take exactly one item per record, or every later record
                // of that query shifts.
                dto.setDeducEduca(UtilidadesDato.obtenerDatoDecimalOCero(itDeducEducacion));
                dto.setDeducEducartcult(UtilidadesDato.obtenerDatoDecimal((String) itDeducEducacionArteCultura.next()));
                dto.setDeducAliement(UtilidadesDato.obtenerDatoDecimal((String) itDeducAlimentacion.next()));
                dto.setDeducVestim(UtilidadesDato.obtenerDatoDecimal((String) itDeducVestimenta.next()));
                dto.setDeducArtycult(UtilidadesDato.obtenerDatoDecimalOCero(itDeducArteCultura));
                dto.setDeduccionTurismo(UtilidadesDato.obtenerDatoDecimalOCero(itDeducTurismo));
                dto.setExoDiscap(UtilidadesDato.obtenerDatoDecimal((String) itExoDiscapacidad.next()));
                dto.setExoTerEd(UtilidadesDato.obtenerDatoDecimal((String) itExoTerceraEdad.next()));
                dto.setBasImp(UtilidadesDato.obtenerDatoDecimal((String) itBaseImponible.next()));

                // The same criticas collection is passed for every record, so whatever the
                // validator adds accumulates into the one result.
                validador.validar(dto, criticas);
            }
        } catch (Exception e) {
            // Catches every Exception, including a parse error from one malformed record, so that
            // record ends validation for all the records after it.
            log.error("Error al traer datos", e);
            criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Base Imponible"));
        }
        // This overload never returns null: the result is empty when there were no records and the
        // validator added nothing.
        return criticas;
    }

    /**
     * Creates a local session bean through the home lookup on each call; being protected, a
     * subclass can override it to supply another gestor. Naming or creation failures happen inside
     * analizar's try and end in its error crítica.
     */
    protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal() throws NamingException, CreateException {
        return GestorPersistenciaTemporalUtil.getLocalHome().create();
    }

    /**
     * This overload and the three below return null, not an empty collection, so callers must use
     * the overload that takes the limites map to run this analysis.
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, boolean dimm) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, boolean dimm) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, List<?> canasta, boolean dimm) {
        return null;
    }
}
