/*
 * Holds one declaration year and answers each rule check by comparing that single year with fixed
 * year constants. Some checks match one exact year with ==, some hold from a year onward with >=,
 * and one holds over a closed range of years. No result is cached, so calling setAnioDeclaracion
 * changes every later answer.
 */
package ec.gov.sri.anexo.rdep.dto;

/**
 * Clase que encapsula el tipo de conocimiento legal para parametrizar el cálculo del impuesto.
 * 
 */
public class Normativa {

	/**
	 * Several constants share a value: 2016 appears twice and 2020 appears three times. Changing
	 * one of them therefore moves only the checks that read that constant, not the others with the
	 * same year.
	 */
	private static final int ANIO_NORMATIVA_CONTRIBUCION_SOLIDARIDAD_2016 = 2016;
	private static final int ANIO_NORMATIVA_EXCLUSION_DISCAPACIDAD_TERCERA_EDAD = 2017;
	private static final int ANIO_NORMATIVA_GALAPAGOS = 2016;
	private static final int ANIO_NORMATIVA_INCLUSION_ARTE_CULTURA = 2017;
	private static final int ANIO_NORMATIVA_INCLUSION_ENFERMEDAD_CATASTROFICA = 2018;
	private static final int ANIO_NORMATIVA_INICIO_INCLUSION_EDUCACION = 2011;
	private static final int ANIO_NORMATIVA_FIN_INCLUSION_EDUCACION = 2017;
	private static final int ANIO_NORMATIVA_INCLUSION_EDUCACION_ARTE_CULTURA = 2018;
	private static final int ANIO_NORMATIVA_INICIO_GASTOS_PERSONALES = 2011;
	private static final int ANIO_NORMATIVA_MAXIMO_SUELDO_2020 = 2020;
	private static final int ANIO_NORMATIVA_2019 = 2019;
	private static final int ANIO_NORMATIVA_2020 = 2020;
	private static final int ANIO_NORMATIVA_2021 = 2021;
	private static final int ANIO_NORMATIVA_2022 = 2022;
	private static final int ANIO_NORMATIVA_2023 = 2023;
	private static final int ANIO_NORMATIVA_2024 = 2024;

	/**
	 * This is the only state, and every check reads it. Any int is accepted. For example, 0 makes
	 * every >= check and every exact-year check return false.
	 */
	private int anioDeclaracion;

	public int getAnioDeclaracion() {
		return anioDeclaracion;
	}

	public void setAnioDeclaracion(int anioDeclaracion) {
		this.anioDeclaracion = anioDeclaracion;
	}

	public Normativa(int anioDeclaracion) {
		this.anioDeclaracion = anioDeclaracion;
	}

	
	/**
	 * Exact match, so only 2016 gives true; 2015 and 2017 both give false.
	 */
	public boolean isAnexoEnPeriodoDeVigenciaDeContribucionSolidaria() {
		return anioDeclaracion == ANIO_NORMATIVA_CONTRIBUCION_SOLIDARIDAD_2016;
	}

	public boolean isAnexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTerceraEdad() {
		return anioDeclaracion >= ANIO_NORMATIVA_EXCLUSION_DISCAPACIDAD_TERCERA_EDAD;
	}

	public boolean isAnexoEnPeriodoDeLimitesDiferenciadosGalapagos() {
		return anioDeclaracion >= ANIO_NORMATIVA_GALAPAGOS;
	}

	/**
	 * Exact match on 2017. The check at 67 starts at 2018, so no year satisfies both.
	 */
	public boolean isInclusionArteYCulturaSolo2017() {
		return anioDeclaracion == ANIO_NORMATIVA_INCLUSION_ARTE_CULTURA;
	}

	public boolean isSeIncluyeEnfermedadCatastroficaDesde2018() {
		return anioDeclaracion >= ANIO_NORMATIVA_INCLUSION_ENFERMEDAD_CATASTROFICA;
	}

	/**
	 * Inclusive on both ends: 2011 and 2017 give true, while 2010 and 2018 give false. Together
	 * with the check at 67, each year from 2011 onward satisfies exactly one of the two.
	 */
	public boolean isEnPeriodoDeVigenciaEducacion() {
		return anioDeclaracion >= ANIO_NORMATIVA_INICIO_INCLUSION_EDUCACION
				&& anioDeclaracion <= ANIO_NORMATIVA_FIN_INCLUSION_EDUCACION;
	}

	public boolean isSeIncluyeEducacionArteYCulturaDesde2018() {
		return anioDeclaracion >= ANIO_NORMATIVA_INCLUSION_EDUCACION_ARTE_CULTURA;
	}

	public boolean isInclusionGastosPersonales() {
		return anioDeclaracion >= ANIO_NORMATIVA_INICIO_GASTOS_PERSONALES;
	}

	/**
	 * Compares with 2020, as the check at 79 does through a different constant, so both return the
	 * same answer for every year.
	 */
	public boolean isAnexoEnPeriodoDeVigenciaDesde2020() {
		return anioDeclaracion >= ANIO_NORMATIVA_MAXIMO_SUELDO_2020;
	}
	
	public boolean isAnexoEnPeriodoDeVigenciaParaRubroTurismo() {
		return anioDeclaracion >= ANIO_NORMATIVA_2020;
	}
	
	public boolean isAnexoEnPeriodoSolo2019() {
		return ANIO_NORMATIVA_2019 == anioDeclaracion;
	}
	
	public boolean isAnexoEnPeriodoDeVigencia2022() {
		return anioDeclaracion == ANIO_NORMATIVA_2022;
	}
	
	public boolean isAnexoEnPeriodoDeVigencia2024() {
		return anioDeclaracion == ANIO_NORMATIVA_2024;
	}
	
	/**
	 * For 2023 this returns true while the checks at 91 and 99 return false; for 2024 all three
	 * return true.
	 */
	public boolean isAnexoEnPeriodoDeVigenciaMayores2023() {
		return anioDeclaracion >= ANIO_NORMATIVA_2023;
	}
	
	public boolean isAnexoEnPeriodoDeVigenciaMayores2024() {
		return anioDeclaracion >= ANIO_NORMATIVA_2024;	
	}
	
	
}
