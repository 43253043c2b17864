/*
 * Runs the whole critic on the valid 2024 sample and on an erroneous file, and checks that an
 * employer-level inconsistency stops the per-employee sections.
 */
package ec.gov.sri.anexo.rdep.analisis;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticarXml;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class CriticoSemanticoTest {

    @Test
    void anexoValidoNoTieneCriticasYElErroneoTieneLaDeSuFalla() throws Exception {
        assertEquals(List.of(), criticar());
        assertEquals(List.of("ERROR:\r\n (1700000018) La identificación ingresada no es válida."),
                criticarXml(xml("rdep-2024-con-error.xml")));
    }

    @Test
    void siAnalistaRdepReportaNoSeAnalizanLasSecciones() throws Exception {
        // Sets ISSFA_ISSPOL and also plants 1700000018, the id the erroneous file shows as
        // invalid. Only the employer critique appears, so that id is never checked.
        List<String> criticas = criticar("<enteSegSocial>IESS", "<enteSegSocial>ISSFA_ISSPOL",
                "<idRet>1700000019", "<idRet>1700000018");
        assertEquals(List.of("ERROR:Error: Verifique que Tipo empleador sea concordante con Ente seguridad social."), criticas);
    }
}
