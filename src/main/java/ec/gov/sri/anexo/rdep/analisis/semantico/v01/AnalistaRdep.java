/*
 * Validates the employer type and social-security entity of an RDEP annex for fiscal years covered
 * by the 2023 rules. The two-argument analizar reads the annex year through an XQuery and asks
 * Normativa whether that year falls in the period. Only then does it read tipoEmpleador and
 * enteSegSocial into an Rdep DTO that ValidadorRdep checks. Failures become error criticas instead
 * of exceptions.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalLocal;
import ec.gov.sri.anexo.ice.recepcion.ejb.session.GestorPersistenciaTemporalUtil;
import ec.gov.sri.anexo.rdep.analisis.AnalistaPorConcepto;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnteSegSocialType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.Rdep;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.TipoEmpleadorType;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorRdep;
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

/**
 * Se valida los datos desde el periodo 2023
 */

public class AnalistaRdep implements AnalistaPorConcepto {

    private static final Logger log = Logger.getLogger(AnalistaRdep.class);

    /**
     * Each query selects every matching element in the document; only the first item of each
     * result is used.
     */
    private static final String XQUERY_ANIO_ANEXO = "let $anio := doc('DOCUMENTO')//anio \nreturn \n$anio";
    private static final String XQUERY_TIPO_EMPLEADOR = "let $tipoEmpleador := doc('DOCUMENTO')//tipoEmpleador \nreturn \n$tipoEmpleador";
    private static final String XQUERY_ENTE_SEGURIDAD_SOCIAL = "let $enteSegSocial := doc('DOCUMENTO')//enteSegSocial \nreturn \n$enteSegSocial";


    public AnalistaRdep() {

    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version) {
        Collection<Critica> criticas = new ArrayList<Critica>();

        try {
            ValidadorRdep validadorRdp = new ValidadorRdep();
            // If the year lookup or a later step throws, the catch below returns the criticas
            // collected so far with one error critica added.
            Integer anioAnexo = obtenerAnio(anexo);
            validacionesDesde2023(anexo, criticas, validadorRdp, anioAnexo);
            return criticas;
        } catch (Exception e) {
            log.error("Error al traer los tags tipoEmpleador o enteSegSocial requeridos para periods desde el  2023. ", e);
            criticas.add(CriticaUtil.crearCriticaError(
                    "2. Error al traer los tags tipoEmpleador o enteSegSocial requeridos para periods desde el  2023"));
            return criticas;
        }
    }

    /**
     * Returns 0 when the annex has no anio element, and that 0 is then handed to Normativa like
     * any other year.
     */
    private Integer obtenerAnio(Anexo anexo) throws NamingException, CreateException {
        GestorPersistenciaTemporalLocal gestorPersistenciaTemporal = this.getGestorPersistenciaTemporal();
        Iterator<?> itAnioAnexo = gestorPersistenciaTemporal.ejecutarXQuery(anexo, XQUERY_ANIO_ANEXO);

        Integer anioAnexo = 0;
        if (itAnioAnexo.hasNext()) {
            String dato = (String) itAnioAnexo.next();
            dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
            anioAnexo = Integer.parseInt(dato);
        }
        return anioAnexo;
    }

    private void validacionesDesde2023(Anexo anexo, Collection<Critica> criticas, ValidadorRdep validadorRdp, Integer
            anioAnexo) {
        Normativa normativa = new Normativa(anioAnexo);
        // For years outside the period, neither tag is queried and no critica is added.
        if (normativa.isAnexoEnPeriodoDeVigenciaMayores2023()) {
            Rdep rdep = obtenerRdepDesde2023(anexo, criticas);
            // rdep is null only when the failure happens before the Rdep is created, in the bean
            // lookup or a query. A failure while reading the tags leaves a partially filled Rdep,
            // which is still validated here after its error critica was recorded.
            if (rdep != null) {
                criticas.addAll(validadorRdp.validar(rdep, anioAnexo));
            }
        }
    }

    /**
     * Public so it can be called on its own; it reports failures into the given collection instead
     * of throwing.
     */
    public Rdep obtenerRdepDesde2023(Anexo anexo, Collection<Critica> criticas) {
        Rdep datosRdep2023 = null;
        try {
            Iterator<?> itTipoEmpleador = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQUERY_TIPO_EMPLEADOR);
            Iterator<?> itEnteSeguridadSocial = this.getGestorPersistenciaTemporal().ejecutarXQuery(anexo, XQUERY_ENTE_SEGURIDAD_SOCIAL);
            datosRdep2023 = new Rdep();

            // next is called without hasNext, so an annex lacking tipoEmpleador or enteSegSocial
            // throws NoSuchElementException, which the catch below turns into an error critica.
            String dato = (String) itTipoEmpleador.next();
            dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
            datosRdep2023.setTipoEmpleador(TipoEmpleadorType.fromValue(dato));

            dato = (String) itEnteSeguridadSocial.next();
            dato = dato.substring(dato.indexOf('>') + 1, dato.indexOf("</"));
            datosRdep2023.setEnteSegSocial(EnteSegSocialType.fromValue(dato));
        } catch (Exception e) {
            log.error("Error al traer los tags tipoEmpleador o enteSegSocial requeridos para periodos desde el  2023. ", e);
            criticas.add(CriticaUtil.crearCriticaError("2. Error al traer los tags tipoEmpleador o enteSegSocial requeridos para periodos desde el  2023"));
        }
        return datosRdep2023;
    }

    /**
     * Creates a new session bean on each call, so the two tag queries use separate instances;
     * being protected, it can be overridden.
     */
    protected GestorPersistenciaTemporalLocal getGestorPersistenciaTemporal() throws
            NamingException, CreateException {
        return GestorPersistenciaTemporalUtil.getLocalHome().create();
    }

    @Override
    public Collection<Critica> analizar(Anexo anexo, String version, Map<String, List<AbstractMap.SimpleEntry<String,
            BigDecimal>>> limites, List<?> rango) {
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
