/*
 * Tests the personal contribution checks on the 2024 sample. It covers percentage caps by employer
 * type and fund, the cap against salaries, keeping records apart, and the net-salary rule before
 * 2023.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaAportePersonalIESSTest {

    @Test
    void desde2023AporteContraCasillero351SegunEmpleadorYEnte() throws Exception {
        // 3402.00 is exactly 9.45 % of 36000, so 3403.00 exceeds the cap.
        List<String> criticas = criticar("<apoPerIess>3402.00", "<apoPerIess>3403.00");
        assertEquals(1, contar(criticas, "(1710034065) El Aporte Personal a la seguridad social es superior al 9,45%"));
        // Sector público con ISSFA/ISSPOL admite hasta 23,10 %.
        assertEquals(0, contar(criticar("<tipoEmpleador>PRIVADO_MIXTO", "<tipoEmpleador>PUBLICO", "<enteSegSocial>IESS",
                "<enteSegSocial>ISSFA_ISSPOL", "<apoPerIess>3402.00", "<apoPerIess>8316.00"), "Aporte Personal a la seguridad social"));
        // 36000.01 is one cent above 36000, the amount of which 3402.00 and 8316.00 are 9.45 % and
        // 23.10 %.
        assertEquals(1, contar(criticar("<apoPerIess>3402.00", "<apoPerIess>36000.01"),
                "El Aporte Personal a la seguridad social debe ser menor que los sueldos"));
    }

    @Test
    void unRegistroSinAporteNoTomaElDelSiguiente() throws Exception {
        // Deletes the first employee's element and raises the second's from 1701.00 (9.45 % of
        // 18000) to 18000.01. The first record must report an error instead of taking that value.
        List<String> criticas = criticar("<apoPerIess>3402.00</apoPerIess>", "", "<apoPerIess>1701.00", "<apoPerIess>18000.01");
        assertEquals(0, contar(criticas, "(1710034065) El Aporte Personal"));
        assertEquals(1, contar(criticas, "Se produjo un error en la validación de Aportes IESS"));
    }

    @Test
    void antesDe2023ConSalarioNetoElAporteDebeSerCero() throws Exception {
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2022", "<sisSalNet>1", "<sisSalNet>2"),
                "(1710034065) Cuando el cálculo se realiza con sistema de salario neto el Aporte personal al IESS"));
    }
}
