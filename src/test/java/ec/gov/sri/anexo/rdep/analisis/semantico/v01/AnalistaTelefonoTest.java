/*
 * Tests the landline check: nine digits starting with 0, and an area code from 2 to 7 that matches
 * the record's province.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaTelefonoTest {

    @Test
    void telefonoConvencionalDeNueveDigitos() throws Exception {
        // An eight-digit number yields this single error, with the bad value in parentheses.
        assertEquals(List.of("ERROR:\r\n (12345678) El número de teléfono no es válido, debe tener 9 dígitos: 0, el código de área "
                + "(2 a 7) y los 7 dígitos del número."), criticar("<tel>022345678", "<tel>12345678"));
        // Area code 8 is outside 2 to 7, which gives one criticism.
        assertEquals(1, criticar("<tel>022345678", "<tel>082345678").size());
    }

    @Test
    void telefonoVacioSeReportaComoError() throws Exception {
        // An empty element gives one generic error from each phone check instead of a format
        // message.
        assertEquals(List.of("ERROR:Se produjo un error en la validación de Teléfono",
                "ERROR:Se produjo un error en la validación de Teléfono con Provincia"), criticar("<tel>022345678</tel>", "<tel/>"));
    }

    @Test
    void codigoDeAreaSegunLaProvincia() throws Exception {
        // The sample record is in province 009, which requires area code 4.
        assertEquals(List.of("ERROR:\r\n (022345678) El código de área del teléfono no corresponde a la provincia 009, debe ser 4."),
                criticar("<tel>042345678", "<tel>022345678"));
    }
}
