/*
 * Checks one employee record (DatEmpTyp) for a reporting year and gathers every problem as a
 * Critica error or warning instead of stopping at the first failure. The public validar entry
 * point runs identification, name, establishment, residence, family-load, disability and 2024
 * checks, and all of them append to one result list. The year chooses which rules apply: 2012 and
 * earlier expect placeholder values such as 000, 00, SD, N and 999, while later years require real
 * codes. From 2022, unless the dimm flag is set, disability percentages are compared with records
 * fetched from a Spring-managed RdepServicioLimite bean, and mismatches become warnings rather
 * than errors.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.ptf.UtilidadesSpring;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ConvImposTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatEmpTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipIdDiscapTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipIdRetTyp;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DisPersonaDiscapacidad;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DisVigenciaDiscapacidad;
import ec.gov.sri.anexo.rdep.servicios.RdepServicioLimite;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state, only constants, so one instance can be reused across records and
 * threads as long as the looked-up service allows it.
 */
public class ValidadorEmpleado implements IValidadorRdp {

    private static final String TIPO_TRABAJO_DISCAP_02 = "02";
    private static final int ANIO_2022 = 2022;
    private static final int ANIO_2012 = 2012;
    private static final String TIPO_TRABAJO_DISCAP_04 = "04";
    private static final String TIPO_TRABAJO_DISCAP_03 = "03";
    private static final String RESIDENCIA_TRAB_02 = "02";
    private static final String RESIDENCIA_TRAB_01 = "01";
    private static final int ANIO_2004 = 2004;
    private static final int ANIO_2023 = 2023;
    private static final int ANIO_2024 = 2024;
    /**
     * Shares the value "04" with TIPO_TRABAJO_DISCAP_04, so the 2024 rule targets the same code
     * that the earlier 03/04 checks accept.
     */
    private static final String TRABAJADOR_CONYUGE = "04";

    /**
     * Runs the checks in a fixed order and returns them in that order, so the messages read in the
     * same sequence every time; paises is the list of allowed country codes, used only for
     * residence 02 after 2012. For example, anio 2012 takes the establishment branch for years
     * after 2011 but the residence branch for 2012 and earlier, so both sets of rules apply to
     * that year.
     */
    public Collection<Critica> validar(DatEmpTyp datosEmpleado, int anio, List<String> paises, boolean dimm) {
        Collection<Critica> criticas = new ArrayList<>();
        // Placeholder code used for both the establishment and the country of residence.
        String sinCodigo = "000";
        criticas.addAll(validarIdentificacion(datosEmpleado));

        // Reports an error for years before 2004 but does not return early, so the remaining
        // year-dependent checks still run and may add more messages.
        if (anio < ANIO_2004) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El año debe corresponder a períodos del 2004 en adelante"));
        }
        criticas.addAll(validarDatosPersonales(datosEmpleado));
        String descripcionPeriodoInformado = obtenerDescripcionPeriodoInformado(anio);
        // The establishment rule flips at 2012: anio 2011 with estab "001" is an error because it
        // must be 000, and anio 2015 with estab "000" is an error because it must not be.
        if (!datosEmpleado.getEstab().equals(sinCodigo) && anio <= 2011) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + descripcionPeriodoInformado + " el código del "
                    + "establecimiento debe ser 000. Este dato es requerido a partir del período 2012"));
        } else if (datosEmpleado.getEstab().equals(sinCodigo) && anio > 2011) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + descripcionPeriodoInformado + " el dato Código "
                    + "del establecimiento no es válido, debe ser distinto de 000, con una longitud máxima de 3 caracteres. "));
        }
        if (anio <= ANIO_2012) {
            validarAniosMenoresOIgualesA2012(datosEmpleado, criticas, sinCodigo, descripcionPeriodoInformado);
        } else {
            validarAniosMayoresA2012(datosEmpleado, paises, criticas, sinCodigo, descripcionPeriodoInformado);
        }
        // Only from 2023 must the count of family loads for the personal-expense rebate be
        // present; a null value is the only condition checked, and zero passes.
        if (anio >= ANIO_2023) {
            validarNumeroCargasParaRebGastPer(datosEmpleado, anio, criticas);
        }
        // validarDiscapacidad returns its own list, which is merged here, whereas validarDesde2024
        // writes straight into criticas.
        criticas.addAll(validarDiscapacidad(datosEmpleado, anio, dimm));
        validarDesde2024(datosEmpleado, anio, criticas);
        return criticas;
    }

    /**
     * Uses a null check on the getter, so the field is an object type and any non-null number,
     * including 0, is accepted.
     */
    private void validarNumeroCargasParaRebGastPer(DatEmpTyp datosEmpleado, int anio, Collection<Critica> criticas) {
        if (null == datosEmpleado.getNumCargRebGastPers()) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + obtenerDescripcionPeriodoInformado(anio) + " el campo "
                    + "Número de cargas familiares para rebaja de gastos personales debe tener un valor, requerido a partir del período 2023."));
        }
    }

    /**
     * Residence must be exactly 01 or 02; any other value, including null, gets the generic error,
     * and validarResidenciaTrabajo then adds nothing because neither branch matches.
     */
    private void validarAniosMayoresA2012(DatEmpTyp datosEmpleado, List<String> paises, Collection<Critica> criticas, String sinCodigo, String descripcionPeriodoInformado) {
        if (datosEmpleado.getResidenciaTrab() == null || (!datosEmpleado.getResidenciaTrab().equals(RESIDENCIA_TRAB_01) && !datosEmpleado.getResidenciaTrab().equals(RESIDENCIA_TRAB_02))) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + descripcionPeriodoInformado + " el dato Residencia del trabajador "
                    + "no es válido, debe ser uno de los códigos 01 o 02.  "));
        }
        validarResidenciaTrabajo(datosEmpleado, paises, criticas, sinCodigo);
    }

    /**
     * Up to 2012 every residence-related field must hold its placeholder: country 000, convention
     * SD and residence 00; each mismatch adds its own error.
     */
    private void validarAniosMenoresOIgualesA2012(DatEmpTyp datosEmpleado, Collection<Critica> criticas, String sinCodigo, String descripcionPeriodoInformado) {
        if (!datosEmpleado.getPaisResidencia().equals(sinCodigo)) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + descripcionPeriodoInformado + " el país de residencia del trabajador debe ser 000. "
                    + "Este dato es requerido a partir del período 2013."));
        }
        if (datosEmpleado.getAplicaConvenio() != ConvImposTyp.SD) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + descripcionPeriodoInformado + " el campo Aplica "
                    + "convenio para evitar doble imposición información debe ser SD. Este dato es requerido a partir del período 2013."));
        }
        // The null guard comes first so that a missing residence value is reported instead of
        // failing on equals.
        if (datosEmpleado.getResidenciaTrab() == null || !datosEmpleado.getResidenciaTrab().equals("00")) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + descripcionPeriodoInformado + " la residencia del trabajador debe "
                    + "ser 00. Este dato es requerido a partir del período 2013."));
        }
    }

    /**
     * Dispatches on the residence code; equals is called on the constant, so a null residence
     * simply matches neither branch.
     */
    private void validarResidenciaTrabajo(DatEmpTyp datosEmpleado, List<String> paises, Collection<Critica> criticas, String sinCodigo) {
        if (RESIDENCIA_TRAB_01.equals(datosEmpleado.getResidenciaTrab())) {
            validarResidenciaTrabajo01(datosEmpleado, criticas);
        } else if (RESIDENCIA_TRAB_02.equals(datosEmpleado.getResidenciaTrab())) {
            validarResidenciaTrabajo02(datosEmpleado, paises, criticas, sinCodigo);
        }
    }

    /**
     * Residence 02 requires a country other than 593 and 000 that also appears in paises. The
     * first branch reports the two excluded codes, and only otherwise is the list consulted, so a
     * single country problem gives one message.
     */
    private void validarResidenciaTrabajo02(DatEmpTyp datosEmpleado, List<String> paises, Collection<Critica> criticas, String sinCodigo) {
        if (datosEmpleado.getPaisResidencia().equals("593") || datosEmpleado.getPaisResidencia().equals(sinCodigo)) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo País de residencia del trabajador  debe contener "
                    + "uno de los códigos descritos en la tabla País, a excepción de los códigos 593 y 000."));
        } else if (!paises.contains(datosEmpleado.getPaisResidencia())) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El elemento País de residencia del trabajador contiene un "
                    + "código País no válido."));
        }
        // Also under residence 02, the convention answer must be SI or NO; SD, NA and null all
        // produce this error.
        if (datosEmpleado.getAplicaConvenio() != ConvImposTyp.SI && datosEmpleado.getAplicaConvenio() != ConvImposTyp.NO) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Aplica convenio para evitar doble imposición "
                    + "no debe ser SD ni NA, solo puede ser SI o NO."));
        }
    }

    /**
     * Residence 01 requires country 593, which the message calls Ecuador, and convention NA; the
     * two checks are independent and can both fire.
     */
    private void validarResidenciaTrabajo01(DatEmpTyp datosEmpleado, Collection<Critica> criticas) {
        if (!datosEmpleado.getPaisResidencia().equals("593")) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo País de residencia del trabajador  debe ser el "
                    + "código 593 (Ecuador) ya que la residencia del trabajador es Local.  "));
        }
        if (datosEmpleado.getAplicaConvenio() != ConvImposTyp.NA) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Aplica convenio para evitar doble imposición "
                    + "debe ser NA ya que la residencia del trabajador es Local."));
        }
    }

    /**
     * The text starts with ")" so callers append it right after "(" + idRet to close the
     * parenthesis; idRet ABC and anio 2011 give "(ABC) Para el período informado 2011" followed by
     * the rest of the message.
     */
    private String obtenerDescripcionPeriodoInformado(int anio) {
        return ") Para el período informado " + anio;
    }

    /**
     * Package-visible, so code in the same package can check identification alone; it returns a
     * new list and never touches the caller's.
     */
    Collection<Critica> validarIdentificacion(DatEmpTyp datosEmpleado) {
        Collection<Critica> criticas = new ArrayList<>();
        // Turns the enum's string value into the Character that ValidadorIdentificaciones expects;
        // any value other than P, C, E or N maps to null.
        Character tipoIdentificacionRet = datosEmpleado.getTipIdRet() != null ? obtenerIdentificacion(datosEmpleado.getTipIdRet().value()) : null;
        // Only types C, E and P are checked against the number; any other type, including null,
        // falls to the else branch, and a null type is printed there as "null".
        if (datosEmpleado.getTipIdRet() != null && (datosEmpleado.getTipIdRet() == TipIdRetTyp.C || datosEmpleado.getTipIdRet() == TipIdRetTyp.E || datosEmpleado.getTipIdRet() == TipIdRetTyp.P)) {
            if (!ValidadorIdentificaciones.validaIdentificacion(tipoIdentificacionRet, datosEmpleado.getIdRet())) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") La identificación ingresada no es válida."));
            }
        } else {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El elemento " + datosEmpleado.getTipIdRet() + " no es una opción válida opciones permitidas '[C,P y E]' "));
        }
        return criticas;
    }

    /**
     * The names are only inspected when their length is 2 to 100; shorter or longer values pass
     * this method with no message.
     */
    private Collection<Critica> validarDatosPersonales(DatEmpTyp datosEmpleado) {
        Collection<Critica> criticas = new ArrayList<>();
        // Matches any run of characters that are not ASCII letters or whitespace, so digits,
        // punctuation and accented letters such as Ñ all trigger the invalid-character error.
        Pattern p = Pattern.compile("[^A-Za-z\\s]+");
        CharSequence charSeq = "  ";
        if (datosEmpleado.getApellidoTrab().length() >= 2 && datosEmpleado.getApellidoTrab().length() <= 100) {
            Matcher m = p.matcher(datosEmpleado.getApellidoTrab());
            if (m.find()) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El elemento 'apellidoTrab' contiene caracteres no válidos: " + datosEmpleado.getApellidoTrab()));
            }
            // A literal two-space sequence detects repeated spaces; "DE  LA" triggers it, while a
            // single leading or trailing space does not.
            if (datosEmpleado.getApellidoTrab().contains(charSeq)) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Apellidos del trabajador contiene más de un espacio entre letras."));
            }
        }
        if (datosEmpleado.getNombreTrab().length() >= 2 && datosEmpleado.getNombreTrab().length() <= 100) {
            Matcher m = p.matcher(datosEmpleado.getNombreTrab());
            if (m.find()) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") Existe caracteres especiales elemento(s) no válidos."));
            }
            if (datosEmpleado.getNombreTrab().contains(charSeq)) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Nombres del trabajador contiene más de un espacio entre letras."));
            }
        }
        return criticas;
    }

    /**
     * Chooses exactly one percentage rule set: the registry comparison for 2022 onward when dimm
     * is false, the all-placeholder rule for 2012 and earlier, and code validation otherwise. For
     * example, anio 2023 with dimm true uses validarDiscapacidadPorTipo. The identification checks
     * always run afterwards.
     */
    public Collection<Critica> validarDiscapacidad(DatEmpTyp datosEmpleado, int anio, boolean dimm) {
        Collection<Critica> criticas = new ArrayList<>();
        // On the registry path the 01–04 code check and the percentage-range check of
        // validarDiscapacidadPorTipo are not applied.
        if (anio >= ANIO_2022 & !dimm) {
            validarPorcentajeDiscapacidadVigente(datosEmpleado, criticas);
        } else if (anio <= ANIO_2012) {
            validarDiscapacidadPorTipo00(datosEmpleado, anio, criticas);
        } else {
            validarDiscapacidadPorTipo(datosEmpleado, criticas);
        }
        criticas.addAll(validarDiscapacidadId(datosEmpleado, anio));
        return criticas;
    }

    /**
     * Only codes 02 and 03 trigger a lookup; every other code, 04 included, produces no registry
     * warning.
     */
    private void validarPorcentajeDiscapacidadVigente(DatEmpTyp datosEmpleado, Collection<Critica> criticas) {
        // The service is fetched by bean name on every call, so a Spring context holding a bean
        // called servicioValidarLimiteRdep must be available at validation time.
        RdepServicioLimite servicioLimite = (RdepServicioLimite) UtilidadesSpring.getSpringBean("servicioValidarLimiteRdep");
        if (datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_02)) {//caso 1 Trabajador con discapacidad sin sustituto
            validarDiscapacidadVigenteSinSustituto(datosEmpleado, criticas, servicioLimite);
        }
        if (datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_03)) {//caso 2 Trabajador sustituto de la persona con discapacidad
            validarDiscapacidadVigenteConSustituto(datosEmpleado, criticas, servicioLimite);
        }
    }

    /**
     * For code 03 the lookup uses the substituted person's ID (getIdDiscap), not the worker's own
     * ID.
     */
    private void validarDiscapacidadVigenteConSustituto(DatEmpTyp datosEmpleado, Collection<Critica> criticas, RdepServicioLimite servicioLimite) {
        List<DisPersonaDiscapacidad> personaDiscapacidad = servicioLimite.obtenerPorcentajeDiscapacidad(datosEmpleado.getIdDiscap());
        if (personaDiscapacidad.size() != 0) {
            // Each person record found is checked separately, and only the first vigencia entry of
            // each is compared, so several matching records can add several warnings.
            for (DisPersonaDiscapacidad disPersonaDiscapacidad : personaDiscapacidad) {
                List<DisVigenciaDiscapacidad> vigenciaDiscapacidad = servicioLimite.obtenerPorcentajeDiscapacidadVigente(disPersonaDiscapacidad.getCodigoPersonaDiscapacidad());

                if (vigenciaDiscapacidad.size() != 0) {
                    // A mismatch adds a warning, not an error; an empty result from either lookup
                    // adds nothing, so a person missing from the registry passes silently.
                    if (datosEmpleado.getPorcentajeDiscap() != (vigenciaDiscapacidad.get(0).getPorcentajeDiscapacidad())) {
                        criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + datosEmpleado.getIdRet() + ") El porcentaje de discapacidad de "
                                + "la ID: " + datosEmpleado.getIdDiscap() + " a quien sustituye, no coincide con el porcentaje registrado por el MSP."));
                    }
                }
            }
        }
    }

    /**
     * For code 02 the worker is the person with the disability, so the lookup uses the worker's
     * own ID (getIdRet).
     */
    private void validarDiscapacidadVigenteSinSustituto(DatEmpTyp datosEmpleado, Collection<Critica> criticas, RdepServicioLimite servicioLimite) {
        List<DisPersonaDiscapacidad> personaDiscapacidad = servicioLimite.obtenerPorcentajeDiscapacidad(datosEmpleado.getIdRet());
        if (personaDiscapacidad.size() != 0) {
            for (DisPersonaDiscapacidad disPersonaDiscapacidad : personaDiscapacidad) {
                List<DisVigenciaDiscapacidad> vigenciaDiscapacidad = servicioLimite.obtenerPorcentajeDiscapacidadVigente(disPersonaDiscapacidad.getCodigoPersonaDiscapacidad());

                if (vigenciaDiscapacidad.size() != 0) {

                    if (datosEmpleado.getPorcentajeDiscap() != (vigenciaDiscapacidad.get(0).getPorcentajeDiscapacidad())) {
                        criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n" + "El porcentaje de discapacidad del empleado" + " " + datosEmpleado.getPorcentajeDiscap() + " con número de ID: " + datosEmpleado.getIdRet() + " no coincide con el porcentaje registrado por el MSP."));
                    }
                }
            }
        }
    }

    /**
     * Up to 2012 the disability code must be 00 and the percentage 0; both are checked
     * independently.
     */
    private void validarDiscapacidadPorTipo00(DatEmpTyp datosEmpleado, int anio, Collection<Critica> criticas) {
        if (!datosEmpleado.getTipoTrabajDiscap().equals("00")) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + obtenerDescripcionPeriodoInformado(anio) + " el campo "
                    + "Condición del trabajador respecto a discapacidades debe ser 00. Este dato es requerido a partir del período 2013."));
        }
        if (datosEmpleado.getPorcentajeDiscap() != 0) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + obtenerDescripcionPeriodoInformado(anio) + " el porcentaje "
                    + "de discapacidad debe ser 0. Este valor es requerido a partir del período 2013."));
        }
    }

    /**
     * After 2012 without the registry path, the code must be 01 to 04. Code 01 requires percentage
     * 0, and codes 02 to 04 require a percentage above 0; for example, 02 with 0 gives an error.
     * Any other code gets only the generic code error.
     */
    private void validarDiscapacidadPorTipo(DatEmpTyp datosEmpleado, Collection<Critica> criticas) {
        validarDiscapacidadPorTipoTodos(datosEmpleado, criticas);
        validarDiscapacidadPorTipo03O04(datosEmpleado, criticas);
        if (datosEmpleado.getPorcentajeDiscap() != 0 && datosEmpleado.getTipoTrabajDiscap().equals("01")) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Porcentaje de discapacidad debe ser 0."));
        } else if (datosEmpleado.getPorcentajeDiscap() <= 0 && (datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_02) || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_03) || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_04))) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Porcentaje de discapacidad debe contener un valor mayor a 0."));
        }
    }

    /**
     * For a substitute or representative (03 or 04), the represented person's ID must differ from
     * the worker's ID.
     */
    private void validarDiscapacidadPorTipo03O04(DatEmpTyp datosEmpleado, Collection<Critica> criticas) {
        if ((datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_03) || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_04)) && datosEmpleado.getIdDiscap().equals(datosEmpleado.getIdRet())) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El Número de identificación de la persona con"
                    + " discapacidad a quien sustituye o representa debe ser distinto al Número de identificación del trabajador."));
        }
    }

    private void validarDiscapacidadPorTipoTodos(DatEmpTyp datosEmpleado, Collection<Critica> criticas) {
        if (!(datosEmpleado.getTipoTrabajDiscap().equals("01") || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_02) || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_03) || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_04))) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Condición del trabajador respecto a "
                    + "discapacidades debe contener uno de los códigos descritos en la tabla correspondiente, a excepción del código 00."));
        }
    }

    /**
     * Calls value() on getTipIdDiscap() before any year check, so a null identification type stops
     * this method with an exception for every year.
     */
    public Collection<Critica> validarDiscapacidadId(DatEmpTyp datosEmpleado, int anio) {
        Character tipoIdentificacionDiscap = obtenerIdentificacion(datosEmpleado.getTipIdDiscap().value());
        Collection<Critica> criticas = new ArrayList<>();
        // After 2012, codes 01 and 02 must use the placeholder ID 999. Codes 03 and 04 fail only
        // when the type is not N and the number is invalid for that type, so type N passes here
        // and is reported instead by validarDiscapacidadTipoId.
        if (anio > ANIO_2012) {
            if ((datosEmpleado.getTipoTrabajDiscap().equals("01") || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_02)) && !datosEmpleado.getIdDiscap().equals("999")) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Número de identificación de la persona "
                        + "con discapacidad a quien sustituye o representa debe ser 999 (3 dígitos)."));
            } else if ((datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_03) || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_04))
                    && (!(datosEmpleado.getTipIdDiscap().equals(TipIdDiscapTyp.N) || ValidadorIdentificaciones.validaIdentificacion(tipoIdentificacionDiscap, datosEmpleado.getIdDiscap())))) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Número de identificación de la persona"
                        + " con discapacidad a quien sustituye o representa contiene un dato no válido para el tipo de identificación seleccionado."));
            }
        }
        criticas.addAll(validarDiscapacidadTipoId(datosEmpleado, anio));
        return criticas;
    }

    /**
     * Checks the identification type together with the disability code; the ID value itself is
     * checked here only for 2012 and earlier.
     */
    public Collection<Critica> validarDiscapacidadTipoId(DatEmpTyp datosEmpleado, int anio) {
        Collection<Critica> criticas = new ArrayList<>();
        // Up to 2012 the type must be N and the ID 999, whatever the disability code is.
        if (anio <= ANIO_2012) {
            if (datosEmpleado.getTipIdDiscap() != TipIdDiscapTyp.N) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + obtenerDescripcionPeriodoInformado(anio) + "  el campo "
                        + "Tipo de identificación de la persona con discapacidad a quien sustituye o representa información debe ser N. "
                        + "Este dato es requerido a partir del período 2013."));
            }
            if (!datosEmpleado.getIdDiscap().equals("999")) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + obtenerDescripcionPeriodoInformado(anio) + " el número de"
                        + " identificación de la persona con discapacidad a quien sustituye o representa debe ser 999. Este dato se requiere a "
                        + "partir del período 2013."));
            }
        } else {
            // After 2012 the type and code must agree: N is reported for codes 03 and 04, and a
            // type other than N is reported for codes 01 and 02. Any other code with either type
            // adds nothing here.
            if (datosEmpleado.getTipIdDiscap() == TipIdDiscapTyp.N) {
                if (datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_03) || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_04)) {
                    criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Tipo de identificación de la persona "
                            + "con discapacidad a quien sustituye o representa debe ser C (Cédula), E (Identificación Tributaria del "
                            + "Exterior), o P (Pasaporte)."));
                }
            } else {
                if (datosEmpleado.getTipoTrabajDiscap().equals("01") || datosEmpleado.getTipoTrabajDiscap().equals(TIPO_TRABAJO_DISCAP_02)) {
                    criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") El campo Tipo de identificación de la persona "
                            + "con discapacidad a quien sustituye o representa debe contener el código N."));
                }
            }
        }
        return criticas;
    }

    /**
     * Maps only the four known single-letter codes to the same Character; any other input,
     * including null, returns null.
     */
    private Character obtenerIdentificacion(String codigoTipoIdentificacion) {
        if ("P".equals(codigoTipoIdentificacion)) {
            return 'P';
        } else if ("C".equals(codigoTipoIdentificacion)) {
            return 'C';
        } else if ("E".equals(codigoTipoIdentificacion)) {
            return 'E';
        } else if ("N".equals(codigoTipoIdentificacion)) {
            return 'N';
        }
        return null;
    }

    /**
     * Adds one warning with an empty message to the caller's collection each time it is called.
     */
    @Override
    public void validar(DatRetRelDepTyp dto, Collection<Critica> criticas) {
        criticas.add(CriticaUtil.crearCriticaAdvertencia(""));
    }

    @Override
    public void validarFormulario103(HashMap<String, BigDecimal> totales, Collection<Critica> criticas) {
        
    }
    
    /**
     * From 2024 the code 04 is reported as an error even though validarDiscapacidadPorTipo still
     * accepts it, so a 2024 record with 04 receives this message alongside any others.
     */
    private void validarDesde2024(DatEmpTyp datosEmpleado, int anio, Collection<Critica> criticas) {
        if(anio >= ANIO_2024) {
            String tipoTrabajadorDiscap = datosEmpleado.getTipoTrabajDiscap();
            if(tipoTrabajadorDiscap != null && TRABAJADOR_CONYUGE.equals(tipoTrabajadorDiscap)) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + datosEmpleado.getIdRet() + ") Verifique el código en el campo \"Condición del trabajador respecto a discapacidades\""));
            }   
        }
    }

}
