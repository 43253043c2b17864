/*
 * Checks the income tax caused in each employee record of the annex. Six XQueries each return one
 * item per datRetRelDep record in document order. The impRentCaus stream decides how many passes
 * the loop makes. Each item is cut between its first '>' and its first '</'; the amounts are
 * parsed as BigDecimal and the idRet is kept as text. The values fill one DTO and one employee
 * object that are reused for every pass, and these go with the income limits and the annex year to
 * ValidadorIRCausado. Any exception stops the walk and adds a single generic error critica to
 * whatever was already collected.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatEmpTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorIRCausado;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.LimiteRenta;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class AnalistaIRCausado implements AnalistaPorConcepto {

	private final static Logger log = Logger.getLogger(AnalistaIRCausado.class);
	
	/**
	 * Called once per query; each call creates a session object from the local home.
	 */
	protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal()
			throws NamingException, CreateException {
		return GestorPersistenciaTemporalUtil.getLocalHome().create();
	}

	/**
	 * Analyses the income tax caused for each employee record, pairing the other tags with it by
	 * position.
	 */
	@Override
	public Collection<Critica> analizar(Anexo anexo, String version, List<?> limites, boolean dimm) {
		Collection<Critica> criticas = new ArrayList<Critica>();
		try {
			ValidadorIRCausado validadorIrCausado = new ValidadorIRCausado();
			// Each of the six queries gives an empty string for a record that lacks the tag, so
			// the item counts match the number of records.
			Iterator<?> itImpRentCaus = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
					"let $impRentCaus := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//impRentCaus, '')[1]) \n" + " return \n" + "$impRentCaus");
			Iterator<?> itBaseImponibleDep = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
					"let $basImp := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//basImp, '')[1]) \n" + " return \n" + "$basImp");
			Iterator<?> itIdEmpleado = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
					"let $idRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idRet, '')[1]) \n" + " return \n" + "$idRet");
			Iterator<?> itImpAsumidoOtroEmpl = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
					"let $valRetAsuOtrosEmpls := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valRetAsuOtrosEmpls, '')[1]) \n" + " return \n" + "$valRetAsuOtrosEmpls");
			Iterator<?> itImpAsumidoEsteEmpleador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
					"let $valImpAsuEsteEmpl := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valImpAsuEsteEmpl, '')[1]) \n" + " return \n" + "$valImpAsuEsteEmpl");
			Iterator<?> itValorRetenido = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
					"let $valRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//valRet, '')[1]) \n" + " return \n" + "$valRet");

			// A single dto and employee object is reused for every iteration. Every query gives
			// one item per record, so each pass sets every field with that record's value.
			DatRetRelDepTyp dto = new DatRetRelDepTyp();
			DatEmpTyp empl = new DatEmpTyp();
			while (itImpRentCaus.hasNext()) {
				if (itImpRentCaus.hasNext()) {
					String dato = (String) itImpRentCaus.next();
					// For "<impRentCaus>1520.35</impRentCaus>" the cut leaves "1520.35", which
					// becomes a BigDecimal with scale 2; an empty item has no markers and makes
					// substring throw, which sends control to the catch.
					dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
					dto.setImpRentCaus(new BigDecimal(dato));
				}
				if (itBaseImponibleDep.hasNext()) {
					String dato = (String) itBaseImponibleDep.next();
					dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
					// BigDecimal rejects text that is not a decimal number with
					// NumberFormatException, which also ends the loop through the catch.
					dto.setBasImp(new BigDecimal(dato));
				}
				if (itImpAsumidoOtroEmpl.hasNext()) {
					String dato = (String) itImpAsumidoOtroEmpl.next();
					dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
					dto.setValRetAsuOtrosEmpls(new BigDecimal(dato));
				}
				if (itImpAsumidoEsteEmpleador.hasNext()) {
					String dato = (String) itImpAsumidoEsteEmpleador.next();
					dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
					dto.setValImpAsuEsteEmpl(new BigDecimal(dato));
				}
				if (itValorRetenido.hasNext()) {
					String dato = (String) itValorRetenido.next();
					dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
					dto.setValRet(new BigDecimal(dato));
				}
				// Only the identification is set on the shared employee object, which is attached
				// to the dto again on every pass.
				if (itIdEmpleado.hasNext()) {
					String dato = (String) itIdEmpleado.next();
					dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
					empl.setIdRet(dato);
					dto.setEmpleado(empl);
				}
				// The cast is unchecked, so the elements of limites are not checked here.
				List<LimiteRenta> limitesRenta = (List<LimiteRenta>) limites;
				// The year is taken from the Anexo object, not read from the document as
				// AnalistaEmpleado does.
				criticas.addAll(validadorIrCausado.validar(dto, limitesRenta, anexo.getAnio()));
			}
		} catch (Exception e) {
			// Criticas from earlier passes stay in the list; the records not yet validated get no
			// criticas of their own, only this one generic error.
			log.error("Error al traer datos", e);
			criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Impuesto a la Renta Causado"));
		}
		return criticas;
	}

	@Override
	public Collection<Critica> analizar(Anexo anexo, String version,
			Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> rango) {
		// No tiene validaciones
		return null;
	}

	/**
	 * This overload and the remaining ones return null instead of an empty collection, so only the
	 * limit-based overload above yields criticas.
	 */
	@Override
	public Collection<Critica> analizar(Anexo anexo, String version) {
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
