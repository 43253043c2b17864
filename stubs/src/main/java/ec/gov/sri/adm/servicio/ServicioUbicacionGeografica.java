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
    private static final Properties UBICACIONES = new Properties();

    static {
        try (Reader entrada = new InputStreamReader(
                ServicioUbicacionGeografica.class.getResourceAsStream(ARCHIVO), StandardCharsets.UTF_8)) {
            UBICACIONES.load(entrada);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getUbicacionGeografica(String codigo) throws ExcepcionUbicacionGeograficaNoEncontrada {
        String nombre = UBICACIONES.getProperty(codigo);
        if (nombre == null) {
            throw new ExcepcionUbicacionGeograficaNoEncontrada(codigo);
        }
        return nombre;
    }
}
