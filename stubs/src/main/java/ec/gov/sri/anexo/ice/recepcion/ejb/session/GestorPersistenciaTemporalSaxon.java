package ec.gov.sri.anexo.ice.recepcion.ejb.session;

import ec.gov.sri.anexo.Anexo;

import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XQueryCompiler;
import net.sf.saxon.s9api.XQueryEvaluator;
import net.sf.saxon.s9api.XdmItem;

/**
 * Reemplazo del almacén XML temporal de la plataforma anfitriona: ejecuta cada XQuery con
 * Saxon-HE sobre el XML del anexo, al que resuelve doc('DOCUMENTO').
 */
public class GestorPersistenciaTemporalSaxon implements GestorPersistenciaTemporalLocal {

    private static final String DOCUMENTO = "DOCUMENTO";
    private static final URI BASE = URI.create("file:///anexo/");
    private static final Processor PROCESADOR = new Processor(false);

    @Override
    public Iterator<String> ejecutarXQuery(Anexo anexo, String xquery) {
        try {
            XQueryCompiler compilador = PROCESADOR.newXQueryCompiler();
            compilador.setBaseURI(BASE);
            XQueryEvaluator evaluador = compilador.compile(xquery).load();
            evaluador.setResourceResolver(solicitud -> solicitud.uri.endsWith(DOCUMENTO)
                    ? new StreamSource(new StringReader(anexo.getXml()), solicitud.uri) : null);
            List<String> items = new ArrayList<>();
            for (XdmItem item : evaluador.evaluate()) {
                items.add(item.isAtomicValue() ? item.getStringValue() : item.toString());
            }
            return items.iterator();
        } catch (SaxonApiException e) {
            throw new IllegalStateException("Error al ejecutar la consulta: " + xquery, e);
        }
    }
}
