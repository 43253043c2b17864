package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para tipIdDiscapTyp.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="tipIdDiscapTyp">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="C"/>
 *     &lt;enumeration value="E"/>
 *     &lt;enumeration value="P"/>
 *     &lt;enumeration value="N"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "tipIdDiscapTyp")
@XmlEnum
public enum TipIdDiscapTyp {

    C,
    E,
    P,
    N;

    public String value() {
        return name();
    }

    public static TipIdDiscapTyp fromValue(String v) {
        return valueOf(v);
    }

}
