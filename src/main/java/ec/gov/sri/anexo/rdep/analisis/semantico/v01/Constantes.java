/*
 * Holds shared string constants. They are names of expense types taken from TIPOS_GASTO, fixed
 * names for income, tax and disability items, and percentage values kept as text.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.anexo.rdep.TIPOS_GASTO;

public class Constantes {

    /**
     * Set from TIPOS_GASTO's toString when Constantes is initialised, so they follow whatever that
     * enum prints. They are not compile-time constants, so other classes read them at run time
     * instead of copying them.
     */
    public static final String GP_EDUCACION = TIPOS_GASTO.EDUCACION.toString();
    public static final String GP_SALUD = TIPOS_GASTO.SALUD.toString();
    public static final String GP_ALIMENTACION = TIPOS_GASTO.ALIMENTACION.toString();
    public static final String GP_VIVIENDA = TIPOS_GASTO.VIVIENDA.toString();
    public static final String GP_VESTIMENTA = TIPOS_GASTO.VESTIMENTA.toString();
    public static final String GP_TERCERA_EDAD = TIPOS_GASTO.TERCERA_EDAD.toString();
    public static final String GP_DISCAPACIDAD = TIPOS_GASTO.DISCAPACIDAD.toString();
    public static final String GP_TOTAL_GP = TIPOS_GASTO.TOTAL_GP.toString();
    public static final String GP_ARTE_CULTURA = TIPOS_GASTO.ARTE_CULTURA.toString();
    public static final String GP_EDUCACION_ARTE_Y_CULTURA = TIPOS_GASTO.EDUCACION_ARTE_Y_CULTURA.toString();
    public static final String GP_TURISMO = TIPOS_GASTO.TURISMO.toString();

    /**
     * Plain literals, unlike the group above. They are compile-time constants that get copied into
     * the classes using them, so changing one needs those classes rebuilt.
     */
    public static final String GP_SUELDO_SALARIO = "SUELDO_SALARIO";
    public static final String GP_SOBRE_SUELDO = "SOBRE_SUELDO";
    public static final String GP_UTILIDADES = "UTILIDADES";
    public static final String GP_RENTA_EMPLEADOR = "RENTA_EMPLEADOR";
    public static final String GP_INGRESOS = "INGRESOS_OTROS_EMPLEADORES";
    public static final String GP_GASTOS = "GASTOS_OTROS_EMPLEADORES";
    public static final String GP_ESTABLE = "DIR_ESTABLEC";
    public static final String GP_ING_GRAV_CONESTE_EMPL = "INGRESO_GRAVADO_CONESTE_EMPLEADOR";
    public static final String GP_VAL_RET = "VALOR_RETENIDO";
    public static final String GP_VAL_RETEN_ASUM_OTROS_EMPL = "VALOR_RETEN_ASUMIDO_OTROS_EMPLEADOR";
    public static final String GP_IMP_CAUSADO = "IMPUESTO_RENTA_CAUSADO";
    public static final String GP_IMP_ASU_POR_ESTE_EMPL = "IMPUESTO_ASUMIDO_ESTE_EMPLEADOR";
    public static final String GP_APOPERIESS = "APORTE_IESS";
    public static final String GP_IESS_OTROS = "IESS_OTROS";
    public static final String GP_BASEIMP = "BASE_IMPONIBLE";
    public static final String GP_SIS_SALNET = "SALARIO_NETO";
    
	/**
	 * Kept as strings so new BigDecimal(String) reads them exactly. A double such as 0.325 has no
	 * exact binary form.
	 */
	public static final String PORCENTAJE_INFERIOR="0.325";
	
	public static final String PORCENTAJE_INFERIOR_DIFERENCIADO="0.586";

	public static final String PORCENTAJE_SUPERIOR="1.3";
	
    public static final String PORCENTAJE_SUPERIOR_DIFERENCIADO="2.344";
	
    public static final String PORCENTAJE_NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA="2";
    
    public static final String BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA="3.606";
	
    /**
     * Literal compile-time constants, like the GP_ literals above the percentages.
     */
    public static final String GP_TP_DISCA = "TIPO_DISCAPACIDAD";
    public static final String GP_PORCEN_DISPA = "PORCENTAJE_DISCAPACIDAD";
}
