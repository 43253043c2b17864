/*
 * Tests the validation and limit services directly, without a container. It covers expense limits
 * per year, the tax table, disability ranges, country codes, the basket value, form 103 sums and
 * disability records.
 */
package ec.gov.sri.anexo.rdep.servicios.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.ExoneracionDiscapacitados;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.LimiteRenta;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RdepServiciosTest {

    private final RdepServicioValidacionImpl validacion = new RdepServicioValidacionImpl();
    private final RdepServicioLimiteImpl limite = new RdepServicioLimiteImpl();

    /**
     * Renders a type's limits as code=value in list order. toPlainString prints the stored scale
     * and never uses exponent notation.
     */
    private static String codigosYLimites(Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites, String tipo) {
        return limites.get(tipo).stream().map(e -> e.getKey() + "=" + e.getValue().toPlainString()).collect(Collectors.joining(" "));
    }

    @Test
    void limitesDeGastosPersonalesSobreLaFraccionBasicaDelAnio() {
        Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites = validacion.llenarListasLimites(2023);
        // Values follow the 2023 basic fraction, 11722.00 as shown for TERCERA_EDAD: NO = 1.3 ×
        // 11722 = 15238.60 and NS = 2 × 11722 = 23444.00.
        assertEquals("NO=15238.60 NN=15238.60 SI=27476.37 SN=27476.37 NS=23444.00 SS=42269.53", codigosYLimites(limites, "SALUD"));
        assertEquals(codigosYLimites(limites, "SALUD"), codigosYLimites(limites, "TOTAL_GP"));
        assertEquals("NO=3809.65 SI=6869.09", codigosYLimites(limites, "VIVIENDA"));
        assertEquals("NO=11722.00", codigosYLimites(limites, "TERCERA_EDAD"));
        assertEquals("NO=23444.00", codigosYLimites(limites, "DISCAPACIDAD"));
        // The map holds 11 types; only five of them are checked here.
        assertEquals(11, limites.size());
    }

    @Test
    void tablaDelImpuestoYRangosDeExoneracionEnOrden() {
        List<LimiteRenta> tabla = validacion.llenarListasLimitesRenta(new Anexo("1791234567001", 2024, ""));
        // There are ten brackets. Index 1 starts at 11902, and the last bracket carries the 37 %
        // rate.
        assertEquals(10, tabla.size());
        assertEquals(11902.0, tabla.get(1).getFraccionBasica());
        assertEquals(37.0, tabla.get(9).getPorcentaje());
        List<ExoneracionDiscapacitados> rangos = validacion.obtenerExoDiscapacitados(2024);
        // Ranges come back in ascending order of their starting percentage.
        assertEquals(List.of(30.0, 50.0, 75.0, 85.0), rangos.stream().map(ExoneracionDiscapacitados::getValorInicial).collect(Collectors.toList()));
        assertTrue(validacion.obtenerCodigosPaises().containsAll(List.of("593", "105")));
        // The joined text allows exactly one 2024 entry; a second would repeat it. 7 × 789.57 =
        // 5526.99, the basket cap used in the rebate test.
        assertEquals("2024=789.57", validacion.obtenerCanastaFamiliar().stream().filter(d -> d.getNombreDetalleCatalogo().equals("2024"))
                .map(d -> d.getNombreDetalleCatalogo() + "=" + d.getValorNumerico()).collect(Collectors.joining()));
    }

    @Test
    void formulario103YRegistroDeDiscapacidad() {
        // compareTo ignores scale, so 1559.050 would also pass.
        assertEquals(0, new BigDecimal("1559.05").compareTo(limite.obtenerSumatoriaFormulario103(2024, "1791234567001")));
        assertEquals(0, BigDecimal.ZERO.compareTo(limite.obtenerSumatoriaFormulario103(2024, "0990000000001")));
        // get(0) requires a record for this cédula. Its person code then feeds the lookup of
        // current percentages.
        Long persona = limite.obtenerPorcentajeDiscapacidad("1722334453").get(0).getCodigoPersonaDiscapacidad();
        assertEquals(List.of(45, 40), limite.obtenerPorcentajeDiscapacidadVigente(persona).stream()
                .map(v -> v.getPorcentajeDiscapacidad()).collect(Collectors.toList()));
        // A cédula without a record gives an empty list.
        assertEquals(0, limite.obtenerPorcentajeDiscapacidad("1710034065").size());
    }
}
