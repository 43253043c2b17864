/*
 * Checks the 2016 contribution section using the CONTRIBUCION block spliced into the first
 * employee. It covers consistent totals, months derived from the average monthly pay, and when the
 * section is required, forbidden or incomplete.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.CONTRIBUCION;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AnalistaContribucionTest {

    @Test
    void en2016LaContribucionAPagarCuadraConSusPartes() throws Exception {
        // Toda crítica de la sección nombra la contribución o su campo (totRemunContr ... contrPag).
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2016", "<valRet>1462.05</valRet>", CONTRIBUCION), "ontr"));
        // With 200.00 retained here and the assumed and other-employer parts at zero, contrPag
        // should be 200.00, not the 299.70 it keeps.
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2016", "<valRet>1462.05</valRet>",
                CONTRIBUCION.replace("<contrRetEstEmpl>299.70", "<contrRetEstEmpl>200.00")), "(contrPag) Para el año: 2016. La contribución "
                        + "a pagar debe ser la suma de la contribución asumida y retenida por este empleador y por otros empleadores. "
                        + "Valor registrado: 299.70, debería ser 200.00."));
    }

    @Test
    void mesesDeContribucionSegunLaRemuneracionMensualPromedio() throws Exception {
        // One cent below 3000 lowers the expected months from 3 to 2 while the block still says 3.
        // The average prints with a thousands separator.
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2016", "<valRet>1462.05</valRet>",
                CONTRIBUCION.replace("<remunMenPromContr>3000.00", "<remunMenPromContr>2999.99")),
                "(totNumMesContrGen) Para el año: 2016. El total de meses de contribución generada debe ser el que corresponde a la "
                        + "remuneración mensual promedio (2,999.99). Valor registrado: 3, debería ser 2."));
    }

    @Test
    void seccionSegunElPeriodo() throws Exception {
        // Three cases each give one critique: 2016 without the block, 2015 with it, and 2016 with
        // contrPag deleted.
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2016"), "corresponde a la generada exclusivamente en el per"));
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2015", "<valRet>1462.05</valRet>", CONTRIBUCION),
                "Para el periodo informado 2015 no se debe registrar"));
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2016", "<valRet>1462.05</valRet>",
                CONTRIBUCION.replace("<contrPag>299.70</contrPag>", "")), "cuenta con la informaci"));
    }
}
