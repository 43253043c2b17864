/*
 * Tests that a city code exists and belongs to the record's province.
 */
package ec.gov.sri.anexo.rdep.analisis.validacion3.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaUbicacionesGeograficasTest {

    @Test
    void ciudadConocidaYDentroDeSuProvincia() throws Exception {
        assertEquals(List.of("ERROR:Codigo de ciudad 01799 no existente."), criticar("<dirCiu>01701", "<dirCiu>01799"));
        // 00906 is a known city, but it is not in the record's province 017.
        assertEquals(List.of("ERROR:La ciudad con codigo 00906 no pertenece a la provincia con codigo 017."),
                criticar("<dirCiu>01701", "<dirCiu>00906"));
        // A four-digit code gets the erroneous-code message, not the not-existing one.
        assertEquals(List.of("ERROR:Codigo de ciudad 1701 erroneo."), criticar("<dirCiu>01701", "<dirCiu>1701"));
    }

    /**
     * Without a province, the check runs against an empty province code and takes no value from
     * another record.
     */
    @Test
    void registroSinProvinciaNoTomaLaDelSiguiente() throws Exception {
        // Tampoco el teléfono del primero se compara con la provincia del segundo.
        assertEquals(List.of("ERROR:La ciudad con codigo 01701 no pertenece a la provincia con codigo ."),
                criticar("<dirProv>017</dirProv>", ""));
        // An empty city element gives only the generic error.
        assertEquals(List.of("ERROR:Se produjo un error en la validación de Ubicaciones Geográficas"),
                criticar("<dirCiu>01701</dirCiu>", "<dirCiu/>"));
    }
}
