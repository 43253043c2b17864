package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para enteSegSocialType.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="enteSegSocialType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="IESS"/>
 *     &lt;enumeration value="ISSFA_ISSPOL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "enteSegSocialType")
@XmlEnum
public enum EnteSegSocialType {

    /**
     * Constant names match the schema enumeration values exactly, so name() is also the XML text.
     */
    IESS,
    ISSFA_ISSPOL;

    public String value() {
        return name();
    }

    /**
     * valueOf is case sensitive. It throws IllegalArgumentException for unknown text and
     * NullPointerException for null.
     */
    public static EnteSegSocialType fromValue(String v) {
        return valueOf(v);
    }

}
