package ec.gov.sri.anexo.rdep.recepcion.ejb.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for one range of the disability exoneration of a year
 * (RIG_EXONERACION_DISCAPACITADOS): a disability percentage from valorInicial to valorFinal allows
 * porcentaje (a fraction) of the exoneration base.
 */
@Entity
@Table(name = "RIG_EXONERACION_DISCAPACITADOS")
public class ExoneracionDiscapacitados implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "CODIGO_EXONERACION")
	private long codigoExoneracion;

	@Column(name = "ANIO")
	private int anio;

	@Column(name = "VALOR_INICIAL")
	private Double valorInicial;

	@Column(name = "VALOR_FINAL")
	private Double valorFinal;

	@Column(name = "PORCENTAJE")
	private Double porcentaje;

	public int getAnio() {
		return anio;
	}

	public Double getValorInicial() {
		return valorInicial;
	}

	public Double getValorFinal() {
		return valorFinal;
	}

	public Double getPorcentaje() {
		return porcentaje;
	}

}
