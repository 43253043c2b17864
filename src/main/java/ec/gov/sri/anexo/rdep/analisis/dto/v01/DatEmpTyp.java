package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para datEmpTyp complex type.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 *
 * <pre>
 * &lt;complexType name="datEmpTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="benGalpg" type="{}benGalpgType"/>
 *         &lt;element name="enfcatastro" type="{}enfcatastroType" minOccurs="0"/>
 *         &lt;element name="numCargRebGastPers" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tipIdRet" type="{}tipIdRetTyp"/>
 *         &lt;element name="idRet" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="apellidoTrab" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nombreTrab" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="estab" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="residenciaTrab" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="paisResidencia" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="aplicaConvenio" type="{}convImposTyp"/>
 *         &lt;element name="tipoTrabajDiscap" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="porcentajeDiscap" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="tipIdDiscap" type="{}tipIdDiscapTyp"/>
 *         &lt;element name="idDiscap" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datEmpTyp", propOrder = {
    "benGalpg",
    "enfcatastro",
    "numCargRebGastPers",
    "tipIdRet",
    "idRet",
    "apellidoTrab",
    "nombreTrab",
    "estab",
    "residenciaTrab",
    "paisResidencia",
    "aplicaConvenio",
    "tipoTrabajDiscap",
    "porcentajeDiscap",
    "tipIdDiscap",
    "idDiscap"
})
public class DatEmpTyp {

    // JAXB binding for datEmpTyp. propOrder fixes the element order on output and must name every
    // field exactly. required = true shapes the schema, but unmarshalling without a schema leaves
    // a missing element as null.
    @XmlElement(required = true)
    protected BenGalpgType benGalpg;
    // Optional in the schema (minOccurs="0"), so it is null when the element is absent.
    protected EnfcatastroType enfcatastro;
    // Integer rather than int, so an absent element (null) can be told apart from an explicit 0.
    protected Integer numCargRebGastPers;
    @XmlElement(required = true)
    protected TipIdRetTyp tipIdRet;
    @XmlElement(required = true)
    protected String idRet;
    @XmlElement(required = true)
    protected String apellidoTrab;
    @XmlElement(required = true)
    protected String nombreTrab;
    @XmlElement(required = true)
    protected String estab;
    @XmlElement(required = true)
    protected String residenciaTrab;
    @XmlElement(required = true)
    protected String paisResidencia;
    @XmlElement(required = true)
    protected ConvImposTyp aplicaConvenio;
    @XmlElement(required = true)
    protected String tipoTrabajDiscap;
    // A primitive int. If the element is absent it stays 0, which looks the same as a declared 0
    // percent.
    protected int porcentajeDiscap;
    @XmlElement(required = true)
    protected TipIdDiscapTyp tipIdDiscap;
    // Optional in the schema. It is null when the element is absent.
    protected String idDiscap;

    /**
     * Obtiene el valor de la propiedad benGalpg.
     *
     * @return possible object is {@link BenGalpgType }
     *
     */
    public BenGalpgType getBenGalpg() {
        return benGalpg;
    }

    /**
     * Define el valor de la propiedad benGalpg.
     *
     * @param value allowed object is {@link BenGalpgType }
     *
     */
    public void setBenGalpg(BenGalpgType value) {
        this.benGalpg = value;
    }

    /**
     * Obtiene el valor de la propiedad enfcatastro.
     *
     * @return possible object is {@link EnfcatastroType }
     *
     */
    public EnfcatastroType getEnfcatastro() {
        return enfcatastro;
    }

    /**
     * Define el valor de la propiedad enfcatastro.
     *
     * @param value allowed object is {@link EnfcatastroType }
     *
     */
    public void setEnfcatastro(EnfcatastroType value) {
        this.enfcatastro = value;
    }

    /**
     * Obtiene el valor de la propiedad numCargRebGastPers.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getNumCargRebGastPers() {
        // May return null. Unboxing it straight into an int throws NullPointerException.
        return numCargRebGastPers;
    }

    /**
     * Define el valor de la propiedad numCargRebGastPers.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setNumCargRebGastPers(Integer value) {
        this.numCargRebGastPers = value;
    }

    /**
     * Obtiene el valor de la propiedad tipIdRet.
     *
     * @return possible object is {@link TipIdRetTyp }
     *
     */
    public TipIdRetTyp getTipIdRet() {
        return tipIdRet;
    }

    /**
     * Define el valor de la propiedad tipIdRet.
     *
     * @param value allowed object is {@link TipIdRetTyp }
     *
     */
    public void setTipIdRet(TipIdRetTyp value) {
        this.tipIdRet = value;
    }

    /**
     * Obtiene el valor de la propiedad idRet.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIdRet() {
        return idRet;
    }

    /**
     * Define el valor de la propiedad idRet.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIdRet(String value) {
        this.idRet = value;
    }

    /**
     * Obtiene el valor de la propiedad apellidoTrab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getApellidoTrab() {
        return apellidoTrab;
    }

    /**
     * Define el valor de la propiedad apellidoTrab.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setApellidoTrab(String value) {
        this.apellidoTrab = value;
    }

    /**
     * Obtiene el valor de la propiedad nombreTrab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNombreTrab() {
        return nombreTrab;
    }

    /**
     * Define el valor de la propiedad nombreTrab.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setNombreTrab(String value) {
        this.nombreTrab = value;
    }

    /**
     * Obtiene el valor de la propiedad estab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEstab() {
        return estab;
    }

    /**
     * Define el valor de la propiedad estab.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEstab(String value) {
        this.estab = value;
    }

    /**
     * Obtiene el valor de la propiedad residenciaTrab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResidenciaTrab() {
        return residenciaTrab;
    }

    /**
     * Define el valor de la propiedad residenciaTrab.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setResidenciaTrab(String value) {
        this.residenciaTrab = value;
    }

    /**
     * Obtiene el valor de la propiedad paisResidencia.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPaisResidencia() {
        return paisResidencia;
    }

    /**
     * Define el valor de la propiedad paisResidencia.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPaisResidencia(String value) {
        this.paisResidencia = value;
    }

    /**
     * Obtiene el valor de la propiedad aplicaConvenio.
     *
     * @return possible object is {@link ConvImposTyp }
     *
     */
    public ConvImposTyp getAplicaConvenio() {
        return aplicaConvenio;
    }

    /**
     * Define el valor de la propiedad aplicaConvenio.
     *
     * @param value allowed object is {@link ConvImposTyp }
     *
     */
    public void setAplicaConvenio(ConvImposTyp value) {
        this.aplicaConvenio = value;
    }

    /**
     * Obtiene el valor de la propiedad tipoTrabajDiscap.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTipoTrabajDiscap() {
        return tipoTrabajDiscap;
    }

    /**
     * Define el valor de la propiedad tipoTrabajDiscap.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTipoTrabajDiscap(String value) {
        this.tipoTrabajDiscap = value;
    }

    /**
     * Obtiene el valor de la propiedad porcentajeDiscap.
     *
     */
    public int getPorcentajeDiscap() {
        // Returns 0 both when the document says 0 and when the element was missing.
        return porcentajeDiscap;
    }

    /**
     * Define el valor de la propiedad porcentajeDiscap.
     *
     */
    public void setPorcentajeDiscap(int value) {
        this.porcentajeDiscap = value;
    }

    /**
     * Obtiene el valor de la propiedad tipIdDiscap.
     *
     * @return possible object is {@link TipIdDiscapTyp }
     *
     */
    public TipIdDiscapTyp getTipIdDiscap() {
        return tipIdDiscap;
    }

    /**
     * Define el valor de la propiedad tipIdDiscap.
     *
     * @param value allowed object is {@link TipIdDiscapTyp }
     *
     */
    public void setTipIdDiscap(TipIdDiscapTyp value) {
        this.tipIdDiscap = value;
    }

    /**
     * Obtiene el valor de la propiedad idDiscap.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIdDiscap() {
        // May return null because the element is optional.
        return idDiscap;
    }

    /**
     * Define el valor de la propiedad idDiscap.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIdDiscap(String value) {
        this.idDiscap = value;
    }

}
