/*
 * Builds test annexes from XML resources and runs them through the criticoSemantico bean. xml
 * loads a file and applies search and replace pairs in order. criticar does this to the valid 2024
 * sample. criticarXml reads numRuc and anio from the text to build the Anexo and flattens each
 * critique to one string. Tests chain criticar with contar to assert on how many messages contain
 * a fragment.
 */
package ec.gov.sri.anexo.rdep;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.analisis.Critico;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.ptf.UtilidadesSpring;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Critica un anexo de prueba como lo hace la plataforma: el crítico del arranque Spring, el
 * almacén XML con Saxon y la base sembrada.
 */
public final class AnexoDePrueba {

    /**
     * Resource used by criticar. Edits depend on its exact text, for example the first employee's
     * valRet of 1462.05, which CONTRIBUCION replaces.
     */
    public static final String VALIDO = "rdep-2024-valido.xml";

    /**
     * Remuneración de 3000 mensuales durante los 8 meses: 3 meses de contribución, 3000 × 3,33 % × 3.
     */
    public static final String CONTRIBUCION = "<valRet>1462.05</valRet><contribucion><remunContrEstEmpl>24000.00</remunContrEstEmpl>"
            + "<remunContrOtrEmpl>0.00</remunContrOtrEmpl><exonRemunContr>0.00</exonRemunContr><totRemunContr>24000.00</totRemunContr>"
            + "<numMesTrabContrEstEmpl>8</numMesTrabContrEstEmpl><numMesTrabContrOtrEmpl>0</numMesTrabContrOtrEmpl>"
            + "<totNumMesTrabContr>8</totNumMesTrabContr><remunMenPromContr>3000.00</remunMenPromContr>"
            + "<numMesContrGenEstEmpl>3</numMesContrGenEstEmpl><numMesContrGenOtrEmpl>0</numMesContrGenOtrEmpl>"
            + "<totNumMesContrGen>3</totNumMesContrGen><totContrGen>299.70</totContrGen><credTribDonContrEstEmpl>0.00</credTribDonContrEstEmpl>"
            + "<credTribDonContrOtrEmpl>0.00</credTribDonContrOtrEmpl><credTribDonContrNOEstEmpl>0.00</credTribDonContrNOEstEmpl>"
            + "<totCredTribDonContr>0.00</totCredTribDonContr><contrPag>299.70</contrPag><contrAsuEstEmpl>0.00</contrAsuEstEmpl>"
            + "<contrRetEstEmpl>299.70</contrRetEstEmpl><contrAsuOtrEmpl>0.00</contrAsuOtrEmpl><contrRetOtrEmpl>0.00</contrRetOtrEmpl>"
            + "</contribucion>";

    /**
     * Only static helpers, so no instances.
     */
    private AnexoDePrueba() {
    }

    /**
     * Lee el anexo de src/test/resources/anexos y reemplaza, en orden, la primera aparición de
     * cada texto buscado (pares buscado, reemplazo).
     */
    public static String xml(String archivo, String... reemplazos) throws Exception {
        String xml;
        // A missing resource gives a null stream, so readAllBytes fails instead of yielding an
        // empty annex.
        try (InputStream entrada = AnexoDePrueba.class.getResourceAsStream("/anexos/" + archivo)) {
            xml = new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes reemplazos two at a time, so the array needs an even length. Each pass edits the
        // previous result, so repeating a search text reaches its next occurrence, as with
        // removing one deduccionTurismo element and then changing the other.
        for (int i = 0; i < reemplazos.length; i += 2) {
            // Fails when the fixture no longer holds the search text, so a stale edit cannot
            // silently do nothing. The message is that text.
            assertTrue(xml.contains(reemplazos[i]), reemplazos[i]);
            // Quoting keeps characters such as $ literal on both sides. Only the first match
            // changes, and an empty replacement deletes the element.
            xml = xml.replaceFirst(Pattern.quote(reemplazos[i]), Matcher.quoteReplacement(reemplazos[i + 1]));
        }
        return xml;
    }

    /**
     * Críticas de la muestra válida de 2024 modificada, como "TIPO:mensaje".
     */
    public static List<String> criticar(String... reemplazos) throws Exception {
        return criticarXml(xml(VALIDO, reemplazos));
    }

    public static List<String> criticarXml(String xml) throws Exception {
        // RUC and year come from the first numRuc and anio in the edited text, so replacing anio
        // changes the period the critic applies.
        Anexo anexo = new Anexo(elemento(xml, "numRuc"), Integer.parseInt(elemento(xml, "anio")), xml);
        Critico critico = (Critico) UtilidadesSpring.getSpringBean("criticoSemantico");
        // Each critique becomes type, colon and message, so tests can compare whole lists or match
        // fragments.
        return critico.criticar(anexo).stream().map(c -> c.getTipo() + ":" + c.getMensaje()).collect(Collectors.toList());
    }

    private static String elemento(String xml, String nombre) {
        // Captures the text between the first opening and closing tag of that name. [^<]* stops at
        // nested markup, so only leaf elements match.
        Matcher m = Pattern.compile("<" + nombre + ">([^<]*)</" + nombre + ">").matcher(xml);
        assertTrue(m.find(), nombre);
        return m.group(1);
    }

    /**
     * Cuántas críticas contienen el texto.
     */
    public static long contar(List<String> criticas, String texto) {
        // Counts critiques, not occurrences: a message containing the text twice counts once.
        return criticas.stream().filter(c -> c.contains(texto)).count();
    }
}
