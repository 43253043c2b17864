package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para tipIdRetTyp.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="tipIdRetTyp">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="C"/>
 *     &lt;enumeration value="E"/>
 *     &lt;enumeration value="P"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "tipIdRetTyp")
@XmlEnum
public enum TipIdRetTyp {

    C,
    E,
    P;

    public String value() {
        return name();
    }

    public static TipIdRetTyp fromValue(String v) {
        return valueOf(v);
    }

}
