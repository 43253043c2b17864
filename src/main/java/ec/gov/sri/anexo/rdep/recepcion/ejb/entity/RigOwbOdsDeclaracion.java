/*
 * Read-only Hibernate entity over the view RIG_VIW_OWB_ODS_DECLARAC_103, with one instance per row
 * keyed by NUMERO_SECUENCIAL. It exposes the person code, identification number, reception date,
 * fiscal year and month as text, and a BigDecimal amount. Because of @Immutable, Hibernate does
 * not flush changes made through the setters, so they affect only the in-memory object.
 */
package ec.gov.sri.anexo.rdep.recepcion.ejb.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

	@Entity
	@Table(name="RIG_VIW_OWB_ODS_DECLARAC_103")
	@Immutable
	public class RigOwbOdsDeclaracion implements Serializable{

		private static final long serialVersionUID = 1L;

		/**
		 * The view's sequence number serves as the identifier, so two rows with the same number
		 * resolve to one entity in a session.
		 */
		@Id
		@Column(name = "NUMERO_SECUENCIAL")
		private Integer numeroSecuencial;

		@Column(name = "CODIGO_PERSONA")
		private Integer codigoPersona;
		
		@Column(name = "NUMERO_IDENTIFICACION")
		private String numeroIdentificacion;
		
		@Column(name= "FECHA_RECEPCION")
		private Date fechaRecepcion;
		
		/**
		 * Year and month are text, so comparing them with an int year needs parsing. Textual
		 * ordering also puts "10" before "2" unless the stored values are zero-padded.
		 */
		@Column(name = "ANIO_FISCAL")
		private String anioFiscal;
		
		@Column(name = "MES_FISCAL")
		private String mesFiscal;
		
		/**
		 * BigDecimal keeps the exact decimal amount from the view; null is possible because the
		 * field is an object.
		 */
		@Column(name="VALOR_NUMERICO")
		private BigDecimal valorNumerico;

		public Integer getNumeroSecuencial() {
			return numeroSecuencial;
		}

		public void setNumeroSecuencial(Integer numeroSecuencial) {
			this.numeroSecuencial = numeroSecuencial;
		}

		public String getNumeroIdentificacion() {
			return numeroIdentificacion;
		}

		public void setNumeroIdentificacion(String numeroIdentificacion) {
			this.numeroIdentificacion = numeroIdentificacion;
		}

		public Integer getCodigoPersona() {
			return codigoPersona;
		}

		public void setCodigoPersona(Integer codigoPersona) {
			this.codigoPersona = codigoPersona;
		}

		public Date getFechaRecepcion() {
			return fechaRecepcion;
		}

		public void setFechaRecepcion(Date fechaRecepcion) {
			this.fechaRecepcion = fechaRecepcion;
		}

		public String getAnioFiscal() {
			return anioFiscal;
		}

		public void setAnioFiscal(String anioFiscal) {
			this.anioFiscal = anioFiscal;
		}

		public String getMesFiscal() {
			return mesFiscal;
		}

		public void setMesFiscal(String mesFiscal) {
			this.mesFiscal = mesFiscal;
		}

		public BigDecimal getValorNumerico() {
			return valorNumerico;
		}

		public void setValorNumerico(BigDecimal valorNumerico) {
			this.valorNumerico = valorNumerico;
		}

		/**
		 * The identifier numeroSecuencial is left out of the output, and null fields print as
		 * "null".
		 */
		@Override
		public String toString() {
			return "RigOwbOdsDeclaracion [codigoPersona="
					+ codigoPersona
					+ ", numeroIdentificacion=" + numeroIdentificacion
					+ ", fechaRecepcion=" + fechaRecepcion + ", anioFiscal="
					+ anioFiscal + ", mesFiscal=" + mesFiscal
					+ ", valorNumerico=" + valorNumerico + "]";
		}
		
		
		
		
		
	}
