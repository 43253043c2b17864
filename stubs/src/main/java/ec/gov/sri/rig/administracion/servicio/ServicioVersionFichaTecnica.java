package ec.gov.sri.rig.administracion.servicio;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reemplazo del servicio de la plataforma anfitriona que da la versión de ficha técnica vigente
 * de un operativo; la lee del archivo versiones-ficha-tecnica.properties.
 */
public class ServicioVersionFichaTecnica {

    private static final String ARCHIVO = "/versiones-ficha-tecnica.properties";

    public VersionFichaTecnica VersionActualporOperativo(String operativo) {
        Properties versiones = new Properties();
        try (InputStream entrada = ServicioVersionFichaTecnica.class.getResourceAsStream(ARCHIVO)) {
            versiones.load(entrada);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new VersionFichaTecnica(versiones.getProperty(operativo));
    }

    /**
     * Versión de ficha técnica; solo su código.
     */
    public static class VersionFichaTecnica {

        private final String codigo;

        public VersionFichaTecnica(String codigo) {
            this.codigo = codigo;
        }

        public String getCodigo() {
            return codigo;
        }
    }
}
