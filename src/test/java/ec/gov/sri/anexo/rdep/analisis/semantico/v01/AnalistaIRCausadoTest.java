/*
 * Checks the caused income tax against the 2024 progressive table and error reporting for a
 * missing or malformed base. For 2021 it also checks that withheld plus assumed tax matches the
 * caused tax.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaIRCausadoTest {

    @Test
    void impuestoCausadoSegunLaTablaProgresivaDelAnio() throws Exception {
        // 2362.05 is the first employee's correct tax in the sample, so one cent more is flagged
        // with both values formatted.
        assertEquals(1, contar(criticar("<impRentCaus>2362.05", "<impRentCaus>2362.06"), "(1710034065) Verifique el Impuesto a la Renta "
                + "Causado según tabla progresiva de acuerdo al período informado. Valor incorrecto:2,362.06 debería ser 2,362.05"));
        // En el límite de dos tramos vale el primero: 26031 en 2024 da 615 + 6349 × 12 %.
        assertEquals(1, contar(criticar("<basImp>16299.00", "<basImp>26031.00", "<impRentCaus>277.00", "<impRentCaus>0.00"),
                "(1700000019) Verifique el Impuesto a la Renta Causado según tabla progresiva de acuerdo al período informado. "
                        + "Valor incorrecto:0.00 debería ser 1,376.88"));
    }

    @Test
    void registroSinBaseOConUnaBaseMalFormadaSeReportaComoError() throws Exception {
        String error = "Se produjo un error en la validación de Impuesto a la Renta Causado";
        // Deleting the first employee's basImp skips its tax comparison and yields one validation
        // error instead.
        List<String> criticas = criticar("<basImp>32598.00</basImp>", "");
        assertEquals(0, contar(criticas, "(1710034065) Verifique el Impuesto a la Renta Causado"));
        assertEquals(1, contar(criticas, error));
        // 16299,00 uses a comma as the decimal mark and is reported as the same error, not as a
        // wrong tax.
        assertEquals(1, contar(criticar("<basImp>16299.00", "<basImp>16299,00"), error));
    }

    @Test
    void hasta2021ElImpuestoRetenidoYAsumidoDebeSumarElCausado() throws Exception {
        String diferencia = "(1700000019) Para el año: 2021. El valor de la sumatoria de 'Valor del impuesto retenido al trabajador por este "
                + "empleador' más 'Valor impuesto asumido por este empleador' más 'Valor del impuesto retenido y asumido por otros "
                + "empleadores durante el período declarado' difiere del 'Impuesto a la renta causado' (277.00)";
        // The second employee's caused tax is 277.00 while the sample withholds only 97.00, so the
        // 2021 sum check fails.
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2021"), diferencia));
        // Raising valRet to 277.00 makes the sum equal the caused tax, so the assumed and
        // other-employer values add nothing.
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2021", "<valRet>97.00", "<valRet>277.00"), "(1700000019) Para el año: 2021. "
                + "El valor de la sumatoria de 'Valor del impuesto retenido"));
    }
}
