package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * El código de área del teléfono convencional (segundo carácter) debe corresponder a la provincia
 * declarada. Un teléfono mal formado lo reporta ValidadorTelefono; una provincia vacía o
 * desconocida no se compara.
 */
public class ValidadorTelefonoConProvincia {

    /**
     * Código de provincia (caracteres 2 y 3 de dirProv, por ejemplo "017" da "17") y su código de
     * área.
     */
    private static final Map<String, Character> AREA_POR_PROVINCIA = new HashMap<>();

    static {
        // Pichincha, Santo Domingo de los Tsáchilas
        registrar('2', "17", "23");
        // Bolívar, Cotopaxi, Chimborazo, Pastaza, Tungurahua
        registrar('3', "02", "05", "06", "16", "18");
        // Guayas, Santa Elena
        registrar('4', "09", "24");
        // Los Ríos, Manabí, Galápagos
        registrar('5', "12", "13", "20");
        // Carchi, Esmeraldas, Imbabura, Napo, Sucumbíos, Orellana
        registrar('6', "04", "08", "10", "15", "21", "22");
        // Azuay, Cañar, El Oro, Loja, Morona Santiago, Zamora Chinchipe
        registrar('7', "01", "03", "07", "11", "14", "19");
    }

    private static void registrar(char area, String... provincias) {
        for (String provincia : provincias) {
            AREA_POR_PROVINCIA.put(provincia, area);
        }
    }

    public Collection<Critica> validar(String telefono, String provincia) {
        Collection<Critica> criticas = new ArrayList<>();
        if (!ValidadorTelefono.esTelefonoConvencional(telefono) || provincia.length() != 3) {
            return criticas;
        }
        Character area = AREA_POR_PROVINCIA.get(provincia.substring(1, 3));
        if (area != null && area != telefono.charAt(1)) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + telefono + ") El código de área del teléfono no corresponde a la provincia "
                    + provincia + ", debe ser " + area + "."));
        }
        return criticas;
    }
}
