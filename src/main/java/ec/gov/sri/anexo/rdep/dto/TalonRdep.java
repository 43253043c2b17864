/*
 * Serializable value holder for one RDEP slip: its XML text, sequence string, record count and a
 * set of double amounts covering income, contributions, per-category deductions, exemptions,
 * taxable base, tax amounts, the personal-expense rebate and the retained value. It performs no
 * calculation. Callers fill each amount through its setter and read it back through its getter,
 * and toString renders all fields by reflection.
 */
package ec.gov.sri.anexo.rdep.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class TalonRdep implements Serializable {

	
	/**
	 * Both setXML and setTalonXml write this field, so whichever is called last decides the value
	 * that getTalonXml returns.
	 */
	private String talonXml;
	/**
	 * This is a String rather than a number, so leading zeros are kept and sorting is textual; it
	 * stays null until set.
	 */
	private String secuencial;
	/**
	 * This is a primitive int, so it defaults to 0 and cannot tell "not set" apart from zero
	 * records.
	 */
	private int numeroRegistros;
	
	/**
	 * Every amount is a primitive double that defaults to 0.0. An unset amount therefore reads the
	 * same as an explicit zero. Sums carry binary rounding, for example 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double ingresosLiquidos;
	private double sobreSuelComRem;
	private double intGrabGen;
	private double impRentEmpl;

	private double parUtil;
	private double decimoTerSuel;
	private double decimoCuarto;
	private double fondoReserva;

	private double salarioDigno;

	private double otrosIngRenGrav;

	/**
	 * Income with this employer is held apart from otrosIngRenGrav, and likewise aporteIess is
	 * held apart from aporteIessOtroEmpl, so each source keeps its own value.
	 */
	private double ingGravConEsteEmpl;
	private double aporteIess;
	private double aporteIessOtroEmpl;

	/**
	 * Each deduction category has its own field; no total is stored here, so any total must be
	 * summed by the caller.
	 */
	private double deduccionVivienda;
	private double deduccionSalud;
	private double deduccionEducacion;
	private double deduccionAlimentacion;
	private double deduccionVestimenta;

	/**
	 * These three deduction fields sit beside the five above and are stored the same way. Which of
	 * them a given year uses is decided outside this holder.
	 */
	private double deduccionArteCultura;
	private double deduccionEducartcult;
	private double deduccionTurismo;

	/**
	 * The two exemptions are held as separate amounts and are not combined here.
	 */
	private double exoDiscap;
	private double exoTerEd;

	/**
	 * The taxable base and the tax caused are stored as given; nothing here derives one from the
	 * other.
	 */
	private double baseImponible;
	private double impRentCaus;

	/**
	 * The rebate amount and the tax after applying it are kept as two independent fields, so
	 * nothing here keeps them consistent with each other.
	 */
	private double rebajaGastosPersonales;
	private double impuestoRentaRebajaGastosPersonales;

	/**
	 * This pair holds the amount from other employers and the amount for this employer as separate
	 * values.
	 */
	private double retAsuOtrosEmpls;
	private double impAsuEsteEmpl;

	private double valorRetenido;

	/**
	 * The matching setter is declared further down, at setValorRetenido.
	 */
	public double getValorRetenido() {
		return valorRetenido;
	}

	public double getAporteIess() {
		return aporteIess;
	}

	public void setAporteIess(double aporteIess) {
		this.aporteIess = aporteIess;
	}

	public double getBaseImponible() {
		return baseImponible;
	}

	public void setBaseImponible(double baseImponible) {
		this.baseImponible = baseImponible;
	}

	public double getIngresosLiquidos() {
		return ingresosLiquidos;
	}

	public void setIngresosLiquidos(double ingresosLiquidos) {
		this.ingresosLiquidos = ingresosLiquidos;
	}

	public int getNumeroRegistros() {
		return numeroRegistros;
	}

	public void setNumeroRegistros(int numeroRegistros) {
		this.numeroRegistros = numeroRegistros;
	}

	public void setValorRetenido(double valorRetenido) {
		this.valorRetenido = valorRetenido;
	}

	/**
	 * This alias has the same effect as setTalonXml; keep both writing the same field so
	 * getTalonXml stays consistent.
	 */
	public void setXML(String xml) {
		this.talonXml = xml;
	}

	public String getSecuencial() {
		return secuencial;
	}

	public void setSecuencial(String secuencial) {
		this.secuencial = secuencial;
	}

	public String getTalonXml() {
		return this.talonXml;
	}

	public void setTalonXml(String talonXml) {
		this.talonXml = talonXml;
	}

	@Override
	public String toString() {
		// Commons Lang lists every non-static, non-transient field by reflection, including the
		// whole XML text, so any field added later appears in the output without editing this
		// method.
		return ToStringBuilder.reflectionToString(this);
	}

	public double getSobreSuelComRem() {
		return sobreSuelComRem;
	}

	public void setSobreSuelComRem(double sobreSuelComRem) {
		this.sobreSuelComRem = sobreSuelComRem;
	}

	public double getDecimoTerSuel() {
		return decimoTerSuel;
	}

	public void setDecimoTerSuel(double decimoTerSuel) {
		this.decimoTerSuel = decimoTerSuel;
	}

	public double getDecimoCuarto() {
		return decimoCuarto;
	}

	public void setDecimoCuarto(double decimoCuarto) {
		this.decimoCuarto = decimoCuarto;
	}

	public double getParUtil() {
		return parUtil;
	}

	public void setParUtil(double parUtil) {
		this.parUtil = parUtil;
	}

	public double getFondoReserva() {
		return fondoReserva;
	}

	public void setFondoReserva(double fondoReserva) {
		this.fondoReserva = fondoReserva;
	}

	public double getDeduccionVivienda() {
		return deduccionVivienda;
	}

	public void setDeduccionVivienda(double deduccionVivienda) {
		this.deduccionVivienda = deduccionVivienda;
	}

	public double getDeduccionSalud() {
		return deduccionSalud;
	}

	public void setDeduccionSalud(double deduccionSalud) {
		this.deduccionSalud = deduccionSalud;
	}

	public double getDeduccionEducacion() {
		return deduccionEducacion;
	}

	public void setDeduccionEducacion(double deduccionEducacion) {
		this.deduccionEducacion = deduccionEducacion;
	}

	public double getDeduccionAlimentacion() {
		return deduccionAlimentacion;
	}

	public void setDeduccionAlimentacion(double deduccionAlimentacion) {
		this.deduccionAlimentacion = deduccionAlimentacion;
	}

	public double getDeduccionVestimenta() {
		return deduccionVestimenta;
	}

	public void setDeduccionVestimenta(double deduccionVestimenta) {
		this.deduccionVestimenta = deduccionVestimenta;
	}

	public double getImpRentEmpl() {
		return impRentEmpl;
	}

	public void setImpRentEmpl(double impRentEmpl) {
		this.impRentEmpl = impRentEmpl;
	}

	public double getImpRentCaus() {
		return impRentCaus;
	}

	public void setImpRentCaus(double impRentCaus) {
		this.impRentCaus = impRentCaus;
	}

	public double getIntGrabGen() {
		return intGrabGen;
	}

	public void setIntGrabGen(double intGrabGen) {
		this.intGrabGen = intGrabGen;
	}

	public double getSalarioDigno() {
		return salarioDigno;
	}

	public void setSalarioDigno(double salarioDigno) {
		this.salarioDigno = salarioDigno;
	}

	public double getOtrosIngRenGrav() {
		return otrosIngRenGrav;
	}

	public void setOtrosIngRenGrav(double otrosIngRenGrav) {
		this.otrosIngRenGrav = otrosIngRenGrav;
	}

	public double getIngGravConEsteEmpl() {
		return ingGravConEsteEmpl;
	}

	public void setIngGravConEsteEmpl(double ingGravConEsteEmpl) {
		this.ingGravConEsteEmpl = ingGravConEsteEmpl;
	}

	public double getAporteIessOtroEmpl() {
		return aporteIessOtroEmpl;
	}

	public void setAporteIessOtroEmpl(double aporteIessOtroEmpl) {
		this.aporteIessOtroEmpl = aporteIessOtroEmpl;
	}

	public double getExoDiscap() {
		return exoDiscap;
	}

	public void setExoDiscap(double exoDiscap) {
		this.exoDiscap = exoDiscap;
	}

	public double getExoTerEd() {
		return exoTerEd;
	}

	public void setExoTerEd(double exoTerEd) {
		this.exoTerEd = exoTerEd;
	}

	public double getRetAsuOtrosEmpls() {
		return retAsuOtrosEmpls;
	}

	public void setRetAsuOtrosEmpls(double retAsuOtrosEmpls) {
		this.retAsuOtrosEmpls = retAsuOtrosEmpls;
	}

	public double getImpAsuEsteEmpl() {
		return impAsuEsteEmpl;
	}

	public void setImpAsuEsteEmpl(double impAsuEsteEmpl) {
		this.impAsuEsteEmpl = impAsuEsteEmpl;
	}

	public double getDeduccionArteCultura() {
		return deduccionArteCultura;
	}

	public void setDeduccionArteCultura(double deduccionArteCultura) {
		this.deduccionArteCultura = deduccionArteCultura;
	}

	public double getDeduccionEducartcult() {
		return deduccionEducartcult;
	}

	public void setDeduccionEducartcult(double deduccionEducartcult) {
		this.deduccionEducartcult = deduccionEducartcult;
	}

	public double getDeduccionTurismo() {
		return deduccionTurismo;
	}

	public void setDeduccionTurismo(double deduccionTurismo) {
		this.deduccionTurismo = deduccionTurismo;
	}

	public double getRebajaGastosPersonales() {
		return rebajaGastosPersonales;
	}

	public void setRebajaGastosPersonales(double rebajaGastosPersonales) {
		this.rebajaGastosPersonales = rebajaGastosPersonales;
	}

	public double getImpuestoRentaRebajaGastosPersonales() {
		return impuestoRentaRebajaGastosPersonales;
	}

	public void setImpuestoRentaRebajaGastosPersonales(double impuestoRentaRebajaGastosPersonales) {
		this.impuestoRentaRebajaGastosPersonales = impuestoRentaRebajaGastosPersonales;
	}

}
