/*
 * Tests employer-type and social-security-entity rules. criticar swaps texts of a sample annex in
 * pairs and returns the criticisms, and contar counts the criticisms that contain a text.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaRdepTest {

    @Test
    void empleadorPrivadoDebeAportarAlIess() throws Exception {
        // A public employer with the ISSFA_ISSPOL entity yields no criticism.
        assertEquals(List.of(), criticar("<tipoEmpleador>PRIVADO_MIXTO", "<tipoEmpleador>PUBLICO",
                "<enteSegSocial>IESS", "<enteSegSocial>ISSFA_ISSPOL"));
    }

    @Test
    void desde2023TipoEmpleadorYEnteSonRequeridos() throws Exception {
        // Dropping the entity element gives the tag-read error and the required-value error, once
        // each.
        List<String> criticas = criticar("<enteSegSocial>IESS</enteSegSocial>", "");
        assertEquals(1, contar(criticas, "2. Error al traer los tags tipoEmpleador o enteSegSocial"));
        assertEquals(1, contar(criticas, "El campo <Ente seguridad social> debe tener un valor"));
        // In 2022 the same drop yields nothing that mentions enteSegSocial, so the requirement
        // starts later.
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2022", "<enteSegSocial>IESS</enteSegSocial>", ""),
                "enteSegSocial"));
    }
}
