package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para enfcatastroType.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="enfcatastroType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SI"/>
 *     &lt;enumeration value="NO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "enfcatastroType")
@XmlEnum
public enum EnfcatastroType {

    SI,
    NO;

    public String value() {
        return name();
    }

    public static EnfcatastroType fromValue(String v) {
        return valueOf(v);
    }

}
