/*
 * Runs three select queries through PersistenciaRdep.consultar, each with positional parameters.
 * They give the fiscal-year sum of declaration values for one identification, all disability
 * records for an identification, and the periods of one disability record whose estado is VIGENTE.
 */
package ec.gov.sri.anexo.rdep.servicios.impl;

import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DisPersonaDiscapacidad;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DisVigenciaDiscapacidad;
import ec.gov.sri.anexo.rdep.servicios.RdepServicioLimite;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implementación de RdepServicioLimite sobre la unidad de persistencia del proyecto.
 */
public class RdepServicioLimiteImpl implements RdepServicioLimite {

    /**
     * Value of estado that a validity period must have to be returned by
     * obtenerPorcentajeDiscapacidadVigente.
     */
    private static final String VIGENTE = "A";

    @Override
    public BigDecimal obtenerSumatoriaFormulario103(Integer anio, String numIdentificacion) {
        // JPQL SUM over no matching rows yields null, which the next line turns into zero.
        // anioFiscal is compared as text, so the year goes through String.valueOf.
        BigDecimal suma = PersistenciaRdep.consultar("select sum(d.valorNumerico) from RigOwbOdsDeclaracion d "
                + "where d.numeroIdentificacion = ?1 and d.anioFiscal = ?2", BigDecimal.class,
                numIdentificacion, String.valueOf(anio)).get(0);
        return suma == null ? BigDecimal.ZERO : suma;
    }

    @Override
    public List<DisPersonaDiscapacidad> obtenerPorcentajeDiscapacidad(String identificacion) {
        return PersistenciaRdep.consultar("select p from DisPersonaDiscapacidad p where p.numeroIdentificacion = ?1",
                DisPersonaDiscapacidad.class, identificacion);
    }

    @Override
    public List<DisVigenciaDiscapacidad> obtenerPorcentajeDiscapacidadVigente(Long codigoPersonaDiscapacidad) {
        // Newest fechaInicio comes first, so a caller reading element 0 gets the most recent valid
        // period.
        return PersistenciaRdep.consultar("select v from DisVigenciaDiscapacidad v where v.codigoPersonaDiscapacidad = ?1 "
                + "and v.estado = ?2 order by v.fechaInicio desc", DisVigenciaDiscapacidad.class,
                codigoPersonaDiscapacidad, VIGENTE);
    }
}
