/*
 * Checks the taxable base critique: the base built from income, contributions and exemptions, the
 * optional tourism deduction read per record, and a negative result expected as zero.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AnalistaBaseImponibleTest {

    /**
     * Shared prefix for the first employee's message. Amounts follow it with thousands separators.
     */
    private static final String BASE_IMPONIBLE = "(1710034065) Verifique el valor de la Base Imponible Gravada según el período al que "
            + "corresponde la información Valor incorrecto: ";

    @Test
    void baseImponibleSonLosIngresosMenosAportesYExoneraciones() throws Exception {
        assertEquals(1, contar(criticar("<basImp>32598.00", "<basImp>32598.01"), BASE_IMPONIBLE + "32,598.01. Debería ser: 32,598.00"));
        // Adding 100 of commissions and 40 of senior exemption gives 32598 + 100 − 40 = 32658 as
        // the expected base.
        assertEquals(1, contar(criticar("<sobSuelComRemu>0.00", "<sobSuelComRemu>100.00", "<exoTerEd>0.00", "<exoTerEd>40.00"),
                BASE_IMPONIBLE + "32,598.00. Debería ser: 32,658.00"));
    }

    @Test
    void turismoOpcionalFaltanteEsCeroSoloParaSuRegistro() throws Exception {
        // 2021: 18000 − 1701 − 1000 de gastos − 100 de turismo del segundo, que el primero no reporta.
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2021", "<deduccionTurismo>0.00</deduccionTurismo>", "",
                "<deduccionTurismo>0.00", "<deduccionTurismo>100.00", "<basImp>16299.00", "<basImp>15199.00"),
                "(1700000019) Verifique el valor de la Base Imponible"));
    }

    @Test
    void unaBaseNegativaSeEsperaEnCero() throws Exception {
        // A contribution of 40000 drives the base below zero. The expected value prints as .00,
        // zero without an integer digit.
        assertEquals(1, contar(criticar("<apoPerIess>3402.00", "<apoPerIess>40000.00"), BASE_IMPONIBLE + "32,598.00. Debería ser: .00"));
    }
}
