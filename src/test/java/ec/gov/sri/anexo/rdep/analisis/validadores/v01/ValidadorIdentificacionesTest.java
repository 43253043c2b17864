/*
 * Tests identification checks. A cédula needs ten digits, a valid province, an allowed third digit
 * and a matching check digit; passport and foreign ids need non-empty letters and digits.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorIdentificaciones.validaIdentificacion;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidadorIdentificacionesTest {

    @Test
    void cedulaConProvinciaTercerDigitoYVerificador() {
        assertTrue(validaIdentificacion('C', "1710034065"));
        assertTrue(validaIdentificacion('C', "3012345678"));
        // Differs from the valid first case only in its last digit.
        assertFalse(validaIdentificacion('C', "1710034066"));
        // Its module-10 digit matches (sum 35, next ten 40, digit 5), so province 25 alone rejects
        // it.
        assertFalse(validaIdentificacion('C', "2512345675"));
        assertFalse(validaIdentificacion('C', "0012345674"));
        // Its check digit also matches (8), so the third digit 6 is what rejects it.
        assertFalse(validaIdentificacion('C', "1760000008"));
        assertFalse(validaIdentificacion('C', "171003406"));
    }

    @Test
    void pasaporteEIdentificacionDelExteriorSinVerificador() {
        assertTrue(validaIdentificacion('P', "AB123456"));
        assertTrue(validaIdentificacion('E', "X99"));
        assertFalse(validaIdentificacion('P', ""));
        assertFalse(validaIdentificacion('E', "AB-12"));
        assertFalse(validaIdentificacion('N', "999"));
    }
}
