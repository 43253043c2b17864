/*
 * Checks the first employee's senior and disability exemptions against the 2024 basic exempt
 * fraction and the seeded disability ranges, plus the rules on who may claim them.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaDeduccionGastosPersonalesTest {

    @Test
    void exoneracionesContraLaFraccionBasicaYLosRangosDeDiscapacidad() throws Exception {
        // For 2024 the senior cap equals the fraction, 11902.00, so 11902.01 is one cent over.
        assertEquals(1, contar(criticar("<exoTerEd>0.00", "<exoTerEd>11902.01"),
                "(1710034065) El valor en EXONERACION POR TERCERA EDAD corresponde al monto de la fraccción básica desgravada. "
                        + "Valor máximo permitido: $11,902.00"));
        // Discapacidad del 40 %: el rango 30-49 permite el 60 % del doble de la fracción básica.
        List<String> criticas = criticar("<tipoTrabajDiscap>01", "<tipoTrabajDiscap>02", "<porcentajeDiscap>0", "<porcentajeDiscap>40",
                "<exoDiscap>0.00", "<exoDiscap>14282.41");
        // 2 × 11902.00 = 23804.00, and 60 % of that is 14282.40, one cent under the claimed
        // 14282.41.
        assertEquals(1, contar(criticas, "(1710034065) La EXONERACION POR DISCAPACIDAD debe ser 60.0% del doble del valor de la fraccion "
                + "basica desgravada. Valor maximo permitido: $14282.40 correspondiente al periodo (2024)"));
        // At 50 % a higher range applies, so the same 14282.41 draws no disability critique.
        assertEquals(0, contar(criticar("<tipoTrabajDiscap>01", "<tipoTrabajDiscap>02", "<porcentajeDiscap>0", "<porcentajeDiscap>50",
                "<exoDiscap>0.00", "<exoDiscap>14282.41"), "EXONERACION POR DISCAPACIDAD"));
    }

    @Test
    void exoneracionPorDiscapacidadSoloParaPersonasConDiscapacidadYSinTerceraEdad() throws Exception {
        // The employee keeps condition 01 and claims both exemptions at once, which yields two
        // separate critiques.
        List<String> criticas = criticar("<exoDiscap>0.00", "<exoDiscap>100.00", "<exoTerEd>0.00", "<exoTerEd>100.00");
        assertEquals(1, contar(criticas, "(1710034065) El beneficio de la EXONERACION POR DISCAPACIDAD es aplicable únicamente"));
        assertEquals(1, contar(criticas, "(1710034065) Las exoneraciones por discapacidad y por tercera edad no podrán aplicarse simultáneamente"));
    }

    @Test
    void porcentajeDeDiscapacidadBajoElMinimoDelPrimerRango() throws Exception {
        // 29 is one below 30, the lowest starting percentage the message allows.
        assertEquals(1, contar(criticar("<tipoTrabajDiscap>01", "<tipoTrabajDiscap>02", "<porcentajeDiscap>0", "<porcentajeDiscap>29"),
                "(1710034065) El porcentaje de discapacidad debe ser mayor o igual a 30% "));
    }
}
