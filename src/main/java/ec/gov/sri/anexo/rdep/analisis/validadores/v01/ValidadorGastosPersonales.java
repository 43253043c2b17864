/*
 * Validates the personal-expense deductions and the third-age and disability exemptions of one
 * dependent-employment withholding record. It checks them against the limits and period rules
 * supplied by the Normativa and adds error or warning Critica items to the caller's collection.
 * validar first copies the record's amounts into a map keyed by expense type, which valorComparar
 * reads, so that map must be filled before any check runs. Each expense type then goes through
 * validarTipoGasto with a flag saying whether it is in force for the period, followed by the
 * third-age exemption and then the disability exemption. The disability path runs a limit check,
 * 2013-only warnings, worker-type and percentage checks against the rangoExoDis ranges from 2014
 * on, and a check that the two exemptions are not both used.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.TIPOS_GASTO;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;
import ec.gov.sri.anexo.rdep.dto.Normativa;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.ExoneracionDiscapacitados;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stateful validator: each validar call replaces valoresCompararTipoGasto with the amounts of the
 * record being checked, so the helpers always work on the latest record.
 */
public class ValidadorGastosPersonales extends ValidadorRdep implements IValidadorRdp {

    private static final String CIERRE_PARENTESIS = ")";
    private static final int ANIO_2017 = 2017;
    private static final int ANIO_2004 = 2004;
    private static final int ANIO_2005 = 2005;
    private static final int ANIO_2013 = 2013;
    private static final int CERO_0 = 0;

    /**
     * Worker-type codes compared against getTipoTrabajDiscap(); code "01" is used as a literal in
     * the checks below.
     */
    private static final String TIPO_EXO_04 = "04";
    private static final String TIPO_EXO_03 = "03";
    private static final String TIPO_EXO_02 = "02";
    private static final int ANIO_2014 = 2014;

    private static final String EDUCACION_ARTE_Y_CULTURA = "EDUCACION ARTE Y CULTURA";
    private static final String CORRESPONDIENTE_AL_PERIODO = " correspondiente al período (";
    /**
     * Starts with ")" because callers prepend "(" plus the employee id, so the message closes that
     * parenthesis itself.
     */
    private static final String MSG_NO_APLICA = CIERRE_PARENTESIS
            +  " El beneficio de la EXONERACION POR DISCAPACIDAD es "
            + "aplicable únicamente para personas con discapacidad o para personas que"
            + " actúan en calidad de sustituto de una persona con discapacidad.";
     /**
      * Net-income threshold; the turismo rules treat income as high only when it is strictly
      * greater than this value.
      */
     private static final BigDecimal INGRESOS_NETOS = new BigDecimal(100000);

	/**
	 * Money format for messages with exactly two decimals, e.g. 1234.5 prints as "1,234.50" and
	 * 0.5 as ".50".
	 */
	DecimalFormat df = new DecimalFormat("###,###,###.00");
    /**
     * Elements are cast to ExoneracionDiscapacitados; the first element's initial value is used as
     * the minimum disability percentage, so the list must be non-empty when the 2014+ disability
     * checks run.
     */
    private List<?> rangoExoDis;
    /**
     * Amount per expense-type key for the current record, rebuilt on every validar call.
     */
    private Map<String, BigDecimal> valoresCompararTipoGasto;

    /**
     * Stores the regulation and the limits map; for disability, obtenerBaseExo takes the value of
     * the first entry under the DISCAPACIDAD key.
     */
    public ValidadorGastosPersonales(Normativa normativa, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> rangoExoDis) {
        setNormativa(normativa);
        setLimites(limites);
        this.rangoExoDis = rangoExoDis;
    }

    public List<?> getRangoExoDis() {
        return rangoExoDis;
    }

    public void setRangoExoDis(List<?> rangoExoDis) {
        this.rangoExoDis = rangoExoDis;
    }

    public Map<String, BigDecimal> getValoresCompararTipoGasto() {
      return valoresCompararTipoGasto;
    }

    public void setValoresCompararTipoGasto(Map<String, BigDecimal> valoresCompararTipoGasto) {
      this.valoresCompararTipoGasto = valoresCompararTipoGasto;
    }

    private boolean validarVigenciaEducacion() {
        return getNormativa().isEnPeriodoDeVigenciaEducacion();
    }

    /**
     * Applies only when the period is neither the 2022 nor the 2023+ period. An in-force type
     * fails only when its amount is strictly above the limit, so with a limit of 3000 an amount of
     * 3000.00 passes and 3000.01 fails. A type not in force fails on any positive amount. The
     * turismo-period rules run for every type, so one amount can get both a limit error and a
     * not-reportable error.
     */
    private void validarTipoGasto(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto, boolean validacionPeriodoVigente ) {
        BigDecimal valComparar = valorComparar(tipoGasto);
        BigDecimal limiteValidacion = obtenerLimitePorGasto(tipoGasto, dto);
        if(!getNormativa().isAnexoEnPeriodoDeVigencia2022() && !getNormativa().isAnexoEnPeriodoDeVigenciaMayores2023()) {
            if (validacionPeriodoVigente && valComparar.compareTo(limiteValidacion) == 1) {
                generarCriticaValidacionPorTipoGastoYFraccionesPermitidas(dto, tipoGasto, limiteValidacion, criticas);
            }
            if (!validacionPeriodoVigente && valComparar.compareTo(BigDecimal.ZERO) == 1) {
                criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
            }
            if (this.getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo()) {
                    validarRubrosEnPeriodosDeTurismoConIngresosMayoresACienMil(dto, criticas, tipoGasto, valComparar);
            }
        }
    }

    /**
     * Routes to one of three rule sets: net income above 100000 with the catastrophic-illness flag
     * equal to "SI", above 100000 without it, or not above 100000.
     */
    private void validarRubrosEnPeriodosDeTurismoConIngresosMayoresACienMil(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto, BigDecimal valComparar) {
        if(ingresosNetosMayoresACienMil(dto)) {
            if(dto.getEmpleado().getEnfcatastro().value().equals("SI")) {
                validarRubrosQueNoDebenSerReportadosMayoresACienMilConEnfermedadCatastrofica(dto, criticas, tipoGasto, valComparar);
            } else {
                validarRubrosQueNoDebenSerReportadosMayoresACienMilSinEnfermedadCatastrofica(dto, criticas, tipoGasto, valComparar);
            }
        } else {
            validarRubrosQueNoDebenSerReportadosMenoresACienMil(dto, criticas, tipoGasto, valComparar);
        }
    }

    /**
     * At or below the threshold, only a positive turismo amount in the 2022 declaration year is
     * flagged.
     */
    private void validarRubrosQueNoDebenSerReportadosMenoresACienMil(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto, BigDecimal valComparar) {
            if(getNormativa().getAnioDeclaracion() == 2022 && Constantes.GP_TURISMO.equals(tipoGasto) && valComparar.compareTo(BigDecimal.ZERO) == 1) {
                criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
            }
    }

    /**
     * Above the threshold without catastrophic illness: in 2022 any positive amount is flagged; in
     * other years any positive amount except turismo.
     */
    private void validarRubrosQueNoDebenSerReportadosMayoresACienMilSinEnfermedadCatastrofica(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto, BigDecimal valComparar) {
        if (getNormativa().getAnioDeclaracion() == 2022 && valComparar.compareTo(BigDecimal.ZERO) == 1) {
            criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
        } else if (!Constantes.GP_TURISMO.equals(tipoGasto) && valComparar.compareTo(BigDecimal.ZERO) == 1) {
            criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
        }
    }

    /**
     * Above the threshold with catastrophic illness: in 2022 any positive amount except health is
     * flagged; in other years only positive housing, education-art-culture, food or clothing
     * amounts, so health and turismo may stay.
     */
    private void validarRubrosQueNoDebenSerReportadosMayoresACienMilConEnfermedadCatastrofica(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto, BigDecimal valComparar) {
        if (getNormativa().getAnioDeclaracion() == 2022 && !Constantes.GP_SALUD.equals(tipoGasto) && valComparar.compareTo(BigDecimal.ZERO) == 1) {
            criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
        } else if((Constantes.GP_VIVIENDA.equals(tipoGasto) || Constantes.GP_EDUCACION_ARTE_Y_CULTURA.equals(tipoGasto)
                || Constantes.GP_ALIMENTACION.equals(tipoGasto) || Constantes.GP_VESTIMENTA.equals(tipoGasto)) && valComparar.compareTo(BigDecimal.ZERO) == 1) {
            criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
        }
    }

    /**
     * The key "EDUCACION_ARTE_Y_CULTURA", in any letter case, is shown as the spaced label; every
     * other type is printed exactly as passed.
     */
    private void criticasParaValoresQueNoDebenSerReportados(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto, BigDecimal valComparar) {
        criticas.add(CriticaUtil.crearCriticaError("\r\n ("+ dto.getEmpleado().getIdRet()
                +") No debe reportar el valor del gasto personal de "+("EDUCACION_ARTE_Y_CULTURA".equalsIgnoreCase(tipoGasto)?EDUCACION_ARTE_Y_CULTURA:tipoGasto)+" "
                + "para el período fiscal "
                + this.getNormativa().getAnioDeclaracion()+", debe ser 0.00. Valor incorrecto "+df.format(valComparar)));
    }

    /**
     * Gross income from this employer plus other income, minus both personal IESS contributions,
     * with null fields counted as zero. Example: 110000 income and 10000 contributions give
     * exactly 100000, which returns false; 100000.01 returns true.
     */
    private boolean ingresosNetosMayoresACienMil(DatRetRelDepTyp dto) {
        BigDecimal ingresos =  cambiarNullValor(dto.getIngGravConEsteEmpl()).add(cambiarNullValor(dto.getIntGrabGen()));
        BigDecimal egresos = cambiarNullValor(dto.getApoPerIess()).add(cambiarNullValor(dto.getAporPerIessConOtrosEmpls()));
        return ingresos.subtract(egresos).compareTo(INGRESOS_NETOS) == 1;
    }

    private BigDecimal cambiarNullValor(BigDecimal valor) {
        if(valor == null)
            return BigDecimal.ZERO;
        return valor;
    }

    private boolean validarVigenciaEducacionArteYCultura() {
        return getNormativa().isSeIncluyeEducacionArteYCulturaDesde2018();
    }

    private boolean validarVigenciaArteYCultura() {
        return getNormativa().isInclusionArteYCulturaSolo2017();
    }

    /**
     * Builds the over-limit error from the employee id, the readable type label, the fraction text
     * and the limit formatted with df.
     */
    private void generarCriticaValidacionPorTipoGastoYFraccionesPermitidas(DatRetRelDepTyp dto, String tipoGasto, BigDecimal limiteValidacion, Collection<Critica> criticas) {
        String porcentajeFraccion = obtenerPorcentajeFraccion(dto, tipoGasto);
        criticas.add(CriticaUtil.crearCriticaError("\r\n ("+ dto.getEmpleado().getIdRet()
                +") El valor en Gasto Personal por "+("EDUCACION_ARTE_Y_CULTURA".equalsIgnoreCase(tipoGasto)?EDUCACION_ARTE_Y_CULTURA:tipoGasto)
                +" no puede exceder la fracción básica desgravada en " + porcentajeFraccion
                +". Valor máximo permitido: $" + df.format(limiteValidacion)
                +" correspondiente al período " + this.getNormativa().getAnioDeclaracion()));
    }


    /**
     * Returns null for a type that was not put into the map by obtenerValoresCompararTipoGasto.
     */
    private BigDecimal valorComparar(String tipoGasto) {
      return getValoresCompararTipoGasto().get(tipoGasto);
    }

    /**
     * Reads the amount and its limit before dispatching: the third-age key goes to
     * validarTerceraEdad, and every other key goes to the disability checks.
     */
    private void validarExoneracion(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto) {
        BigDecimal valComparar = valorComparar(tipoGasto);
        BigDecimal limiteValidacion = obtenerLimitePorGasto(tipoGasto, dto);
        int anio = getNormativa().getAnioDeclaracion();
        if (tipoGasto.equals(Constantes.GP_TERCERA_EDAD)) {
            validarTerceraEdad(dto, criticas, anio, valComparar, limiteValidacion);
        } else {
            validarDiscapacidad(dto, criticas, anio, valComparar, limiteValidacion);
        }
    }

    /**
     * Checks by year band: 2005–2016 uses the "double the fraction" wording when the amount is
     * above the limit; 2004 requires exactly zero, so any nonzero amount, including a negative
     * one, is flagged; 2017 and later uses the "equals the fraction" wording. Years before 2004
     * produce no third-age critique.
     */
    private void validarTerceraEdad(DatRetRelDepTyp dto, Collection<Critica> criticas, final int anio, BigDecimal valComparar, BigDecimal limiteValidacion) {
        if (anio >= ANIO_2005 && anio <= 2016 && valComparar.compareTo(limiteValidacion) == 1) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
                    + ") El valor en EXONERACION POR TERCERA EDAD puede deducirse el doble del valor de "
                    + "la fraccción básica desgravada. Valor máximo permitido: $"
                    + df.format(limiteValidacion) + CORRESPONDIENTE_AL_PERIODO + anio + CIERRE_PARENTESIS));
        } else if (anio == ANIO_2004 && valComparar.compareTo(BigDecimal.ZERO) != CERO_0) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
                    + ") Para el período 2004, el valor en EXONERACION POR "
                    + "TERCERA EDAD debe ser cero (0.00) "));
        } else if (anio >= ANIO_2017 && valComparar.compareTo(limiteValidacion) == 1) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
                        + ") El valor en EXONERACION POR TERCERA EDAD corresponde al monto de "
                        + "la fraccción básica desgravada. Valor máximo permitido: $"
                        + df.format(limiteValidacion) + CORRESPONDIENTE_AL_PERIODO + anio + CIERRE_PARENTESIS));
        }
    }

    /**
     * Before 2014 the base is 1, so a range's computed maximum equals its percentage; from 2014 on
     * it is the first DISCAPACIDAD limit value.
     */
    private BigDecimal obtenerBaseExo() {
        BigDecimal baseExo = BigDecimal.ONE;
        if (this.getNormativa().getAnioDeclaracion() >= ANIO_2014) {
            baseExo = getLimites().get(TIPOS_GASTO.DISCAPACIDAD.toString()).get(0).getValue();
        }
        return baseExo;
    }

	/**
	 * Runs the limit check for every year, then the worker-type and range checks only from 2014
	 * on, and finally the check against combining both exemptions.
	 */
	private void validarDiscapacidad(DatRetRelDepTyp dto, Collection<Critica> criticas, final int anio, BigDecimal valComparar, BigDecimal limiteValidacion) {
        validarExoDiscapacidadConLimiteValidacion(dto, criticas, anio, valComparar, limiteValidacion);

        if (anio >= ANIO_2014) {
            // From 2014 on, worker types "01" and "04" with a positive disability exemption get
            // the not-applicable error.
            if ((dto.getEmpleado().getTipoTrabajDiscap().equals("01")
                    || dto.getEmpleado().getTipoTrabajDiscap().equals(TIPO_EXO_04))
                    && dto.getExoDiscap().compareTo(BigDecimal.ZERO) == 1) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
                        + MSG_NO_APLICA));
            } else if (dto.getEmpleado().getTipoTrabajDiscap().equals("01") && dto.getExoDiscap().compareTo(BigDecimal.ZERO) == 1) {
                    criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet() + ") El campo "
                            + "Porcentaje de discapacidad debe ser 0. "));
            }
            // Range and percentage checks are added whether or not the previous checks already
            // produced an error.
            criticas.addAll(validarExoDiscapacidad(dto.getEmpleado().getIdRet(), dto.getEmpleado().getTipoTrabajDiscap(),
                    dto.getEmpleado().getPorcentajeDiscap(), dto.getExoDiscap()));
        }
        validarTerceraEdadEnPeriodoDeExclusionDiscapacidad(dto, criticas);
    }

    /**
     * For 2005 and later, an amount above the limit is an error whose text says "triple" up to
     * 2012 and "doble" after, e.g. 2012 gives triple and 2013 gives doble. In 2004 any nonzero
     * amount is an error. The 2013 warnings are checked afterwards in every case.
     */
    private void validarExoDiscapacidadConLimiteValidacion(DatRetRelDepTyp dto, Collection<Critica> criticas, final int anio, BigDecimal valComparar, BigDecimal limiteValidacion) {
        if (anio >= ANIO_2005 && valComparar.compareTo(limiteValidacion) == 1) {
            String porcentajeDis=anio<=2012?"triple":"doble";
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
                    + ") El valor en EXONERACION POR DISCAPACIDAD puede deducirse máximo el "+porcentajeDis+" del valor de "
                    + "la fracción básica desgravada. Valor máximo permitido: $"
                    + df.format(limiteValidacion) + CORRESPONDIENTE_AL_PERIODO + anio + CIERRE_PARENTESIS));
        } else if (anio == ANIO_2004 && valComparar.compareTo(BigDecimal.ZERO) != CERO_0) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
                    + ") Para el período 2004, el valor en EXONERACION "
                    + "POR DISCAPACIDAD debe ser cero (0.00)"));
        }
        validarExoDiscapacidadConLimiteValidacion2013(dto,criticas,anio,valComparar);
    }
    
    /**
     * Only in 2013 and only for a positive amount: types 02/03 below 30% get a warning, and types
     * "01"/"04" get the not-applicable text as a warning rather than an error.
     */
    private void validarExoDiscapacidadConLimiteValidacion2013(DatRetRelDepTyp dto, Collection<Critica> criticas, final int anio, BigDecimal valComparar) {
        if(anio==ANIO_2013 && valComparar.compareTo(BigDecimal.ZERO)==1) {
            if((dto.getEmpleado().getTipoTrabajDiscap().equals(TIPO_EXO_02) || dto.getEmpleado().getTipoTrabajDiscap().equals(TIPO_EXO_03)) &&
                dto.getEmpleado().getPorcentajeDiscap() < 30){
                criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + dto.getEmpleado().getIdRet()
                        + ") La EXONERACION POR DISCAPACIDAD es aplicable cuando el porcentaje de discapacidad "
                        + "es mayor o igual al 30%."));
            } else if (dto.getEmpleado().getTipoTrabajDiscap().equals("01")
                    || dto.getEmpleado().getTipoTrabajDiscap().equals(TIPO_EXO_04)) {
                criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + dto.getEmpleado().getIdRet()
                        + MSG_NO_APLICA));
            }
        }
    }

    /**
     * When the exclusion period applies, both exemptions strictly positive is an error; a zero in
     * either one passes. It reads the record fields directly, not the comparison map.
     */
    private void validarTerceraEdadEnPeriodoDeExclusionDiscapacidad(DatRetRelDepTyp dto, Collection<Critica> criticas) {
        if(getNormativa().isAnexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTerceraEdad()) {
            final BigDecimal valorBase = BigDecimal.ZERO;
            if (dto.getExoDiscap().compareTo(valorBase) == 1 && dto.getExoTerEd().compareTo(valorBase) == 1) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
                        + ") Las exoneraciones por discapacidad y por tercera edad no podrán aplicarse simultáneamente para un mismo trabajador; en esos casos se podrá aplicar la exencion más beneficiosa para el trabajador. "));
            }
        }

    }

	/**
	 * Returns a fresh list. Types 02 and 03 with a percentage strictly between 0 and the minimum
	 * get an error; otherwise, including 0 or at least the minimum, the amount is checked against
	 * the ranges. Type 04 follows the same split but emits a warning. Any other type yields
	 * nothing. Example with minimum 30: 20 errors, while 0 and 45 go to the range check.
	 */
	private Collection<Critica> validarExoDiscapacidad(String ident, String tipo, int porcentaje, BigDecimal valorExo) {
		Collection<Critica> criticas = new ArrayList<>();

		int porMin = ((ExoneracionDiscapacitados) this.getRangoExoDis().get(0)).getValorInicial().intValue();
		if (TIPO_EXO_02.equalsIgnoreCase(tipo) || TIPO_EXO_03.equalsIgnoreCase(tipo)) {
				if (porcentaje < porMin && porcentaje > 0) {
				criticas.add(CriticaUtil.crearCriticaError("\r\n (" + ident + ") El porcentaje de discapacidad debe ser mayor o igual a " + porMin + "% "));
			} else {
				criticas.addAll(verificarRangoExo(ident, porcentaje, valorExo));
			}
		}
		if (TIPO_EXO_04.equalsIgnoreCase(tipo)) {
			if ((porcentaje < porMin) && (porcentaje > 0)) {
                criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + ident + ") El valor informado en el campo "
                        + "Porcentaje de discapacidad es el siguiente " + porcentaje + "% verifique."));
			} else {
				criticas.addAll(verificarRangoExo(ident, porcentaje, valorExo));
			}

		}

		return criticas;
	}

	/**
	 * Each range whose inclusive bounds contain the integer percentage is checked separately, so
	 * overlapping ranges can yield several errors. The message prints porExo times 100, e.g. 0.6
	 * shows as "60.0%", and it uses the year stored in the range entry.
	 */
	private Collection<Critica> verificarRangoExo(String ident, int porcentaje, BigDecimal valorExo) {
		Collection<Critica> criticas = new ArrayList<>();
		BigDecimal fracc_basica_periodo = obtenerBaseExo();

		for (Object exo : this.getRangoExoDis()) {
			Double valorIni = ((ExoneracionDiscapacitados) exo).getValorInicial();
			Double valorfin = ((ExoneracionDiscapacitados) exo).getValorFinal();
			Double porExo = ((ExoneracionDiscapacitados) exo).getPorcentaje();
			int anio = ((ExoneracionDiscapacitados) exo).getAnio();

			if ((porcentaje >= valorIni) && (porcentaje <= valorfin)) {
				// Allowed amount is the base times the range percentage, rounded to 2 decimals
				// with HALF_UP. Example: base 10000 and porExo 0.6 give 6000.00, so
				// a declared 6000.01 is an error. A range whose percentage is exactly 1.0 never
				// produces an error.
				BigDecimal valorCalculadoExo = (fracc_basica_periodo.multiply(BigDecimal.valueOf(porExo))).setScale(2, RoundingMode.HALF_UP);
				// Compares as doubles against the rounded limit; the second condition exempts
				// ranges whose percentage is 1.0.
				if ((valorExo.doubleValue() > valorCalculadoExo.doubleValue()) && (porExo != 1.0D)) {
                    criticas.add(CriticaUtil.crearCriticaError("\r\n (" + ident
                            + ") La EXONERACION POR DISCAPACIDAD debe ser "+ (porExo * 100) + "%" + " del doble "
                            + "del valor de la fraccion basica desgravada. Valor maximo permitido: $"
                            + valorCalculadoExo.toString() + " correspondiente al periodo (" + anio + CIERRE_PARENTESIS));
				}
			}
		}
		return criticas;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validar(DatRetRelDepTyp dto, Collection<Critica> criticas) {
      // Must run first, because every check below reads its amounts through valorComparar.
      setValoresCompararTipoGasto(obtenerValoresCompararTipoGasto(dto));

        // Each flag from the regulation picks between the limit check and the must-be-zero check;
        // the call order sets the order of critiques in the collection.
        validarTipoGasto(dto, criticas, Constantes.GP_EDUCACION, validarVigenciaEducacion());

        validarTipoGasto(dto, criticas, Constantes.GP_EDUCACION_ARTE_Y_CULTURA, validarVigenciaEducacionArteYCultura());

		validarTipoGasto(dto, criticas, Constantes.GP_SALUD, this.getNormativa().isInclusionGastosPersonales());

        validarTipoGasto(dto, criticas, Constantes.GP_ALIMENTACION, this.getNormativa().isInclusionGastosPersonales());

        validarTipoGasto(dto, criticas, Constantes.GP_VIVIENDA, this.getNormativa().isInclusionGastosPersonales());

        validarTipoGasto(dto, criticas, Constantes.GP_VESTIMENTA, this.getNormativa().isInclusionGastosPersonales());

		// Arte y cultura as a separate type is checked against the flag for its 2017-only
		// inclusion.
		validarTipoGasto(dto, criticas, Constantes.GP_ARTE_CULTURA, validarVigenciaArteYCultura());

		// Turismo uses its own period flag, which also switches on the income-based rules inside
		// validarTipoGasto for every type.
		validarTipoGasto(dto, criticas, Constantes.GP_TURISMO, this.getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo());

		// Exemptions come after the expense types, with third age before disability.
		validarExoneracion(dto, criticas, Constantes.GP_TERCERA_EDAD);

		validarExoneracion(dto, criticas, Constantes.GP_DISCAPACIDAD);
	}

	/**
	 * Builds a new map on each call. ConcurrentHashMap rejects null values, so each of these
	 * record amounts must be non-null or put throws NullPointerException.
	 */
	private Map<String, BigDecimal> obtenerValoresCompararTipoGasto(DatRetRelDepTyp dto) {
      Map<String, BigDecimal> valoresCompararTipoGasto = new ConcurrentHashMap<>();
      valoresCompararTipoGasto.put(Constantes.GP_ALIMENTACION, dto.getDeducAliement());
      valoresCompararTipoGasto.put(Constantes.GP_EDUCACION, dto.getDeducEduca());
      valoresCompararTipoGasto.put(Constantes.GP_SALUD, dto.getDeducSalud());
      valoresCompararTipoGasto.put(Constantes.GP_VIVIENDA, dto.getDeducVivienda());
      valoresCompararTipoGasto.put(Constantes.GP_VESTIMENTA, dto.getDeducVestim());
      valoresCompararTipoGasto.put(Constantes.GP_ARTE_CULTURA, dto.getDeducArtycult());
      valoresCompararTipoGasto.put(Constantes.GP_EDUCACION_ARTE_Y_CULTURA, dto.getDeducEducartcult());
      valoresCompararTipoGasto.put(Constantes.GP_TURISMO, dto.getDeduccionTurismo());
      valoresCompararTipoGasto.put(Constantes.GP_DISCAPACIDAD, dto.getExoDiscap());
      valoresCompararTipoGasto.put(Constantes.GP_TERCERA_EDAD, dto.getExoTerEd());

      return valoresCompararTipoGasto;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validarFormulario103(HashMap<String, BigDecimal> totales, Collection<Critica> criticas) {

	}

}
