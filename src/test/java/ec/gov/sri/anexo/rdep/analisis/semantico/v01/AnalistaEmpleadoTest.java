/*
 * Checks employee-level critiques. These cover the claimed disability percentage against the
 * newest valid MSP record for the worker or the person substituted, disability codes by period, a
 * record missing its dependents count, and residence and country rules. One test calls
 * ValidadorEmpleado directly with a hand-built DatEmpTyp instead of going through the critic and
 * XML.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ConvImposTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatEmpTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipIdDiscapTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipIdRetTyp;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorEmpleado;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AnalistaEmpleadoTest {

    /**
     * Fragment shared by both MSP mismatch messages, matched as a substring.
     */
    private static final String REGISTRO_MSP = "no coincide con el porcentaje registrado por el MSP";

    @Test
    void desde2022ElPorcentajeSeComparaConElRegistroVigenteMasReciente() throws Exception {
        // Swapping the id to 1722334453 makes the lookup use that person's seeded records. A claim
        // of 40 then draws the mismatch.
        assertEquals(1, contar(criticar("<idRet>1710034065", "<idRet>1722334453", "<tipoTrabajDiscap>01", "<tipoTrabajDiscap>02",
                "<porcentajeDiscap>0", "<porcentajeDiscap>40"), "empleado 40 con número de ID: 1722334453 " + REGISTRO_MSP));
        // A claim of 45 yields no critique at all, so the newest valid record for that id holds
        // 45.
        assertEquals(List.of(), criticar("<idRet>1710034065", "<idRet>1722334453", "<tipoTrabajDiscap>01", "<tipoTrabajDiscap>02",
                "<porcentajeDiscap>0", "<porcentajeDiscap>45"));
        // Sustituto (03): se busca a la persona sustituida; su registro de 75 no está vigente.
        assertEquals(1, contar(criticar("<tipoTrabajDiscap>01", "<tipoTrabajDiscap>03", "<porcentajeDiscap>0", "<porcentajeDiscap>75",
                "<tipIdDiscap>N", "<tipIdDiscap>C", "<idDiscap>999", "<idDiscap>0912345675"), "ID: 0912345675 a quien sustituye, " + REGISTRO_MSP));
    }

    @Test
    void codigosDeDiscapacidadSegunElPeriodo() throws Exception {
        // In 2021 any nonzero percentage is rejected, here 5.
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2021", "<porcentajeDiscap>0", "<porcentajeDiscap>5"),
                "(1710034065) El campo Porcentaje de discapacidad debe ser 0."));
        // Code 04 is rejected for 2024 but accepted for 2023 in the next assertion.
        assertEquals(1, contar(criticar("<tipoTrabajDiscap>01", "<tipoTrabajDiscap>04"),
                "(1710034065) Verifique el código en el campo \"Condición del trabajador respecto a discapacidades\""));
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2023", "<tipoTrabajDiscap>01", "<tipoTrabajDiscap>04"),
                "Verifique el código en el campo"));
    }

    @Test
    void registroSinNumeroDeCargasSeReportaConSuIdentificacion() throws Exception {
        // Removing numCargRebGastPers makes the record incomplete. The message carries the raw
        // idRet element rather than the id in parentheses.
        assertEquals(1, contar(criticar("<numCargRebGastPers>0</numCargRebGastPers>", ""),
                "Error existen datos incompletos para el empleado <idRet>1710034065</idRet>"));
    }

    @Test
    void desde2013LaResidenciaFaltanteSeReportaYLaValidacionSigue() {
        // residenciaTrab is never set on this object, which is the case under test.
        DatEmpTyp empleado = new DatEmpTyp();
        empleado.setTipIdRet(TipIdRetTyp.C);
        empleado.setIdRet("1710034065");
        empleado.setApellidoTrab("PEREZ LOPEZ");
        empleado.setNombreTrab("JUAN CARLOS");
        empleado.setEstab("001");
        empleado.setPaisResidencia("593");
        empleado.setAplicaConvenio(ConvImposTyp.NA);
        empleado.setTipoTrabajDiscap("01");
        empleado.setTipIdDiscap(TipIdDiscapTyp.N);
        empleado.setIdDiscap("999");
        // Passes year 2021, an empty list and true straight to validar, with no XML or Spring
        // lookup.
        List<String> criticas = new ValidadorEmpleado().validar(empleado, 2021, List.of(), true).stream().map(Critica::getMensaje)
                .collect(Collectors.toList());
        // Exactly one critique shows the missing residence is reported while the other set fields
        // raise nothing.
        assertEquals(1, criticas.size());
        assertEquals(1, contar(criticas, "(1710034065) Para el período informado 2021 el dato Residencia del trabajador no es válido"));
    }

    @Test
    void residenciaEnElExteriorConPaisDelCatalogoYConvenio() throws Exception {
        // Residence 02 with country 105 and convenio NO passes without any critique.
        assertEquals(List.of(), criticar("<residenciaTrab>01", "<residenciaTrab>02", "<paisResidencia>593", "<paisResidencia>105",
                "<aplicaConvenio>NA", "<aplicaConvenio>NO"));
        // Only the country differs, 999, and that alone gives the single error.
        assertEquals(List.of("ERROR:\r\n (1710034065) El elemento País de residencia del trabajador contiene un código País no válido."),
                criticar("<residenciaTrab>01", "<residenciaTrab>02", "<paisResidencia>593", "<paisResidencia>999",
                        "<aplicaConvenio>NA", "<aplicaConvenio>NO"));
    }
}
