package sra.tool.report;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this registry by its class name inside the package. A JAXBContext built from the
 * package name therefore reaches every bound type through these methods, so renaming or removing
 * the class breaks that lookup. Each method only builds an empty instance. Lists inside an
 * instance start as null and are created by their getters on first access.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: sra.tool.report
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link XSummaryRiskAnalysis }
     * 
     */
    public XSummaryRiskAnalysis createXSummaryRiskAnalysis() {
        return new XSummaryRiskAnalysis();
    }

    /**
     * Create an instance of {@link XSummaryRiskAnalysis.SectionRiskAnalysis }
     * 
     */
    public XSummaryRiskAnalysis.SectionRiskAnalysis createXSummaryRiskAnalysisSectionRiskAnalysis() {
        return new XSummaryRiskAnalysis.SectionRiskAnalysis();
    }

    /**
     * Create an instance of {@link XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability }
     * 
     */
    public XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability createXSummaryRiskAnalysisSectionRiskAnalysisVulnerability() {
        return new XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability();
    }

    /**
     * Create an instance of {@link XSummaryRiskAnalysis.PracticeInformation }
     * 
     */
    public XSummaryRiskAnalysis.PracticeInformation createXSummaryRiskAnalysisPracticeInformation() {
        return new XSummaryRiskAnalysis.PracticeInformation();
    }

    /**
     * Create an instance of {@link XSummaryRiskAnalysis.Asset }
     * 
     */
    public XSummaryRiskAnalysis.Asset createXSummaryRiskAnalysisAsset() {
        return new XSummaryRiskAnalysis.Asset();
    }

    /**
     * Create an instance of {@link XSummaryRiskAnalysis.Vendor }
     * 
     */
    public XSummaryRiskAnalysis.Vendor createXSummaryRiskAnalysisVendor() {
        return new XSummaryRiskAnalysis.Vendor();
    }

    /**
     * Create an instance of {@link XSummaryRiskAnalysis.SectionRiskAnalysis.QADetail }
     * 
     */
    public XSummaryRiskAnalysis.SectionRiskAnalysis.QADetail createXSummaryRiskAnalysisSectionRiskAnalysisQADetail() {
        return new XSummaryRiskAnalysis.SectionRiskAnalysis.QADetail();
    }

    /**
     * Create an instance of {@link XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability.Threat }
     * 
     */
    public XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability.Threat createXSummaryRiskAnalysisSectionRiskAnalysisVulnerabilityThreat() {
        return new XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability.Threat();
    }

}
