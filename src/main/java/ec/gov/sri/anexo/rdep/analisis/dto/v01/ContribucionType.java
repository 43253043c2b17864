package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para contribucionType complex type.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 *
 * <pre>
 * &lt;complexType name="contribucionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="remunContrEstEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="remunContrOtrEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="exonRemunContr" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="totRemunContr" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="numMesTrabContrEstEmpl" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="numMesTrabContrOtrEmpl" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="totNumMesTrabContr" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="remunMenPromContr" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="numMesContrGenEstEmpl" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="numMesContrGenOtrEmpl" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="totNumMesContrGen" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="totContrGen" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="credTribDonContrEstEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="credTribDonContrOtrEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="credTribDonContrNOEstEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="totCredTribDonContr" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="contrPag" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="contrAsuEstEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="contrRetEstEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="contrAsuOtrEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="contrRetOtrEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contribucionType", propOrder = {
    "remunContrEstEmpl",
    "remunContrOtrEmpl",
    "exonRemunContr",
    "totRemunContr",
    "numMesTrabContrEstEmpl",
    "numMesTrabContrOtrEmpl",
    "totNumMesTrabContr",
    "remunMenPromContr",
    "numMesContrGenEstEmpl",
    "numMesContrGenOtrEmpl",
    "totNumMesContrGen",
    "totContrGen",
    "credTribDonContrEstEmpl",
    "credTribDonContrOtrEmpl",
    "credTribDonContrNOEstEmpl",
    "totCredTribDonContr",
    "contrPag",
    "contrAsuEstEmpl",
    "contrRetEstEmpl",
    "contrAsuOtrEmpl",
    "contrRetOtrEmpl"
})
public class ContribucionType {

    @XmlElement(required = true)
    protected BigDecimal remunContrEstEmpl;
    @XmlElement(required = true)
    protected BigDecimal remunContrOtrEmpl;
    @XmlElement(required = true)
    protected BigDecimal exonRemunContr;
    @XmlElement(required = true)
    protected BigDecimal totRemunContr;
    protected int numMesTrabContrEstEmpl;
    protected int numMesTrabContrOtrEmpl;
    protected int totNumMesTrabContr;
    @XmlElement(required = true)
    protected BigDecimal remunMenPromContr;
    protected int numMesContrGenEstEmpl;
    protected int numMesContrGenOtrEmpl;
    protected int totNumMesContrGen;
    @XmlElement(required = true)
    protected BigDecimal totContrGen;
    @XmlElement(required = true)
    protected BigDecimal credTribDonContrEstEmpl;
    @XmlElement(required = true)
    protected BigDecimal credTribDonContrOtrEmpl;
    @XmlElement(required = true)
    protected BigDecimal credTribDonContrNOEstEmpl;
    @XmlElement(required = true)
    protected BigDecimal totCredTribDonContr;
    @XmlElement(required = true)
    protected BigDecimal contrPag;
    @XmlElement(required = true)
    protected BigDecimal contrAsuEstEmpl;
    @XmlElement(required = true)
    protected BigDecimal contrRetEstEmpl;
    @XmlElement(required = true)
    protected BigDecimal contrAsuOtrEmpl;
    @XmlElement(required = true)
    protected BigDecimal contrRetOtrEmpl;

    /**
     * Obtiene el valor de la propiedad remunContrEstEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getRemunContrEstEmpl() {
        return remunContrEstEmpl;
    }

    /**
     * Define el valor de la propiedad remunContrEstEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setRemunContrEstEmpl(BigDecimal value) {
        this.remunContrEstEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad remunContrOtrEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getRemunContrOtrEmpl() {
        return remunContrOtrEmpl;
    }

    /**
     * Define el valor de la propiedad remunContrOtrEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setRemunContrOtrEmpl(BigDecimal value) {
        this.remunContrOtrEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad exonRemunContr.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getExonRemunContr() {
        return exonRemunContr;
    }

    /**
     * Define el valor de la propiedad exonRemunContr.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setExonRemunContr(BigDecimal value) {
        this.exonRemunContr = value;
    }

    /**
     * Obtiene el valor de la propiedad totRemunContr.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getTotRemunContr() {
        return totRemunContr;
    }

    /**
     * Define el valor de la propiedad totRemunContr.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setTotRemunContr(BigDecimal value) {
        this.totRemunContr = value;
    }

    /**
     * Obtiene el valor de la propiedad numMesTrabContrEstEmpl.
     *
     */
    public int getNumMesTrabContrEstEmpl() {
        return numMesTrabContrEstEmpl;
    }

    /**
     * Define el valor de la propiedad numMesTrabContrEstEmpl.
     *
     */
    public void setNumMesTrabContrEstEmpl(int value) {
        this.numMesTrabContrEstEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad numMesTrabContrOtrEmpl.
     *
     */
    public int getNumMesTrabContrOtrEmpl() {
        return numMesTrabContrOtrEmpl;
    }

    /**
     * Define el valor de la propiedad numMesTrabContrOtrEmpl.
     *
     */
    public void setNumMesTrabContrOtrEmpl(int value) {
        this.numMesTrabContrOtrEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad totNumMesTrabContr.
     *
     */
    public int getTotNumMesTrabContr() {
        return totNumMesTrabContr;
    }

    /**
     * Define el valor de la propiedad totNumMesTrabContr.
     *
     */
    public void setTotNumMesTrabContr(int value) {
        this.totNumMesTrabContr = value;
    }

    /**
     * Obtiene el valor de la propiedad remunMenPromContr.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getRemunMenPromContr() {
        return remunMenPromContr;
    }

    /**
     * Define el valor de la propiedad remunMenPromContr.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setRemunMenPromContr(BigDecimal value) {
        this.remunMenPromContr = value;
    }

    /**
     * Obtiene el valor de la propiedad numMesContrGenEstEmpl.
     *
     */
    public int getNumMesContrGenEstEmpl() {
        return numMesContrGenEstEmpl;
    }

    /**
     * Define el valor de la propiedad numMesContrGenEstEmpl.
     *
     */
    public void setNumMesContrGenEstEmpl(int value) {
        this.numMesContrGenEstEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad numMesContrGenOtrEmpl.
     *
     */
    public int getNumMesContrGenOtrEmpl() {
        return numMesContrGenOtrEmpl;
    }

    /**
     * Define el valor de la propiedad numMesContrGenOtrEmpl.
     *
     */
    public void setNumMesContrGenOtrEmpl(int value) {
        this.numMesContrGenOtrEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad totNumMesContrGen.
     *
     */
    public int getTotNumMesContrGen() {
        return totNumMesContrGen;
    }

    /**
     * Define el valor de la propiedad totNumMesContrGen.
     *
     */
    public void setTotNumMesContrGen(int value) {
        this.totNumMesContrGen = value;
    }

    /**
     * Obtiene el valor de la propiedad totContrGen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getTotContrGen() {
        return totContrGen;
    }

    /**
     * Define el valor de la propiedad totContrGen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setTotContrGen(BigDecimal value) {
        this.totContrGen = value;
    }

    /**
     * Obtiene el valor de la propiedad credTribDonContrEstEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getCredTribDonContrEstEmpl() {
        return credTribDonContrEstEmpl;
    }

    /**
     * Define el valor de la propiedad credTribDonContrEstEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setCredTribDonContrEstEmpl(BigDecimal value) {
        this.credTribDonContrEstEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad credTribDonContrOtrEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getCredTribDonContrOtrEmpl() {
        return credTribDonContrOtrEmpl;
    }

    /**
     * Define el valor de la propiedad credTribDonContrOtrEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setCredTribDonContrOtrEmpl(BigDecimal value) {
        this.credTribDonContrOtrEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad credTribDonContrNOEstEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getCredTribDonContrNOEstEmpl() {
        return credTribDonContrNOEstEmpl;
    }

    /**
     * Define el valor de la propiedad credTribDonContrNOEstEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setCredTribDonContrNOEstEmpl(BigDecimal value) {
        this.credTribDonContrNOEstEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad totCredTribDonContr.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getTotCredTribDonContr() {
        return totCredTribDonContr;
    }

    /**
     * Define el valor de la propiedad totCredTribDonContr.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setTotCredTribDonContr(BigDecimal value) {
        this.totCredTribDonContr = value;
    }

    /**
     * Obtiene el valor de la propiedad contrPag.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getContrPag() {
        return contrPag;
    }

    /**
     * Define el valor de la propiedad contrPag.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setContrPag(BigDecimal value) {
        this.contrPag = value;
    }

    /**
     * Obtiene el valor de la propiedad contrAsuEstEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getContrAsuEstEmpl() {
        return contrAsuEstEmpl;
    }

    /**
     * Define el valor de la propiedad contrAsuEstEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setContrAsuEstEmpl(BigDecimal value) {
        this.contrAsuEstEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad contrRetEstEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getContrRetEstEmpl() {
        return contrRetEstEmpl;
    }

    /**
     * Define el valor de la propiedad contrRetEstEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setContrRetEstEmpl(BigDecimal value) {
        this.contrRetEstEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad contrAsuOtrEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getContrAsuOtrEmpl() {
        return contrAsuOtrEmpl;
    }

    /**
     * Define el valor de la propiedad contrAsuOtrEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setContrAsuOtrEmpl(BigDecimal value) {
        this.contrAsuOtrEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad contrRetOtrEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getContrRetOtrEmpl() {
        return contrRetOtrEmpl;
    }

    /**
     * Define el valor de la propiedad contrRetOtrEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setContrRetOtrEmpl(BigDecimal value) {
        this.contrRetOtrEmpl = value;
    }

}
