package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para tipoEmpleadorType.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="tipoEmpleadorType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PRIVADO_MIXTO"/>
 *     &lt;enumeration value="PUBLICO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "tipoEmpleadorType")
@XmlEnum
public enum TipoEmpleadorType {

    /**
     * Constant names match the schema enumeration values exactly, so name() is also the XML text.
     */
    PRIVADO_MIXTO,
    PUBLICO;

    public String value() {
        return name();
    }

    /**
     * valueOf is case sensitive. It throws IllegalArgumentException for unknown text and
     * NullPointerException for null.
     */
    public static TipoEmpleadorType fromValue(String v) {
        return valueOf(v);
    }

}
