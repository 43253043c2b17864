/*
 * Tests two groups of checks. From 2022, tax withheld and assumed must match the tax after rebate;
 * before 2022, taxable income must equal the sum of its items.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaSumaRubrosTest {

    @Test
    void desde2022ImpuestoRetenidoYAsumidoContraImpuestoDespuesDeRebaja() throws Exception {
        // Raising the tax to 1500.00 yields just this warning, with a thousands separator. The
        // rebate analyst flags only a lower tax, so it adds nothing.
        assertEquals(List.of("ADVERTENCIA:\r\n (1710034065) Para el año: 2024. El valor de la sumatoria de 'Valor del impuesto retenido al "
                + "trabajador por este empleador' más 'Valor impuesto asumido por este empleador' más 'Valor del impuesto retenido y asumido "
                + "por otros empleadores durante el período declarado' difiere del 'IMPUESTO A LA RENTA DESPUÉS DE REBAJA POR GASTOS PERSONALES' "
                + "(1,500.00)"), criticar("<impuestoRentaRebajaGastosPersonales>1462.05", "<impuestoRentaRebajaGastosPersonales>1500.00"));
    }

    @Test
    void desde2022FaltaElImpuestoDespuesDeRebaja() throws Exception {
        // The expected messages show that the 97.00 value belongs to record 1700000019.
        List<String> criticas = criticar("<impuestoRentaRebajaGastosPersonales>97.00</impuestoRentaRebajaGastosPersonales>", "");
        // La reportan este analista y el de rebaja por gastos personales.
        assertEquals(2, contar(criticas, "(1700000019) A partir del periodo 2022, se debe reportar el Impuesto a la Renta despues de la Rebaja"));
        // Falta en el primero: no toma la del segundo.
        criticas = criticar("<impuestoRentaRebajaGastosPersonales>1462.05</impuestoRentaRebajaGastosPersonales>", "");
        assertEquals(2, contar(criticas, "(1710034065) A partir del periodo 2022, se debe reportar el Impuesto a la Renta despues de la Rebaja"));
        // Nothing is reported for 1700000019, whose element was left in place.
        assertEquals(0, contar(criticas, "(1700000019)"));
    }

    @Test
    void antesDe2022LosIngresosGravadosSonLaSumaDeLosRubros() throws Exception {
        // Adding 500.00 to taxable income in 2021 breaks the sum of items, and that is flagged.
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2021", "<ingGravConEsteEmpl>36000.00", "<ingGravConEsteEmpl>36500.00"),
                "(1710034065) Para el año: 2021. El valor de la sumatoria de 'Sueldos y salarios'"));
        // Unchanged, the 2021 sample items add up, so no sum message appears.
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2021"), "El valor de la sumatoria de 'Sueldos y salarios'"));
    }
}
