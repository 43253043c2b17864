package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the ec.gov.sri.anexo.rdep.analisis.dto.v01 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.
 * <p>
 * Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace URI makes the rdep root unqualified, which matches schema types
     * referenced without a prefix.
     */
    private final static QName _Rdep_QNAME = new QName("", "rdep");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: ec.gov.sri.anexo.rdep.analisis.dto.v01
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DatEmpTyp }
     *
     */
    public DatEmpTyp createDatEmpTyp() {
        // Registered through @XmlRegistry. A JAXBContext built on this package finds the bound
        // classes through these factory methods.
        return new DatEmpTyp();
    }

    /**
     * Create an instance of {@link RetRelDepTyp }
     *
     */
    public RetRelDepTyp createRetRelDepTyp() {
        return new RetRelDepTyp();
    }

    /**
     * Create an instance of {@link ContribucionType }
     *
     */
    public ContribucionType createContribucionType() {
        return new ContribucionType();
    }

    /**
     * Create an instance of {@link EmpTyp }
     *
     */
    public EmpTyp createEmpTyp() {
        return new EmpTyp();
    }

    /**
     * Create an instance of {@link DatRetRelDepTyp }
     *
     */
    public DatRetRelDepTyp createDatRetRelDepTyp() {
        return new DatRetRelDepTyp();
    }

    /**
     * Create an instance of {@link Rdep }
     *
     */
    public Rdep createRdep() {
        return new Rdep();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Rdep }{@code >}
     * }
     *
     */
    @XmlElementDecl(namespace = "", name = "rdep")
    public JAXBElement<Rdep> createRdep(Rdep value) {
        // Rdep carries no @XmlRootElement, so marshalling it as a document root needs this
        // wrapper. The null scope marks rdep as a global element.
        return new JAXBElement<Rdep>(_Rdep_QNAME, Rdep.class, null, value);
    }

}
