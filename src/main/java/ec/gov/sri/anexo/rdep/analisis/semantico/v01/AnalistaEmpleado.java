/*
 * Builds one employee DTO for each datRetRelDep record of the annex and collects the criticas that
 * ValidadorEmpleado returns for each. The annex year is read first, because for 2023 and later one
 * more query, for numCargRebGastPers, must be run and read once per employee. Every other tag
 * comes from its own XQuery, and the loop moves all those iterators forward together. Each item is
 * cut to the text between its first '>' and its first '</' and then converted as its setter needs.
 * Any exception ends the walk and adds one error critica that names the last identification read.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ConvImposTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatEmpTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipIdDiscapTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipIdRetTyp;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorEmpleado;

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

/**
 * Analyses the employee data of the annex by running one XQuery per tag and pairing the results by
 * position: every query gives one item per employee record, an empty one when the record lacks the
 * tag, so the n-th item of every query belongs to the n-th employee.
 */
public class AnalistaEmpleado implements AnalistaPorConcepto {

	/**
	 * Returns the anio element of the document; only its first item is read, and its text becomes
	 * the year that turns the 2023 rules on or off.
	 */
	private static final String XQUERY_ANIO_ANEXO = "let $anio := doc('DOCUMENTO')//anio \n" + "return \n" + "$anio";
	
	private static final Logger log = Logger.getLogger(AnalistaEmpleado.class);

	/**
	 * Threshold year: annexes whose anio is at or above it get the numCargRebGastPers query and
	 * field.
	 */
	private static final int ANIO_2023 = 2023;

	/**
	 * Each call gets the local home and creates a session object through it, so every query below
	 * makes its own create call; because the method is protected, a subclass can supply another
	 * gestor.
	 */
	protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal()
			throws NamingException, CreateException {
		return GestorPersistenciaTemporalUtil.getLocalHome().create();
	}

	@Override
    public Collection<Critica> analizar(Anexo anexo, String version, List<?> paises, boolean dimm) {
        // Holds the raw idRet item of the employee being read, tags included, so the error critica
        // in the catch can name it; it stays empty if the failure comes before the first employee.
        String msgDato = "";
        Collection<Critica> criticas = new ArrayList<Critica>();
        try {
            ValidadorEmpleado validadorEmpleado = new ValidadorEmpleado();

            // Stays 0 when the year query yields nothing, so every step reserved for 2023 and
            // later stays off.
            Integer anioAnexo = 0;
            DatEmpTyp datosEmpleado = null;
            Iterator<?> itAnioAnexo = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQUERY_ANIO_ANEXO);
            Iterator<?> itTipoIdentificacion = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $tipIdRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//tipIdRet, '')[1]) \n" + " return \n" + "$tipIdRet");
            Iterator<?> itNumeroIdentificacion = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $idRet := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idRet, '')[1]) \n" + " return \n" + "$idRet");
            Iterator<?> itAplicaConvenio = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $aplicaConvenio := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//aplicaConvenio, '')[1]) \n" + " return \n" + "$aplicaConvenio");
            Iterator<?> itIDiscapacitado = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $idDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//idDiscap, '')[1]) \n" + " return \n" + "$idDiscap");
            Iterator<?> itTipoTrabajador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $tipoTrabajDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//tipoTrabajDiscap, '')[1]) \n" + " return \n" + "$tipoTrabajDiscap");
            Iterator<?> itTipoIdDiscapacitado = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $tipIdDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//tipIdDiscap, '')[1]) \n" + " return \n" + "$tipIdDiscap");
            Iterator<?> itResidenciaTrabajador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $residenciaTrab := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//residenciaTrab, '')[1]) \n" + " return \n" + "$residenciaTrab");
            Iterator<?> itPaisResidencia = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $paisResidencia := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//paisResidencia, '')[1]) \n" + " return \n" + "$paisResidencia");
            Iterator<?> itPorcentajeDiscapacidad = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $porcentajeDiscap := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//porcentajeDiscap, '')[1]) \n" + " return \n" + "$porcentajeDiscap");
            Iterator<?> itNombreTrabajador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $nombreTrab := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//nombreTrab, '')[1]) \n" + " return \n" + "$nombreTrab");
            Iterator<?> itApellidosTrabajador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $apellidoTrab := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//apellidoTrab, '')[1]) \n" + " return \n" + "$apellidoTrab");
            Iterator<?> itEstablecimiento = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                    "let $estab := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//estab, '')[1]) \n" + " return \n" + "$estab");

            if (itAnioAnexo.hasNext()) {
                String dato = (String) itAnioAnexo.next();
                // Worked example: for "<anio>2023</anio>" the first '>' is at index 5, so the cut
                // starts at 6, and "</" is at index 10, which leaves "2023" for parseInt.
                dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                anioAnexo = Integer.parseInt(dato);
            }

            // Una sola consulta para todos los empleados, recorrida en el mismo orden que los demas datos
            Iterator<?> itNumeroCargas = null;
            // This query can only be built once the year is known; below 2023 the iterator stays
            // null, and obtenerDatosDesde2023 repeats the same test, so it never reads from it.
            if (anioAnexo >= ANIO_2023) {
                itNumeroCargas = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo,
                        "let $numCargRebGastPers := (for $d in doc('DOCUMENTO')//datRetRelDep return ($d//numCargRebGastPers, '')[1]) \n" + " return \n" + "$numCargRebGastPers");
            }

            // One employee per record.
            while (itTipoIdentificacion.hasNext()) {
                // A new DTO for each record means no value carries over from the previous
                // employee.
                datosEmpleado = new DatEmpTyp();
                // The loop runs while tipIdRet items remain, and each pass takes exactly one item
                // from every stream, which keeps item n of each stream tied to record n.
                if (itNumeroIdentificacion.hasNext()) {
                    String dato = (String) itNumeroIdentificacion.next();
                    msgDato = dato;
                    // An empty item from the '' fallback has neither marker, so this becomes
                    // substring(0, -1), which throws StringIndexOutOfBoundsException and sends
                    // control to the catch.
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setIdRet(dato);
                    dato = (String) itTipoIdentificacion.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    // fromValue turns the text into the enum type; any exception it raises for
                    // text outside that type ends the analysis in the catch.
                    datosEmpleado.setTipIdRet(TipIdRetTyp.fromValue(dato));
                    dato = (String) itAplicaConvenio.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setAplicaConvenio(ConvImposTyp.fromValue(dato));
                    dato = (String) itIDiscapacitado.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setIdDiscap(dato);
                    dato = (String) itTipoTrabajador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setTipoTrabajDiscap(dato);
                    dato = (String) itTipoIdDiscapacitado.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setTipIdDiscap(TipIdDiscapTyp.fromValue(dato));
                    dato = (String) itResidenciaTrabajador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setResidenciaTrab(dato);
                    dato = (String) itPaisResidencia.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setPaisResidencia(dato);
                    dato = (String) itPorcentajeDiscapacidad.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    // parseInt needs plain digits: "<porcentajeDiscap>40</porcentajeDiscap>" gives
                    // 40, while any other text throws NumberFormatException.
                    datosEmpleado.setPorcentajeDiscap(Integer.parseInt(dato));
                    dato = (String) itNombreTrabajador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setNombreTrab(dato);
                    dato = (String) itApellidosTrabajador.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setApellidoTrab(dato);
                    dato = (String) itEstablecimiento.next();
                    dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
                    datosEmpleado.setEstab(dato);
                    // Reads the next numCargRebGastPers item only for 2023 and later, keeping that
                    // stream in step with the others.
                    obtenerDatosDesde2023(itNumeroCargas, datosEmpleado, anioAnexo);
                }
                // Validation runs once per pass with this record's DTO and the annex year; the
                // cast to List<String> is unchecked, so the elements of paises are not checked
                // here.
                criticas.addAll(validadorEmpleado.validar(datosEmpleado, anioAnexo, (List<String>) paises, dimm));
            }
        } catch (Exception e) {
            // Criticas already gathered for earlier employees stay in the list; the failing record
            // and every record after it are not validated, and this single error critica stands in
            // for them.
            log.error("Error al traer datos del empleado:" + msgDato + " revise los tags del xml ", e);
            criticas.add(CriticaUtil.crearCriticaError("Error existen datos incompletos para el empleado " + msgDato));
        }
        return criticas;
    }

	/**
	 * Depends on the caller having created itNumeroCargas under the same year test; its item is
	 * parsed as an int, so an empty or non-numeric value throws.
	 */
	private void obtenerDatosDesde2023(Iterator<?> itNumeroCargas, DatEmpTyp datosEmpleado, Integer anioAnexo) {
		if (anioAnexo >= ANIO_2023) {
			String dato = (String) itNumeroCargas.next();
			dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
			datosEmpleado.setNumCargRebGastPers(Integer.parseInt(dato));
		}
	}

	/**
	 * This overload and the three after it do no analysis and return null rather than an empty
	 * collection, so only the overload above produces criticas from this class.
	 */
	@Override
	@Deprecated
	public Collection<Critica> analizar(Anexo anexo, String version) {
		return null;
	}

	@Override
	public Collection<Critica> analizar(Anexo anexo, String version,
			Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> rango) {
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
