/*
 * Checks employer tax totals. From 2024 these are compared with the seeded form 103 sum within
 * five dollars. Per-record withheld and other-employer values are also checked, including errors
 * for missing or malformed values.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaImpuestoRentaEmpleadorTest {

    /**
     * This message carries the employer's RUC instead of an employee id, because it compares
     * totals of the whole annex.
     */
    private static final String FORMULARIO_103 = "(1791234567001) Existe una diferencia entre el valor reportado en el Anexo de Relación "
            + "de Dependencia y la sumatoria de los valores registrados en el casillero 352 del Formulario de Retenciones en la Fuente (103)";

    /**
     * 1462.05 + 97.00 = 1559.05 matches form 103. Changing 97.00 to 102.01 makes 1564.06, 5.01
     * over, which is flagged, while 102.00 is exactly 5.00 over and passes.
     */
    @Test
    void desde2024LosTotalesContraElFormulario103ConToleranciaDeCincoDolares() throws Exception {
        // El formulario 103 sembrado de 2024 suma 1559.05, igual que el anexo válido.
        assertEquals(1, contar(criticar("<valRet>97.00", "<valRet>102.01"), FORMULARIO_103));
        assertEquals(0, contar(criticar("<valRet>97.00", "<valRet>102.00"), FORMULARIO_103));
        // For 2023 no form 103 comparison runs.
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2023"), "Formulario de Retenciones"));
    }

    @Test
    void registroSinUnValorOConUnValorMalFormadoSeReportaComoError() throws Exception {
        String error = "Se produjo un error en la validación de Impuesto a la Renta asumido por el Empleador";
        // Removes the first employee's element and sets the second's to 10.00. The first record
        // must report an error instead of inheriting that value.
        List<String> criticas = criticar("<valRetAsuOtrosEmpls>0.00</valRetAsuOtrosEmpls>", "", "<valRetAsuOtrosEmpls>0.00",
                "<valRetAsuOtrosEmpls>10.00");
        assertEquals(0, contar(criticas, "(1710034065) En el campo ingresos gravados con otros empleadores"));
        assertEquals(1, contar(criticas, error));
        assertEquals(1, contar(criticar("<valRet>97.00", "<valRet>97,00"), error));
    }

    @Test
    void impuestoDeOtrosEmpleadoresSinIngresosConEllos() throws Exception {
        assertEquals(1, contar(criticar("<valRetAsuOtrosEmpls>0.00", "<valRetAsuOtrosEmpls>10.00"), "(1710034065) En el campo ingresos "
                + "gravados con otros empleadores se registra 0.00 el campo Valor del impuesto retenido y asumido por otros empleadores"));
        // 2400.00 is well above the sample's 1462.05 and is flagged as diverging.
        assertEquals(1, contar(criticar("<valRet>1462.05", "<valRet>2400.00"), "(1710034065) El valor del impuesto retenido al trabajador "
                + "por este empleador diverge"));
    }
}
