/*
 * Recomputes an employee's personal-expense tax rebate and the income tax left after it, then
 * compares both with the declared values and appends an error critique for each mismatch. validar
 * turns catalog rows into yearly basic-basket values and keeps only the one for the declaration
 * year. It then runs the 2022 rules and/or the 2023-onward rules, depending on the regulation's
 * validity flags. Each rule set stores the basket value in an instance field before calling its
 * helpers, because the 2022 cap and the 2023 multiplier read those fields rather than parameters.
 * That makes an instance stateful between calls, so the field must be set before the helpers run.
 * The 2022 rules choose a 20% or 10% rate from an income threshold; from 2023 the rate is 18% and
 * the cap scales with the number of dependants.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.dto.Canasta;
import ec.gov.sri.anexo.rdep.dto.Normativa;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DetalleCatalogo;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.LimiteRenta;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ValidadorRebajaPorGastosPersonales {

    private static final String NO = "NO";
    /**
     * Basket multipliers and percentages are built from doubles and then rounded, so each holds
     * exactly its short decimal (for example, 0.18 rather than the double's binary expansion) with
     * a fixed scale.
     */
    private static final BigDecimal SIETE = new BigDecimal(7).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal NUEVE = new BigDecimal(9).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal ONCE = new BigDecimal(11).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal CATORCE = new BigDecimal(14).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal DIECISIETE = new BigDecimal(17).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal VEINTE = new BigDecimal(20).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal CIEN = new BigDecimal(100).setScale(2, RoundingMode.HALF_UP);

    //IPCEG: Índice de Precios al Consumidor de la Región Insular de Galápagos;
    private static final BigDecimal IPCEG = new BigDecimal(1.803).setScale(3, RoundingMode.HALF_UP);

    private static final BigDecimal PORCENTAJE_20 = new BigDecimal(0.20).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal PORCENTAJE_18 = new BigDecimal(0.18).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal PORCENTAJE_10 = new BigDecimal(0.10).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal DOS_PUNTO_TRECE = new BigDecimal(2.13).setScale(2, RoundingMode.HALF_UP);
    private static final BigDecimal CERO = new BigDecimal("0.00");

    /**
     * Set by validar just before the 2022 calculation; the 2022 helper methods read it as the
     * monthly-basket base of their cap.
     */
    private BigDecimal canastaBasica;
    /**
     * Set by validar for the 2023-onward rules; numAMultiplicarPorNumCargas compares its canasta
     * argument against this stored value.
     */
    private BigDecimal canastaBasicaAnual;

    /**
     * Each catalog basket is rounded to two decimals. Only a basket whose year equals the
     * declaration year triggers the zero check and the calculations; baskets for other years are
     * ignored without a critique. If two rows share that year, the calculations and any critiques
     * repeat.
     */
    public void validar(Normativa normativa, DatRetRelDepTyp detalleRdep, List<?> limites,
                        List<?> canastasItem, Collection<Critica> criticas) {
        List<Canasta> canastas = obtenerCanastaFamiliar(canastasItem);

        for (Canasta canasta : canastas) {
            BigDecimal valorCanasta = canasta.getValor().setScale(2, RoundingMode.HALF_UP);
            // Short-circuit order matters: existeValorCanasta, which may add a critique, only runs
            // for the matching year.
            if (canasta.getAnio() == normativa.getAnioDeclaracion() &&
                    existeValorCanasta(valorCanasta, criticas)) {
                if (normativa.isAnexoEnPeriodoDeVigencia2022()) {
                    canastaBasica = valorCanasta;
                    calculoYValidacionesRebajaGastos2022(detalleRdep, limites, criticas);
                }

                /**
                 *  CANASTA FAMILIAR BÁSICA NACIONAL ANUAL
                 *  0 CARGAS => 7
                 *  1 CARGA  => 9
                 *  2 CARGAS => 11
                 *  3 CARGAS => 14
                 *  4 CARGAS => 17
                 *  5 CARGAS => 20
                 */
                if (normativa.isAnexoEnPeriodoDeVigenciaMayores2023()) {
                    canastaBasicaAnual = valorCanasta;
                    calculoYValidacionesRebajaGastosDesde2023(detalleRdep, limites, criticas, canastaBasicaAnual, normativa);
                }
            }
        }
    }

    /**
     * Sums the six personal-expense fields, reads the Galapagos and catastrophic-illness flags as
     * strings and the dependant count. It computes the rebate rounded half-up to two decimals,
     * then checks both the declared rebate and the post-rebate tax.
     */
    private void calculoYValidacionesRebajaGastosDesde2023(DatRetRelDepTyp detalleRdep,
                                                           List<?> limites,
                                                           Collection<Critica> criticas,
                                                           BigDecimal canasta,
                                                           Normativa normativa) {

        BigDecimal deducciones = detalleRdep.getDeducVivienda()
                .add(detalleRdep.getDeducSalud())
                .add(detalleRdep.getDeducEducartcult())
                .add(detalleRdep.getDeducAliement())
                .add(detalleRdep.getDeducVestim())
                .add(detalleRdep.getDeduccionTurismo());

        String beneficioGalapagos = detalleRdep.getEmpleado().getBenGalpg().toString();
        String enfermedadCatastrf = detalleRdep.getEmpleado().getEnfcatastro().toString();
        Integer numCargas = detalleRdep.getEmpleado().getNumCargRebGastPers();

        BigDecimal rebajaGastosPersonalesCalculada = calcularRebajaPorGastosPersonales2023( deducciones,
                beneficioGalapagos, enfermedadCatastrf, numCargas, canasta, normativa).setScale(2, RoundingMode.HALF_UP);

        validarRebajaPorGastosPersonales(rebajaGastosPersonalesCalculada, detalleRdep, criticas);
        validarImpuestoRentaDespuesRebajaGastosPersonales(rebajaGastosPersonalesCalculada, detalleRdep, (List<LimiteRenta>) limites, criticas);
    }

    /**
     * The cap is the basket times the dependant multiplier, and also times IPCEG when the
     * Galapagos flag is anything other than "NO". The rebate is 18% of the lesser of deductions
     * and cap. Example: basket 800, two dependants, multiplier 11 gives a cap of 8800; deductions
     * of 5000 give a rebate of 900.00. With Galapagos the cap becomes 15866.40.
     */
    private BigDecimal calcularRebajaPorGastosPersonales2023(BigDecimal deducciones,
                                                             String beneficioGalapagos,
                                                             String enfermedadCatastrf,
                                                             Integer numCargas,
                                                             BigDecimal canasta, Normativa normativa) {
        BigDecimal rebajaPorGastosPersonales = BigDecimal.ZERO;

        BigDecimal numAMultiplicar =  numAMultiplicarPorNumCargas(enfermedadCatastrf, numCargas, canasta, normativa);

        if (beneficioGalapagos.equals(NO)) {
            rebajaPorGastosPersonales = obtenerRebajaPorGastosPersonales(deducciones,
                    canasta.multiply(numAMultiplicar), PORCENTAJE_18);
        } else {
            rebajaPorGastosPersonales = obtenerRebajaPorGastosPersonales(deducciones,
                    canasta.multiply(numAMultiplicar).multiply(IPCEG), PORCENTAJE_18);
        }
        return rebajaPorGastosPersonales;
    }

    /**
     * The 2022 rules use a wider income total than the taxable base, including decimos, reserve
     * fund and other taxed income. The rebate is rounded to two decimals before both checks.
     */
    private void calculoYValidacionesRebajaGastos2022(DatRetRelDepTyp detalleRdep, List<?> limites,
                                                      Collection<Critica> criticas) {
        BigDecimal ingresos = detalleRdep.getSuelSal()
                .add(detalleRdep.getSobSuelComRemu())
                .add(detalleRdep.getPartUtil())
                .add(detalleRdep.getIntGrabGen())
                .add(detalleRdep.getDecimTer())
                .add(detalleRdep.getDecimCuar())
                .add(detalleRdep.getFondoReserva())
                .add(detalleRdep.getOtrosIngRenGrav());

        BigDecimal deducciones = detalleRdep.getDeducVivienda()
                .add(detalleRdep.getDeducSalud())
                .add(detalleRdep.getDeducEducartcult())
                .add(detalleRdep.getDeducAliement())
                .add(detalleRdep.getDeducVestim())
                .add(detalleRdep.getDeduccionTurismo());


        BigDecimal rebajaGastosPersonalesCalculada = calcularRebajaPorGastosPersonales2022(ingresos, deducciones,
                limites, detalleRdep.getEmpleado().getBenGalpg().toString()).setScale(2, RoundingMode.HALF_UP);

        validarRebajaPorGastosPersonales(rebajaGastosPersonalesCalculada, detalleRdep, criticas);
        validarImpuestoRentaDespuesRebajaGastosPersonales(rebajaGastosPersonalesCalculada, detalleRdep, (List<LimiteRenta>) limites, criticas);
    }

    /**
     * Finds every tax bracket whose inclusive range holds the declared base. The tax is computed
     * as (base − bracket start) × rate/100 + fixed tax. Example: start 11000, rate 5, fixed 0,
     * base 12000 gives 50.00; with a 30 rebate the tax is 20.00. The check flags only a computed
     * value above the declared one. A base that sits on a boundary shared by two brackets is
     * checked against both.
     */
    private void validarImpuestoRentaDespuesRebajaGastosPersonales(BigDecimal rebajaGastosPersonalesCalculada,
                                                                   DatRetRelDepTyp detalleRdep,
                                                                   List<LimiteRenta> limites,
                                                                   Collection<Critica> criticas) {
        for (LimiteRenta limite : limites) {
            // Going through toString keeps the decimal form printed by the double rather than its
            // exact binary expansion.
            BigDecimal fraccionBasica = nuevoValor(limite.getFraccionBasica().toString());
            BigDecimal fraccionHasta = nuevoValor(limite.getFraccionHasta().toString());

            if (detalleRdep.getBasImp().compareTo(fraccionBasica) >= 0 &&
                    detalleRdep.getBasImp().compareTo(fraccionHasta) <= 0) {

                BigDecimal impuesto = nuevoValor(limite.getImpuesto().toString());
                BigDecimal porcentaje = nuevoValor(limite.getPorcentaje().toString());

                BigDecimal impuestoCalculado = detalleRdep.getBasImp().subtract(fraccionBasica)
                        .multiply(porcentaje.divide(CIEN)).add(impuesto)
                        .setScale(2, RoundingMode.HALF_UP);

                BigDecimal impuestoRentaDespuesRebajaGastosPersonalesCalculado =
                        impuestoCalculado.subtract(rebajaGastosPersonalesCalculada);

                if (impuestoRentaDespuesRebajaGastosPersonalesCalculado.compareTo(
                        detalleRdep.getImpuestoRentaRebajaGastosPersonales()) > 0) {
                    criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") El valor registrado en el campo Impuesto a la Renta " +
                            "después de rebaja por Gastos Personales no es correcto, favor verificar."));
                }
            }
        }
    }

    private BigDecimal nuevoValor(String valor) {
        return new BigDecimal(valor);
    }

    /**
     * Exact comparison after both sides are compared by value; compareTo ignores scale, so 900.0
     * matches 900.00.
     */
    private void validarRebajaPorGastosPersonales(BigDecimal rebajaGastosPersonalesCalculada,
                                                  DatRetRelDepTyp detalleRdep, Collection<Critica> criticas) {
        if (rebajaGastosPersonalesCalculada.compareTo(detalleRdep.getRebajaGastosPersonales()) != 0) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") El valor registrado en el campo Rebaja por Gastos Personales " +
                    "no es correcto, favor verificar."));
        }
    }

    /**
     * Takes the first exempt bracket's start as the basic exempt fraction, then applies the
     * Galapagos or mainland variant; any flag value other than "NO" selects the Galapagos variant.
     */
    private BigDecimal calcularRebajaPorGastosPersonales2022(BigDecimal ingresos, BigDecimal deducciones,
                                                             List<?> limites, String beneficioGalapagos) {
        BigDecimal rebajaPorGastosPersonales = BigDecimal.ZERO;
        BigDecimal fraccionBasica = obtenerFraccionBasica((List<LimiteRenta>) limites);

        if (beneficioGalapagos.equals(NO)) {
            rebajaPorGastosPersonales = validarSumatoriaIngresosMenorIgualFraccionBasicaDesgravada(ingresos, deducciones, fraccionBasica);
        } else {
            rebajaPorGastosPersonales = validarSumatoriaIngresosMenorIgualFraccionBasicaDesgravadaConIpceg(ingresos, deducciones, fraccionBasica);
        }
        return rebajaPorGastosPersonales;
    }

    /**
     * Rate is 20% when income is at most 2.13 × the exempt fraction, otherwise 10%; the cap is
     * seven baskets. Example: fraction 11000 gives a threshold of 23430; income 20000 gets 20%.
     */
    private BigDecimal validarSumatoriaIngresosMenorIgualFraccionBasicaDesgravada(BigDecimal ingresos, BigDecimal deducciones,
                                                                                  BigDecimal fraccionBasica) {
        BigDecimal porcentaje = new BigDecimal("0.00");

        if (ingresos.compareTo(DOS_PUNTO_TRECE.multiply(fraccionBasica)) <= 0) {
            porcentaje = PORCENTAJE_20;
        } else {
            porcentaje = PORCENTAJE_10;
        }

        BigDecimal rebajaPorGastosPersonales = obtenerRebajaPorGastosPersonales(deducciones,
                canastaBasica.multiply(SIETE), porcentaje);
        return rebajaPorGastosPersonales;
    }

    /**
     * Same rule as the mainland variant, but both the income threshold and the seven-basket cap
     * are scaled by IPCEG.
     */
    private BigDecimal validarSumatoriaIngresosMenorIgualFraccionBasicaDesgravadaConIpceg(BigDecimal ingresos, BigDecimal deducciones,
                                                                                          BigDecimal fraccionBasica) {
        BigDecimal porcentaje = new BigDecimal("0.00");

        if (ingresos.compareTo(DOS_PUNTO_TRECE.multiply(fraccionBasica).multiply(IPCEG)) <= 0) {
            porcentaje = PORCENTAJE_20;
        } else {
            porcentaje = PORCENTAJE_10;
        }
        BigDecimal rebajaPorGastosPersonales = obtenerRebajaPorGastosPersonales(deducciones,
                canastaBasica.multiply(SIETE).multiply(IPCEG), porcentaje);
        return rebajaPorGastosPersonales;
    }

    /**
     * Without catastrophic illness, 0–5 dependants map to 7, 9, 11, 14, 17 or 20; any other count
     * keeps the default 20. Switching on numCargas unboxes it, so a null count throws
     * NullPointerException. With illness, the multiplier becomes 100 only in periods from 2024
     * when canasta equals canastaBasicaAnual. On the call from
     * calculoYValidacionesRebajaGastosDesde2023 the two are the same value, so that test holds
     * there; otherwise the default 20 stays.
     */
    private BigDecimal numAMultiplicarPorNumCargas(String enfermedadCatastrf, Integer numCargas, BigDecimal canasta, Normativa normativa) {
        BigDecimal numAMultiplicar = VEINTE;

        if (enfermedadCatastrf.equals(NO)) {
            switch (numCargas) {
                case 0:
                    numAMultiplicar = SIETE;
                    break;
                case 1:
                    numAMultiplicar = NUEVE;
                    break;
                case 2:
                    numAMultiplicar = ONCE;
                    break;
                case 3:
                    numAMultiplicar = CATORCE;
                    break;
                case 4:
                    numAMultiplicar = DIECISIETE;
                    break;
                case 5:
                    numAMultiplicar = VEINTE;
                    break;
            }
        } else if (normativa.isAnexoEnPeriodoDeVigenciaMayores2024()) {
            if (canasta.compareTo(canastaBasicaAnual) == 0) {
                numAMultiplicar = CIEN;
            }
        }
        return numAMultiplicar;
    }

    /**
     * Applies the percentage to the smaller of deductions and cap; when they are equal the cap is
     * used, which gives the same product.
     */
    private BigDecimal obtenerRebajaPorGastosPersonales(BigDecimal deducciones, BigDecimal calculo,
                                                        BigDecimal porcentaje) {
        BigDecimal rebajaPorGastosPersonales;
        if (deducciones.compareTo(calculo) == -1) {
            rebajaPorGastosPersonales = deducciones.multiply(porcentaje);
        } else {
            rebajaPorGastosPersonales = calculo.multiply(porcentaje);
        }
        return rebajaPorGastosPersonales;
    }

    /**
     * Returns the start of the first bracket with zero fixed tax and a positive start, in list
     * order. It returns zero when none matches, which makes the income threshold zero and forces
     * the 10% rate for any positive income.
     */
    private BigDecimal obtenerFraccionBasica(List<LimiteRenta> limites) {
        BigDecimal fraccionBasica = new BigDecimal(0);
        for (LimiteRenta limiteRenta : limites) {
            if (limiteRenta.getImpuesto().equals(0.0) && limiteRenta.getFraccionBasica() > 0.0) {
                fraccionBasica = new BigDecimal(limiteRenta.getFraccionBasica());
                break;
            }
        }

        return fraccionBasica;
    }

    /**
     * Casts each item to DetalleCatalogo; the catalog name must parse as an integer year,
     * otherwise Integer.parseInt throws NumberFormatException.
     */
    private List<Canasta> obtenerCanastaFamiliar(List<?> canastasItem) {
        List<Canasta> canastas = new ArrayList<>();
        for (DetalleCatalogo detalle : (List<DetalleCatalogo>) canastasItem) {
            Canasta canasta = new Canasta();
            canasta.setAnio(Integer.parseInt(detalle.getNombreDetalleCatalogo()));
            canasta.setValor(detalle.getValorNumerico());
            canastas.add(canasta);
        }
        return canastas;
    }


    /**
     * A basket value equal to zero, at any scale, is treated as missing. It adds a critique asking
     * the taxpayer to contact the administrator and stops the calculations for that basket.
     */
    private boolean existeValorCanasta(BigDecimal valorCanasta, Collection<Critica> criticas) {
        boolean existeCanasta = true;
        if (valorCanasta.compareTo(CERO) == 0) {
            existeCanasta = false;
            criticas.add(CriticaUtil.crearCriticaError("\r\n Estimado Contribuyente, el parametro de la CANASTA FAMILIAR no es correcto, por favor comunicarse " +
                    "con el Administrador del Servicio de Rentas Internas."));
        }
        return existeCanasta;
    }
}
