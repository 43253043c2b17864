/*
 * Runs the semantic checks for the solidarity contribution section of an annex and returns every
 * critic found. It first runs one XQuery for employer income and uses its results to decide
 * whether the section may appear for the annex year. If the section may appear, it runs the
 * remaining queries, each giving an iterator. For each employer income row it takes one value from
 * every iterator to fill a ContribucionType, and passes that object with the year to
 * ValidadorContribucion. Lookup, creation, parsing and missing-value failures become error critics
 * instead of exceptions.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorContribucion;
import ec.gov.sri.anexo.rdep.dto.Normativa;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.ejb.CreateException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Pipeline de análisis semántico que realiza las validaciones del apartado de
 * datos relacionados a la Contribución Solidaria.
 */
public class AnalistaContribucion implements AnalistaPorConcepto {

	private static final Logger LOGGER = Logger.getLogger(AnalistaContribucion.class);
	/**
	 * One validator instance is kept per analyst and reused for every row and every call to
	 * analizar.
	 */
	ValidadorContribucion validadorContribucion = new ValidadorContribucion();

	@Override
	public Collection<Critica> analizar(Anexo anexo, String version) {
		Collection<Critica> criticas = new ArrayList<Critica>();
		// Critics added before an exception is caught stay in the returned collection, so a
		// failure on a later row keeps the results of earlier rows.
		try {
			// Consultar ingresos con empleador
			GestorPersistenciaTemporalLocal xmlDb = getGestorPersistenciaTemporal();
			// The iterator is only tested with hasNext here and is not advanced, so the loop below
			// still sees the first row.
			Iterator ingresos = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.INGRESOS_CON_EMPLEADOR);
			// The year check comes before Normativa is built. For example, year 2015 with one
			// income row returns a single error without running the other queries, while 2015 with
			// no rows goes on to the next check.
			if (anexo.getAnio() < 2016 && ingresos.hasNext()) {
				criticas
						.add(CriticaUtil
								.crearCriticaError(String
										.format("Para el periodo informado %d no se debe registrar informaciï¿½n en los campos de esta secciï¿½n."
												+ " Esta secciï¿½n es requerida solo por el ejercicio 2016.",
												anexo.getAnio())));

				return criticas;
			}
			// Normativa decides from the year alone whether the annex falls in the contribution's
			// period.
			Normativa normativa = new Normativa(anexo.getAnio());

			// Si el año está en el periodo de vigencia de la contribución y no se registra información en los campos de esta sección
			if (normativa.isAnexoEnPeriodoDeVigenciaDeContribucionSolidaria() && !ingresos.hasNext()) {
				criticas.add(CriticaUtil
						.crearCriticaAdvertencia(
								"La informaciï¿½n a ser registrada en esta secciï¿½n corresponde a la generada exclusivamente "
										+ "en el perï¿½odo de vigencia de la Contribuciï¿½n por Remuneraciï¿½n; es decir, desde el 1 de junio de 2016 al 31 de enero de 2017. "));
				return criticas;
			}

			// Consultar otros ingresos aparte del empleador
			Iterator ingresosOtros = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.INGRESOS_CON_OTROS);

			// Consultar exoneraciones
			Iterator exoneraciones = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.EXONERACIONES);

			// Consultar total ingresos
			Iterator totalIngresos = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.TOTAL_INGRESOS);

			// Consultar meses con empleador
			Iterator meses = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.MESES_CON_EMPLEADOR);

			// Consultar meses con otros
			Iterator mesesOtros = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.MESES_CON_OTROS);

			// Consultar total meses
			Iterator totalMeses = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.TOTAL_MESES);

			// Consultar ingreso mensual promedio
			Iterator ingresoMensual = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.INGRESO_MENSUAL_PROMEDIO_EN_PERIODO_VIGENCIA);

			// Consultar meses contribucion con empleador
			Iterator mesesContribucion = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.MESES_CONTRIBUCION_CON_EMPLEADOR);

			// Consultar meses contribucion con otros
			Iterator mesesContribucionOtros = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.MESES_CONTRIBUCION_CON_OTROS);

			// Consultar total meses contribucion
			Iterator totalMesesContribucion = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.TOTAL_MESES_CONTRIBUCION);

			// Consultar total contribucion generada
			Iterator totalContribucion = xmlDb
					.ejecutarXQuery(anexo, XQueryContribuciones.TOTAL_CONTRIBUCION_GENERADA);

			// Consultar credito tributario donacion utilizado empleador
			Iterator credito = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.TRIBUTARIO_DONACION_UTILIZADO_X_EMPLEADOR);

			// Consultar credito tributario donacion utilizado otros
			Iterator creditoOtros = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.TRIBUTARIO_DONACION_UTILIZADO_X_OTROS);

			// Consultar credito tributario donacion no utilizado empleador
			Iterator creditoNoUsado = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.TRIBUTARIO_DONACION_NO_UTILIZADO_X_EMPLEADOR);

			// Consultar total credito tributario donacion
			Iterator totalCredito = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.TOTAL_CREDITO_TRIBUTARIO_DONACION);

			// Consultar contribución a pagar
			Iterator contribucionPagar = xmlDb.ejecutarXQuery(anexo, XQueryContribuciones.CONTRIBUCION_A_PAGAR);

			// Consultar contribución asumida empleador
			Iterator contribucionAsumida = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.CONTRIBUCION_ASUMIDA_X_EMPLEADOR);

			// Consultar contribución retenida empleador
			Iterator contribucionRetenida = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.CONTRIBUCION_RETENIDA_X_EMPLEADOR);

			// Consultar contribución asumida otros
			Iterator contribucionAsumidaOtros = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.CONTRIBUCION_ASUMIDA_X_OTROS);

			// Consultar contribución retenida otros
			Iterator contribucionRetenidaOtros = xmlDb.ejecutarXQuery(anexo,
					XQueryContribuciones.CONTRIBUCION_RETENIDA_X_OTROS);

			// Each pass consumes exactly one element from every iterator, so they are treated as
			// parallel lists aligned by position with the employer income rows. If any of them is
			// shorter, next throws NoSuchElementException.
			while (ingresos.hasNext()) {
				// Cargar la entidad con lo consultado a la base de datos
				ContribucionType contribucion = new ContribucionType();
				// BigDecimal accepts decimal text such as 150.00, but the month fields below use
				// Integer.parseInt, which rejects text like 3.0 and raises NumberFormatException.
				contribucion.setRemunContrEstEmpl(new BigDecimal(extraerValorDe(ingresos)));
				contribucion.setRemunContrOtrEmpl(new BigDecimal(extraerValorDe(ingresosOtros)));
				contribucion.setExonRemunContr(new BigDecimal(extraerValorDe(exoneraciones)));
				contribucion.setTotRemunContr(new BigDecimal(extraerValorDe(totalIngresos)));
				contribucion.setNumMesTrabContrEstEmpl(Integer.parseInt(extraerValorDe(meses)));
				contribucion.setNumMesTrabContrOtrEmpl(Integer.parseInt(extraerValorDe(mesesOtros)));
				contribucion.setTotNumMesTrabContr(Integer.parseInt(extraerValorDe(totalMeses)));
				contribucion.setRemunMenPromContr(new BigDecimal(extraerValorDe(ingresoMensual)));
				contribucion.setNumMesContrGenEstEmpl(Integer.parseInt(extraerValorDe(mesesContribucion)));
				contribucion.setNumMesContrGenOtrEmpl(Integer.parseInt(extraerValorDe(mesesContribucionOtros)));
				contribucion.setTotNumMesContrGen(Integer.parseInt(extraerValorDe(totalMesesContribucion)));
				contribucion.setTotContrGen(new BigDecimal(extraerValorDe(totalContribucion)));
				contribucion.setCredTribDonContrEstEmpl(new BigDecimal(extraerValorDe(credito)));
				contribucion.setCredTribDonContrOtrEmpl(new BigDecimal(extraerValorDe(creditoOtros)));
				contribucion.setCredTribDonContrNOEstEmpl(new BigDecimal(extraerValorDe(creditoNoUsado)));
				contribucion.setTotCredTribDonContr(new BigDecimal(extraerValorDe(totalCredito)));
				contribucion.setContrPag(new BigDecimal(extraerValorDe(contribucionPagar)));
				contribucion.setContrAsuEstEmpl(new BigDecimal(extraerValorDe(contribucionAsumida)));
				contribucion.setContrRetEstEmpl(new BigDecimal(extraerValorDe(contribucionRetenida)));
				contribucion.setContrAsuOtrEmpl(new BigDecimal(extraerValorDe(contribucionAsumidaOtros)));
				contribucion.setContrRetOtrEmpl(new BigDecimal(extraerValorDe(contribucionRetenidaOtros)));

				// The year is passed on so the validator can apply rules that depend on the year,
				// and critics from all rows are collected together.
				criticas.addAll(validadorContribucion.validar(contribucion, anexo.getAnio()));
			}
		} catch (NamingException e) {
			// Lookup failures are logged and reported as one error critic.
			LOGGER.error("Error al extraerValorDe LocalHome", e);
			criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Contribuci\u00f3n Solidaria"));
		} catch (CreateException e) {
			// Reached when the local home is found but creating the session fails. The caller gets
			// the same generic message as for a lookup failure.
			LOGGER.error("Error al invocar mï¿½todo create de LocalHome", e);
			criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Contribuci\u00f3n Solidaria"));
		} catch (NumberFormatException e) {
			// Any query value that is not a valid number ends the analysis, and this case is not
			// logged.
			criticas.add(CriticaUtil.crearCriticaError("Error al convertir texto en nï¿½mero"));
		} catch (NoSuchElementException e) {
			// Raised when one of the parallel iterators runs out before the employer income
			// iterator does.
			criticas.add(CriticaUtil.crearCriticaError(
					"La secciï¿½n de contribuciï¿½n no cuenta con la informaciï¿½n requerida"));
		}

		return criticas;
	}

	/**
	 * Each call looks up the local home and creates a new session, and analizar calls this once
	 * per analysis. Being protected, it can be overridden to supply another
	 * GestorPersistenciaTemporalLocal.
	 */
	protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal() throws NamingException, CreateException {
		return GestorPersistenciaTemporalUtil.getLocalHome().create();
	}

	/**
	 * Expects each query result to be a String holding one XML element and returns the text
	 * between the first '>' and the first "</". For example, "<v>150.00</v>" gives start 3 and end
	 * 9, which yields 150.00.
	 */
	private String extraerValorDe(Iterator iterador) {
		String valor = (String) iterador.next();
		// If the text has no "</", indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException, which is not among the exceptions analizar catches.
		return valor.substring(valor.indexOf('>') + 1, valor.indexOf("</"));
	}

	public Collection<Critica> analizar(Anexo anexo, String version, Map<String, BigDecimal> limites,
			Map<String, BigDecimal> limitesGalapagos, List<?> rango, double baseExo) {
		return null;
	}

	@Override
	public Collection<Critica> analizar(Anexo anexo, String version,
			Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> rango) {
		return null;
	}

	@Override
	public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, boolean dimm) {
		return null;
	}

	@Override
	public Collection<Critica> analizar(Anexo anexo, String version, boolean dimm) {
		return null;
	}

	@Override
	public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, List<?> canasta, boolean dimm) {
		return null;
	}
}
