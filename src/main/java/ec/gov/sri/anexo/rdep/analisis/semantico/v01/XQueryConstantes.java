package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

/**
 * Query texts that each select one element name from the document named 'DOCUMENTO'. The '//' step
 * matches that name at any depth, so every occurrence is returned in document order, and an absent
 * element yields an empty result rather than an error. All constants use the same document name,
 * so changing it in one query alone makes that query read a different document from the rest.
 */
public class XQueryConstantes {
	
		
	/**
	 * Each query returns whole elements, not their text(), so callers receive the opening and
	 * closing tags and must strip them. The newlines are only whitespace to the XQuery parser.
	 */
	public static final String XQUERY_SISTEMA_SALARIO_NETO =
		"let $sisSalNet := doc('DOCUMENTO')//sisSalNet \n return \n$sisSalNet";
	
	public static final String XQUERY_APORTE_PERSONAL_IESS =
			"let $apoPerIess := doc('DOCUMENTO')//apoPerIess \n return \n$apoPerIess";

	public static final String XQUERY_IESS_OTROS =
		"let $aporPerIessConOtrosEmpls := doc('DOCUMENTO')//aporPerIessConOtrosEmpls \n return \n$aporPerIessConOtrosEmpls";
	
	public static final String XQUERY_SUELDO_SALARIO =
		"let $suelSal := doc('DOCUMENTO')//suelSal \n return \n$suelSal";
	
	public static final String XQUERY_SALARIO_DIGNO =
		"let $salarioDigno := doc('DOCUMENTO')//salarioDigno \n return \n$salarioDigno";

	public static final String XQUERY_SOBRESUELDO_COMISION_REMUNERACION =
		"let $sobSuelComRemu := doc('DOCUMENTO')//sobSuelComRemu \n return \n$sobSuelComRemu";
	
	public static final String XQUERY_DECIMO_TERCER_SUELDO =
		"let $decimTer := doc('DOCUMENTO')//decimTer \n return \n$decimTer";
	
	public static final String XQUERY_DECIMO_CUARTO_SUELDO =
		"let $decimCuar := doc('DOCUMENTO')//decimCuar \n return \n$decimCuar";
	
	public static final String XQUERY_PARTICIPACION_UTILIDAD =
		"let $partUtil := doc('DOCUMENTO')//partUtil \n return \n$partUtil";	

	public static final String XQUERY_ANIO_DETALLE =
		"let $anio := doc('DOCUMENTO')//anio \n return \n$anio";
	
	public static final String XQUERY_IMPUESTO_RENTA_ASUM_EMPLEADOR =
		"let $impRentEmpl := doc('DOCUMENTO')//impRentEmpl \n return \n$impRentEmpl";
	
	public static final String XQUERY_INGR_GRAB_GEN_EMP =
		"let $intGrabGen := doc('DOCUMENTO')//intGrabGen \n return \n$intGrabGen";
	
	public static final String XQUERY_DEC_GAST_PER_VIVIENDA =
		"let $deducVivienda := doc('DOCUMENTO')//deducVivienda \n return \n$deducVivienda";
	
	public static final String XQUERY_DEC_GAST_PER_SALUD =
		"let $deducSalud := doc('DOCUMENTO')//deducSalud \n return \n$deducSalud";
	
	public static final String XQUERY_DEC_GAST_PER_EDUCACION =
		"let $deducEduca := doc('DOCUMENTO')//deducEduca \n return \n$deducEduca";
	
	public static final String XQUERY_DEC_GAST_PER_ALIMENTACION =
		"let $deducAliement := doc('DOCUMENTO')//deducAliement \n return \n$deducAliement";
	
	public static final String XQUERY_DEC_GAST_PER_VESTIMENTA =
		"let $deducVestim := doc('DOCUMENTO')//deducVestim \n return \n$deducVestim";
	
	public static final String XQUERY_DEC_GAST_PER_ARTE_CULTURA =
		"let $deducArtycult := doc('DOCUMENTO')//deducArtycult \n return \n$deducArtycult";

	/**
	 * Selects exoTerEd; the element name in the query, not the constant name, decides what is
	 * read. Element names match literally and case-sensitively, so a change of spelling here
	 * silently returns nothing.
	 */
	public static final String XQUERY_DEC_GAST_PER_TERCERA =
		"let $exoTerEd := doc('DOCUMENTO')//exoTerEd \n return \n$exoTerEd";
	
	public static final String XQUERY_DEC_GAST_PER_DISCAPACIDAD =
		"let $exoDiscap := doc('DOCUMENTO')//exoDiscap \n return \n$exoDiscap";
	
	public static final String XQUERY_ING_GRAV_CON_EST_EMPL =
		"let $ingGravConEsteEmpl := doc('DOCUMENTO')//ingGravConEsteEmpl \n return \n$ingGravConEsteEmpl";

	public static final String XQUERY_VALOR_RETENIDO =
		"let $valRet := doc('DOCUMENTO')//valRet \n return \n$valRet";

	public static final String XQUERY_VAL_RETEN_ASUM_OTROSEMPL =
		"let $valRetAsuOtrosEmpls := doc('DOCUMENTO')//valRetAsuOtrosEmpls \n return \n$valRetAsuOtrosEmpls";
	
	public static final String XQUERY_IMP_RENTA_CAU =
		"let $impRentCaus := doc('DOCUMENTO')//impRentCaus \n return \n$impRentCaus";
	
	public static final String XQUERY_VAL_IMP_ASUPORESTE_EMPL =
		"let $valImpAsuEsteEmpl := doc('DOCUMENTO')//valImpAsuEsteEmpl \n return \n$valImpAsuEsteEmpl";
	
	public static final String XQUERY_ESTABLE =
		"let $estab := doc('DOCUMENTO')//estab \n return \n$estab";
	
	public static final String XQUERY_BASE_IMP =
		"let $basImp := doc('DOCUMENTO')//basImp \n return \n$basImp";
	
	/**
	 * Selects idRet and, like every other query here, keeps its own result order; callers that
	 * combine two of these queries can pair items only by position, which lines up only when both
	 * elements occur once per record.
	 */
	public static final String XQUERY_ID_EMPLEADO =
		"let $idRet := doc('DOCUMENTO')//idRet \n return \n$idRet";
	
	public static final String XQUERY_BEN_GALAPAGOS =
		"let $benGalpg := doc('DOCUMENTO')//benGalpg \n return \n$benGalpg";
	
	public static final String XQUERY_TIPO_ID_EMPLEADO =
		"let $tipIdRet := doc('DOCUMENTO')//tipIdRet \n return \n$tipIdRet";
	
	public static final String XQUERY_APELLIDOS_TRAB =
		"let $apellidoTrab := doc('DOCUMENTO')//apellidoTrab \n return \n$apellidoTrab";
	
	public static final String XQUERY_NOMBRE_TRAB =
		"let $nombreTrab := doc('DOCUMENTO')//nombreTrab \n return \n$nombreTrab";
	
	public static final String XQUERY_RESIDENCIA_TRAB =
		"let $residenciaTrab := doc('DOCUMENTO')//residenciaTrab \n return \n$residenciaTrab";

	public static final String XQUERY_PAIS_RESIDENCIA =
		"let $paisResidencia := doc('DOCUMENTO')//paisResidencia \n return \n$paisResidencia";
	
	public static final String XQUERY_APLICA_CONVENIO =
		"let $aplicaConvenio := doc('DOCUMENTO')//aplicaConvenio \n return \n$aplicaConvenio";
	
	public static final String XQUERY_TIPO_TRAB_DISCAP =
		"let $tipoTrabajDiscap := doc('DOCUMENTO')//tipoTrabajDiscap \n return \n$tipoTrabajDiscap";
	
	public static final String XQUERY_PORCENTAJE_DISCAP =
		"let $porcentajeDiscap := doc('DOCUMENTO')//porcentajeDiscap \n return \n$porcentajeDiscap";
	
	public static final String XQUERY_TIPO_ID_DISCAP =
		"let $tipIdDiscap := doc('DOCUMENTO')//tipIdDiscap \n return \n$tipIdDiscap";

	public static final String XQUERY_ID_DISCAP =
		"let $idDiscap := doc('DOCUMENTO')//idDiscap \n return \n$idDiscap";

	public static final String XQUERY_ENF_CATASTRO =
		"let $enfcatastro := doc('DOCUMENTO')//enfcatastro \n return \n$enfcatastro";
	
	public static final String XQUERY_DEC_GAST_PER_EDUCACION_ARTE_CULTURA =
			"let $deducEducartcult := doc('DOCUMENTO')//deducEducartcult \n return \n$deducEducartcult";
	
	public static final String XQUERY_DEC_GAST_PER_TURISMO =
			"let $deduccionTurismo := doc('DOCUMENTO')//deduccionTurismo \n return \n$deduccionTurismo";
	
	public static final String XQUERY_FONDOS_DE_RESERVA =
			"let $fondoReserva := doc('DOCUMENTO')//fondoReserva \n return \n$fondoReserva";

	public static final String XQUERY_OTROS_INGRESOS_RELACION_DEPENDENCIA_NO_CONSTITUYE_RENTA_GRAVADA =
			"let $otrosIngRenGrav := doc('DOCUMENTO')//otrosIngRenGrav \n return \n$otrosIngRenGrav";

	public static final String XQUERY_REBAJA_POR_GASTOS_PERSONALES =
			"let $rebajaGastosPersonales := doc('DOCUMENTO')//rebajaGastosPersonales \n return \n$rebajaGastosPersonales";
	
	public static final String XQUERY_IMPUESTO_RENTA_REBAJA_POR_GASTOS_PERSONALES =
			"let $impuestoRentaRebajaGastosPersonales := doc('DOCUMENTO')//impuestoRentaRebajaGastosPersonales \n return \n$impuestoRentaRebajaGastosPersonales";

	public static final String XQUERY_TIPO_EMPLEADOR =
			"let $tipoEmpleador := doc('DOCUMENTO')//tipoEmpleador \n return \n$tipoEmpleador";

	public static final String XQUERY_ENTE_SEGURIDAD_SOCIAL =
			"let $enteSegSocial := doc('DOCUMENTO')//enteSegSocial \n return \n$enteSegSocial";

	public static final String XQUERY_NUM_CARG_PARA_REBAJA_GASTOS_PER =
			"let $numCargRebGastPers := doc('DOCUMENTO')//numCargRebGastPers \n return \n$numCargRebGastPers";



}
