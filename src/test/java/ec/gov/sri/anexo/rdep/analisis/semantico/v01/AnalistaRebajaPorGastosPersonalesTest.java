/*
 * Tests the personal-expense rebate and the tax after it against the sample annex, whose expected
 * values are pinned to the cent. From 2023 the rebate is 18 % of expenses within a basket cap set
 * by dependents, and in 2022 it is 10 %.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AnalistaRebajaPorGastosPersonalesTest {

    /**
     * Both messages are matched as contained text, so the last test can count both through their
     * shared prefix.
     */
    private static final String REBAJA = "(1710034065) El valor registrado en el campo Rebaja por Gastos Personales no es correcto";
    private static final String IMPUESTO = "(1710034065) El valor registrado en el campo Impuesto a la Renta después de rebaja por Gastos "
            + "Personales no es correcto";

    @Test
    void desde2023RebajaDel18PorCientoHastaCanastasSegunCargas() throws Exception {
        // One cent over 900.00 is flagged once, so 900.00 is exactly the expected rebate of the
        // sample.
        assertEquals(1, contar(criticar("<rebajaGastosPersonales>900.00", "<rebajaGastosPersonales>900.01"), REBAJA));
        // 6000 de gastos: con 0 cargas el tope es 7 canastas (5526.99 × 18 % = 994.86), con 1 carga 9 canastas (1080.00).
        assertEquals(0, contar(criticar("<deducSalud>1500.00", "<deducSalud>2500.00", "<rebajaGastosPersonales>900.00",
                "<rebajaGastosPersonales>994.86"), REBAJA));
        // Only the dependent count changes here, so the cap becomes 9 baskets and the expected
        // rebate 1080.00, and 994.86 is flagged.
        assertEquals(1, contar(criticar("<numCargRebGastPers>0", "<numCargRebGastPers>1", "<deducSalud>1500.00", "<deducSalud>2500.00",
                "<rebajaGastosPersonales>900.00", "<rebajaGastosPersonales>994.86"), REBAJA));
    }

    @Test
    void impuestoDespuesDeRebajaNoPuedeSerMenorAlCalculado() throws Exception {
        assertEquals(1, contar(criticar("<impuestoRentaRebajaGastosPersonales>1462.05", "<impuestoRentaRebajaGastosPersonales>1462.04"),
                IMPUESTO));
        // A higher tax is not flagged by this check; only a lower one is.
        assertEquals(0, contar(criticar("<impuestoRentaRebajaGastosPersonales>1462.05", "<impuestoRentaRebajaGastosPersonales>1500.00"),
                IMPUESTO));
    }

    @Test
    void en2022RebajaDel10Al20PorCientoHastaSieteCanastas() throws Exception {
        // Ingresos de 42460 sobre 2.13 fracciones básicas (24090.30): 10 % de 5000 de gastos.
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2022"), REBAJA));
        // 500.00 is 10 % of 5000. The shared prefix covers both messages, so this shows neither is
        // raised.
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2022", "<rebajaGastosPersonales>900.00", "<rebajaGastosPersonales>500.00",
                "<impuestoRentaRebajaGastosPersonales>1462.05", "<impuestoRentaRebajaGastosPersonales>2142.60"), "(1710034065) El valor registrado"));
    }
}
