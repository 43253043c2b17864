/*
 * Supplies XQuery texts as string constants, each reading one element name from the document that
 * callers pass in as 'DOCUMENTO'. Most of them walk the datRetRelDep records and pad missing
 * values, so several can be read side by side. Three of them, for anio, tipoEmpleador and
 * enteSegSocial, read the whole document without that padding. The class has no methods and no
 * mutable state; each constant is used on its own by whatever runs it.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

/**
 * Query texts that each select one element name from the document named 'DOCUMENTO'. The ones of
 * the employee records give one item per datRetRelDep, in document order: the first element of
 * that name at any depth of the record, or an empty string when the record has none, so the n-th
 * item of every query belongs to the n-th record. All constants use the same document name, so
 * changing it in one query alone makes that query read a different document from the rest.
 */
public class XQueryConstantes {
	
		
	/**
	 * For a record holding two sisSalNet elements, the sequence is (first, second, '') and [1]
	 * keeps the first. For a record holding none, it is just ('') and [1] keeps the empty string.
	 * Either way the record adds exactly one item.
	 */
	public static final String XQUERY_SISTEMA_SALARIO_NETO =
		"let $sisSalNet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//sisSalNet, '')[1]) \n return \n$sisSalNet";
	
	/**
	 * The placeholder is an atomic string, while a found value is an element node. A caller
	 * reading these results must handle both kinds, for example an element serialised with its
	 * tags next to a bare ''.
	 */
	public static final String XQUERY_APORTE_PERSONAL_IESS =
			"let $apoPerIess := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//apoPerIess, '')[1]) \n return \n$apoPerIess";

	/**
	 * $d//name searches every descendant of the record. If one datRetRelDep were nested inside
	 * another, elements of the inner record would also count for the outer one, and the inner
	 * record would add its own item as well.
	 */
	public static final String XQUERY_IESS_OTROS =
		"let $aporPerIessConOtrosEmpls := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//aporPerIessConOtrosEmpls, '')[1]) \n return \n$aporPerIessConOtrosEmpls";
	
	public static final String XQUERY_SUELDO_SALARIO =
		"let $suelSal := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//suelSal, '')[1]) \n return \n$suelSal";
	
	public static final String XQUERY_SALARIO_DIGNO =
		"let $salarioDigno := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//salarioDigno, '')[1]) \n return \n$salarioDigno";

	public static final String XQUERY_SOBRESUELDO_COMISION_REMUNERACION =
		"let $sobSuelComRemu := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//sobSuelComRemu, '')[1]) \n return \n$sobSuelComRemu";
	
	public static final String XQUERY_DECIMO_TERCER_SUELDO =
		"let $decimTer := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//decimTer, '')[1]) \n return \n$decimTer";
	
	public static final String XQUERY_DECIMO_CUARTO_SUELDO =
		"let $decimCuar := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//decimCuar, '')[1]) \n return \n$decimCuar";
	
	public static final String XQUERY_PARTICIPACION_UTILIDAD =
		"let $partUtil := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//partUtil, '')[1]) \n return \n$partUtil";	

	/**
	 * Unlike the record queries, this returns every anio element at any depth of the document,
	 * without the '' padding. It gives zero items when the element is absent and several when it
	 * repeats, so its positions do not line up with the per-record results.
	 */
	public static final String XQUERY_ANIO_DETALLE =
		"let $anio := doc('DOCUMENTO')//anio \n return \n$anio";
	
	public static final String XQUERY_IMPUESTO_RENTA_ASUM_EMPLEADOR =
		"let $impRentEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impRentEmpl, '')[1]) \n return \n$impRentEmpl";
	
	public static final String XQUERY_INGR_GRAB_GEN_EMP =
		"let $intGrabGen := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//intGrabGen, '')[1]) \n return \n$intGrabGen";
	
	public static final String XQUERY_DEC_GAST_PER_VIVIENDA =
		"let $deducVivienda := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducVivienda, '')[1]) \n return \n$deducVivienda";
	
	public static final String XQUERY_DEC_GAST_PER_SALUD =
		"let $deducSalud := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducSalud, '')[1]) \n return \n$deducSalud";
	
	public static final String XQUERY_DEC_GAST_PER_EDUCACION =
		"let $deducEduca := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducEduca, '')[1]) \n return \n$deducEduca";
	
	public static final String XQUERY_DEC_GAST_PER_ALIMENTACION =
		"let $deducAliement := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducAliement, '')[1]) \n return \n$deducAliement";
	
	public static final String XQUERY_DEC_GAST_PER_VESTIMENTA =
		"let $deducVestim := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducVestim, '')[1]) \n return \n$deducVestim";
	
	public static final String XQUERY_DEC_GAST_PER_ARTE_CULTURA =
		"let $deducArtycult := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducArtycult, '')[1]) \n return \n$deducArtycult";

	public static final String XQUERY_DEC_GAST_PER_TERCERA =
		"let $exoTerEd := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//exoTerEd, '')[1]) \n return \n$exoTerEd";
	
	public static final String XQUERY_DEC_GAST_PER_DISCAPACIDAD =
		"let $exoDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//exoDiscap, '')[1]) \n return \n$exoDiscap";
	
	public static final String XQUERY_ING_GRAV_CON_EST_EMPL =
		"let $ingGravConEsteEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//ingGravConEsteEmpl, '')[1]) \n return \n$ingGravConEsteEmpl";

	public static final String XQUERY_VALOR_RETENIDO =
		"let $valRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valRet, '')[1]) \n return \n$valRet";

	public static final String XQUERY_VAL_RETEN_ASUM_OTROSEMPL =
		"let $valRetAsuOtrosEmpls := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valRetAsuOtrosEmpls, '')[1]) \n return \n$valRetAsuOtrosEmpls";
	
	public static final String XQUERY_IMP_RENTA_CAU =
		"let $impRentCaus := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impRentCaus, '')[1]) \n return \n$impRentCaus";
	
	public static final String XQUERY_VAL_IMP_ASUPORESTE_EMPL =
		"let $valImpAsuEsteEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valImpAsuEsteEmpl, '')[1]) \n return \n$valImpAsuEsteEmpl";
	
	/**
	 * The let variable is named after the selected element, but it only carries the sequence to
	 * the return clause. Renaming it changes nothing as long as both occurrences match.
	 */
	public static final String XQUERY_ESTABLE =
		"let $estab := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//estab, '')[1]) \n return \n$estab";
	
	public static final String XQUERY_BASE_IMP =
		"let $basImp := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//basImp, '')[1]) \n return \n$basImp";
	
	/**
	 * Selects idRet and, like every other record query here, gives one item per record, so callers
	 * that combine two of these queries pair items by position.
	 */
	public static final String XQUERY_ID_EMPLEADO =
		"let $idRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idRet, '')[1]) \n return \n$idRet";
	
	public static final String XQUERY_BEN_GALAPAGOS =
		"let $benGalpg := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//benGalpg, '')[1]) \n return \n$benGalpg";
	
	public static final String XQUERY_TIPO_ID_EMPLEADO =
		"let $tipIdRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//tipIdRet, '')[1]) \n return \n$tipIdRet";
	
	public static final String XQUERY_APELLIDOS_TRAB =
		"let $apellidoTrab := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//apellidoTrab, '')[1]) \n return \n$apellidoTrab";
	
	public static final String XQUERY_NOMBRE_TRAB =
		"let $nombreTrab := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//nombreTrab, '')[1]) \n return \n$nombreTrab";
	
	public static final String XQUERY_RESIDENCIA_TRAB =
		"let $residenciaTrab := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//residenciaTrab, '')[1]) \n return \n$residenciaTrab";

	public static final String XQUERY_PAIS_RESIDENCIA =
		"let $paisResidencia := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//paisResidencia, '')[1]) \n return \n$paisResidencia";
	
	public static final String XQUERY_APLICA_CONVENIO =
		"let $aplicaConvenio := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//aplicaConvenio, '')[1]) \n return \n$aplicaConvenio";
	
	public static final String XQUERY_TIPO_TRAB_DISCAP =
		"let $tipoTrabajDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//tipoTrabajDiscap, '')[1]) \n return \n$tipoTrabajDiscap";
	
	/**
	 * Values come back as element nodes, not numbers. Nothing in the query converts or checks
	 * them, so a percentage or an amount is whatever text the element holds.
	 */
	public static final String XQUERY_PORCENTAJE_DISCAP =
		"let $porcentajeDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//porcentajeDiscap, '')[1]) \n return \n$porcentajeDiscap";
	
	public static final String XQUERY_TIPO_ID_DISCAP =
		"let $tipIdDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//tipIdDiscap, '')[1]) \n return \n$tipIdDiscap";

	public static final String XQUERY_ID_DISCAP =
		"let $idDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idDiscap, '')[1]) \n return \n$idDiscap";

	public static final String XQUERY_ENF_CATASTRO =
		"let $enfcatastro := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//enfcatastro, '')[1]) \n return \n$enfcatastro";
	
	/**
	 * Name tests match whole element names only. deducEducartcult is read here independently of
	 * deducEduca and deducArtycult above, and a record holding several of them yields each one
	 * from its own query.
	 */
	public static final String XQUERY_DEC_GAST_PER_EDUCACION_ARTE_CULTURA =
			"let $deducEducartcult := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deducEducartcult, '')[1]) \n return \n$deducEducartcult";
	
	public static final String XQUERY_DEC_GAST_PER_TURISMO =
			"let $deduccionTurismo := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//deduccionTurismo, '')[1]) \n return \n$deduccionTurismo";
	
	public static final String XQUERY_FONDOS_DE_RESERVA =
			"let $fondoReserva := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//fondoReserva, '')[1]) \n return \n$fondoReserva";

	public static final String XQUERY_OTROS_INGRESOS_RELACION_DEPENDENCIA_NO_CONSTITUYE_RENTA_GRAVADA =
			"let $otrosIngRenGrav := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//otrosIngRenGrav, '')[1]) \n return \n$otrosIngRenGrav";

	public static final String XQUERY_REBAJA_POR_GASTOS_PERSONALES =
			"let $rebajaGastosPersonales := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//rebajaGastosPersonales, '')[1]) \n return \n$rebajaGastosPersonales";
	
	public static final String XQUERY_IMPUESTO_RENTA_REBAJA_POR_GASTOS_PERSONALES =
			"let $impuestoRentaRebajaGastosPersonales := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impuestoRentaRebajaGastosPersonales, '')[1]) \n return \n$impuestoRentaRebajaGastosPersonales";

	/**
	 * Same document-wide form as the anio query. A tipoEmpleador element placed inside a record is
	 * also returned, and the items cannot be paired with records by position.
	 */
	public static final String XQUERY_TIPO_EMPLEADOR =
			"let $tipoEmpleador := doc('DOCUMENTO')//tipoEmpleador \n return \n$tipoEmpleador";

	/**
	 * Document-wide like the two queries above, it yields no item at all when enteSegSocial is
	 * missing, rather than an empty string.
	 */
	public static final String XQUERY_ENTE_SEGURIDAD_SOCIAL =
			"let $enteSegSocial := doc('DOCUMENTO')//enteSegSocial \n return \n$enteSegSocial";

	/**
	 * A record with an empty numCargRebGastPers element still yields that element, not the ''
	 * placeholder. An empty element and a missing one therefore reach the caller in different
	 * forms.
	 */
	public static final String XQUERY_NUM_CARG_PARA_REBAJA_GASTOS_PER =
			"let $numCargRebGastPers := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//numCargRebGastPers, '')[1]) \n return \n$numCargRebGastPers";



}
