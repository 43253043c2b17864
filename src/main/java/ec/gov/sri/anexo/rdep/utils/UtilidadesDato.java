package ec.gov.sri.anexo.rdep.utils;

import java.math.BigDecimal;
import java.util.Iterator;

// Util para obtener el valor de una etiqueta
public final class UtilidadesDato {
	private static final String FIN_ETIQUETA = "</";
	private static final String ETIQUETA = ">";

	private UtilidadesDato() {
	}

	public static BigDecimal obtenerDatoDecimal(String dato) {
		// Empty or non-numeric tag content throws NumberFormatException.
		return new BigDecimal(obtenerDato(dato));
	}

	/**
	 * For an optional element (minOccurs="0") read with a query that gives one item per record:
	 * its value, or zero when the record has none (an empty item), so sums and maps that take no
	 * null always get a value.
	 */
	public static BigDecimal obtenerDatoDecimalOCero(Iterator<?> iterador) {
		String dato = (String) iterador.next();
		return dato.isEmpty() ? BigDecimal.ZERO : obtenerDatoDecimal(dato);
	}

	public static String obtenerDato(String dato) {
		// Takes text between the first ">" and first "</": "<v>12.5</v>" gives "12.5".
		return dato.substring(dato.indexOf(ETIQUETA) + 1,
				dato.indexOf(FIN_ETIQUETA));
	}

}
