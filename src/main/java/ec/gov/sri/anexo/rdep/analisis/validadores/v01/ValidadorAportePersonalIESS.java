/*
 * Checks the social-security contribution amounts of one retention record and adds advertencia or
 * error críticas to the caller's collection. There are two paths. Without an Rdep, validar warns
 * about income from other employers, runs the shared salario-neto checks, then runs validarIess.
 * With an Rdep, it runs the shared checks and then validarIessDesde2023, which picks ratio limits
 * from the employer type and the social-security entity. The overloads that take no year use
 * anioAnexo. A check never stops the others, so one record can get several messages.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnteSegSocialType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.Rdep;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipoEmpleadorType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;

public class ValidadorAportePersonalIESS implements IValidadorRdp {
	/**
	 * Formats amounts in error text with grouping and exactly two decimals, so 1234.5 becomes
	 * 1,234.50 using the default locale's symbols.
	 */
	DecimalFormat df = new DecimalFormat("###,###,###.00");
	/**
	 * This is the year that the validar overloads without an explicit year pass on, and it later
	 * selects the obtenerPorcentaje limit.
	 */
	private int anioAnexo;

	/**
	 * The limits are held at scale 5 to match the 5-decimal quotients tested in casillero 351.
	 * This one sits one unit above 0.0945 in the fifth place, the 9,45% quoted in its warning.
	 */
	private static final BigDecimal REDONDEO_PRIV_IESS = new BigDecimal(0.09451).setScale(5, RoundingMode.HALF_UP);
	/**
	 * This one sits one unit above 0.1145 in the fifth place, matching the 11.45% quoted in the
	 * public-employer IESS warning.
	 */
	private static final BigDecimal REDONDEO_PUB_IESS = new BigDecimal(0.11451).setScale(5, RoundingMode.HALF_UP);
	/**
	 * obtenerPorcentaje returns this value for years before 2023. The next constant is built from
	 * a string, so its scale-5 value is exactly 0.23101.
	 */
	private static final BigDecimal REDONDEO_CERO_VEINTE = new BigDecimal(0.20001).setScale(5, RoundingMode.HALF_UP);
	private static final BigDecimal REDONDEO_CERO_VEINTE_TRES = new BigDecimal("0.23101").setScale(5, RoundingMode.HALF_UP);

	private static final int ANIO_2023 = 2023;

	public int getAnioAnexo() {
		return anioAnexo;
	}

	public void setAnioAnexo(int anioAnexo) {
		this.anioAnexo = anioAnexo;
	}

	public ValidadorAportePersonalIESS(int anioAnexo) {
		this.anioAnexo = anioAnexo;
	}

	/**
	 * On this path the year only appears in message text and does not change which rules run.
	 */
	public void validar(DatRetRelDepTyp detalleRdep, int anio, Collection<Critica> criticas) {
		// BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly greater.
		if (detalleRdep.getIntGrabGen().compareTo(BigDecimal.ZERO) == 1 && detalleRdep.getAporPerIessConOtrosEmpls().compareTo(BigDecimal.ZERO) == 0) {
			criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
					+ ") Se reporta ingresos gravados generados con otros empleadores y NO se ha registrado valor"
					+ " en Aporte personal IESS con otros empleadores (únicamente pagado por el trabajador)."));
		}
		validacionesComunes(detalleRdep, criticas);
		validarIess(detalleRdep, anio, criticas);
	}

	/**
	 * rdep must supply tipoEmpleador and enteSegSocial, because casillero 351 calls equals on
	 * both.
	 */
	public void validar(DatRetRelDepTyp detalleRdep, int anio, Collection<Critica> criticas, Rdep rdep) {
		validacionesComunes(detalleRdep, criticas);
		validarIessDesde2023(detalleRdep, anio, criticas, rdep);
	}

	/**
	 * With getSisSalNet() equal to 1, a contribution of zero or less draws a warning. With 2, any
	 * nonzero contribution, negative included, is an error. Other flag values pass here unchecked.
	 */
	private void validacionesComunes(DatRetRelDepTyp detalleRdep, Collection<Critica> criticas) {
		if (detalleRdep.getSisSalNet() == 1 && detalleRdep.getApoPerIess().compareTo(BigDecimal.ZERO) != 1) {
			criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
					+ ") Se registro SIN sistema de salario neto y NO se ha registrado valor en Aporte personal al "
					+ "IESS con este empleador (únicamente pagado por el trabajador)"));
		}
		if (detalleRdep.getSisSalNet() == 2 && detalleRdep.getApoPerIess().compareTo(BigDecimal.ZERO) != 0) {
			criticas.add(CriticaUtil.crearCriticaError(SALTO + detalleRdep.getEmpleado().getIdRet()
					+ ") Cuando el cálculo se realiza con sistema de salario neto el Aporte personal al IESS "
					+ "con este empleador (únicamente pagado por el trabajador) debe ser 0.00"));
		}
	}

	/**
	 * Other-employer checks only run when that contribution is positive. A zero income gives one
	 * warning, and a positive income smaller than the contribution gives the other.
	 */
	private void validarIess(DatRetRelDepTyp detalleRdep, int anio, Collection<Critica> criticas) {
		if (detalleRdep.getAporPerIessConOtrosEmpls().compareTo(BigDecimal.ZERO) == 1) {
			if (detalleRdep.getIntGrabGen().compareTo(BigDecimal.ZERO) == 0) {
				criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
						+ ") Se reporta Aporte personal IESS con otros empleadores (únicamente pagado por el trabajador) "
						+ "y NO se ha registrado valor en Ingresos gravados generados con otros empleadores."));
			}
			if (detalleRdep.getIntGrabGen().compareTo(BigDecimal.ZERO) == 1
					&& detalleRdep.getAporPerIessConOtrosEmpls().compareTo(detalleRdep.getIntGrabGen()) == 1) {
				criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
						+ ") Se reporta Aporte personal IESS con otros empleadores (únicamente pagado por el trabajador) "
						+ "MAYOR A Ingresos gravados generados con otros empleadores."));
			}
		}
		// For example, suelSal 500 with zeros elsewhere and apoPerIess 500 is not strictly
		// greater, so an error is raised. When both sides are zero the check is skipped.
		BigDecimal sumatoria = detalleRdep.getSuelSal().add(detalleRdep.getSobSuelComRemu())
				.add(detalleRdep.getPartUtil());
		if (detalleRdep.getSisSalNet() == 1
				&& ((sumatoria.compareTo(BigDecimal.ZERO) != 0 || detalleRdep.getApoPerIess().compareTo(BigDecimal.ZERO) != 0)
						&& sumatoria.compareTo(detalleRdep.getApoPerIess()) != 1)) {
			criticas.add(CriticaUtil.crearCriticaError(SALTO + detalleRdep.getEmpleado().getIdRet()
					+ ") El Aporte Personal al IESS debe ser menor que la " + "sumatoria de los sueldos, sobresueldos y "
					+ "participación utilidades. " + "Para el período fiscal:" + anio + ". Valor incorrecto: "
					+ df.format(detalleRdep.getApoPerIess())));
		}
	}

	/**
	 * Each casillero is gated by its required-fields check, which can itself add a warning.
	 * Casillero 351 always runs before 353.
	 */
	private void validarIessDesde2023(DatRetRelDepTyp detalleRdep, int anio, Collection<Critica> criticas, Rdep rdep) {
		TipoEmpleadorType tipoEmpleador = rdep.getTipoEmpleador();
		EnteSegSocialType enteSeguridad = rdep.getEnteSegSocial();

		boolean debeValidar351 = validarCamposRequeridos351(detalleRdep, criticas);
		if (debeValidar351) validarCasillero351(detalleRdep,anio,criticas, tipoEmpleador, enteSeguridad);

		boolean debeValidar353 = validarCamposRequeridos353(detalleRdep, criticas);
		if (debeValidar353) validarCasillero353 (detalleRdep,criticas,anio);
	}

	/**
	 * Returns false, so the ratio check is skipped, when the other-employer contribution is
	 * positive but the income is zero (with a warning), or when both are zero (silently).
	 */
	private boolean validarCamposRequeridos353 (DatRetRelDepTyp detalleRdep, Collection<Critica> criticas){
		boolean validado = true;
		//Si se registran valores en Aportes Personales al IESS Con otros empleadores
		if (detalleRdep.getAporPerIessConOtrosEmpls().compareTo(BigDecimal.ZERO) == 1) {
			//Si NO se registran valores en el casillero 353 - Ingresos Grabados generados con otros empleadores, se emite la advertencia
			if (detalleRdep.getIntGrabGen().compareTo(BigDecimal.ZERO) == 0){
				criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
						+ ") Se registró valores de aportes personales a la seguridad con otros empleadores, sin "
						+ "embargo no se está registrando valores en el casillero de ingresos gravados generados "
						+ "con otros empleadores. "));
				validado = false;
			}
		}
		if (detalleRdep.getAporPerIessConOtrosEmpls().compareTo(BigDecimal.ZERO) == 0 && detalleRdep.getIntGrabGen().compareTo(BigDecimal.ZERO) == 0 ){
			validado = false;
		}
		return validado;
	}
	/**
	 * Same gate for this employer: a positive contribution on zero suelSal warns and returns
	 * false, and two zeros return false silently. In both cases the later division never divides
	 * by zero.
	 */
	private boolean validarCamposRequeridos351 (DatRetRelDepTyp detalleRdep, Collection<Critica> criticas){
		boolean validado = true;
		//Si se registran valores en Aportes Personales al IESS con este empleador
		if (detalleRdep.getApoPerIess().compareTo(BigDecimal.ZERO) == 1){
			//Si NO se registran valores en el casillero 351 - Sueldos, salarios y otros ingresos gravados de impuesto a la renta (Materia gravada de la seguridad social), se emite la advertencia
			if (detalleRdep.getSuelSal().compareTo(BigDecimal.ZERO) == 0) {
				criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
						+ ") Se registró valores de aportes personales a la seguridad con este empleador, sin embargo "
						+ "no se está registrando valores en el casillero de Sueldos, salarios y otros "
						+ "ingresos gravados de impuesto a la renta (materia gravada de la seguridad social)."));
				validado = false;
			}
		}
		if (detalleRdep.getApoPerIess().compareTo(BigDecimal.ZERO) == 0 && detalleRdep.getSuelSal().compareTo(BigDecimal.ZERO) == 0 ){
				validado = false;
		}
		return validado;
	}

	/**
	 * The ratio is checked at 10 decimals against the year's limit. For 2023, 231.01/1000 gives
	 * 0.2310100000, which equals 0.23101 and passes because compareTo ignores scale.
	 */
	private void validarCasillero353(DatRetRelDepTyp detalleRdep, Collection<Critica> criticas, int anio) {
		if (!this.verificarValorMenorOIgual(detalleRdep.getAporPerIessConOtrosEmpls(),detalleRdep.getIntGrabGen(),this.obtenerPorcentaje(anio),10)) {
			criticas.add(CriticaUtil.crearCriticaAdvertencia(
					SALTO + detalleRdep.getEmpleado().getIdRet()
							+ ") Verifique el valor registrado por Aporte personal a la seguridad social con otros empleadores. "));
		}
		// Runs whatever the ratio result. A contribution above the income outright is an error,
		// not only a warning.
		controlarAportePersonal353(detalleRdep, criticas);
	}

	/**
	 * Only three employer/entity pairs get a ratio check. Every pair still reaches
	 * controlarAportePersonal351.
	 */
	private void validarCasillero351(DatRetRelDepTyp detalleRdep, int anio, Collection<Critica> criticas, TipoEmpleadorType tipoEmpleador, EnteSegSocialType enteSeguridad) {

		if (tipoEmpleador.equals(TipoEmpleadorType.PRIVADO_MIXTO) && enteSeguridad.equals(EnteSegSocialType.IESS)) {
			// For example, 94.51 on 1000 gives 0.09451 and passes, while 94.52 gives 0.09452 and
			// draws the warning.
			if (!this.verificarValorMenorOIgual(detalleRdep.getApoPerIess(), detalleRdep.getSuelSal(), REDONDEO_PRIV_IESS,5)) {
				criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
						+ ") El Aporte Personal a la seguridad social es "
						+ "superior al 9,45% de los Sueldos, salarios y otros "
						+ "ingresos gravados de impuesto a la renta (materia gravada de la seguridad social). Para el período fiscal: "
						+ anio+ ". Confirme el valor ingresado, recuerde que la Administración Tributaria podrá ejecutar controles sobre "
						+ "dicho rubro."));
			}

		}
		if (tipoEmpleador.equals(TipoEmpleadorType.PUBLICO) && enteSeguridad.equals(EnteSegSocialType.IESS)) {
			if (!this.verificarValorMenorOIgual(detalleRdep.getApoPerIess(), detalleRdep.getSuelSal(), REDONDEO_PUB_IESS,5)) {
				criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
						+ ") El Aporte Personal a la seguridad social no puede "
						+ "ser superior al 11.45% de los Sueldos, salarios y otros "
						+ "ingresos gravados de impuesto a la renta (materia gravada de seguridad social). Para el período fiscal: " + anio + "."));
			}
		}
		if (tipoEmpleador.equals(TipoEmpleadorType.PUBLICO) && enteSeguridad.equals(EnteSegSocialType.ISSFA_ISSPOL)) {
			if (!this.verificarValorMenorOIgual(detalleRdep.getApoPerIess(), detalleRdep.getSuelSal(),this.obtenerPorcentaje(anio),5)) {
				criticas.add(CriticaUtil.crearCriticaAdvertencia(SALTO + detalleRdep.getEmpleado().getIdRet()
						+ ") El Aporte Personal a la seguridad social es superior al legalmente establecido, en relación a los "
						+ "Sueldos, salarios y otros ingresos gravados de impuesto a la renta (materia gravada de la seguridad "
						+ "social). Para el período fiscal: " + anio+ ". Confirme el valor ingresado, recuerde que la Administración Tributaria podrá ejecutar controles sobre "
						+ "dicho rubro."));
			}
		}
		controlarAportePersonal351(detalleRdep,criticas,anio);
	}

	// Devuelve false si el cociente dividendo/divisor supera el valor a verificar
	private boolean verificarValorMenorOIgual(BigDecimal dividendo, BigDecimal divisor, BigDecimal valorVerificar, Integer decimales) {
		 // The quotient is rounded HALF_UP to decimales places before comparing. At 5 places,
		 // 94.514/1000 becomes 0.09451 and passes, but 94.515/1000 becomes 0.09452 and fails. A
		 // zero divisor throws ArithmeticException.
		 if (dividendo.divide(divisor,decimales, RoundingMode.HALF_UP).compareTo(valorVerificar) == 1) {
		 	return false;
		 }
		 return true;
	}

	@Override
	public void validar(DatRetRelDepTyp dto, Collection<Critica> criticas) {
		this.validar(dto, anioAnexo, criticas);
	}

	/**
	 * Entry point for the Rdep-aware path, again using anioAnexo.
	 */
	public void validar(DatRetRelDepTyp dto, Collection<Critica> criticas, Rdep rdep) {
		this.validar(dto, anioAnexo, criticas, rdep);
	}

	/**
	 * This message starts with a bare newline instead of SALTO, so no employee id is shown in it.
	 */
	private void controlarAportePersonal351(DatRetRelDepTyp detalleRdep, Collection<Critica> criticas, int anio){
		if (detalleRdep.getApoPerIess().compareTo(detalleRdep.getSuelSal()) > 0){
			criticas.add(CriticaUtil.crearCriticaError("\n"+"El Aporte Personal a la seguridad social debe ser menor que "+
					"los sueldos, salarios y otros ingresos gravados de Impuesto a la Renta " +
					"(materia gravada de la seguridad social). Para el período fiscal: " + anio+ "."));
		}
	}

	private void controlarAportePersonal353(DatRetRelDepTyp detalleRdep, Collection<Critica> criticas){
		if (detalleRdep.getAporPerIessConOtrosEmpls().compareTo(detalleRdep.getIntGrabGen()) > 0){
			criticas.add(CriticaUtil.crearCriticaError("\n"+"Se reporta aporte personal a la seguridad social con otros empleadores (únicamente pagado por el trabajador) " +
					"MAYOR a Ingresos gravados generados con otros empleadores. "));
		}

	}

	/**
	 * Years 2023 and later get 0.23101, earlier years get 0.20001, so 2022 yields 0.20001. The
	 * initial 0.00 is always replaced before returning.
	 */
	private BigDecimal obtenerPorcentaje(int anio){
		BigDecimal porcentaje = new BigDecimal("0.00");
		if (anio >= ANIO_2023){
			porcentaje = REDONDEO_CERO_VEINTE_TRES;
		} else {
			porcentaje = REDONDEO_CERO_VEINTE;
		}
		return porcentaje;
	}
	  @Override
	  public void validarFormulario103 (HashMap <String, BigDecimal> valorRdep, Collection<Critica> criticas){
	  }
}
