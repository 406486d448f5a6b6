/*
 * Turns a SummaryRiskAnalysis into a PDF file in stages held in memory. populateXML copies
 * sections with their selected vulnerabilities, threats and question details, then practices,
 * vendors and assets, into the JAXB-bound tree from ObjectFactory. generateXML marshals that tree
 * to formatted XML bytes. generatePDF runs the classpath stylesheet sra/tool/report/report.xsl
 * over those bytes, feeds the resulting events to an Apache FOP renderer producing PDF bytes, and
 * writes them to the named file. Checked exceptions are caught and printed rather than passed to
 * the caller.
 */
package sra.tool.report;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;

import sra.tool.models.Asset;
import sra.tool.models.PracticeInformation;
import sra.tool.models.QADetail;
import sra.tool.models.SectionRiskAnalysis;
import sra.tool.models.SummaryRiskAnalysis;
import sra.tool.models.Threat;
import sra.tool.models.Vendor;
import sra.tool.models.Vulnerability;

public class Report implements Serializable {

	/**
	 * The JAXBContext built from ObjectFactory covers the generated types reachable from it. On a
	 * JAXBException the stack trace is printed and null is returned instead of a buffer.
	 */
	private static ByteArrayOutputStream generateXML(XSummaryRiskAnalysis summary) {
		try {

			JAXBContext jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

			// output pretty printed
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			jaxbMarshaller.marshal(summary, bs);
			return bs;

		} catch (JAXBException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The XML is built before the stylesheet is opened. FOP resolves relative resources against
	 * the current working directory. The stylesheet stream is closed by try-with-resources whether
	 * or not rendering succeeded.
	 */
	public void generatePDF(SummaryRiskAnalysis report, String filename) {
		ByteArrayOutputStream xmlSource = populateXML(report);

		URL url = null;

		// a transformer for step 4
		Transformer xslfoTransformer;

		// the XSL FO file
		try (InputStream stream = this.getClass().getClassLoader().getResourceAsStream("sra/tool/report/report.xsl")) {

			// creation of the XSL transform source
			StreamSource transformSource = new StreamSource(stream);

			// step 2: Setup FOP
			FopFactory fopFactory = FopFactory.newInstance(new File(".").toURI());

			// step 3: Setup output
			FOUserAgent foUserAgent = fopFactory.newFOUserAgent();

			// FOP renders into this buffer, so nothing reaches disk until the transform has
			// finished.
			ByteArrayOutputStream pdfoutStream = new ByteArrayOutputStream();

			// the XML which provides the input
			StreamSource source = new StreamSource(new ByteArrayInputStream(xmlSource.toByteArray()));

			// create an instance of transformer factory
			TransformerFactory transfact = TransformerFactory.newInstance();

			// Setup XSLT
			xslfoTransformer = transfact.newTransformer(transformSource);

			// Catches a FOPException from creating the renderer for the application/pdf format;
			// the transform is then skipped and no file is written.
			try {
				// Construct fop with desired output format
				Fop fop = fopFactory.newFop("application/pdf", foUserAgent, pdfoutStream);

				// Set up resulting SAX events (sax result)
				Result res = new SAXResult(fop.getDefaultHandler());

				// step 5: Start XSLT transformation and FOP processing

				// Everything must be placed in try catch block to catch
				// transformer and io exceptions/errors
				FileOutputStream out = null;
				// The transform must complete before the file is opened. A TransformerException
				// jumps to its catch before the FileOutputStream exists, so an existing file of
				// that name is left untouched.
				try {
					// Setup input and output (source and result)
					// Start XSLT transformation and FOP processing
					xslfoTransformer.transform(source, res);
					// create a new file to write on
					File outputFile = new File(filename);
					// Creates the file or truncates an existing one, relative to the working
					// directory when the name is not absolute.
					out = new FileOutputStream(outputFile);

					out.write(pdfoutStream.toByteArray());

				} catch (TransformerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Closes the file even after a failed write; out stays null when the transform
					// failed, so there is then nothing to close.
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			} catch (FOPException e) {
				// catch block for fop
				System.out.println(e.getMessage());
				e.printStackTrace();
			}

		} catch (TransformerConfigurationException e) {
			// catch block for transformer factory
			System.out.println(e.getMessage());
			e.printStackTrace();

		} catch (TransformerFactoryConfigurationError e) {
			// catch block for transformer factory
			System.out.println(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			// closing the stylesheet stream
			e.printStackTrace();
		}

	}

	// Pass ByteArrayOutputStream to fop transformer
	private ByteArrayOutputStream populateXML(SummaryRiskAnalysis report) {

		// Each list is filled by appending a new element and then addressing it through a running
		// index. Every index must therefore rise exactly once per loop pass, in step with the list
		// size.
		ObjectFactory factory = new ObjectFactory();
		XSummaryRiskAnalysis xsr = factory.createXSummaryRiskAnalysis();
		int sectionIndex = 0, vulnerabilityIndex = 0, threatIndex = 0, questionIndex = 0, practiceIndex = 0, vendorIndex = 0, assetIndex = 0;
		for (SectionRiskAnalysis section : report.getSectionRiskAnalyses()) {
			xsr.getSectionRiskAnalysis().add(new XSummaryRiskAnalysis.SectionRiskAnalysis());

			// Titles are numbered from one, so a first section titled Access becomes "Section 1,
			// Access".
			xsr.getSectionRiskAnalysis().get(sectionIndex)
					.setSectionTitle("Section " + (sectionIndex + 1) + ", " + section.getSectionTitle());
			xsr.getSectionRiskAnalysis().get(sectionIndex).setPercentRiskScore(section.getPercentRiskScore());
			// Vulnerability, threat and question positions count within their parent, so these
			// indexes restart for each section or vulnerability.
			vulnerabilityIndex = 0;
			for (Vulnerability v : section.getSelectedVulnerabilities()) {
				xsr.getSectionRiskAnalysis().get(sectionIndex).getVulnerability()
						.add(new XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability());
				xsr.getSectionRiskAnalysis().get(sectionIndex).getVulnerability().get(vulnerabilityIndex)
						.setText(v.getText());
				threatIndex = 0;
				for (Threat t : v.getThreats()) {
					xsr.getSectionRiskAnalysis().get(sectionIndex).getVulnerability().get(vulnerabilityIndex).getThreat()
							.add(new XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability.Threat());

					xsr.getSectionRiskAnalysis().get(sectionIndex).getVulnerability().get(vulnerabilityIndex)
							.getThreat().get(threatIndex).setThreatText(t.getThreatText());
					// A null threat level, as left when a rating is missing, is written as N/A.
					xsr.getSectionRiskAnalysis().get(sectionIndex).getVulnerability().get(vulnerabilityIndex)
							.getThreat().get(threatIndex)
							.setThreatLevel(t.getThreatLevel() == null ? "N/A" : t.getThreatLevel());
					++threatIndex;
				}
				++vulnerabilityIndex;
			}
			questionIndex = 0;
			for (QADetail qaDetail : section.getQaDetails()) {
				xsr.getSectionRiskAnalysis().get(sectionIndex).getQADetail()
						.add(new XSummaryRiskAnalysis.SectionRiskAnalysis.QADetail());
				// Question text is prefixed with its number, so question 3 reads "Q3. " followed
				// by the text.
				xsr.getSectionRiskAnalysis().get(sectionIndex).getQADetail().get(questionIndex)
						.setQuestionText("Q" + qaDetail.getQuestionNumber() + ". " + qaDetail.getQuestionText());
				xsr.getSectionRiskAnalysis().get(sectionIndex).getQADetail().get(questionIndex)
						.setAnswerText(qaDetail.getAnswerText());
				xsr.getSectionRiskAnalysis().get(sectionIndex).getQADetail().get(questionIndex)
						.setCompliance(qaDetail.getCompliance());
				xsr.getSectionRiskAnalysis().get(sectionIndex).getQADetail().get(questionIndex)
						.setUserName(qaDetail.getUserName());
				// The audit date must be non-null, since toString is called on it; its default
				// Date text is what the report shows.
				xsr.getSectionRiskAnalysis().get(sectionIndex).getQADetail().get(questionIndex)
						.setAuditDate(qaDetail.getAuditDate().toString());
				++questionIndex;
			}
			++sectionIndex;
		}
		// The practice, vendor and asset indexes start at zero once and are never reset, as each
		// of these loops runs only once.
		for (PracticeInformation practiceInformation : report.getPractices()) {
			// fill practice information
			xsr.getPracticeInformation().add(new XSummaryRiskAnalysis.PracticeInformation());
			xsr.getPracticeInformation().get(practiceIndex).setContactEmail(practiceInformation.getContactEmail());
			xsr.getPracticeInformation().get(practiceIndex).setContactName(practiceInformation.getContactName());
			xsr.getPracticeInformation().get(practiceIndex).setContactPhone(practiceInformation.getContactPhone());
			xsr.getPracticeInformation().get(practiceIndex).setContactTitle(practiceInformation.getContactTitle());
			xsr.getPracticeInformation().get(practiceIndex).setPracticeCity(practiceInformation.getPracticeCity());
			xsr.getPracticeInformation().get(practiceIndex).setPracticeFax(practiceInformation.getPracticeFax());
			xsr.getPracticeInformation().get(practiceIndex).setPracticeName(practiceInformation.getPracticeName());
			xsr.getPracticeInformation().get(practiceIndex).setPracticePhone(practiceInformation.getPracticePhone());
			xsr.getPracticeInformation().get(practiceIndex).setPracticeState(practiceInformation.getPracticeState());
			xsr.getPracticeInformation().get(practiceIndex).setPracticeStreet(practiceInformation.getPracticeStreet());
			xsr.getPracticeInformation().get(practiceIndex).setPracticeZip(practiceInformation.getPracticeZip());
			++practiceIndex;
		}

		for (Vendor vendor : report.getVendors()) {
			xsr.getVendor().add(new XSummaryRiskAnalysis.Vendor());
			xsr.getVendor().get(vendorIndex).setAddress(vendor.getAddress());
			// isAssured and isRiskAssessed yield values compared against null; a null is written
			// as false instead of being unboxed.
			xsr.getVendor().get(vendorIndex).setAssured(vendor.isAssured() == null ? false : vendor.isAssured());
			xsr.getVendor().get(vendorIndex).setCity(vendor.getCity());
			xsr.getVendor().get(vendorIndex).setComments(vendor.getComments());
			xsr.getVendor().get(vendorIndex).setContactEmail1(vendor.getContactEmail1());
			xsr.getVendor().get(vendorIndex).setContactEmail2(vendor.getContactEmail2());
			xsr.getVendor().get(vendorIndex).setContactName1(vendor.getContactName1());
			xsr.getVendor().get(vendorIndex).setContactName2(vendor.getContactName2());
			xsr.getVendor().get(vendorIndex).setContactTitle1(vendor.getContactTitle1());
			xsr.getVendor().get(vendorIndex).setContactTitle2(vendor.getContactTitle2());
			xsr.getVendor().get(vendorIndex).setFax(vendor.getFax());
			xsr.getVendor().get(vendorIndex).setPhone(vendor.getPhone());
			xsr.getVendor().get(vendorIndex)
					.setRiskAssessed(vendor.isRiskAssessed() == null ? false : vendor.isRiskAssessed());
			xsr.getVendor().get(vendorIndex).setServiceType(vendor.getServiceType());
			xsr.getVendor().get(vendorIndex).setState(vendor.getState());
			xsr.getVendor().get(vendorIndex).setUniqueId(vendor.getUniqueId());
			xsr.getVendor().get(vendorIndex).setVendorName(vendor.getVendorName());
			xsr.getVendor().get(vendorIndex).setZip(vendor.getZip());
			++vendorIndex;
		}

		for (Asset asset : report.getAssets()) {
			xsr.getAsset().add(new XSummaryRiskAnalysis.Asset());
			xsr.getAsset().get(assetIndex).setAssetStatus(asset.getAssetStatus());
			xsr.getAsset().get(assetIndex).setAssignment(asset.getAssignment());
			xsr.getAsset().get(assetIndex).setComments(asset.getComments());
			// Disposal dates are converted through GregorianCalendar to XMLGregorianCalendar; a
			// missing date or a DatatypeConfigurationException leaves the element null.
			XMLGregorianCalendar xmldate = null;
			if (asset.getDisposalDate() != null) {
				try {
					GregorianCalendar c = new GregorianCalendar();
					c.setTime(asset.getDisposalDate());
					xmldate = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
				} catch (DatatypeConfigurationException e) {
					e.printStackTrace();
				}
			}
			xsr.getAsset().get(assetIndex).setDisposalDate(xmldate);
			xsr.getAsset().get(assetIndex).setDisposalStatus(asset.getDisposalStatus());
			xsr.getAsset().get(assetIndex).setEPHI(asset.getePHI());
			xsr.getAsset().get(assetIndex).setEncryption(asset.getEncryption());
			xsr.getAsset().get(assetIndex).setId(asset.getId());
			xsr.getAsset().get(assetIndex).setType(asset.getType());
			xsr.getAsset().get(assetIndex).setUniqueId(asset.getUniqueId());
			++assetIndex;
		}
		// Marshals the completed tree; the returned bytes are what generatePDF feeds to the
		// stylesheet.
		return Report.generateXML(xsr);

	}
	
}
