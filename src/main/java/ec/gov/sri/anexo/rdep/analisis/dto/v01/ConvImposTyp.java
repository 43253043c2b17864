package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para convImposTyp.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="convImposTyp">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SI"/>
 *     &lt;enumeration value="NO"/>
 *     &lt;enumeration value="NA"/>
 *     &lt;enumeration value="SD"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "convImposTyp")
@XmlEnum
public enum ConvImposTyp {

    SI,
    NO,
    NA,
    SD;

    public String value() {
        return name();
    }

    public static ConvImposTyp fromValue(String v) {
        return valueOf(v);
    }

}
