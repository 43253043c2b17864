package ec.gov.sri.analisis;

import java.util.Collection;

/**
 * Reemplazo de la interfaz de la plataforma anfitriona: el crítico que analiza un anexo y devuelve
 * sus críticas.
 */
public interface Critico {

    Collection<Critica> criticar(Object objeto) throws ExcepcionAnalisis;
}
