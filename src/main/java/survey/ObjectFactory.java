package survey;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the survey package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: survey
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link XActionList }
     * 
     */
    public XActionList createXActionList() {
        // Every factory method returns a new, empty instance with no fields set. Callers fill in
        // the content themselves before marshalling. JAXB uses this registry class to find how to
        // create each bound type in the survey package.
        return new XActionList();
    }

    /**
     * Create an instance of {@link XAction }
     * 
     */
    public XAction createXAction() {
        // Each call returns a separate object, so the same instance is never shared between two
        // lists.
        return new XAction();
    }

    /**
     * Create an instance of {@link XContent }
     * 
     */
    public XContent createXContent() {
        // An XContent returned here holds no value until one is set, so reading it with getValue
        // may give null.
        return new XContent();
    }

    /**
     * Create an instance of {@link XExplanation }
     * 
     */
    public XExplanation createXExplanation() {
        return new XExplanation();
    }

    /**
     * Create an instance of {@link XAnswerList }
     * 
     */
    public XAnswerList createXAnswerList() {
        return new XAnswerList();
    }

    /**
     * Create an instance of {@link XAnswer }
     * 
     */
    public XAnswer createXAnswer() {
        return new XAnswer();
    }

    /**
     * Create an instance of {@link XSection }
     * 
     */
    public XSection createXSection() {
        return new XSection();
    }

    /**
     * Create an instance of {@link XVulnerabilityList }
     * 
     */
    public XVulnerabilityList createXVulnerabilityList() {
        // List types start empty, and elements are added through their own accessors after
        // creation.
        return new XVulnerabilityList();
    }

    /**
     * Create an instance of {@link XVulnerability }
     * 
     */
    public XVulnerability createXVulnerability() {
        return new XVulnerability();
    }

    /**
     * Create an instance of {@link XThreatList }
     * 
     */
    public XThreatList createXThreatList() {
        return new XThreatList();
    }

    /**
     * Create an instance of {@link XThreat }
     * 
     */
    public XThreat createXThreat() {
        return new XThreat();
    }

    /**
     * Create an instance of {@link XAssessment }
     * 
     */
    public XAssessment createXAssessment() {
        return new XAssessment();
    }

}
