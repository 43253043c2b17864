package ec.gov.sri.anexo.rdep.servicios.impl;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.rdep.BeneficioGalapagosEnfermedadCatastrofica;
import ec.gov.sri.anexo.rdep.TIPOS_GASTO;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.BenGalpgType;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.DetalleCatalogo;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.ExoneracionDiscapacitados;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.LimiteRenta;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listas de referencia que CriticoSemantico entrega a los analistas: límites de gastos
 * personales, tabla del impuesto a la renta, países, rangos de exoneración por discapacidad y
 * canasta familiar.
 */
public class RdepServicioValidacionImpl {

    /**
     * Tipos de RIG_DETALLE_CATALOGO que usa la crítica.
     */
    private static final long CATALOGO_CANASTA_FAMILIAR = 1L;
    private static final long CATALOGO_PAISES = 2L;

    private static final int ANIO_2012 = 2012;
    private static final int ANIO_2016 = 2016;

    private static final String NO = BenGalpgType.NO.toString();
    private static final String SI = BenGalpgType.SI.toString();

    /**
     * Límites por tipo de gasto: cada lista empareja el código de ValidadorRdep.obtenerDiferenciado
     * con la fracción básica desgravada del año por su multiplicador.
     */
    public Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> llenarListasLimites(int anio) {
        BigDecimal fraccionBasica = obtenerFraccionBasicaDesgravada(anio);
        Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites = new HashMap<>();
        for (TIPOS_GASTO tipo : new TIPOS_GASTO[] {TIPOS_GASTO.VIVIENDA, TIPOS_GASTO.EDUCACION, TIPOS_GASTO.ALIMENTACION,
                TIPOS_GASTO.VESTIMENTA, TIPOS_GASTO.ARTE_CULTURA, TIPOS_GASTO.EDUCACION_ARTE_Y_CULTURA, TIPOS_GASTO.TURISMO}) {
            List<AbstractMap.SimpleEntry<String, BigDecimal>> lista = new ArrayList<>();
            lista.add(limite(NO, fraccionBasica, Constantes.PORCENTAJE_INFERIOR));
            lista.add(limite(SI, fraccionBasica, Constantes.PORCENTAJE_INFERIOR_DIFERENCIADO));
            limites.put(tipo.toString(), lista);
        }
        for (TIPOS_GASTO tipo : new TIPOS_GASTO[] {TIPOS_GASTO.SALUD, TIPOS_GASTO.TOTAL_GP}) {
            List<AbstractMap.SimpleEntry<String, BigDecimal>> lista = new ArrayList<>();
            lista.add(limite(NO, fraccionBasica, Constantes.PORCENTAJE_SUPERIOR));
            lista.add(limite(BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo(),
                    fraccionBasica, Constantes.PORCENTAJE_SUPERIOR));
            lista.add(limite(SI, fraccionBasica, Constantes.PORCENTAJE_SUPERIOR_DIFERENCIADO));
            lista.add(limite(BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo(),
                    fraccionBasica, Constantes.PORCENTAJE_SUPERIOR_DIFERENCIADO));
            lista.add(limite(BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo(),
                    fraccionBasica, Constantes.PORCENTAJE_NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA));
            lista.add(limite(BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo(),
                    fraccionBasica, Constantes.BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA));
            limites.put(tipo.toString(), lista);
        }
        // Tercera edad: el doble de la fracción hasta 2016 y la fracción desde 2017. Discapacidad:
        // el triple hasta 2012 y el doble desde 2013.
        List<AbstractMap.SimpleEntry<String, BigDecimal>> terceraEdad = new ArrayList<>();
        terceraEdad.add(limite(NO, fraccionBasica, anio <= ANIO_2016 ? "2" : "1"));
        limites.put(TIPOS_GASTO.TERCERA_EDAD.toString(), terceraEdad);
        List<AbstractMap.SimpleEntry<String, BigDecimal>> discapacidad = new ArrayList<>();
        discapacidad.add(limite(NO, fraccionBasica, anio <= ANIO_2012 ? "3" : "2"));
        limites.put(TIPOS_GASTO.DISCAPACIDAD.toString(), discapacidad);
        return limites;
    }

    private AbstractMap.SimpleEntry<String, BigDecimal> limite(String codigo, BigDecimal fraccionBasica, String multiplicador) {
        return new AbstractMap.SimpleEntry<>(codigo,
                fraccionBasica.multiply(new BigDecimal(multiplicador)).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * La fracción básica desgravada es el límite superior del tramo al 0 %; cero si el año no
     * tiene tabla.
     */
    private BigDecimal obtenerFraccionBasicaDesgravada(int anio) {
        for (LimiteRenta limite : consultarLimitesRenta(anio)) {
            if (limite.getPorcentaje() == 0) {
                return new BigDecimal(limite.getFraccionHasta().toString());
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * Tramos de la tabla del impuesto a la renta del año del anexo, en orden.
     */
    public List<LimiteRenta> llenarListasLimitesRenta(Anexo anexo) {
        return consultarLimitesRenta(anexo.getAnio());
    }

    private List<LimiteRenta> consultarLimitesRenta(int anio) {
        return PersistenciaRdep.consultar("select l from LimiteRenta l where l.anio = ?1 order by l.fraccionBasica",
                LimiteRenta.class, anio);
    }

    public List<String> obtenerCodigosPaises() {
        return PersistenciaRdep.consultar("select d.valorCatalogo from DetalleCatalogo d where d.codigoCatalogoTipo = ?1 "
                + "order by d.valorCatalogo", String.class, CATALOGO_PAISES);
    }

    /**
     * Rangos de exoneración por discapacidad del año, por porcentaje inicial: el validador lee el
     * porcentaje mínimo de la primera fila.
     */
    public List<ExoneracionDiscapacitados> obtenerExoDiscapacitados(int anio) {
        return PersistenciaRdep.consultar("select e from ExoneracionDiscapacitados e where e.anio = ?1 "
                + "order by e.valorInicial", ExoneracionDiscapacitados.class, anio);
    }

    /**
     * Canasta familiar básica: nombreDetalleCatalogo es el año y valorNumerico el valor.
     */
    public List<DetalleCatalogo> obtenerCanastaFamiliar() {
        return PersistenciaRdep.consultar("select d from DetalleCatalogo d where d.codigoCatalogoTipo = ?1 "
                + "order by d.nombreDetalleCatalogo", DetalleCatalogo.class, CATALOGO_CANASTA_FAMILIAR);
    }
}
