/*
 * Tests that a positive dignified-wage compensation is rejected for 2010 and accepted from 2011.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AnalistaSalarioDignoTest {

    @Test
    void salarioDignoPositivoSoloDesde2011() throws Exception {
        // The message embeds the year being checked.
        String criticaSalarioDigno = "(1710034065) Para el año: 2010. El valor de 'Compensación económica para el salario digno' debe ser 0";
        // Year 2010 with 100.00 gives the error exactly once.
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2010", "<salarioDigno>0.00", "<salarioDigno>100.00"), criticaSalarioDigno));
        // For 2011 no message contains "salario digno", which is text the error message itself
        // carries.
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2011", "<salarioDigno>0.00", "<salarioDigno>100.00"), "salario digno"));
        // Falta en el primero: el valor del segundo no se le atribuye.
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2010", "<salarioDigno>0.00</salarioDigno>", "", "<salarioDigno>0.00",
                "<salarioDigno>100.00"), criticaSalarioDigno));
    }
}
