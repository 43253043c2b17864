package ec.gov.sri.anexo.rdep.recepcion.ejb.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for one bracket of the income-tax table of a year (RIG_LIMITE_RENTA): the tax is
 * impuesto plus porcentaje percent of the excess over fraccionBasica, up to fraccionHasta.
 */
@Entity
@Table(name = "RIG_LIMITE_RENTA")
public class LimiteRenta implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "CODIGO_LIMITE_RENTA")
	private long codigoLimiteRenta;

	@Column(name = "ANIO")
	private Integer anio;

	@Column(name = "FRACCION_BASICA")
	private Double fraccionBasica;

	@Column(name = "FRACCION_HASTA")
	private Double fraccionHasta;

	@Column(name = "IMPUESTO")
	private Double impuesto;

	/**
	 * In percent, e.g. 15.0; the validators divide it by 100.
	 */
	@Column(name = "PORCENTAJE")
	private Double porcentaje;

	public Double getFraccionBasica() {
		return fraccionBasica;
	}

	public Double getFraccionHasta() {
		return fraccionHasta;
	}

	public Double getImpuesto() {
		return impuesto;
	}

	public Double getPorcentaje() {
		return porcentaje;
	}

}
