/*
 * Checks a payroll withholding record by rebuilding its taxable base and comparing that with the
 * declared base, then checking personal-expense deductions against their limits. validar sums
 * income, fixed deductions and the personal-expense items that apply to the declaration year,
 * clamps the base at zero, and adds an error critique when the declared value differs. It then
 * compares the personal-expense total with the limit from obtenerLimitePorGasto and with half the
 * income. Finally it rejects any personal-expense amounts in years up to 2007. Results are only
 * appended to the supplied critique collection; nothing is thrown for a mismatch.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;
import ec.gov.sri.anexo.rdep.dto.Normativa;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValidadorBaseImponible extends ValidadorRdep implements IValidadorRdp {

    private static final int ANIO_2007 = 2007;
    private static final int ANIO_2017 = 2017;
    private static final int ANIO_2020 = 2020;
    private static final int ANIO_2021 = 2021;
    /**
     * PORCENTAJE works out to 100 / 50 = 2.0, so dividing income by it gives the 50% share;
     * PORCENTAJE_DEFINIDO itself is printed as "50" in the limit message.
     */
    private static final Double PORCENTAJE_DEFINIDO = 50d;
    private static final Double PORCENTAJE = 100d / PORCENTAJE_DEFINIDO;

    /**
     * Used only in critique texts, so amounts appear with thousands grouping and two decimals, for
     * example 12345.6 shows as 12,345.60.
     */
    DecimalFormat df = new DecimalFormat("###,###,###.00");

    /**
     * Stores the regulation and the per-expense limit table through inherited setters. The
     * validation methods read the declaration year and the limits back through those accessors.
     */
    public ValidadorBaseImponible(Normativa normativa,
                                  Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites) {
        this.setNormativa(normativa);
        this.setLimites(limites);

    }

    @Override
    public void validar(DatRetRelDepTyp detalleRdep, Collection<Critica> criticas) {
        int anio = getNormativa().getAnioDeclaracion();
        BigDecimal decimos = BigDecimal.ZERO;

        // Decimo payments are kept out of this sum and added separately in the base formula, only
        // in the branch for years up to 2007.
        BigDecimal ingresos = detalleRdep.getSuelSal()
                .add(detalleRdep.getSobSuelComRemu())
                .add(detalleRdep.getPartUtil())
                .add(detalleRdep.getIntGrabGen())
                .add(detalleRdep.getImpRentEmpl());

        BigDecimal deduccionesGP = BigDecimal.ZERO;

        // These exemptions and social-security contributions are subtracted in every year, unlike
        // the personal-expense items chosen below.
        BigDecimal deducciones = detalleRdep.getExoDiscap()
                .add(detalleRdep.getExoTerEd())
                .add(detalleRdep.getApoPerIess())
                .add(detalleRdep.getAporPerIessConOtrosEmpls());

        // The year picks which personal-expense fields count: 2008–2016 uses five, 2017 adds the
        // arts-and-culture field, 2018–2019 merges education with arts-and-culture, and 2020–2021
        // adds tourism to that set.
        if (anio > ANIO_2007 && anio < ANIO_2017) {
            deduccionesGP = detalleRdep.getDeducAliement()
                    .add(detalleRdep.getDeducEduca())
                    .add(detalleRdep.getDeducSalud())
                    .add(detalleRdep.getDeducVestim())
                    .add(detalleRdep.getDeducVivienda());
        } else if (anio == ANIO_2017) {
            deduccionesGP = detalleRdep.getDeducAliement()
                    .add(detalleRdep.getDeducEduca())
                    .add(detalleRdep.getDeducSalud())
                    .add(detalleRdep.getDeducVestim())
                    .add(detalleRdep.getDeducVivienda())
                    .add(detalleRdep.getDeducArtycult());
        } else if (anio > ANIO_2017 && anio < ANIO_2020) {
            deduccionesGP = detalleRdep.getDeducAliement()
                    .add(detalleRdep.getDeducSalud())
                    .add(detalleRdep.getDeducVestim())
                    .add(detalleRdep.getDeducVivienda())
                    .add(detalleRdep.getDeducEducartcult());
        } else if (anio >= ANIO_2020 && anio <= ANIO_2021) {
            deduccionesGP = detalleRdep.getDeducAliement()
                    .add(detalleRdep.getDeducSalud())
                    .add(detalleRdep.getDeducVestim())
                    .add(detalleRdep.getDeducVivienda())
                    .add(detalleRdep.getDeducEducartcult())
                    .add(detalleRdep.getDeduccionTurismo());
        } else if (anio <= ANIO_2021) {
            decimos = detalleRdep.getDecimTer()
                    .add(detalleRdep.getDecimCuar());
        }

        // Example: income 20000, decimos 0, deductions 1500 and GP 3000 give 15500. A negative
        // result is later replaced by zero.
        BigDecimal baseImponibleCalculada = ingresos.add(decimos)
                .subtract(deducciones)
                .subtract(deduccionesGP);
        validarBaseImponible(detalleRdep, criticas, baseImponibleCalculada);
        validarTotalGastosPersonales(deduccionesGP, ingresos, detalleRdep, anio, Constantes.GP_TOTAL_GP, criticas);
    }

    /**
     * Compares the recomputed base with the declared one. compareTo ignores scale, so 100.0 and
     * 100.00 count as equal. The clamped base is returned and also shown in the message.
     */
    private BigDecimal validarBaseImponible(DatRetRelDepTyp detalleRdep,
                                            Collection<Critica> criticas,
                                            BigDecimal baseImponibleCalculada) {
        BigDecimal baseImponible = obtenerBaseImponible(baseImponibleCalculada);
        if (baseImponible.compareTo(detalleRdep.getBasImp()) != 0) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() +
                    ") Verifique el valor de la Base Imponible Gravada según el período " +
                    "al que corresponde la información Valor incorrecto: " +
                    df.format(detalleRdep.getBasImp()) + ". Debería ser: " + df.format(baseImponible)));
        }
        return baseImponible;
    }

    /**
     * Clamps a negative base to zero, since a declared base is expected to be non-negative; zero
     * and positive values pass through unchanged.
     */
    private BigDecimal obtenerBaseImponible(BigDecimal baseImponibleCalculada) {
        return baseImponibleCalculada.compareTo(BigDecimal.ZERO) == -1 ? BigDecimal.ZERO : baseImponibleCalculada;
    }

    /**
     * Checks the personal-expense total against two ceilings, then always runs the pre-2008 check.
     * That check is independent of the year-based sum passed in here.
     */
    private void validarTotalGastosPersonales(BigDecimal deduccionesGP, BigDecimal ingresos,
                                              DatRetRelDepTyp detalleRdep, int anio, String tipoGasto,
                                              Collection<Critica> criticas) {
        BigDecimal limiteTotalGP = obtenerLimitePorGasto(tipoGasto, detalleRdep);
        BigDecimal mitadIngresos =
                obtenerDefinicionValidacionLimitesGPConEnfermedadCatastrofica(detalleRdep, limiteTotalGP, ingresos);
        // For years up to 2007 the year branches leave deduccionesGP at zero, so the ceiling check
        // is skipped for those years.
        if (anio > ANIO_2007) {
            if (validarLimitesGPYCincuentaPorCientoIngresos(deduccionesGP, limiteTotalGP, mitadIngresos)) {
                // The reported maximum is the smaller ceiling. Example: limit 12000 and income
                // 20000 give a half of 10000, so GP 11000 fails and 10000 is shown.
                BigDecimal maximoPermitido = limiteTotalGP.compareTo(mitadIngresos) == 1
                        ? mitadIngresos : limiteTotalGP;
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() +
                        ") La sumatoria de los rubros de GASTOS PERSONALES reportados " + df.format(deduccionesGP) + " no puede superar el " +
                        new DecimalFormat("##.##").format(PORCENTAJE_DEFINIDO) + "% de los ingresos gravados " +
                        "y en ningún caso dicho valor puede ser mayor al equivalente a " +
                        obtenerPorcentajeFraccion(detalleRdep, tipoGasto) + " la " +
                        "fracción básica desgravada " + "(valor máximo permitido: $" + df.format(maximoPermitido) +
                        " correspondiente al período informado "
                        + anio + ")"));
            }
        }
        validarDeduccionesGastosPersonalesMenoresOIgualesA2017(detalleRdep, anio, criticas);
    }

    /**
     * Sums the five original personal-expense fields straight from the record. For any year up to
     * 2007, a positive total produces an error, even though validar subtracts no personal expenses
     * for those years.
     */
    private void validarDeduccionesGastosPersonalesMenoresOIgualesA2017(DatRetRelDepTyp detalleRdep,
                                                                        int anio,
                                                                        Collection<Critica> criticas) {
        BigDecimal deduccionesGP = detalleRdep.getDeducAliement()
                .add(detalleRdep.getDeducEduca())
                .add(detalleRdep.getDeducSalud())
                .add(detalleRdep.getDeducVestim())
                .add(detalleRdep.getDeducVivienda());
        if (anio <= ANIO_2007 && deduccionesGP.compareTo(BigDecimal.ZERO) == 1) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() +
                    ") La deducción por gastos personales " + "solamente puede aplicarse a partir del año 2008"));
        }
    }

    /**
     * For employees flagged with a catastrophic illness in years before 2022, returns the total
     * limit itself. The 50%-of-income ceiling then adds nothing beyond the limit check.
     */
    private BigDecimal obtenerDefinicionValidacionLimitesGPConEnfermedadCatastrofica(DatRetRelDepTyp detalleRdep,
                                                                                     BigDecimal limiteTotalGP,
                                                                                     BigDecimal ingresos) {
        if (esEmpleadoConEnfermedadCatastrofica(detalleRdep) && getNormativa().getAnioDeclaracion() < 2022) {
            return limiteTotalGP;
        }

        // Halves income. Dividing by 2.0 always gives a terminating decimal, so this exact divide
        // without a MathContext cannot throw; for example, 10000.01 becomes 5000.005.
        return ingresos.divide(BigDecimal.valueOf(PORCENTAJE));
    }

    /**
     * True when GP exceeds either ceiling; an amount exactly equal to a ceiling passes.
     */
    private boolean validarLimitesGPYCincuentaPorCientoIngresos(BigDecimal deduccionesGP, BigDecimal limiteTotalGP,
                                                                BigDecimal mitadIngresos) {
        return deduccionesGP.compareTo(limiteTotalGP) == 1 || deduccionesGP.compareTo(mitadIngresos) == 1;
    }

    @Override
    public void validarFormulario103(HashMap<String, BigDecimal> totales, Collection<Critica> criticas) {
    }

}
