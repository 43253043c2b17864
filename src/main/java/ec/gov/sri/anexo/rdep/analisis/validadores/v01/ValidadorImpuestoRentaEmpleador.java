/*
 * Applies cross-field consistency checks to one employee's dependency-relation tax record and, for
 * annexes from 2024 onward, reconciles the employer's annual totals with a sum fetched from the
 * withholding-form service. Both methods append warnings or errors to a collection the caller owns
 * instead of returning results. The year and identification number are fixed at construction and
 * are used only by the totals check. The per-record check works solely from the record passed in.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.ptf.UtilidadesSpring;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.servicios.RdepServicioLimite;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;

public class ValidadorImpuestoRentaEmpleador implements IValidadorRdp {

    private static final int ANIO_2024 = 2024;
    private static final BigDecimal TOLERANCIA = new BigDecimal("5.00");

    private Integer anioAnexo;
    private String numIdentificacion;

    public ValidadorImpuestoRentaEmpleador(Integer anioAnexo, String numIdentificacion) {
        this.anioAnexo = anioAnexo;
        this.numIdentificacion = numIdentificacion;
    }

    @Override
    public void validar(DatRetRelDepTyp dto, Collection<Critica> criticas) {
        // compareTo != -1 means greater or equal, so with both values non-zero this warns when tax
        // from other employers reaches or exceeds the income earned with them.
        if (dto.getValRetAsuOtrosEmpls().compareTo(dto.getIntGrabGen()) != -1
                && dto.getValRetAsuOtrosEmpls().compareTo(BigDecimal.ZERO) != 0
                && dto.getIntGrabGen().compareTo(BigDecimal.ZERO) != 0) {
            criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + dto.getEmpleado().getIdRet() + ")"
                    + " Verifique  el valor del impuesto retenido y asumido "
                    + "por otros empleadores durante el período declarado sea menor al campo Ingresos gravados generados con otros empleadores"));
        }
        // Warns only when strictly smaller; equal values pass.
        if (dto.getValImpAsuEsteEmpl().compareTo(dto.getImpRentEmpl()) == -1) {
            criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + dto.getEmpleado().getIdRet() + ") "
                    + "El valor del impuesto asumido por este empleador "
                    + "NO DEBE SER MENOR al impuesto a la renta asumido por este empleador."));
        }
        // Example: tax due 800 and assumed tax 300 leave 500, so a withholding of 500.01 warns
        // while 500 or less passes.
        if (dto.getValRet().compareTo(dto.getImpRentCaus().subtract(dto.getValImpAsuEsteEmpl())) == 1) {
            criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + dto.getEmpleado().getIdRet() + ") "
                    + "El valor del impuesto retenido al trabajador por "
                    + "este empleador diverge a la diferencia entre el valor registrado en los campos Impuesto a la renta causado y Valor "
                    + "del impuesto asumido por este empleador. De ser el caso verifique."));
        }
        // Disjoint from the first check, which needs non-zero income, so a non-zero amount against
        // zero income yields only this error.
        if (dto.getIntGrabGen().compareTo(BigDecimal.ZERO) == 0
                && dto.getValRetAsuOtrosEmpls().compareTo(BigDecimal.ZERO) != 0) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet() + ") "
                    + "En el campo ingresos gravados con otros empleadores se registra 0.00 el campo "
                    + "Valor del impuesto retenido y asumido por otros empleadores durante el período declarado debe ser 0.00"));
        }

    }


    @Override
    public void validarFormulario103(HashMap<String, BigDecimal> totales, Collection<Critica> criticas) {

        BigDecimal valImpAsuEsteEmpl = totales.get("totalValImpAsuEsteEmpl");
        BigDecimal valRet = totales.get("totalValRet");


        // Years before 2024 add nothing here, even when totals are missing.
        if (anioAnexo >= ANIO_2024) {

            if (valRet != null && valImpAsuEsteEmpl != null) {

                BigDecimal totalAnexo = valRet.add(valImpAsuEsteEmpl);

                // The service bean is looked up by name on each call rather than held in a field.
                RdepServicioLimite servicio = (RdepServicioLimite) UtilidadesSpring.getSpringBean("servicioValidarLimiteRdep");

                BigDecimal totalFormulario = servicio.obtenerSumatoriaFormulario103(anioAnexo, numIdentificacion);

                boolean impuestoCorrecto = verificarTolerancia(totalAnexo, totalFormulario);

                if (!impuestoCorrecto) {
                    criticas.add(CriticaUtil.crearCriticaError("\r\n" + " (" + numIdentificacion + ") "
                            + "Existe una diferencia entre el valor reportado en el Anexo de Relación de Dependencia "
                            + "y la sumatoria de los valores registrados en el casillero 352 del Formulario de Retenciones en la Fuente (103) "
                            + "de los periodos enero a diciembre del ejercicio fiscal: " + this.anioAnexo + ".")
                    );
                }
            } else {
                // A missing key or null total is reported as an error and skips the
                // reconciliation.
                criticas.add(CriticaUtil.crearCriticaError("\r\n" + " (" + numIdentificacion + ") "
                        + "Existe algun valor nulo en la etiqueta del anexo: [alRet = valRet" + "]"
                        + " o " + " [valImpAsuEsteEmpl = valImpAsuEsteEmpl" + "]"));
            }
        }
    }


    /**
     * The absolute difference makes the check symmetric; with tolerance 5.00, totals 1000.00 and
     * 1004.50 differ by 4.50 and pass, while 1005.01 differs by 5.01 and fails.
     */
    private boolean verificarTolerancia(BigDecimal sumAnexo, BigDecimal sumFormulario) {

        BigDecimal diferencia = sumAnexo.subtract(sumFormulario).abs();
        return diferencia.compareTo(TOLERANCIA) <= 0;
    }
}
