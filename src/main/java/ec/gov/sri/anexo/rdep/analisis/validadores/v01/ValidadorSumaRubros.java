/*
 * Checks that an employee's income or tax items in a dependent-employment withholding record add
 * up to the stated total, choosing the rule by fiscal year. Each mismatch becomes a Critica in the
 * returned collection, an error for years before 2022 and a warning from 2022 on.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

public class ValidadorSumaRubros {

	/**
	 * Returns an empty collection when the sums match, otherwise one Critica for the year's rule.
	 */
	public Collection<Critica> validar(DatRetRelDepTyp detalleRdep, int anio) {
		
		Collection<Critica> criticas = new ArrayList<>();
		
		// Always prints two decimals with grouping from the default locale, so 1234.5 shows as
		// "1,234.50" and 0.5 as ".50".
		DecimalFormat df = new DecimalFormat("###,###,###.00");
		
		if(anio >= 2022){
			validacionSumaRubrosPeriodosMayoresIguales2022(detalleRdep, anio, criticas, df);
		}else{			
			validacionSumaRubrosPeriodosMenores2022(detalleRdep, anio, criticas, df);
		}
		
		return criticas;
		
	}

	private void validacionSumaRubrosPeriodosMenores2022(DatRetRelDepTyp detalleRdep, int anio,
			Collection<Critica> criticas, DecimalFormat df) {
		// Years 2008 to 2021 use four income items; 2007 and earlier fall to the else branch,
		// which also adds the thirteenth and fourteenth salaries.
		if(anio > 2007){
			// Uses compareTo rather than equals, so any nonzero numeric difference, even one cent,
			// produces the error.
			if((detalleRdep.getSuelSal().add(detalleRdep.getSobSuelComRemu()).add(detalleRdep.getPartUtil()).add(detalleRdep.getImpRentEmpl())).compareTo(detalleRdep.getIngGravConEsteEmpl()) != 0){
				criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") Para el año: " + anio +
						". El valor de la sumatoria de 'Sueldos y salarios' más "
						+ "'Sobresueldos, comisiones, bonos y otros ingresos gravados' más "
						+ "'Participación utilidades' más "
						+ "'Impuesto a la renta asumido por este empleador' DEBE SER IGUAL al rubro "
						+ "'Ingresos gravados con este empleador' (" + df.format(detalleRdep.getIngGravConEsteEmpl()) + ")"));
			}
		}else{	
			if((detalleRdep.getSuelSal().add(detalleRdep.getSobSuelComRemu()).add(detalleRdep.getPartUtil()).add(detalleRdep.getImpRentEmpl()).add(detalleRdep.getDecimTer()).add(detalleRdep.getDecimCuar())).compareTo(detalleRdep.getIngGravConEsteEmpl()) != 0){	
				criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") Para el año: " + anio +
						". El valor de la sumatoria de 'Sueldos y salarios' más "
						+ "'Sobresueldos, comisiones, bonos y otros ingresos gravados' más "
						+ "'Participación utilidades' más "
						+ "'Impuesto a la renta asumido por este empleador' más "
						+ "'Décimo Tercer Sueldo' más "
						+ "'Décimo Cuarto Sueldo'" + " DEBE SER IGUAL al rubro "
						+ "'Ingresos gravados con este empleador' (" + df.format(detalleRdep.getIngGravConEsteEmpl()) + ")"));
			}
		}
	}
	
	private void validacionSumaRubrosPeriodosMayoresIguales2022(DatRetRelDepTyp detalleRdep, int anio,
			Collection<Critica> criticas, DecimalFormat df) {
		// Sums tax withheld, tax assumed by this employer and tax from other employers, and
		// compares the result with tax after the personal-expense rebate; a mismatch is only a
		// warning.
		if((detalleRdep.getValRet().add(detalleRdep.getValImpAsuEsteEmpl().add(detalleRdep.getValRetAsuOtrosEmpls()))).compareTo(detalleRdep.getImpuestoRentaRebajaGastosPersonales()) != 0){	
			criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") Para el año: " + anio +
					". El valor de la sumatoria de 'Valor del impuesto retenido al trabajador por este empleador' más 'Valor impuesto asumido por este empleador' más "
							+ "'Valor del impuesto retenido y asumido por otros empleadores durante el período declarado' difiere del 'IMPUESTO A LA RENTA DESPUÉS DE REBAJA POR GASTOS PERSONALES' " 
							+ "(" + df.format(detalleRdep.getImpuestoRentaRebajaGastosPersonales()) + ")"));
			
		}
	}
}
