package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Un teléfono convencional tiene 9 dígitos: 0, el dígito de área (2 a 7) y 7 dígitos, por ejemplo
 * 022345678.
 */
public class ValidadorTelefono {

    private static final Pattern TELEFONO_CONVENCIONAL = Pattern.compile("0[2-7]\\d{7}");

    public Collection<Critica> validar(String telefono) {
        Collection<Critica> criticas = new ArrayList<>();
        if (!esTelefonoConvencional(telefono)) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + telefono + ") El número de teléfono no es válido, debe tener 9 dígitos: "
                    + "0, el código de área (2 a 7) y los 7 dígitos del número."));
        }
        return criticas;
    }

    /**
     * También la usa ValidadorTelefonoConProvincia, que solo compara teléfonos bien formados.
     */
    static boolean esTelefonoConvencional(String telefono) {
        return TELEFONO_CONVENCIONAL.matcher(telefono).matches();
    }
}
