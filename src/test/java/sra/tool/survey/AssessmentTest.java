/*
 * Exercises Assessment end to end on a file in a JUnit temporary directory. The tests cover the
 * section layout and navigation through every survey section, saving and reopening with answers
 * and users, refusal of a serialized file that holds a disallowed class, duplicate user names, and
 * document numbering. Navigation depends on call order: asking for a fixed section's presentation
 * changes the current section id, and getNextActionForPresentation then steps through questions.
 * SurveyWalk supplies the parsed survey content and the loop that answers a section.
 */
package sra.tool.survey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.Action;
import sra.tool.models.AssessmentWrapper;
import sra.tool.models.AssetWrapper;
import sra.tool.models.DetailedReport;
import sra.tool.models.DocumentWrapper;
import sra.tool.models.PracticeInformationWrapper;
import sra.tool.models.Question;
import sra.tool.models.RiskReport;
import sra.tool.models.SRADocument;
import sra.tool.models.SummaryReport;
import sra.tool.models.User;
import sra.tool.models.VendorWrapper;
import sra.tool.util.AssessmentUtil;

import survey.XAssessment;
import survey.XSection;

/**
 * A new assessment built from survey.xml, saved and reopened; its users and documents.
 */
class AssessmentTest {

	@TempDir
	Path dir;

	/**
	 * Passing false builds a new assessment at this path; passing true, as the reopen test does,
	 * reads an existing one.
	 */
	private Assessment newAssessment() throws Exception {
		return Assessment.BuildAssessment(dir.resolve("practice.sra").toString(), false);
	}

	@Test
	void newAssessmentHasTheFixedSectionsAroundOneSectionPerXSection() throws Exception {
		Assessment a = newAssessment();
		XAssessment content = SurveyWalk.content();
		int surveySections = content.getXSection().size();

		assertEquals(surveySections, a.retrieveNumSections());
		// Five fixed sections and three report sections surround the survey sections. With 4
		// XSections, for example, the total is 5 + 4 + 3 = 12.
		assertEquals(5 + surveySections + 3, a.retrieveTotalNumSections());
		assertInstanceOf(PracticeInformationWrapper.class, a.getPracticeInformationForPresentation());
		// Asking for a fixed section's presentation also makes it the current section, as each id
		// check after such a call shows.
		assertEquals(Assessment.PRACTICE_INFO_ID, a.getCurrentSectionId());
		assertInstanceOf(AssetWrapper.class, a.getAssetInformationForPresentation());
		assertInstanceOf(VendorWrapper.class, a.getVendorInformationForPresentation());
		assertInstanceOf(DocumentWrapper.class, a.getDocumentInformationForPresentation());
		assertInstanceOf(SummaryReport.class, a.getSummaryReportForPresentation());
		assertInstanceOf(RiskReport.class, a.getRiskReportForPresentation());
		assertInstanceOf(DetailedReport.class, a.getDetailedReportForPresentation());
		assertInstanceOf(AssessmentWrapper.class, a.getAssessmentSectionForPresentation());
		assertEquals(Assessment.ASSESSMENT_LAUNCH_SECTION_ID, a.getCurrentSectionId());

		// Next from the introduction opens each XSection in file order, at its first question.
		Action shown = a.getNextActionForPresentation();
		for (XSection xs : content.getXSection()) {
			assertEquals(xs.getId().toString(), a.getCurrentSectionId());
			assertEquals(xs.getXContent().getValue(), a.getCurrentSectionTitle());
			assertEquals(xs.getXActionList().getXAction().get(0).getId().toString(), shown.getId());
			// Answers through to the section's summary with plain answers and a vulnerability step
			// that does nothing, so the next call opens the following section.
			SurveyWalk.toSummary(a, shown, SurveyWalk::plainAnswer, v -> { });
			shown = a.getNextActionForPresentation();
		}
		// After the last survey section, the next action is the summary report.
		assertInstanceOf(SummaryReport.class, shown);
	}

	@Test
	void savedAssessmentReopensWithItsAnswersAndUsers() throws Exception {
		Assessment a = newAssessment();
		a.addUserToList(new User("Ann Lee"));
		// Entering the assessment section first is what makes the next call return the first
		// question.
		a.getAssessmentSectionForPresentation();
		Question first = (Question) a.getNextActionForPresentation();
		first.setAnswer(0);
		Action second = a.getNextActionForPresentation();
		// Saving after stepping to the second question records that position, and the reopened
		// assessment resumes there.
		a.saveAssessment();

		Assessment reopened = Assessment.BuildAssessment(dir.resolve("practice.sra").toString(), true);

		assertEquals(List.of(new User("Ann Lee")), reopened.retrieveUserList());
		assertEquals(second.getId(), reopened.getNextActionForPresentation().getId());
		// Stepping back from the resumed position returns the first question. Its answer, its
		// audit date and the user added above as responsible user must all survive the reload.
		Question firstAgain = (Question) reopened.getPreviousActionForPresentation();
		assertEquals(first.getAnswer().getText(), firstAgain.getAnswer().getText());
		assertEquals("Ann Lee", firstAgain.getResponsibleUser().getName());
		assertEquals(first.getAuditDate(), firstAgain.getAuditDate());
	}

	@Test
	void fileHoldingAClassOutsideTheAllowedPackagesIsRefused() throws Exception {
		Path foreign = dir.resolve("foreign.sra");
		try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(foreign))) {
			// java.io.File is Serializable, but it is not a class that inflate accepts, so reading
			// must fail before any assessment is built.
			out.writeObject(new ArrayList<>(List.of(new File("notes.txt"))));
		}

		SRAException e = assertThrows(SRAException.class, () -> AssessmentUtil.inflate(foreign.toString()));
		assertTrue(e.getMessage().startsWith("Unable to read from the specified file"), e.getMessage());
		// BuildAssessment with reopen set to true must fail with the same message as inflate.
		assertEquals(e.getMessage(),
				assertThrows(SRAException.class, () -> Assessment.BuildAssessment(foreign.toString(), true)).getMessage());
	}

	@Test
	void secondUserOfTheSameNameIsRefused() throws Exception {
		Assessment a = newAssessment();
		User ann = new User("Ann");
		a.addUserToList(ann);
		// Adding a user makes that very object the current user of the UserManager singleton.
		assertSame(ann, UserManager.getInstance().getCurrentUser());

		SRAException e = assertThrows(SRAException.class, () -> a.addUserToList(new User("Ann")));
		assertEquals("This person already exists", e.getMessage());

		// The duplicate check is case-sensitive: the lowercase name counts as a different user.
		a.addUserToList(new User("ann"));
		assertEquals(2, a.retrieveUserList().size());
	}

	@Test
	void documentsAreAddedReplacedDeletedAndNumberedAfterTheLargestId() throws Exception {
		Assessment a = newAssessment();
		DocumentWrapper documents = (DocumentWrapper) a.getDocumentInformationForPresentation();
		// With no documents, the first new id is 1.
		assertEquals("1", documents.getNewDocumentUniqueId());

		documents.addEditDocument(new SRADocument("5", "Backup log", "/docs/backup.pdf", "Ann", "2", new Date()));
		documents.addEditDocument(new SRADocument("1", "Policy", "/docs/policy.pdf", "Ann", "1", new Date()));
		// The next id follows the largest existing id, not the count or the last one added: with
		// ids 5 and 1 it is 6.
		assertEquals("6", documents.getNewDocumentUniqueId());

		// Re-adding id 5 replaces that entry instead of adding a third one, and Policy is then
		// listed before the replaced document.
		documents.addEditDocument(new SRADocument("5", "Backup log 2024", "/docs/backup.pdf", "Ann", "2", new Date()));
		assertEquals(List.of("Policy", "Backup log 2024"),
				documents.getAllDocuments().stream().map(SRADocument::getDocumentName).toList());

		// Policy is removed even though the argument's name and path are blank, so deletion
		// matches on the unique id.
		documents.deleteDocument(new SRADocument("1", "", "", "", "1", null));
		// The wrapper and the assessment see the same document list.
		assertEquals(List.of("5"), a.getDocuments().stream().map(SRADocument::getUniqueId).toList());
	}
}
