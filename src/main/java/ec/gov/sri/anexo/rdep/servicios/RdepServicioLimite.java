package ec.gov.sri.anexo.rdep.servicios;

import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DisPersonaDiscapacidad;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DisVigenciaDiscapacidad;

import java.math.BigDecimal;
import java.util.List;

/**
 * Consultas de límites contra datos de otros sistemas: el formulario 103 y el registro de
 * personas con discapacidad. Es el bean de Spring "servicioValidarLimiteRdep".
 */
public interface RdepServicioLimite {

    /**
     * Suma del casillero 352 del formulario 103 de la identificación en el año fiscal, todos los
     * meses.
     */
    BigDecimal obtenerSumatoriaFormulario103(Integer anio, String numIdentificacion);

    /**
     * Personas del registro de discapacidad con esa identificación.
     */
    List<DisPersonaDiscapacidad> obtenerPorcentajeDiscapacidad(String identificacion);

    /**
     * Registros vigentes de la persona, el más reciente primero.
     */
    List<DisVigenciaDiscapacidad> obtenerPorcentajeDiscapacidadVigente(Long codigoPersonaDiscapacidad);
}
