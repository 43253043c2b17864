/*
 * Runs the semantic checks on an Anexo. criticar reads the current form version code for operative
 * "RDP", takes the analysts registered under that code and loads the lookup data once. It then
 * hands each analyst to analizaSeccionesAnexoRdp, which picks the analizar overload by the
 * analyst's concrete type. Each AnalistaRdep always runs, and once any of them has reported
 * criticisms, later analysts of other types are skipped. canastaFamiliar is filled by criticar for
 * the dispatcher to read.
 */
package ec.gov.sri.anexo.rdep.analisis;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.Critico;
import ec.gov.sri.analisis.ExcepcionAnalisis;
import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.AnalistaBaseImponible;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.AnalistaDeduccionGastosPersonales;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.AnalistaEmpleado;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.AnalistaIRCausado;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.AnalistaImpuestoRentaEmpleador;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.AnalistaRdep;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.AnalistaRebajaPorGastosPersonales;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DetalleCatalogo;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.ExoneracionDiscapacitados;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.LimiteRenta;
import ec.gov.sri.anexo.rdep.servicios.impl.RdepServicioValidacionImpl;
import ec.gov.sri.rig.administracion.servicio.ServicioVersionFichaTecnica;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CriticoSemantico implements Critico {

    /**
     * Analyst lists keyed by form version code; a version with no entry yields no checks.
     */
    private Map<String, List<AnalistaPorConcepto>> analistas;
    /**
     * Refilled on each criticar call; analizaSeccionesAnexoRdp passes it only to
     * AnalistaRebajaPorGastosPersonales.
     */
    private List<DetalleCatalogo> canastaFamiliar;

    @Override
    public Collection<Critica> criticar(Object objeto) throws ExcepcionAnalisis {
        // Any object that is not an Anexo makes this cast throw ClassCastException.
        Anexo anexo = (Anexo) objeto;

        Collection<Critica> criticas = new ArrayList<>();
        Collection<Critica> criticasRdep = new ArrayList<>();

        ServicioVersionFichaTecnica servicioVersionFichaTecnica = new ServicioVersionFichaTecnica();
        String version = servicioVersionFichaTecnica.VersionActualporOperativo("RDP").getCodigo();
        // A null list here, for a version absent from the map, skips all analysis and returns the
        // empty collection.
        List<AnalistaPorConcepto> listaAnalistas = analistas.get(version);

        if (listaAnalistas != null) {
            // obtiene listas necesarias para la comparacion
            RdepServicioValidacionImpl servicioRdep = new RdepServicioValidacionImpl();
            // Limits and disability exemption ranges depend on the anexo year; all lookups are
            // fetched once here, whether or not a listed analyst uses them.
            Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites = servicioRdep.llenarListasLimites(anexo.getAnio());
            List<LimiteRenta> limitesRenta = servicioRdep.llenarListasLimitesRenta(anexo);
            List<String> listaPaises = servicioRdep.obtenerCodigosPaises();
            List<ExoneracionDiscapacitados> rangoExoDis = servicioRdep.obtenerExoDiscapacitados(anexo.getAnio());
            canastaFamiliar = servicioRdep.obtenerCanastaFamiliar();
            for (AnalistaPorConcepto analista : listaAnalistas) {
                if (analista instanceof AnalistaRdep) {
                    criticasRdep.addAll(analista.analizar(anexo, version));
                    criticas.addAll(criticasRdep);
                } else {
                    // Example: with [AnalistaRdep, AnalistaEmpleado], if the AnalistaRdep returns
                    // two criticisms, the AnalistaEmpleado never runs and those two are the
                    // result; an analyst listed before the AnalistaRdep still runs.
                    if (criticasRdep.isEmpty()) {
                        analizaSeccionesAnexoRdp(anexo, criticas, version, limites, limitesRenta, listaPaises, rangoExoDis, analista);
                    }
                }
            }
        }
        return criticas;
    }

    private void analizaSeccionesAnexoRdp(Anexo anexo, Collection<Critica> criticas, String version, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, List<LimiteRenta> limitesRenta, List<String> listaPaises, List<ExoneracionDiscapacitados> rangoExoDis, AnalistaPorConcepto analista) {
        // Instanceof tests run in this order and the first match wins; any other analyst type gets
        // the two-argument overload. The extra overloads always receive false as validarAdicional.
        if (analista instanceof AnalistaDeduccionGastosPersonales || analista instanceof AnalistaBaseImponible) {
            criticas.addAll(analista.analizar(anexo, version, limites, rangoExoDis));
        } else if (analista instanceof AnalistaIRCausado) {
            criticas.addAll(analista.analizar(anexo, version, limitesRenta, false));
        } else if (analista instanceof AnalistaRebajaPorGastosPersonales) {
            criticas.addAll(analista.analizar(anexo, version, limitesRenta, canastaFamiliar, false));
        } else if (analista instanceof AnalistaEmpleado) {
            criticas.addAll(analista.analizar(anexo, version, listaPaises, false));
        } else if (analista instanceof AnalistaImpuestoRentaEmpleador) {
            criticas.addAll(analista.analizar(anexo, version, false));
        } else {
            criticas.addAll(analista.analizar(anexo, version));
        }
    }

    /**
     * Must be called before criticar, which reads analistas without a null check.
     */
    public void setAnalistas(Map<String, List<AnalistaPorConcepto>> analistas) {
        this.analistas = analistas;
    }
}
