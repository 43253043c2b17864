package ec.gov.sri.adm.servicio;

import ec.gov.sri.adm.excepcion.ExcepcionUbicacionGeograficaNoEncontrada;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reemplazo del servicio de ubicaciones geográficas de la plataforma anfitriona: busca el código
 * de cantón en el archivo ubicaciones-geograficas.properties y devuelve su nombre.
 */
public class ServicioUbicacionGeografica {

    private static final String ARCHIVO = "/ubicaciones-geograficas.properties";

    public String getUbicacionGeografica(String codigo) throws ExcepcionUbicacionGeograficaNoEncontrada {
        Properties ubicaciones = new Properties();
        try (Reader entrada = new InputStreamReader(
                ServicioUbicacionGeografica.class.getResourceAsStream(ARCHIVO), StandardCharsets.UTF_8)) {
            ubicaciones.load(entrada);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String nombre = ubicaciones.getProperty(codigo);
        if (nombre == null) {
            throw new ExcepcionUbicacionGeograficaNoEncontrada(codigo);
        }
        return nombre;
    }
}
