/*
 * Checks an employee's declared income tax due against a progressive bracket table and, for years
 * up to 2021, against the sum of tax withheld and assumed by employers. The bracket check walks
 * the supplied limits in order and stops at the first range that holds the taxable base. Any
 * exception during that walk becomes one generic error. The second check runs afterwards
 * regardless, and both add their findings to one new collection returned to the caller.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.LimiteRenta;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ValidadorIRCausado {

    /**
     * Returns an empty collection when both checks pass; a base that falls in no bracket leaves
     * the bracket check silent.
     */
    public Collection<Critica> validar(DatRetRelDepTyp detalleRdep, List<LimiteRenta> limites, int anio){

        Collection<Critica> criticas = new ArrayList<Critica>();
        BigDecimal cien = new BigDecimal("100.0");
        DecimalFormat df = new DecimalFormat("###,###,##0.00");

        try{

            for(LimiteRenta limite:limites){

                BigDecimal fraccionBasica = new BigDecimal(limite.getFraccionBasica().toString());

                BigDecimal fraccionHasta = new BigDecimal(limite.getFraccionHasta().toString());

                // Both bounds are inclusive, so a base equal to a shared boundary is taxed by
                // whichever bracket comes first in the list.
                if(detalleRdep.getBasImp().compareTo(fraccionBasica)>=0
                        && detalleRdep.getBasImp().compareTo(fraccionHasta)<=0){

                    BigDecimal imp = new BigDecimal(limite.getImpuesto().toString());
                    // Dividing by 100 always has an exact decimal result, so divide without a
                    // rounding mode cannot throw here.
                    BigDecimal por = new BigDecimal(limite.getPorcentaje().toString());

                    // (basImp – fraccion_básica) * (porcentaje/100) + impuesto
                    BigDecimal impuesto = (detalleRdep.getBasImp().subtract(fraccionBasica)).multiply(por.divide(cien))
                            .add(imp);

                    // Example: base 15000, lower bound 11000, rate 5 and fixed tax 60 give 4000 ×
                    // 0.05 + 60 = 260.00; compareTo ignores scale, so a declared 260.0 matches.
                    impuesto = impuesto.setScale(2, RoundingMode.HALF_UP);

                    int comparacionImp = impuesto.compareTo(detalleRdep.getImpRentCaus());

                    if(comparacionImp!=0){
                        criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") "
                                + "Verifique el Impuesto a la Renta Causado "
                                + "según tabla progresiva de acuerdo al período informado. Valor incorrecto:"
                                + df.format(detalleRdep.getImpRentCaus()) + " debería ser " + df.format(impuesto)
                        ));
                    }

                    // Only the first matching bracket is evaluated, even if later ones also
                    // contain the base.
                    break;
                }
            }
        }catch (Exception e){
            criticas.add(CriticaUtil.crearCriticaError("Ha ocurrido un error en las validaciones IR Causado."));
        }

        // Outside the try block, so an exception here reaches the caller instead of becoming a
        // finding.
        BigDecimal suma = detalleRdep.getValRetAsuOtrosEmpls().add(detalleRdep.getValImpAsuEsteEmpl());
        suma = suma.add(detalleRdep.getValRet());

        // For years after 2021 a mismatch adds nothing.
        if((suma.compareTo(detalleRdep.getImpRentCaus())!=0) && anio <=2021){
            criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") "
                    + "Para el año: " + anio + ". El valor de la sumatoria de 'Valor del impuesto retenido al "
                    + "trabajador por este empleador' más 'Valor impuesto asumido por este empleador' más 'Valor del impuesto retenido y "
                    + "asumido por otros empleadores durante el período declarado' difiere del 'Impuesto a la renta causado' ("
                    + df.format(detalleRdep.getImpRentCaus()) + ")"
            ));
        }
        return criticas;
    }
}
