package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para datRetRelDepTyp complex type.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * incluir en esta clase.
 *
 * <pre>
 * &lt;complexType name="datRetRelDepTyp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="empleado" type="{}datEmpTyp"/>
 *         &lt;element name="suelSal" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="sobSuelComRemu" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="partUtil" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="intGrabGen" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="impRentEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="decimTer" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="decimCuar" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="fondoReserva" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="salarioDigno" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="otrosIngRenGrav" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="ingGravConEsteEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="sisSalNet" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="apoPerIess" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="aporPerIessConOtrosEmpls" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="deducVivienda" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="deducSalud" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="deducEduca" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="deducEducartcult" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="deducAliement" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="deducVestim" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="deducArtycult" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="deduccionTurismo" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="exoDiscap" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="exoTerEd" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="basImp" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="impRentCaus" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="rebajaGastosPersonales" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="impuestoRentaRebajaGastosPersonales" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="valRetAsuOtrosEmpls" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="valImpAsuEsteEmpl" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="valRet" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="contribucion" type="{}contribucionType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datRetRelDepTyp", propOrder = {
    "empleado",
    "suelSal",
    "sobSuelComRemu",
    "partUtil",
    "intGrabGen",
    "impRentEmpl",
    "decimTer",
    "decimCuar",
    "fondoReserva",
    "salarioDigno",
    "otrosIngRenGrav",
    "ingGravConEsteEmpl",
    "sisSalNet",
    "apoPerIess",
    "aporPerIessConOtrosEmpls",
    "deducVivienda",
    "deducSalud",
    "deducEduca",
    "deducEducartcult",
    "deducAliement",
    "deducVestim",
    "deducArtycult",
    "deduccionTurismo",
    "exoDiscap",
    "exoTerEd",
    "basImp",
    "impRentCaus",
    "rebajaGastosPersonales",
    "impuestoRentaRebajaGastosPersonales",
    "valRetAsuOtrosEmpls",
    "valImpAsuEsteEmpl",
    "valRet",
    "contribucion"
})
public class DatRetRelDepTyp {

    // JAXB binding for datRetRelDepTyp. Every xs:decimal maps to BigDecimal and keeps the scale as
    // written, so compare amounts with compareTo, not equals. For example, 10.50 and 10.5 are not
    // equal under equals, but compareTo returns 0. A null field is left out on marshal, so a
    // required field set to null yields a document the schema rejects.
    @XmlElement(required = true)
    protected DatEmpTyp empleado;
    @XmlElement(required = true)
    protected BigDecimal suelSal;
    @XmlElement(required = true)
    protected BigDecimal sobSuelComRemu;
    @XmlElement(required = true)
    protected BigDecimal partUtil;
    @XmlElement(required = true)
    protected BigDecimal intGrabGen;
    @XmlElement(required = true)
    protected BigDecimal impRentEmpl;
    @XmlElement(required = true)
    protected BigDecimal decimTer;
    @XmlElement(required = true)
    protected BigDecimal decimCuar;
    @XmlElement(required = true)
    protected BigDecimal fondoReserva;
    @XmlElement(required = true)
    protected BigDecimal salarioDigno;
    @XmlElement(required = true)
    protected BigDecimal otrosIngRenGrav;
    @XmlElement(required = true)
    protected BigDecimal ingGravConEsteEmpl;
    // A primitive int, so a missing element reads as 0 rather than null.
    protected int sisSalNet;
    @XmlElement(required = true)
    protected BigDecimal apoPerIess;
    @XmlElement(required = true)
    protected BigDecimal aporPerIessConOtrosEmpls;
    @XmlElement(required = true)
    protected BigDecimal deducVivienda;
    @XmlElement(required = true)
    protected BigDecimal deducSalud;
    // Optional (minOccurs="0"). It is null when absent, so sums over the deductions must treat
    // null as missing before calling add.
    protected BigDecimal deducEduca;
    @XmlElement(required = true)
    protected BigDecimal deducEducartcult;
    @XmlElement(required = true)
    protected BigDecimal deducAliement;
    @XmlElement(required = true)
    protected BigDecimal deducVestim;
    // Optional. It is null when the element is absent.
    protected BigDecimal deducArtycult;
    // Optional. It is null when the element is absent.
    protected BigDecimal deduccionTurismo;
    @XmlElement(required = true)
    protected BigDecimal exoDiscap;
    @XmlElement(required = true)
    protected BigDecimal exoTerEd;
    @XmlElement(required = true)
    protected BigDecimal basImp;
    @XmlElement(required = true)
    protected BigDecimal impRentCaus;
    // Optional together with impuestoRentaRebajaGastosPersonales. Either may be null on its own,
    // since the schema allows each to be omitted separately.
    protected BigDecimal rebajaGastosPersonales;
    protected BigDecimal impuestoRentaRebajaGastosPersonales;
    @XmlElement(required = true)
    protected BigDecimal valRetAsuOtrosEmpls;
    @XmlElement(required = true)
    protected BigDecimal valImpAsuEsteEmpl;
    @XmlElement(required = true)
    protected BigDecimal valRet;
    // Optional block. It is null when the document has no contribucion element.
    protected ContribucionType contribucion;

    /**
     * Obtiene el valor de la propiedad empleado.
     *
     * @return possible object is {@link DatEmpTyp }
     *
     */
    public DatEmpTyp getEmpleado() {
        // The employee data block. It is null if the element was absent and no schema validation
        // ran.
        return empleado;
    }

    /**
     * Define el valor de la propiedad empleado.
     *
     * @param value allowed object is {@link DatEmpTyp }
     *
     */
    public void setEmpleado(DatEmpTyp value) {
        this.empleado = value;
    }

    /**
     * Obtiene el valor de la propiedad suelSal.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getSuelSal() {
        return suelSal;
    }

    /**
     * Define el valor de la propiedad suelSal.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setSuelSal(BigDecimal value) {
        this.suelSal = value;
    }

    /**
     * Obtiene el valor de la propiedad sobSuelComRemu.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getSobSuelComRemu() {
        return sobSuelComRemu;
    }

    /**
     * Define el valor de la propiedad sobSuelComRemu.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setSobSuelComRemu(BigDecimal value) {
        this.sobSuelComRemu = value;
    }

    /**
     * Obtiene el valor de la propiedad partUtil.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getPartUtil() {
        return partUtil;
    }

    /**
     * Define el valor de la propiedad partUtil.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setPartUtil(BigDecimal value) {
        this.partUtil = value;
    }

    /**
     * Obtiene el valor de la propiedad intGrabGen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getIntGrabGen() {
        return intGrabGen;
    }

    /**
     * Define el valor de la propiedad intGrabGen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setIntGrabGen(BigDecimal value) {
        this.intGrabGen = value;
    }

    /**
     * Obtiene el valor de la propiedad impRentEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImpRentEmpl() {
        return impRentEmpl;
    }

    /**
     * Define el valor de la propiedad impRentEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImpRentEmpl(BigDecimal value) {
        this.impRentEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad decimTer.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDecimTer() {
        return decimTer;
    }

    /**
     * Define el valor de la propiedad decimTer.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDecimTer(BigDecimal value) {
        this.decimTer = value;
    }

    /**
     * Obtiene el valor de la propiedad decimCuar.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDecimCuar() {
        return decimCuar;
    }

    /**
     * Define el valor de la propiedad decimCuar.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDecimCuar(BigDecimal value) {
        this.decimCuar = value;
    }

    /**
     * Obtiene el valor de la propiedad fondoReserva.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getFondoReserva() {
        return fondoReserva;
    }

    /**
     * Define el valor de la propiedad fondoReserva.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setFondoReserva(BigDecimal value) {
        this.fondoReserva = value;
    }

    /**
     * Obtiene el valor de la propiedad salarioDigno.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getSalarioDigno() {
        return salarioDigno;
    }

    /**
     * Define el valor de la propiedad salarioDigno.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setSalarioDigno(BigDecimal value) {
        this.salarioDigno = value;
    }

    /**
     * Obtiene el valor de la propiedad otrosIngRenGrav.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getOtrosIngRenGrav() {
        return otrosIngRenGrav;
    }

    /**
     * Define el valor de la propiedad otrosIngRenGrav.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setOtrosIngRenGrav(BigDecimal value) {
        this.otrosIngRenGrav = value;
    }

    /**
     * Obtiene el valor de la propiedad ingGravConEsteEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getIngGravConEsteEmpl() {
        return ingGravConEsteEmpl;
    }

    /**
     * Define el valor de la propiedad ingGravConEsteEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setIngGravConEsteEmpl(BigDecimal value) {
        this.ingGravConEsteEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad sisSalNet.
     *
     */
    public int getSisSalNet() {
        // Returns 0 when the element was missing, the same as an explicit 0.
        return sisSalNet;
    }

    /**
     * Define el valor de la propiedad sisSalNet.
     *
     */
    public void setSisSalNet(int value) {
        this.sisSalNet = value;
    }

    /**
     * Obtiene el valor de la propiedad apoPerIess.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getApoPerIess() {
        return apoPerIess;
    }

    /**
     * Define el valor de la propiedad apoPerIess.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setApoPerIess(BigDecimal value) {
        this.apoPerIess = value;
    }

    /**
     * Obtiene el valor de la propiedad aporPerIessConOtrosEmpls.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getAporPerIessConOtrosEmpls() {
        return aporPerIessConOtrosEmpls;
    }

    /**
     * Define el valor de la propiedad aporPerIessConOtrosEmpls.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setAporPerIessConOtrosEmpls(BigDecimal value) {
        this.aporPerIessConOtrosEmpls = value;
    }

    /**
     * Obtiene el valor de la propiedad deducVivienda.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDeducVivienda() {
        return deducVivienda;
    }

    /**
     * Define el valor de la propiedad deducVivienda.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDeducVivienda(BigDecimal value) {
        this.deducVivienda = value;
    }

    /**
     * Obtiene el valor de la propiedad deducSalud.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDeducSalud() {
        return deducSalud;
    }

    /**
     * Define el valor de la propiedad deducSalud.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDeducSalud(BigDecimal value) {
        this.deducSalud = value;
    }

    /**
     * Obtiene el valor de la propiedad deducEduca.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDeducEduca() {
        // May return null because deducEduca is optional. Calling add on it directly throws
        // NullPointerException.
        return deducEduca;
    }

    /**
     * Define el valor de la propiedad deducEduca.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDeducEduca(BigDecimal value) {
        this.deducEduca = value;
    }

    /**
     * Obtiene el valor de la propiedad deducEducartcult.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDeducEducartcult() {
        return deducEducartcult;
    }

    /**
     * Define el valor de la propiedad deducEducartcult.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDeducEducartcult(BigDecimal value) {
        this.deducEducartcult = value;
    }

    /**
     * Obtiene el valor de la propiedad deducAliement.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDeducAliement() {
        return deducAliement;
    }

    /**
     * Define el valor de la propiedad deducAliement.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDeducAliement(BigDecimal value) {
        this.deducAliement = value;
    }

    /**
     * Obtiene el valor de la propiedad deducVestim.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDeducVestim() {
        return deducVestim;
    }

    /**
     * Define el valor de la propiedad deducVestim.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDeducVestim(BigDecimal value) {
        this.deducVestim = value;
    }

    /**
     * Obtiene el valor de la propiedad deducArtycult.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDeducArtycult() {
        // May return null because deducArtycult is optional.
        return deducArtycult;
    }

    /**
     * Define el valor de la propiedad deducArtycult.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDeducArtycult(BigDecimal value) {
        this.deducArtycult = value;
    }

    /**
     * Obtiene el valor de la propiedad deduccionTurismo.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDeduccionTurismo() {
        // May return null because deduccionTurismo is optional.
        return deduccionTurismo;
    }

    /**
     * Define el valor de la propiedad deduccionTurismo.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDeduccionTurismo(BigDecimal value) {
        this.deduccionTurismo = value;
    }

    /**
     * Obtiene el valor de la propiedad exoDiscap.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getExoDiscap() {
        return exoDiscap;
    }

    /**
     * Define el valor de la propiedad exoDiscap.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setExoDiscap(BigDecimal value) {
        this.exoDiscap = value;
    }

    /**
     * Obtiene el valor de la propiedad exoTerEd.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getExoTerEd() {
        return exoTerEd;
    }

    /**
     * Define el valor de la propiedad exoTerEd.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setExoTerEd(BigDecimal value) {
        this.exoTerEd = value;
    }

    /**
     * Obtiene el valor de la propiedad basImp.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getBasImp() {
        // Holds the base as declared in the document. Nothing here recomputes it from the income
        // and deduction fields.
        return basImp;
    }

    /**
     * Define el valor de la propiedad basImp.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setBasImp(BigDecimal value) {
        this.basImp = value;
    }

    /**
     * Obtiene el valor de la propiedad impRentCaus.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImpRentCaus() {
        return impRentCaus;
    }

    /**
     * Define el valor de la propiedad impRentCaus.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImpRentCaus(BigDecimal value) {
        this.impRentCaus = value;
    }

    /**
     * Obtiene el valor de la propiedad rebajaGastosPersonales.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getRebajaGastosPersonales() {
        // May return null because the element is optional.
        return rebajaGastosPersonales;
    }

    /**
     * Define el valor de la propiedad rebajaGastosPersonales.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setRebajaGastosPersonales(BigDecimal value) {
        this.rebajaGastosPersonales = value;
    }

    /**
     * Obtiene el valor de la propiedad impuestoRentaRebajaGastosPersonales.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getImpuestoRentaRebajaGastosPersonales() {
        // May return null because the element is optional.
        return impuestoRentaRebajaGastosPersonales;
    }

    /**
     * Define el valor de la propiedad impuestoRentaRebajaGastosPersonales.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setImpuestoRentaRebajaGastosPersonales(BigDecimal value) {
        this.impuestoRentaRebajaGastosPersonales = value;
    }

    /**
     * Obtiene el valor de la propiedad valRetAsuOtrosEmpls.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getValRetAsuOtrosEmpls() {
        return valRetAsuOtrosEmpls;
    }

    /**
     * Define el valor de la propiedad valRetAsuOtrosEmpls.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setValRetAsuOtrosEmpls(BigDecimal value) {
        this.valRetAsuOtrosEmpls = value;
    }

    /**
     * Obtiene el valor de la propiedad valImpAsuEsteEmpl.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getValImpAsuEsteEmpl() {
        return valImpAsuEsteEmpl;
    }

    /**
     * Define el valor de la propiedad valImpAsuEsteEmpl.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setValImpAsuEsteEmpl(BigDecimal value) {
        this.valImpAsuEsteEmpl = value;
    }

    /**
     * Obtiene el valor de la propiedad valRet.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getValRet() {
        return valRet;
    }

    /**
     * Define el valor de la propiedad valRet.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setValRet(BigDecimal value) {
        this.valRet = value;
    }

    /**
     * Obtiene el valor de la propiedad contribucion.
     *
     * @return possible object is {@link ContribucionType }
     *
     */
    public ContribucionType getContribucion() {
        // May return null because the element is optional.
        return contribucion;
    }

    /**
     * Define el valor de la propiedad contribucion.
     *
     * @param value allowed object is {@link ContribucionType }
     *
     */
    public void setContribucion(ContribucionType value) {
        // Passing null drops the contribucion element on marshal, which the schema allows.
        this.contribucion = value;
    }

}
