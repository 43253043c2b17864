/*
 * Holds the key of a disability-registry person. RdepServicioLimite.obtenerPorcentajeDiscapacidad
 * returns these records, and their code is the argument that obtenerPorcentajeDiscapacidadVigente
 * takes to fetch the DisVigenciaDiscapacidad rows.
 */
package ec.gov.sri.anexo.rdep.recepcion.ejb.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a person of the disability registry (DIS_PERSONA_DISCAPACIDAD), found by
 * identification.
 */
@Entity
@Table(name = "DIS_PERSONA_DISCAPACIDAD")
public class DisPersonaDiscapacidad implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long, so an instance not loaded from the table can hold null here.
	 */
	@Id
	@Column(name = "CODIGO_PERSONA_DISCAPACIDAD")
	private Long codigoPersonaDiscapacidad;

	@Column(name = "NUMERO_IDENTIFICACION")
	private String numeroIdentificacion;

	public Long getCodigoPersonaDiscapacidad() {
		return codigoPersonaDiscapacidad;
	}

}
