package ec.gov.sri.anexo;

/**
 * Reemplazo de la clase de la plataforma anfitriona: el anexo recibido, con su año, su informante
 * y el XML que el almacén temporal consulta.
 */
public class Anexo {

    private final String informante;
    private final int anio;
    private final String xml;

    public Anexo(String informante, int anio, String xml) {
        this.informante = informante;
        this.anio = anio;
        this.xml = xml;
    }

    public String getInformante() {
        return informante;
    }

    public int getAnio() {
        return anio;
    }

    public String getXml() {
        return xml;
    }
}
