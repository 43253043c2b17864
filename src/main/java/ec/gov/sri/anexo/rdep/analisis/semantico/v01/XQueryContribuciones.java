/*
 * Holds one XQuery string for each field of the solidarity contribution section. Each query binds
 * every element with that name, found at any depth of doc('DOCUMENTO') through the // axis, to a
 * variable and returns it. If the element occurs more than once, every occurrence comes back in
 * document order. If it is absent, the result is an empty sequence.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

/**
 * Consultas XQuery de los campos de la seccion de Contribucion Solidaria (contribucionType).
 */
public class XQueryContribuciones {

	/**
	 * All constants share this shape: the variable carries the element's own name, and the \n
	 * breaks are only layout.
	 */
	public static final String INGRESOS_CON_EMPLEADOR =
			"let $remunContrEstEmpl := doc('DOCUMENTO')//remunContrEstEmpl \n return \n$remunContrEstEmpl";

	public static final String INGRESOS_CON_OTROS =
			"let $remunContrOtrEmpl := doc('DOCUMENTO')//remunContrOtrEmpl \n return \n$remunContrOtrEmpl";

	public static final String EXONERACIONES =
			"let $exonRemunContr := doc('DOCUMENTO')//exonRemunContr \n return \n$exonRemunContr";

	public static final String TOTAL_INGRESOS =
			"let $totRemunContr := doc('DOCUMENTO')//totRemunContr \n return \n$totRemunContr";

	/**
	 * Worked months, not contribution months; ValidadorContribucion checks their total against 8.
	 */
	public static final String MESES_CON_EMPLEADOR =
			"let $numMesTrabContrEstEmpl := doc('DOCUMENTO')//numMesTrabContrEstEmpl \n return \n$numMesTrabContrEstEmpl";

	public static final String MESES_CON_OTROS =
			"let $numMesTrabContrOtrEmpl := doc('DOCUMENTO')//numMesTrabContrOtrEmpl \n return \n$numMesTrabContrOtrEmpl";

	public static final String TOTAL_MESES =
			"let $totNumMesTrabContr := doc('DOCUMENTO')//totNumMesTrabContr \n return \n$totNumMesTrabContr";

	/**
	 * ValidadorContribucion expects this to equal totRemunContr divided by totNumMesTrabContr,
	 * rounded half up to two decimals.
	 */
	public static final String INGRESO_MENSUAL_PROMEDIO_EN_PERIODO_VIGENCIA =
			"let $remunMenPromContr := doc('DOCUMENTO')//remunMenPromContr \n return \n$remunMenPromContr";

	/**
	 * Months of contribution generated, which ValidadorContribucion derives from the average
	 * monthly remuneration, not from the worked months.
	 */
	public static final String MESES_CONTRIBUCION_CON_EMPLEADOR =
			"let $numMesContrGenEstEmpl := doc('DOCUMENTO')//numMesContrGenEstEmpl \n return \n$numMesContrGenEstEmpl";

	public static final String MESES_CONTRIBUCION_CON_OTROS =
			"let $numMesContrGenOtrEmpl := doc('DOCUMENTO')//numMesContrGenOtrEmpl \n return \n$numMesContrGenOtrEmpl";

	public static final String TOTAL_MESES_CONTRIBUCION =
			"let $totNumMesContrGen := doc('DOCUMENTO')//totNumMesContrGen \n return \n$totNumMesContrGen";

	public static final String TOTAL_CONTRIBUCION_GENERADA =
			"let $totContrGen := doc('DOCUMENTO')//totContrGen \n return \n$totContrGen";

	public static final String TRIBUTARIO_DONACION_UTILIZADO_X_EMPLEADOR =
			"let $credTribDonContrEstEmpl := doc('DOCUMENTO')//credTribDonContrEstEmpl \n return \n$credTribDonContrEstEmpl";

	public static final String TRIBUTARIO_DONACION_UTILIZADO_X_OTROS =
			"let $credTribDonContrOtrEmpl := doc('DOCUMENTO')//credTribDonContrOtrEmpl \n return \n$credTribDonContrOtrEmpl";

	/**
	 * The unused credit read here is left out of the total that ValidadorContribucion checks for
	 * totCredTribDonContr.
	 */
	public static final String TRIBUTARIO_DONACION_NO_UTILIZADO_X_EMPLEADOR =
			"let $credTribDonContrNOEstEmpl := doc('DOCUMENTO')//credTribDonContrNOEstEmpl \n return \n$credTribDonContrNOEstEmpl";

	public static final String TOTAL_CREDITO_TRIBUTARIO_DONACION =
			"let $totCredTribDonContr := doc('DOCUMENTO')//totCredTribDonContr \n return \n$totCredTribDonContr";

	/**
	 * ValidadorContribucion checks contrPag in two ways: as generated contribution minus credit,
	 * and as the sum of the four assumed and withheld amounts below.
	 */
	public static final String CONTRIBUCION_A_PAGAR =
			"let $contrPag := doc('DOCUMENTO')//contrPag \n return \n$contrPag";

	public static final String CONTRIBUCION_ASUMIDA_X_EMPLEADOR =
			"let $contrAsuEstEmpl := doc('DOCUMENTO')//contrAsuEstEmpl \n return \n$contrAsuEstEmpl";

	public static final String CONTRIBUCION_RETENIDA_X_EMPLEADOR =
			"let $contrRetEstEmpl := doc('DOCUMENTO')//contrRetEstEmpl \n return \n$contrRetEstEmpl";

	public static final String CONTRIBUCION_ASUMIDA_X_OTROS =
			"let $contrAsuOtrEmpl := doc('DOCUMENTO')//contrAsuOtrEmpl \n return \n$contrAsuOtrEmpl";

	public static final String CONTRIBUCION_RETENIDA_X_OTROS =
			"let $contrRetOtrEmpl := doc('DOCUMENTO')//contrRetOtrEmpl \n return \n$contrRetOtrEmpl";

}
