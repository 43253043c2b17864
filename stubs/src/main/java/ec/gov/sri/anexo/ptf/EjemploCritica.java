package ec.gov.sri.anexo.ptf;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.Critico;
import ec.gov.sri.anexo.Anexo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Ejemplo que hace la parte de la plataforma anfitriona: recibe un anexo RDEP en XML, arma el
 * Anexo (año e informante leídos del archivo), pide el crítico a Spring, lo ejecuta e imprime cada
 * crítica y su número.
 */
public final class EjemploCritica {

    private EjemploCritica() {
    }

    public static void main(String[] args) throws Exception {
        File archivo = new File(args[0]);
        Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(archivo);
        String informante = documento.getElementsByTagName("numRuc").item(0).getTextContent().trim();
        int anio = Integer.parseInt(documento.getElementsByTagName("anio").item(0).getTextContent().trim());
        Anexo anexo = new Anexo(informante, anio,
                new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8));

        Critico critico = (Critico) UtilidadesSpring.getSpringBean("criticoSemantico");
        Collection<Critica> criticas = critico.criticar(anexo);
        for (Critica critica : criticas) {
            System.out.println(critica.getTipo() + ":" + critica.getMensaje());
        }
        System.out.println("Críticas: " + criticas.size());
    }
}
