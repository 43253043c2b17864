package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import static ec.gov.sri.anexo.rdep.AnexoDePrueba.contar;
import static ec.gov.sri.anexo.rdep.AnexoDePrueba.criticar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AnalistaEmpleadoTest {

    private static final String REGISTRO_MSP = "no coincide con el porcentaje registrado por el MSP";

    @Test
    void desde2022ElPorcentajeSeComparaConElRegistroVigenteMasReciente() throws Exception {
        assertEquals(1, contar(criticar("<idRet>1710034065", "<idRet>1722334453", "<tipoTrabajDiscap>01", "<tipoTrabajDiscap>02",
                "<porcentajeDiscap>0", "<porcentajeDiscap>40"), "empleado 40 con número de ID: 1722334453 " + REGISTRO_MSP));
        assertEquals(List.of(), criticar("<idRet>1710034065", "<idRet>1722334453", "<tipoTrabajDiscap>01", "<tipoTrabajDiscap>02",
                "<porcentajeDiscap>0", "<porcentajeDiscap>45"));
        // Sustituto (03): se busca a la persona sustituida; su registro de 75 no está vigente.
        assertEquals(1, contar(criticar("<tipoTrabajDiscap>01", "<tipoTrabajDiscap>03", "<porcentajeDiscap>0", "<porcentajeDiscap>75",
                "<tipIdDiscap>N", "<tipIdDiscap>C", "<idDiscap>999", "<idDiscap>0912345675"), "ID: 0912345675 a quien sustituye, " + REGISTRO_MSP));
    }

    @Test
    void codigosDeDiscapacidadSegunElPeriodo() throws Exception {
        assertEquals(1, contar(criticar("<anio>2024", "<anio>2021", "<porcentajeDiscap>0", "<porcentajeDiscap>5"),
                "(1710034065) El campo Porcentaje de discapacidad debe ser 0."));
        assertEquals(1, contar(criticar("<tipoTrabajDiscap>01", "<tipoTrabajDiscap>04"),
                "(1710034065) Verifique el código en el campo \"Condición del trabajador respecto a discapacidades\""));
        assertEquals(0, contar(criticar("<anio>2024", "<anio>2023", "<tipoTrabajDiscap>01", "<tipoTrabajDiscap>04"),
                "Verifique el código en el campo"));
    }

    @Test
    void residenciaEnElExteriorConPaisDelCatalogoYConvenio() throws Exception {
        assertEquals(List.of(), criticar("<residenciaTrab>01", "<residenciaTrab>02", "<paisResidencia>593", "<paisResidencia>105",
                "<aplicaConvenio>NA", "<aplicaConvenio>NO"));
        assertEquals(List.of("ERROR:\r\n (1710034065) El elemento País de residencia del trabajador contiene un código País no válido."),
                criticar("<residenciaTrab>01", "<residenciaTrab>02", "<paisResidencia>593", "<paisResidencia>999",
                        "<aplicaConvenio>NA", "<aplicaConvenio>NO"));
    }
}
