/*
 * Declares the analyst contract used by CriticoSemantico. Every analizar overload receives the
 * Anexo and the form version code and returns the criticisms found; the overloads differ only in
 * the extra lookup data and flag they take.
 */
package ec.gov.sri.anexo.rdep.analisis;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.Anexo;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface AnalistaPorConcepto {

    public Collection<Critica> analizar(Anexo anexo, String versionFT);

    public Collection<Critica> analizar(Anexo anexo, String versionFT, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<?> anioExoCapDis);

    public Collection<Critica> analizar(Anexo anexo, String versionFT, boolean validarAdicional) ;

    public Collection<Critica> analizar(Anexo anexo, String versionFT, List<?> lista, boolean validarAdicional);

    public Collection<Critica> analizar(Anexo anexo, String versionFT, List<?> lista, List<?> rangoExoDis, boolean validarAdicional);
}
