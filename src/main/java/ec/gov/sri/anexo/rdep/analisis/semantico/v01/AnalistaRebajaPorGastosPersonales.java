/*
 * Checks the personal-expense tax rebate ("rebaja por gastos personales") reported for each
 * employee record of a stored anexo, and returns the críticas (validation findings) produced. Only
 * the five-argument `analizar` does work, and only when the `Normativa` for the anexo's year
 * reports the 2022 period or the period from 2023 onward. For that case, one XQuery per tag yields
 * a list per tag, and the lists are walked together. Each record's values fill a single reused
 * DTO, two helpers read the optional tags, and `ValidadorRebajaPorGastosPersonales` checks the
 * result. The first record that lacks an optional tag ends the run with only its own críticas, and
 * any exception becomes one error crítica.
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
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorRebajaPorGastosPersonales;
import ec.gov.sri.anexo.rdep.dto.Normativa;
import ec.gov.sri.anexo.rdep.utils.UtilidadesDato;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class AnalistaRebajaPorGastosPersonales implements AnalistaPorConcepto {

    /**
     * Used only in the catch of the private analysis method, where the informante and year are
     * logged with the exception.
     */
    private static final Logger LOGGER = Logger.getLogger(AnalistaRebajaPorGastosPersonales.class);

    /**
     * Implementacion: Inicia el analisis de las Rebaja por Gastos Personales.
     *
     * @param anexo Información del Anexo al que pertenece el concepto que se va
     * a analizar
     * @return Colección de críticas
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, List<?> canasta, boolean dimm) {
        int anioAnexo = anexo.getAnio();
        // The `Normativa` is built from the anexo year and passed down unchanged, so the helpers
        // and the validator answer their period questions for the same year.
        Normativa normativa = new Normativa(anioAnexo);        
        if (normativa.isAnexoEnPeriodoDeVigencia2022() 
            || normativa.isAnexoEnPeriodoDeVigenciaMayores2023()) {
            return analizarRebajaPorGastosPersonales(anexo, limites, canasta, normativa);
        }
        // For a year outside both periods no query runs and a new, empty, mutable list is
        // returned.
        return new ArrayList<>();
    }

    /**
     * Each tag of the document is read as a separate list with one item per employee record, an
     * empty one when the record lacks the tag, and the lists are paired by position: the n-th
     * value of every list belongs to the n-th idRet.
     */
    private Collection<Critica> analizarRebajaPorGastosPersonales(Anexo anexo, List<?> limites, List<?> canasta, Normativa normativa) {
        // `criticas` gathers the validator's findings across all records, while
        // `criticasIniciales` is replaced for each record and only holds that record's missing-tag
        // findings.
        Collection<Critica> criticas = new ArrayList<>();
        Collection<Critica> criticasIniciales = new ArrayList<>();
        try {
            // A single validator instance serves every record and appends its findings to
            // `criticas` instead of returning them.
            ValidadorRebajaPorGastosPersonales validadorRebajaPorGastosPersonales = new ValidadorRebajaPorGastosPersonales();
            // Each query goes through its own `getGestorPersistenciaTemporal` call, so each one
            // looks up the local home and creates a session. A lookup failure (`NamingException`
            // or `CreateException`) is caught below like any other error.
            Iterator<?> itIdEmpleado = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $idRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idRet, '')[1]) \n return \n$idRet");
            Iterator<?> itBeneficioGalapagos = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $benGalpg := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//benGalpg, '')[1]) \n return \n$benGalpg");
            Iterator<?> itSueldosSalarios = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $suelSal := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//suelSal, '')[1]) \n return \n$suelSal");
            Iterator<?> itSobresueldoComision = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $sobSuelComRemu := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//sobSuelComRemu, '')[1]) \n return \n$sobSuelComRemu");
            Iterator<?> itParticipacionUtilidad = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $partUtil := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//partUtil, '')[1]) \n return \n$partUtil");
            Iterator<?> itIngGravadosConEsteEmpl = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $ingGravConEsteEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//ingGravConEsteEmpl, '')[1]) \n return \n$ingGravConEsteEmpl");
            Iterator<?> itIngGravadosGeneradosOtroEmpl = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $intGrabGen := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//intGrabGen, '')[1]) \n return \n$intGrabGen");
            Iterator<?> itImpRentaAsumidoEmpleador = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $impRentEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impRentEmpl, '')[1]) \n return \n$impRentEmpl");
            Iterator<?> itDecimoTercero = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $decimTer := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//decimTer, '')[1]) \n return \n$decimTer");
            Iterator<?> itDecimoCuarto = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $decimCuar := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//decimCuar, '')[1]) \n return \n$decimCuar");
            Iterator<?> itFondosReserva = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $fondoReserva := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//fondoReserva, '')[1]) \n return \n$fondoReserva");
            Iterator<?> itOtrosIngresosRelacionDependenciaNoConstituyeRentaGravada = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $otrosIngRenGrav := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//otrosIngRenGrav, '')[1]) \n return \n$otrosIngRenGrav");
            Iterator<?> itDeducGastosPerVivienda = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $deducVivienda := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducVivienda, '')[1]) \n return \n$deducVivienda");
            Iterator<?> itDeducGastosPerSalud = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $deducSalud := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducSalud, '')[1]) \n return \n$deducSalud");
            Iterator<?> itDeducGastosPerEducacionArteCultura = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $deducEducartcult := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducEducartcult, '')[1]) \n return \n$deducEducartcult");
            Iterator<?> itDeducGastosPerAlimentacion = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $deducAliement := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducAliement, '')[1]) \n return \n$deducAliement");
            Iterator<?> itDeducGastosPerVestimenta = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $deducVestim := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducVestim, '')[1]) \n return \n$deducVestim");
            Iterator<?> itDeducGastosPerTurismo = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $deduccionTurismo := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deduccionTurismo, '')[1]) \n return \n$deduccionTurismo");
            Iterator<?> itBaseImponible = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $basImp := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//basImp, '')[1]) \n return \n$basImp");
            Iterator<?> itRebajaPorGastosPersonales = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $rebajaGastosPersonales := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//rebajaGastosPersonales, '')[1]) \n return \n$rebajaGastosPersonales");
            Iterator<?> itImpuestoRentaRebajaGastosPersonales = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $impuestoRentaRebajaGastosPersonales := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impuestoRentaRebajaGastosPersonales, '')[1]) \n return \n$impuestoRentaRebajaGastosPersonales");
            Iterator<?> itNumCargRebajaGastos = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $numCargRebGastPers := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//numCargRebGastPers, '')[1]) \n return \n$numCargRebGastPers");
            Iterator<?> itEnfermdCatastrof = getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $enfcatastro := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//enfcatastro, '')[1]) \n return \n$enfcatastro");
            // One DTO and one employee object are reused for every record, and their fields are
            // overwritten in place. A field that is not set for a record keeps the value from the
            // previous record, and the validator receives the same object on each call.
            DatRetRelDepTyp dto = new DatRetRelDepTyp();
            DatEmpTyp empleado = new DatEmpTyp();

            // The number of idRet entries drives the loop. The other lists are advanced with
            // next() without a hasNext check. The empty item of a record that lacks a required
            // tag makes its parsing throw, which is handled by the catch below.
            while (itIdEmpleado.hasNext()) {
                // Cargo los tag si exite
                if (itIdEmpleado.hasNext()) {
                    // The idRet is read and stored first so that the helpers can name it in their
                    // findings.
                    String dato = (String) itIdEmpleado.next();
                    dato = UtilidadesDato.obtenerDato(dato);
                    empleado.setIdRet(dato);
                    // The same employee instance is attached again on every pass, so this only
                    // matters on the first record.
                    dto.setEmpleado(empleado);
                    dato = (String) itBeneficioGalapagos.next();
                    // `Enum.valueOf` needs the exact, case-sensitive name of a `BenGalpgType`
                    // constant. Any other text throws `IllegalArgumentException`, which reaches
                    // the catch.
                    dto.getEmpleado().setBenGalpg(BenGalpgType.valueOf(UtilidadesDato.obtenerDato(dato)));
                    // Every iterator is advanced exactly once per record, in this fixed order,
                    // which keeps item n of each list tied to the n-th idRet. Skipping one
                    // `next()` would shift all later records of that tag.
                    dato = (String) itSueldosSalarios.next();
                    dto.setSuelSal(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itSobresueldoComision.next();
                    dto.setSobSuelComRemu(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itParticipacionUtilidad.next();
                    dto.setPartUtil(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itIngGravadosConEsteEmpl.next();
                    dto.setIngGravConEsteEmpl(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itIngGravadosGeneradosOtroEmpl.next();
                    dto.setIntGrabGen(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itImpRentaAsumidoEmpleador.next();
                    dto.setImpRentEmpl(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itDecimoTercero.next();
                    dto.setDecimTer(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itDecimoCuarto.next();
                    dto.setDecimCuar(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itFondosReserva.next();
                    dto.setFondoReserva(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itOtrosIngresosRelacionDependenciaNoConstituyeRentaGravada.next();
                    dto.setOtrosIngRenGrav(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itDeducGastosPerVivienda.next();
                    dto.setDeducVivienda(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itDeducGastosPerSalud.next();
                    dto.setDeducSalud(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itDeducGastosPerEducacionArteCultura.next();
                    dto.setDeducEducartcult(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itDeducGastosPerAlimentacion.next();
                    dto.setDeducAliement(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itDeducGastosPerVestimenta.next();
                    dto.setDeducVestim(UtilidadesDato.obtenerDatoDecimal(dato));
                    dato = (String) itBaseImponible.next();
                    // `basImp` is the last required value, and the optional tags are handed to the
                    // helpers after it.
                    dto.setBasImp(UtilidadesDato.obtenerDatoDecimal(dato));
                    // These three tags, and the 2023 ones below, are optional. A record that lacks
                    // one produces a crítica naming the current idRet instead of an exception.
                    criticasIniciales = validarValoresInicialesQueExistanEtiquetasYValores(dto
                        , itRebajaPorGastosPersonales
                        , itImpuestoRentaRebajaGastosPersonales
                        , itDeducGastosPerTurismo
                        , normativa
                    );                                                            
                    // The 2023 findings are appended to the 2022 ones, so a single record can
                    // report up to five missing tags at once.
                    criticasIniciales.addAll(validarTags2023(dto, normativa, itNumCargRebajaGastos, itEnfermdCatastrof));
                    // On the first record with missing tags, this record's findings are returned
                    // in place of `criticas`. Findings the validator gave for earlier records are
                    // dropped, and later records are not read.
                    if (!criticasIniciales.isEmpty()) {
                        return criticasIniciales;
                    }
                }
                /**
                 * Llamada al validador
                 */
                validadorRebajaPorGastosPersonales.validar(normativa, dto, limites, canasta, criticas);
            }
            // With no datRetRelDep records the loop never runs, and the result is an empty list.
            return criticas;
        } catch (Exception e) {
            // The informante and year are logged together with the exception so the failing anexo
            // can be found.
            LOGGER.error("Error al traer datos de Rebaja por Gastos Personales del Informante: " + anexo.getInformante() + ". En el periodo: " + anexo.getAnio(), e);
            // The error is appended after any findings the validator already produced for earlier
            // records, so a partial result is returned with one generic error.
            criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00ef\u00bf\u00bdn de Rebaja por Gastos Personales."));
            return criticas;
        }
    }    

    /**
     * Reads the rebate, the tax after the rebate and the tourism deduction for the current record
     * into the DTO, or adds a finding prefixed with the record's idRet when one is empty, e.g.
     * "(123) Se debe reportar el rubro de Turismo.". The caller only runs in the 2022 and
     * 2023-onward periods, so the guard below holds and all three iterators advance once for each
     * record.
     */
    private Collection<Critica> validarValoresInicialesQueExistanEtiquetasYValores(DatRetRelDepTyp dto, Iterator<?> itRebajaPorGastosPersonales, Iterator<?> itImpuestoRentaRebajaGastosPersonales, Iterator<?> itDeducGastosPerTurismo, Normativa normativa) {
        Collection<Critica> criticas = new ArrayList<>();

        if (normativa.isAnexoEnPeriodoDeVigencia2022() 
            || normativa.isAnexoEnPeriodoDeVigenciaMayores2023()) {

            // An empty string is the query's fallback for a record without the tag. Any other
            // value is parsed as a decimal.
            String dato = (String) itRebajaPorGastosPersonales.next();
            if (!dato.isEmpty()) {
                dto.setRebajaGastosPersonales(UtilidadesDato.obtenerDatoDecimal(dato));
            } else {
                criticas.add(CriticaUtil.crearCriticaError("(" + dto.getEmpleado().getIdRet() + ") A partir del periodo 2022, se debe reportar la Rebaja por Gastos Personales."));
            }

            dato = (String) itImpuestoRentaRebajaGastosPersonales.next();
            if (!dato.isEmpty()) {
                dto.setImpuestoRentaRebajaGastosPersonales(UtilidadesDato.obtenerDatoDecimal(dato));
            } else {
                criticas.add(CriticaUtil.crearCriticaError("(" + dto.getEmpleado().getIdRet() + ") A partir del periodo 2022, se debe reportar el Impuesto a la Renta despues de la Rebaja por Gastos Personales."));
            }

            // The tourism value is read here instead of with the required tags, so a missing tag
            // gives a finding rather than a parse failure.
            dato = (String) itDeducGastosPerTurismo.next();
            if (!dato.isEmpty()) {
                dto.setDeduccionTurismo(UtilidadesDato.obtenerDatoDecimal(dato));
            } else {
                criticas.add(CriticaUtil.crearCriticaError("(" + dto.getEmpleado().getIdRet() + ") Se debe reportar el rubro de Turismo."));
            }
        }
            
        return criticas;
    }

    /**
     * Reads the number of dependants and the catastrophic-illness value used from 2023 onward. In
     * the 2022 period neither iterator is advanced and the result is empty, which leaves no drift
     * because nothing else reads these lists.
     */
    private Collection<Critica> validarTags2023(DatRetRelDepTyp dto, Normativa normativa, Iterator<?> itNumCargRebajaGastos, Iterator<?> itEnfermdCatastrof) {
        Collection<Critica> criticas = new ArrayList<>();

        if (normativa.isAnexoEnPeriodoDeVigenciaMayores2023()) {
            
            String dato = (String) itNumCargRebajaGastos.next();
            if(!dato.isEmpty()) {
                // Keeps the text between the first '>' and the first "</". For example,
                // "<numCargRebGastPers>2</numCargRebGastPers>" gives "2". A value without "</"
                // makes substring throw. Non-integer text makes Integer.valueOf throw
                // NumberFormatException. Both reach the caller's catch.
                dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                dto.getEmpleado().setNumCargRebGastPers(Integer.valueOf(dato));
            } else {
                criticas.add(CriticaUtil.crearCriticaError("(" + dto.getEmpleado().getIdRet() + ") A partir del periodo 2023, se debe reportar el numero de cargas para el calculo de Rebaja por Gastos Personales."));
            }
            
            dato = (String) itEnfermdCatastrof.next();
            if(!dato.isEmpty()) {
                // The illness value uses the same between-tags cut as the count above, and the raw
                // text is handed to `EnfcatastroType.fromValue`.
                dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                dto.getEmpleado().setEnfcatastro(EnfcatastroType.fromValue(dato));
            } else {
                criticas.add(CriticaUtil.crearCriticaError("(" + dto.getEmpleado().getIdRet() + ") A partir del periodo 2023, se debe reportar el enfermedad catastrofica para el calculo de Rebaja por Gastos Personales."));
            }

        }

        return criticas;
    }

    /**
     * Each call creates a new local session through the home lookup. Because the method is
     * protected, a subclass can override it to supply a different
     * `GestorPersistenciaTemporalLocal`.
     */
    protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal() throws NamingException, CreateException {
        return GestorPersistenciaTemporalUtil.getLocalHome().create();
    }

    /**
     * This overload and the one below do no analysis and return an immutable empty list.
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> rango) {
        return Collections.emptyList();
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {
        return Collections.emptyList();
    }

    /**
     * This overload and the one below return null instead of a collection, so a caller that uses
     * them must handle null.
     */
    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, boolean dimm) {
        return null;
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, boolean dimm) {
        return null;
    }
}
