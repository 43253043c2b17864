package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import java.util.regex.Pattern;

/**
 * Valida el número de identificación según su tipo: C (cédula), E (identificación tributaria del
 * exterior) o P (pasaporte).
 */
public final class ValidadorIdentificaciones {

    private static final Pattern CEDULA = Pattern.compile("\\d{10}");
    private static final Pattern ALFANUMERICO = Pattern.compile("[A-Za-z0-9]+");
    private static final int PROVINCIA_MAXIMA = 24;
    private static final int PROVINCIA_EXTERIOR = 30;
    private static final int TERCER_DIGITO_MAXIMO = 5;

    private ValidadorIdentificaciones() {
    }

    /**
     * Devuelve true si la identificación es válida para el tipo; un tipo distinto de C, E o P no
     * es válido.
     */
    public static boolean validaIdentificacion(Character tipo, String identificacion) {
        switch (tipo) {
            case 'C':
                return validaCedula(identificacion);
            case 'E':
            case 'P':
                // Sin dígito verificador: solo letras y dígitos, al menos un carácter.
                return ALFANUMERICO.matcher(identificacion).matches();
            default:
                return false;
        }
    }

    /**
     * Diez dígitos: provincia 01-24 o 30, tercer dígito menor a 6 y dígito verificador módulo 10
     * con coeficientes 2,1,2,1,2,1,2,1,2 (por ejemplo 1710034065).
     */
    private static boolean validaCedula(String cedula) {
        if (!CEDULA.matcher(cedula).matches()) {
            return false;
        }
        int provincia = Integer.parseInt(cedula.substring(0, 2));
        if ((provincia < 1 || provincia > PROVINCIA_MAXIMA) && provincia != PROVINCIA_EXTERIOR) {
            return false;
        }
        if (Character.getNumericValue(cedula.charAt(2)) > TERCER_DIGITO_MAXIMO) {
            return false;
        }
        int suma = 0;
        for (int i = 0; i < 9; i++) {
            int producto = Character.getNumericValue(cedula.charAt(i)) * (i % 2 == 0 ? 2 : 1);
            suma += producto > 9 ? producto - 9 : producto;
        }
        int verificador = (10 - suma % 10) % 10;
        return verificador == Character.getNumericValue(cedula.charAt(9));
    }
}
