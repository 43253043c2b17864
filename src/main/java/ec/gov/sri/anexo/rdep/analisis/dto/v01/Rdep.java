package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para rdep complex type.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 *
 * <pre>
 * &lt;complexType name="rdep">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="numRuc" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="anio" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="tipoEmpleador" type="{}tipoEmpleadorType" minOccurs="0"/>
 *         &lt;element name="enteSegSocial" type="{}enteSegSocialType" minOccurs="0"/>
 *         &lt;element name="retRelDep" type="{}retRelDepTyp" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rdep", propOrder = {
    "numRuc",
    "anio",
    "tipoEmpleador",
    "enteSegSocial",
    "retRelDep"
})
public class Rdep {

    // JAXB binding for the rdep root type. Only numRuc is required. The other elements may be
    // absent, and the anio getter then reports 0.
    @XmlElement(required = true)
    protected String numRuc;
    // A primitive int, so a missing anio reads as 0 rather than null.
    protected int anio;
    // Optional in the schema. It is null when the element is absent.
    protected TipoEmpleadorType tipoEmpleador;
    // Optional in the schema. It is null when the element is absent.
    protected EnteSegSocialType enteSegSocial;
    // Optional. A document without retRelDep leaves this null, so callers must check it before
    // reading employees.
    protected RetRelDepTyp retRelDep;

    /**
     * Obtiene el valor de la propiedad numRuc.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNumRuc() {
        return numRuc;
    }

    /**
     * Define el valor de la propiedad numRuc.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNumRuc(String value) {
        this.numRuc = value;
    }

    /**
     * Obtiene el valor de la propiedad anio.
     *
     */
    public int getAnio() {
        return anio;
    }

    /**
     * Define el valor de la propiedad anio.
     *
     */
    public void setAnio(int value) {
        this.anio = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoEmpleador.
     *
     * @return possible object is {@link TipoEmpleadorType }
     *
     */
    public TipoEmpleadorType getTipoEmpleador() {
        return tipoEmpleador;
    }

    /**
     * Define el valor de la propiedad tipoEmpleador.
     *
     * @param value allowed object is {@link TipoEmpleadorType }
     *
     */
    public void setTipoEmpleador(TipoEmpleadorType value) {
        this.tipoEmpleador = value;
    }

    /**
     * Obtiene el valor de la propiedad enteSegSocial.
     *
     * @return possible object is {@link EnteSegSocialType }
     *
     */
    public EnteSegSocialType getEnteSegSocial() {
        return enteSegSocial;
    }

    /**
     * Define el valor de la propiedad enteSegSocial.
     *
     * @param value allowed object is {@link EnteSegSocialType }
     *
     */
    public void setEnteSegSocial(EnteSegSocialType value) {
        this.enteSegSocial = value;
    }

    /**
     * Obtiene el valor de la propiedad retRelDep.
     *
     * @return possible object is {@link RetRelDepTyp }
     *
     */
    public RetRelDepTyp getRetRelDep() {
        // May return null when the document carries no retRelDep element.
        return retRelDep;
    }

    /**
     * Define el valor de la propiedad retRelDep.
     *
     * @param value allowed object is {@link RetRelDepTyp }
     *
     */
    public void setRetRelDep(RetRelDepTyp value) {
        this.retRelDep = value;
    }

}
