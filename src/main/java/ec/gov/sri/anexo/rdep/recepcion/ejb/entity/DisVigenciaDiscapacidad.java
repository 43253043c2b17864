package ec.gov.sri.anexo.rdep.recepcion.ejb.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for one disability percentage recorded for a person of the registry
 * (DIS_VIGENCIA_DISCAPACIDAD). ESTADO tells whether the record is in force; FECHA_INICIO orders
 * the records.
 */
@Entity
@Table(name = "DIS_VIGENCIA_DISCAPACIDAD")
public class DisVigenciaDiscapacidad implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "CODIGO_VIGENCIA_DISCAPACIDAD")
	private long codigoVigenciaDiscapacidad;

	@Column(name = "CODIGO_PERSONA_DISCAPACIDAD")
	private Long codigoPersonaDiscapacidad;

	@Column(name = "PORCENTAJE_DISCAPACIDAD")
	private int porcentajeDiscapacidad;

	@Column(name = "FECHA_INICIO")
	private Date fechaInicio;

	/**
	 * "A" for a record in force.
	 */
	@Column(name = "ESTADO")
	private String estado;

	public int getPorcentajeDiscapacidad() {
		return porcentajeDiscapacidad;
	}

}
