package sra.tool.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.survey.Assessment;

/**
 * Exports the detailed report of an assessment built from survey.xml to PDF through report.xsl
 * and FOP.
 */
class DetailedReportTest {

	@TempDir
	Path dir;

	@Test
	void printDetailedReportWritesPdf() throws Exception {
		// false builds a new assessment at this path; true reopens a saved one.
		Assessment assessment = Assessment.BuildAssessment(dir.resolve("practice.sra").toString(), false);
		// The first user added becomes the current user, whom answers are recorded against.
		assessment.addUserToList(new User("Alice"));

		PracticeInformation practice = new PracticeInformation();
		practice.setPracticeName("Main Street Clinic");
		((PracticeInformationWrapper) assessment.getPracticeInformationForPresentation()).addEditPractice(practice);
		// No disposal date: the export used to stop on it.
		((AssetWrapper) assessment.getAssetInformationForPresentation())
				.addEditAsset(new Asset("1", "PC-1", "Desktop", "Active", "Yes", "No", "Front desk", "", "", null));
		((VendorWrapper) assessment.getVendorInformationForPresentation()).addEditVendor(new Vendor("1", "Billing Co",
				"Billing", "", "", "", "", "", "", "", "", "", "", "", "", true, null, ""));

		// Walk the first survey section as SRARoot does: answer each question, tick the first
		// vulnerability and rate its threats, then pass the summary.
		assessment.getAssessmentSectionForPresentation();
		// The first call after opening the assessment section returns the section's first
		// question.
		Action action = assessment.getNextActionForPresentation();
		String sectionId = assessment.getCurrentSectionId();
		// The loop stops once the current section id changes, which happens after the summary is
		// passed. The 50-step cap ends the test if that never happens.
		for (int step = 0; step < 50 && sectionId.equals(assessment.getCurrentSectionId()); step++) {
			if (action instanceof Question) {
				((Question) action).setAnswer(1);
			} else if (action instanceof VulnerabilityWrapper) {
				// Assumes the section offers at least one vulnerability. Only the first is ticked.
				Vulnerability vulnerability = ((VulnerabilityWrapper) action).getVulnerabilities().get(0);
				vulnerability.setSelected(true);
				for (Threat threat : vulnerability.getThreats()) {
					threat.setLikelihood(0);
					threat.setImpact(1);
				}
			}
			action = assessment.getNextActionForPresentation();
		}
		// The section counts as completed only after its summary is passed.
		assertTrue(assessment.getCompletedSections().contains(sectionId));

		DetailedReport report = (DetailedReport) assessment.getDetailedReportForPresentation();
		// Report data is built before printing.
		report.getDetailedReportReportData();
		Path pdf = dir.resolve("report.pdf");
		report.printDetailedReport(pdf.toString());

		byte[] bytes = Files.readAllBytes(pdf);
		// Checks only that the file begins with "%PDF", the header every PDF starts with, not its
		// content.
		assertEquals("%PDF", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
	}
}
