/*
 * Checks JAXB binding of the DTO package. The valid sample must unmarshal into Rdep with typed
 * enumerations, decimals and two employees, and a spliced contribucion block must bind to
 * ContribucionType.
 */
package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.CONTRIBUCION;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.xml;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class ObjectFactoryTest {

    /**
     * Unmarshals with Rdep.class as the declared type and takes getValue, so the result is an Rdep
     * whatever root declarations ObjectFactory holds.
     */
    private static Rdep enlazar(String xml) throws Exception {
        return JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller()
                .unmarshal(new StreamSource(new StringReader(xml)), Rdep.class).getValue();
    }

    @Test
    void enlazaElAnexoConSusEmpleados() throws Exception {
        Rdep rdep = enlazar(xml("rdep-2024-valido.xml"));
        assertEquals(2024, rdep.getAnio());
        assertEquals(EnteSegSocialType.IESS, rdep.getEnteSegSocial());
        List<DatRetRelDepTyp> empleados = rdep.getRetRelDep().getDatRetRelDep();
        assertEquals(2, empleados.size());
        // Index 1 is the second employee, with base 16299.00 and two dependents. Index 0 is the
        // first, which has no contribucion element.
        DatEmpTyp empleado = empleados.get(1).getEmpleado();
        assertEquals(TipIdRetTyp.C, empleado.getTipIdRet());
        assertEquals(ConvImposTyp.NA, empleado.getAplicaConvenio());
        assertEquals(TipIdDiscapTyp.N, empleado.getTipIdDiscap());
        assertEquals(BenGalpgType.NO, empleado.getBenGalpg());
        assertEquals(Integer.valueOf(2), empleado.getNumCargRebGastPers());
        assertEquals(new BigDecimal("16299.00"), empleados.get(1).getBasImp());
        assertNull(empleados.get(0).getContribucion());
    }

    @Test
    void enlazaLaContribucionDe2016() throws Exception {
        // CONTRIBUCION replaces the first employee's valRet and writes it back, so the block lands
        // right after valRet inside that employee.
        ContribucionType contribucion = enlazar(xml("rdep-2024-valido.xml", "<valRet>1462.05</valRet>", CONTRIBUCION))
                .getRetRelDep().getDatRetRelDep().get(0).getContribucion();
        assertEquals(new BigDecimal("24000.00"), contribucion.getRemunContrEstEmpl());
        assertEquals(3, contribucion.getTotNumMesContrGen());
        assertEquals(new BigDecimal("299.70"), contribucion.getContrRetEstEmpl());
    }
}
