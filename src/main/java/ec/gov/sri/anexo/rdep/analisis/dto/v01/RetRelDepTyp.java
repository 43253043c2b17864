package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para retRelDepTyp complex type.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 *
 * <pre>
 * &lt;complexType name="retRelDepTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="datRetRelDep" type="{}datRetRelDepTyp" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retRelDepTyp", propOrder = {
    "datRetRelDep"
})
public class RetRelDepTyp {

    protected List<DatRetRelDepTyp> datRetRelDep;

    /**
     * Gets the value of the datRetRelDep property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the datRetRelDep property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDatRetRelDep().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DatRetRelDepTyp }
     *
     *
     */
    public List<DatRetRelDepTyp> getDatRetRelDep() {
        if (datRetRelDep == null) {
            datRetRelDep = new ArrayList<DatRetRelDepTyp>();
        }
        return this.datRetRelDep;
    }

}
