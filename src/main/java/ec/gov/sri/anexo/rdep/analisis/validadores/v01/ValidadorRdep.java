/*
 * Works out expense deduction limits and their multiplier labels for an employee's withholding
 * record, and checks the employer fields of an Rdep declaration. A limit is found by taking the
 * list stored for an expense type and picking the entry whose key matches a differentiation code.
 * That code is built from the Galápagos beneficiary flag, the catastrophic illness flag, net
 * income and the period flags of the injected Normativa. The same code drives the text returned by
 * obtenerPorcentajeFraccion. Both limites and normativa must be set through their setters before
 * any lookup, since they are dereferenced without null checks.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.BeneficioGalapagosEnfermedadCatastrofica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.BenGalpgType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnfcatastroType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnteSegSocialType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.Rdep;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipoEmpleadorType;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;
import ec.gov.sri.anexo.rdep.dto.Normativa;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ValidadorRdep {
    private static final String SALTO = "\r\n (";
    private static final String GALAPAGOS_ENFERMEDAD_CATASTROFICA = "(Galápagos - Enfermedad catastrófica)";
    private static final String ENFERMEDAD_CATASTROFICA = "(Enfermedad catastrófica)";
    private static final String GALAPAGOS = "(Galápagos)";
    private static final String VECES = " veces ";
    /**
     * Net income threshold; the comparison in ingresosNetosMayoresACienMil is inclusive, so
     * exactly 100000 counts as reaching it.
     */
    private static final BigDecimal INGRESOS_NETOS = new BigDecimal(100000);


    /**
     * Keyed by expense type constant. Each list pairs a differentiation code with a limit, and the
     * first entry whose key equals the code wins, so a duplicate key later in a list is never
     * reached.
     */
    private Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites;
    private Normativa normativa;

    public Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> getLimites() {
        return limites;
    }

    public void setLimites(Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites) {
        this.limites = limites;
    }

    public Normativa getNormativa() {
        return normativa;
    }

    public void setNormativa(Normativa normativa) {
        this.normativa = normativa;
    }

    /**
     * Returns zero both when the expense type has no list and when no entry matches the computed
     * code. Callers therefore cannot tell a missing configuration apart from a real zero limit.
     */
    protected BigDecimal obtenerLimitePorGasto(String tipoDeGasto, DatRetRelDepTyp dto) {
        List<AbstractMap.SimpleEntry<String, BigDecimal>> valoresLimitesPorGasto = limites.get(tipoDeGasto);
        if (valoresLimitesPorGasto != null) {
            String diferenciado = obtenerDiferenciado(tipoDeGasto, dto);
            for (AbstractMap.SimpleEntry<String, BigDecimal> limite : valoresLimitesPorGasto) {
                if (diferenciado.equals(limite.getKey())) {
                    return limite.getValue();
                }
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * The default is the NO flag text. Codes are only differentiated for declarations before 2022;
     * from 2022 on every expense type gets the default.
     */
    protected String obtenerDiferenciado(String tipoDeGasto, DatRetRelDepTyp dto) {
        String diferenciado = BenGalpgType.NO.toString();
        if (getNormativa().getAnioDeclaracion() < 2022) {
            // Disability and elderly expenses never get a differentiated limit, even for Galápagos
            // beneficiaries.
            if (Constantes.GP_DISCAPACIDAD.equals(tipoDeGasto) || Constantes.GP_TERCERA_EDAD.equals(tipoDeGasto)) {
                return diferenciado;
            }
            if (esBeneficiarioGalapagos(dto)) {
                diferenciado = BenGalpgType.SI.toString();
            }
            // Outside the tourism period, health and total expenses get a two-character code. Both
            // flags are read directly here, without the null checks that esBeneficiarioGalapagos
            // applies.
            if (esTipoGastoSaludYTotalGastosConInclusionDeEnfermedadCatastrofica(tipoDeGasto)
                    && !getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo()) {
                // first letter of the Galapagos flag plus first letter of the catastrophic illness flag
                diferenciado = dto.getEmpleado().getBenGalpg().value().substring(0, 1)
                        + dto.getEmpleado().getEnfcatastro().value().substring(0, 1);
            }
            // Runs last so that, during the tourism period, its rules replace whatever code the
            // steps above chose.
            diferenciado = validadorTipoGastoEnPeriodoTurismo(tipoDeGasto, dto, diferenciado);
        }
        return diferenciado;
    }

    private String validadorTipoGastoEnPeriodoTurismo(String tipoDeGasto, DatRetRelDepTyp dto, String diferenciado) {
        String diferenciadoTurismo = diferenciado;
        // Tourism expenses are the only type this step switches to the Galápagos code, and only
        // while the tourism period is in force.
        if (esTipoGastoTurismoVigente(tipoDeGasto) && esBeneficiarioGalapagos(dto)) {
            diferenciadoTurismo = BenGalpgType.SI.toString();
        }

        // Health and total expenses in the tourism period are recomputed from scratch. This
        // discards the earlier two-letter code.
        if (esTipoGastoSaludEnPeriodoTurismo(tipoDeGasto)) {
            diferenciadoTurismo = diferenciadoEnfermedadCatastroficaEnPeriodoTurismo(dto);
        }
        if(esTipoGastoTotalGastosEnPeriodoTurismo(tipoDeGasto)){
            diferenciadoTurismo = diferenciadoEnfermedadCatastroficaEnPeriodoTurismo(dto);
        }
        return diferenciadoTurismo;
    }

    private String diferenciadoEnfermedadCatastroficaEnPeriodoTurismo(DatRetRelDepTyp dto) {
        String diferenciado;
        // Uses the four-way enum codes only when catastrophic illness applies. Otherwise it falls
        // back to the plain SI/NO Galápagos flag.
        if (esEmpleadoConEnfermedadCatastrofica(dto)) {
            diferenciado = diferenciadoConEnfermedadCatastroficaConBeneficiarioGalapagosEnPeriodoTurismo(dto);
        } else {
            diferenciado = diferenciadoSinEnfermedadCatastroficaBeneficiarioGalapagosEnPeriodoTurismo(dto);
        }
        return diferenciado;
    }

    private String diferenciadoSinEnfermedadCatastroficaBeneficiarioGalapagosEnPeriodoTurismo(DatRetRelDepTyp dto) {
        String diferenciado;
        if (esBeneficiarioGalapagos(dto)) {
            diferenciado = BenGalpgType.SI.toString();
        } else {
            diferenciado = BenGalpgType.NO.toString();
        }
        return diferenciado;
    }

    private String diferenciadoConEnfermedadCatastroficaConBeneficiarioGalapagosEnPeriodoTurismo(DatRetRelDepTyp dto) {
        String diferenciado;
        if (esBeneficiarioGalapagos(dto)) {
            diferenciado = diferenciadoConEnfermedadCatastroficaConBeneficiarioGalapagosIngresosMayoresACienMil(dto);
        } else {
            diferenciado = diferenciadoConEnfermedadCatastroficaSinBeneficiarioGalapagosIngresosMayoresACienMil(dto);
        }
        return diferenciado;
    }

    private String diferenciadoConEnfermedadCatastroficaSinBeneficiarioGalapagosIngresosMayoresACienMil(DatRetRelDepTyp dto) {
        String diferenciado;
        // Reaching the income threshold removes the catastrophic illness benefit, so the "without
        // illness" code is returned even though the employee has the illness.
        if (ingresosNetosMayoresACienMil(dto)) {
            diferenciado = BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo();
        } else {
            diferenciado = BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo();
        }
        return diferenciado;
    }

    private String diferenciadoConEnfermedadCatastroficaConBeneficiarioGalapagosIngresosMayoresACienMil(DatRetRelDepTyp dto) {
        String diferenciado;
        if (ingresosNetosMayoresACienMil(dto)) {
            diferenciado = BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo();
        } else {
            diferenciado = BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo();
        }
        return diferenciado;
    }

    private boolean esTipoGastoTotalGastosEnPeriodoTurismo(String tipoDeGasto) {
        return Constantes.GP_TOTAL_GP.equals(tipoDeGasto) && getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo();
    }

    private boolean esTipoGastoSaludEnPeriodoTurismo(String tipoDeGasto) {
        return Constantes.GP_SALUD.equals(tipoDeGasto) && getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo();
    }

    private boolean esTipoGastoTurismoVigente(String tipoDeGasto) {
        return Constantes.GP_TURISMO.equals(tipoDeGasto) && getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo();
    }

    private boolean esTipoGastoSaludYTotalGastosConInclusionDeEnfermedadCatastrofica(String tipoDeGasto) {
        return (Constantes.GP_SALUD.equals(tipoDeGasto) || Constantes.GP_TOTAL_GP.equals(tipoDeGasto)) && getNormativa().isSeIncluyeEnfermedadCatastroficaDesde2018();
    }

    /**
     * False whenever the normative is outside the Galápagos differentiated-limit period, whatever
     * the employee's flag says. A null flag also counts as not a beneficiary.
     */
    private boolean esBeneficiarioGalapagos(DatRetRelDepTyp dto) {
        return getNormativa().isAnexoEnPeriodoDeLimitesDiferenciadosGalapagos()
                && dto.getEmpleado().getBenGalpg() != null
                && dto.getEmpleado().getBenGalpg().equals(BenGalpgType.SI);
    }

    /**
     * The flag only counts once the normative includes catastrophic illness; a null flag counts as
     * no illness.
     */
    protected boolean esEmpleadoConEnfermedadCatastrofica(DatRetRelDepTyp dto) {
        return getNormativa().isSeIncluyeEnfermedadCatastroficaDesde2018()
                && dto.getEmpleado().getEnfcatastro() != null
                && dto.getEmpleado().getEnfcatastro().equals(EnfcatastroType.SI);
    }

    /**
     * Builds a descriptive label, a multiplier constant followed by " veces " and sometimes a
     * parenthesised qualifier, rather than a number. Each later step may overwrite the one before
     * it.
     */
    protected String obtenerPorcentajeFraccion(DatRetRelDepTyp dto, String tipoGasto) {
        boolean esBeneficiarioGalapagos = esBeneficiarioGalapagos(dto);
        String porcentajeFraccion = Constantes.PORCENTAJE_INFERIOR + VECES;
        if (esBeneficiarioGalapagos) {
            porcentajeFraccion = Constantes.PORCENTAJE_INFERIOR_DIFERENCIADO + VECES + GALAPAGOS;
        }
        // Art and culture, health and total expenses use the superior multiplier, with the
        // Galápagos variant when it applies. Every other type keeps the inferior one.
        if (Constantes.GP_ARTE_CULTURA.equals(tipoGasto) || Constantes.GP_SALUD.equals(tipoGasto) || Constantes.GP_TOTAL_GP.equals(tipoGasto)) {
            porcentajeFraccion = esBeneficiarioGalapagos ? Constantes.PORCENTAJE_SUPERIOR_DIFERENCIADO + VECES + GALAPAGOS : Constantes.PORCENTAJE_SUPERIOR + VECES;
        }

        // Refines the label from the differentiation code, which can add the catastrophic illness
        // variants.
        if (esTipoGastoSaludYTotalGastosConInclusionDeEnfermedadCatastrofica(tipoGasto)) {
            porcentajeFraccion = obtenerFraccionBasicaGalapagosEnfermedadCatastrofica(dto, tipoGasto, porcentajeFraccion);
        }

        // Runs after the previous refinement, so in the tourism period with net income at or above
        // the threshold it can overwrite the label again.
        if (esTipoGastoSaludYTotalGastosConEnfermedadCatastroficaIngresosNetosMayoresACienMil(tipoGasto, dto)) {
            porcentajeFraccion = obtenerFraccionBasicaEnfermedadCatastroficaIngresosNetosMayoresACienMil(dto, tipoGasto, porcentajeFraccion);
        }

        return porcentajeFraccion;
    }

    /**
     * Only the two "without illness" codes change the label. Any other code returns the incoming
     * label untouched.
     */
    private String obtenerFraccionBasicaEnfermedadCatastroficaIngresosNetosMayoresACienMil(DatRetRelDepTyp dto, String tipoGasto, String porcentajeFraccionBasica) {
        String diferenciado = obtenerDiferenciado(tipoGasto, dto);
        String porcentajeFraccion = porcentajeFraccionBasica;

        if (BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            //sin galapagos, sin enfermedad catastrofica
            porcentajeFraccion = Constantes.PORCENTAJE_SUPERIOR + VECES;
        } else if (BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = Constantes.PORCENTAJE_SUPERIOR_DIFERENCIADO + VECES + GALAPAGOS;
        }

        return porcentajeFraccion;
    }


    private boolean esTipoGastoSaludYTotalGastosConEnfermedadCatastroficaIngresosNetosMayoresACienMil(String tipoGasto, DatRetRelDepTyp dto) {
        return (Constantes.GP_SALUD.equals(tipoGasto) || Constantes.GP_TOTAL_GP.equals(tipoGasto)) && getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo() && ingresosNetosMayoresACienMil(dto);
    }

    /**
     * Income is taxable income with this employer plus the second income field; deductions are the
     * two social security contribution fields. Null values count as zero. Example: 120000 + 0 -
     * 15000 - 0 = 105000, which reaches the threshold.
     */
    private boolean ingresosNetosMayoresACienMil(DatRetRelDepTyp dto) {
        BigDecimal ingresos = cambiarNullValor(dto.getIngGravConEsteEmpl()).add(cambiarNullValor(dto.getIntGrabGen()));
        BigDecimal egresos = cambiarNullValor(dto.getApoPerIess()).add(cambiarNullValor(dto.getAporPerIessConOtrosEmpls()));
        return ingresos.subtract(egresos).compareTo(INGRESOS_NETOS) >= 0;
    }

    private BigDecimal cambiarNullValor(BigDecimal valor) {
        if (valor == null) {
            return BigDecimal.ZERO;
        }
        return valor;
    }

    /**
     * Maps each of the four combined codes to its multiplier and qualifier. A code matching none
     * of them, such as the plain flag text returned from 2022 on, leaves the incoming label as it
     * was.
     */
    private String obtenerFraccionBasicaGalapagosEnfermedadCatastrofica(DatRetRelDepTyp dto, String tipoGasto, String porcentajeFraccionBasica) {
        String diferenciado = obtenerDiferenciado(tipoGasto, dto);
        String porcentajeFraccion = porcentajeFraccionBasica;

        if (BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            //sin galapagos, sin enfermedad catastrofica
            porcentajeFraccion = Constantes.PORCENTAJE_SUPERIOR + VECES;
        } else if (BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = Constantes.PORCENTAJE_SUPERIOR_DIFERENCIADO + VECES + GALAPAGOS;
        } else if (BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = Constantes.PORCENTAJE_NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA + VECES + ENFERMEDAD_CATASTROFICA;
        } else if (BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = Constantes.BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA + VECES + GALAPAGOS_ENFERMEDAD_CATASTROFICA;
        }

        return porcentajeFraccion;
    }

    /**
     * Both checks append to one list, required fields first. An empty result means no criticism
     * was raised.
     */
    public Collection<Critica> validar(Rdep datosRdep, int anio) {
        Collection<Critica> criticas = new ArrayList<>();
        validarRequeridosDesde2023(datosRdep, anio, criticas);
        validarEnteSegPorTipoEmpleadordesde2023(datosRdep, anio, criticas);
        return criticas;
    }


    private void validarEnteSegPorTipoEmpleadordesde2023(Rdep datosRdep, int anio, Collection<Critica> criticas) {
        // Only private or mixed employers are checked, and they must declare IESS. Other employer
        // types and a null employer type add nothing here.
        if (null != datosRdep.getTipoEmpleador() && datosRdep.getTipoEmpleador().equals(TipoEmpleadorType.PRIVADO_MIXTO)) {
            validarEnteSeguridadSocial(datosRdep, EnteSegSocialType.IESS, criticas);
        }
    }

    private void validarEnteSeguridadSocial(Rdep datosRdep, EnteSegSocialType enteSeguridad, Collection<Critica> criticas) {
        // A null entity is skipped here because validarRequeridosDesde2023 already reports it as
        // missing.
        if (null != datosRdep.getEnteSegSocial() && !datosRdep.getEnteSegSocial().equals(enteSeguridad)) {
            criticas.add(CriticaUtil.crearCriticaError("Error: Verifique que Tipo empleador sea concordante con Ente seguridad social."));
        }
    }

    /**
     * Each missing field adds its own error, so a declaration missing both fields yields two
     * criticisms.
     */
    private void validarRequeridosDesde2023(Rdep datosRdep, int anio, Collection<Critica> criticas) {
        if (null == datosRdep.getTipoEmpleador() || datosRdep.getTipoEmpleador().equals("")) {
            criticas.add(CriticaUtil.crearCriticaError("El campo <Tipo empleador> debe tener un valor, requerido a partir del período 2023."));
        }
        if (null == datosRdep.getEnteSegSocial() || datosRdep.getEnteSegSocial().equals("")) {
            criticas.add(CriticaUtil.crearCriticaError("El campo <Ente seguridad social> debe tener un valor, requerido a partir del período 2023."));
        }
    }
}
