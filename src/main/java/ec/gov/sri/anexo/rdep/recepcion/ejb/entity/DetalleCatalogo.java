/*
 * JPA entity mapped to the table RIG_DETALLE_CATALOGO, with one instance per catalogue detail row
 * keyed by CODIGO_DETALLE_CATALOGO. Each row carries a text value and a separate numeric value, a
 * start and end date, a display order and two flags stored as text. The class has no logic beyond
 * field access, so any filtering by date or flag happens in queries or callers.
 */
package ec.gov.sri.anexo.rdep.recepcion.ejb.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RIG_DETALLE_CATALOGO")
public class DetalleCatalogo implements Serializable {

	/**
	 * A fixed value keeps previously serialized instances readable after the class changes, as
	 * long as the changes stay compatible.
	 */
	private static final long serialVersionUID = -8187974900299985262L;

	/**
	 * There is no generated-value annotation, so the caller must assign the key before persisting.
	 * As a primitive long it defaults to 0.
	 */
	@Id
	@Column(name = "CODIGO_DETALLE_CATALOGO")
	private long codigoDetalleCatalogo;

	/**
	 * This is a plain numeric column rather than a relationship mapping, so reaching the type's
	 * row takes an explicit query.
	 */
	@Column(name = "CODIGO_CATALOGO_TIPO")
	private long codigoCatalogoTipo;

	@Column(name = "VALOR_CATALOGO")
	private String valorCatalogo;

	@Column(name = "FECHA_FIN")
	private Date fechaFin;

	/**
	 * The field and the column name are both spelled FECHA_INCIO; a rename must keep the column
	 * name matching the table.
	 */
	@Column(name = "FECHA_INCIO")
	private Date fechaIncio;

	@Column(name = "NOMBRE_DETALLE_CATALOGO")
	private String nombreDetalleCatalogo;

	/**
	 * This flag and ACTIVO are held as raw Strings with no conversion, so comparisons must use the
	 * exact stored text.
	 */
	@Column(name = "EDITABLE")
	private String editable;

	/**
	 * This is an Integer and may be null, unlike the two long key columns.
	 */
	@Column(name = "ORDEN")
	private Integer orden;

	@Column(name = "ACTIVO")
	private String activo;

	/**
	 * Maps to VALOR_CATALOGO_NUMERICO and is kept beside the text valorCatalogo; the two columns
	 * are independent and nothing here keeps them in step.
	 */
	@Column(name = "VALOR_CATALOGO_NUMERICO")
	private BigDecimal valorNumerico;

	public long getCodigoDetalleCatalogo() {
		return codigoDetalleCatalogo;
	}

	public void setCodigoDetalleCatalogo(long codigoDetalleCatalogo) {
		this.codigoDetalleCatalogo = codigoDetalleCatalogo;
	}

	public long getCodigoCatalogoTipo() {
		return codigoCatalogoTipo;
	}

	public void setCodigoCatalogoTipo(long codigoCatalogoTipo) {
		this.codigoCatalogoTipo = codigoCatalogoTipo;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	public Date getFechaIncio() {
		return fechaIncio;
	}

	public void setFechaIncio(Date fechaIncio) {
		this.fechaIncio = fechaIncio;
	}

	public String getNombreDetalleCatalogo() {
		return nombreDetalleCatalogo;
	}

	public void setNombreDetalleCatalogo(String nombreDetalleCatalogo) {
		this.nombreDetalleCatalogo = nombreDetalleCatalogo;
	}

	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public String getValorCatalogo() {
		return valorCatalogo;
	}

	public void setValorCatalogo(String valorCatalogo) {
		this.valorCatalogo = valorCatalogo;
	}

	public String getActivo() {
		return activo;
	}

	public void setActivo(String activo) {
		this.activo = activo;
	}

	public BigDecimal getValorNumerico() {
		return valorNumerico;
	}

	public void setValorNumerico(BigDecimal valorNumerico) {
		this.valorNumerico = valorNumerico;
	}

	public String getEditable() {
		return editable;
	}

	public void setEditable(String editable) {
		this.editable = editable;
	}

}
