/*
 * Checks the personal social-security contribution figures of each datRetRelDep record in an
 * annex. It pulls each field out of the stored XML with one XQuery per tag and hands the values,
 * record by record, to ValidadorAportePersonalIESS. For annex years that Normativa places in the
 * 2023-onward period, the employer type and social-security body are read once for the whole
 * document and passed to the three-argument validar. Other years use the two-argument validar. A
 * failure while reading becomes an error critica instead of a thrown exception.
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
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnteSegSocialType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.Rdep;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipoEmpleadorType;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorAportePersonalIESS;
import ec.gov.sri.anexo.rdep.dto.Normativa;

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

public class AnalistaAportePersonalIESS  implements AnalistaPorConcepto {

	private static final Logger log = Logger.getLogger(AnalistaAportePersonalIESS.class);
	
	@Override
	public Collection<Critica> analizar(Anexo anexo, String version) {
		// A new list is made on each call, so criticas from an earlier annex never carry over; the
		// version argument plays no part in the result.
		Collection<Critica> criticas = new ArrayList<Critica>();
	
		analizarAportePersonalIess(anexo, criticas);
		
		return criticas;
	}

	/**
	 * Encargado de analizar los aportes personales al IESS
	 * @param anexo Nodo raiz de la estructura xml
	 * @param criticas Colección contenedora de los objetos críticas
	 */
	private void analizarAportePersonalIess(Anexo anexo, Collection<Critica> criticas) {
		try { 
			// The validator is built once per annex from its year and reused for every record in
			// the loop below.
			ValidadorAportePersonalIESS validadorAportePersonalIESS = new ValidadorAportePersonalIESS(anexo.getAnio());
			DatRetRelDepTyp dto = new DatRetRelDepTyp();
			// All ten queries run before the loop starts. Only the sisSalNet iterator drives the
			// loop, so its item count decides how many records are checked; the other iterators
			// are advanced once per pass while they still have items.
			Iterator<?> itSistemaSalarioNeto = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $sisSalNet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//sisSalNet, '')[1]) \n return \n$sisSalNet");
			Iterator<?> itAportePersonalIess = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $apoPerIess := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//apoPerIess, '')[1]) \n return \n$apoPerIess");
			Iterator<?> itIngGravadosOtrosEmple = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $intGrabGen := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//intGrabGen, '')[1]) \n return \n$intGrabGen");
			Iterator<?> itAportePersonalIessOtrosEmpl = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $aporPerIessConOtrosEmpls := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//aporPerIessConOtrosEmpls, '')[1]) \n return \n$aporPerIessConOtrosEmpls");
			Iterator<?> itSueldoSalarios = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $suelSal := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//suelSal, '')[1]) \n return \n$suelSal");
			Iterator<?> itSobreSueldo = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $sobSuelComRemu := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//sobSuelComRemu, '')[1]) \n return \n$sobSuelComRemu");
			Iterator<?> itParticipacionUtilidad = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $partUtil := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//partUtil, '')[1]) \n return \n$partUtil");
			Iterator<?> itDecimoTercero = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $decimTer := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//decimTer, '')[1]) \n return \n$decimTer");
			Iterator<?> itDecimoCuarto = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $decimCuar := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//decimCuar, '')[1]) \n return \n$decimCuar");
			Iterator<?> itIdEmpleado = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, "let $idRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idRet, '')[1]) \n return \n$idRet");
			
			// dto and empl are created once and overwritten on each pass. dto keeps a reference to
			// empl, so the idRet set in a pass is what the validator sees for that record.
			DatEmpTyp empl = new DatEmpTyp();
			// Read once per annex before the loop; the result is null when the year is outside the
			// 2023-onward period.
			Rdep rdep = obtenerRdep2023(anexo, criticas);
			
			// Every query gives one item per record, so the n-th value of each tag is paired with
			// the n-th record and each pass sets every field of the reused dto and empl objects.
			while (itSistemaSalarioNeto.hasNext()) {
			
				if (itSistemaSalarioNeto.hasNext()) {
					// se extrae el valor contenido entre la etiqueta de apertura y la de cierre
					String dato 	 	= (String)itSistemaSalarioNeto.next();
					// Takes the text between the first '>' and the first "</", e.g.
					// "<suelSal>500.00</suelSal>" gives "500.00". An element with no closing tag, or
					// the empty item of a record that lacks it, makes indexOf return -1 and
					// substring throw.
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					// sisSalNet is parsed as an int and the other amounts as BigDecimal. A value
					// such as "12.5" here makes parseInt throw NumberFormatException, which leaves
					// the loop through the outer catch.
					dto.setSisSalNet(Integer.parseInt(dato));
				}
					
				if (itAportePersonalIess.hasNext()) {
					String dato 	 	= (String)itAportePersonalIess.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					dto.setApoPerIess(new BigDecimal(dato));
				}
				
				if (itIngGravadosOtrosEmple.hasNext()) {
					String dato 	 	= (String)itIngGravadosOtrosEmple.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					dto.setIntGrabGen(new BigDecimal(dato));
				}
				
				
				if (itAportePersonalIessOtrosEmpl.hasNext()) {
					String dato 	 	= (String)itAportePersonalIessOtrosEmpl.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					dto.setAporPerIessConOtrosEmpls(new BigDecimal(dato));
				}
				if (itSueldoSalarios.hasNext()) {
					String dato 	 	= (String)itSueldoSalarios.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					dto.setSuelSal(new BigDecimal(dato));
				}
				
				if (itSobreSueldo.hasNext()) {
					String dato 	 	= (String)itSobreSueldo.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					dto.setSobSuelComRemu(new BigDecimal(dato));
				}
				
				if (itParticipacionUtilidad.hasNext()) {
					String dato 	 	= (String)itParticipacionUtilidad.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					dto.setPartUtil(new BigDecimal(dato));
				}
				
				if (itDecimoTercero.hasNext()) {
					String dato 	 	= (String)itDecimoTercero.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					dto.setDecimTer(new BigDecimal(dato));
				}
				
				if (itDecimoCuarto.hasNext()) {
					String dato 	 	= (String)itDecimoCuarto.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					dto.setDecimCuar(new BigDecimal(dato));
				}
				
				if (itIdEmpleado.hasNext()) {
					String dato 	 	= (String)itIdEmpleado.next();
					dato 				= dato.substring(dato.indexOf('>')+1, dato.indexOf("</"));
					empl.setIdRet(dato);
					dto.setEmpleado(empl);
				}
				
				// Called once per record, only after every field for that record has been
				// assigned.
				ejecutarValidaciones(criticas, validadorAportePersonalIESS, dto, anexo, rdep);
			}
							
			
		} catch(Exception e) {
			log.error("Error al traer datos", e);
			criticas.add(CriticaUtil.crearCriticaError("Se produjo un error en la validaci\u00f3n de Aportes IESS"));
		}
		
	}

	/**
	 * Returns null unless Normativa marks the annex year as in the 2023-onward period.
	 * ejecutarValidaciones repeats the same check, so a null here is only reached by the
	 * two-argument validar.
	 */
	private Rdep obtenerRdep2023(Anexo anexo, Collection<Critica> criticas) {

		Rdep rdep = null;
		
		Normativa normativa = new Normativa(anexo.getAnio());
		
		if (normativa.isAnexoEnPeriodoDeVigenciaMayores2023()) {
	
			rdep = obtenerRdepDesde2023(anexo, criticas);
							
		} 
		
		return rdep;
	}

	public Rdep obtenerRdepDesde2023(Anexo anexo, Collection<Critica> criticas) {
		
		Rdep datosRdep2023 = null;
		
		String XQUERY_TIPO_EMPLEADOR = "let $tipoEmpleador := doc('DOCUMENTO')//tipoEmpleador \nreturn \n$tipoEmpleador";
		String XQUERY_ENTE_SEGURIDAD_SOCIAL = "let $enteSegSocial := doc('DOCUMENTO')//enteSegSocial \nreturn \n$enteSegSocial";
		
		// Only the first tipoEmpleador and the first enteSegSocial found anywhere in the document
		// are read. If either tag is absent, next() throws NoSuchElementException and the catch
		// adds a critica. The method still returns the Rdep built below with whatever was set
		// before the failure, or null if a query itself failed.
		try {
			
			Iterator<?> itTipoEmpleador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQUERY_TIPO_EMPLEADOR);
 			Iterator<?> itEnteSeguridadSocial = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQUERY_ENTE_SEGURIDAD_SOCIAL);
			
			datosRdep2023 = new Rdep();
			
			// Uses the same '>' to "</" slicing as the per-record fields, so both tags must have a
			// closing tag.
			String dato = (String)itTipoEmpleador.next();
			dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
			datosRdep2023.setTipoEmpleador(TipoEmpleadorType.fromValue(dato));
			
			dato = (String)itEnteSeguridadSocial.next();
			dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
			datosRdep2023.setEnteSegSocial(EnteSegSocialType.fromValue(dato));
			
		} catch (Exception e) {
			
			log.error("Error al traer los tags tipoEmpleador o enteSegSocial requeridos para periodos desde el  2023. ", e);
			
			criticas.add(CriticaUtil.crearCriticaError("Error al traer los tags tipoEmpleador o enteSegSocial requeridos para periodos desde el  2023"));
		}
		
		return datosRdep2023;
	}

	private void ejecutarValidaciones(Collection<Critica> criticas, ValidadorAportePersonalIESS validadorAportePersonalIESS,
			DatRetRelDepTyp dto, Anexo anexo, Rdep rdep) {
		
		// Normativa is rebuilt for every record from the same annex year, so every record of one
		// annex takes the same branch.
		Normativa normativa = new Normativa(anexo.getAnio());
		 
		if (normativa.isAnexoEnPeriodoDeVigenciaMayores2023()) {
			// rdep may be null or only partly filled here when reading tipoEmpleador or
			// enteSegSocial failed earlier; it is passed on as it is.
			validadorAportePersonalIESS.validar(dto, criticas, rdep);
		} else {
			validadorAportePersonalIESS.validar(dto, criticas);
		}
	}
	
	/**
	 * Permite obtener el acceso al gestor de persistencia temporal
	 * @return Acceso al gestor de persistencia temporal
	 * @throws NamingException
	 * @throws CreateException
	 */
	protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal() throws NamingException, CreateException {
		// Each call asks the local home for a new session object. The analysis path calls this ten
		// times per annex, plus two more times in the 2023-onward period.
		return GestorPersistenciaTemporalUtil.getLocalHome().create();
	}
	
	@Override
	/**
	 * No utilizado
	 *  
	 */
	public Collection<Critica> analizar(Anexo anexo, String version, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> rango) {
		return null;
	}
	
	/**
	 * Returns null rather than an empty collection, so a caller of this overload gets no list at
	 * all.
	 */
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
