/*
 * Drives an Assessment with Next and Back, without screens, using SurveyWalk's plain answers to
 * reach a chosen point. One test finds the first skipping answer in the content and checks the
 * user and time it records. It then checks the link to the question it jumps to, and what Back
 * undoes. A second checks that a vulnerability page holds Next until every threat of a selected
 * vulnerability is rated. A third checks that a document added on a section summary shows up in
 * the assessment's documents. Each test builds its own assessment in a temporary directory.
 */
package sra.tool.survey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.Action;
import sra.tool.models.DocumentWrapper;
import sra.tool.models.Question;
import sra.tool.models.SRADocument;
import sra.tool.models.SectionSummary;
import sra.tool.models.User;
import sra.tool.models.VulnerabilityWrapper;

import survey.XAction;
import survey.XAssessment;
import survey.XSection;

/**
 * Walking a survey section with Next and Back, as the question screens do.
 */
class SectionFlowTest {

	@TempDir
	Path dir;

	@Test
	void answerBranchesRecordsUserAndTimeAndBackUnlinksTheStep() throws Exception {
		// The first answer in the content whose consequence skips the following question.
		XAssessment content = SurveyWalk.content();
		// -1 and null mark "not found"; the assertion after the search turns that into a clear
		// failure.
		int section = -1, question = -1, answer = -1;
		String target = null;
		search:
		for (int s = 0; s < content.getXSection().size(); s++) {
			List<XAction> actions = content.getXSection().get(s).getXActionList().getXAction();
			// Stops one short of the end so each question has a following one to compare with. A
			// consequence naming that following question is not a skip.
			for (int q = 0; q + 1 < actions.size(); q++) {
				for (int i = 0; i < actions.get(q).getXAnswerList().getXAnswer().size(); i++) {
					Object jump = actions.get(q).getXAnswerList().getXAnswer().get(i).getConsequenceActionId();
					if (jump != null && !jump.equals(actions.get(q + 1).getId())) {
						section = s;
						question = q;
						answer = i;
						target = jump.toString();
						// The labelled break leaves all three loops at the first hit, so the
						// earliest section and question are used.
						break search;
					}
				}
			}
		}
		assertTrue(section >= 0, "survey.xml has an answer that skips a question");
		XSection xs = content.getXSection().get(section);
		String branchingId = xs.getXActionList().getXAction().get(question).getId().toString();

		Assessment a = Assessment.BuildAssessment(dir.resolve("flow.sra").toString(), false);
		a.getAssessmentSectionForPresentation();
		Action shown = a.getNextActionForPresentation();
		// Earlier sections are finished with plain answers; the Next after each summary opens the
		// following section.
		for (int s = 0; s < section; s++) {
			SurveyWalk.toSummary(a, shown, SurveyWalk::plainAnswer, v -> { });
			shown = a.getNextActionForPresentation();
		}
		// Plain answers keep the default order, so the branching question is reached in turn.
		while (!shown.getId().equals(branchingId)) {
			Question q = (Question) shown;
			q.setAnswer(SurveyWalk.plainAnswer(q));
			shown = a.getNextActionForPresentation();
		}

		User bob = new User("Bob");
		// The user is set only now, so only the branching answer is expected to carry Bob.
		UserManager.getInstance().setCurrentUser(bob);
		Question branching = (Question) shown;
		Date before = new Date();
		branching.setAnswer(answer);
		Date after = new Date();
		assertSame(bob, branching.getResponsibleUser());
		// The audit date must lie between the two stamps taken around setAnswer.
		assertFalse(branching.getAuditDate().before(before) || branching.getAuditDate().after(after));

		Action skippedTo = a.getNextActionForPresentation();
		assertEquals(target, skippedTo.getId());
		// The previous link points at the branching question, not at the question that was
		// skipped.
		assertSame(branching, skippedTo.getPreviousAction());

		assertSame(branching, a.getPreviousActionForPresentation());
		// Back clears the link and the done flag of the action it leaves.
		assertNull(skippedTo.getPreviousAction());
		assertFalse(skippedTo.isDone());

		// Forward again to the summary; Next then opens the following section at its start.
		SectionSummary summary = SurveyWalk.toSummary(a, a.getNextActionForPresentation(), SurveyWalk::plainAnswer,
				v -> { });
		// While the summary shows, the current section is still the branching one.
		assertEquals(xs.getId().toString(), a.getCurrentSectionId());
		Action next = a.getNextActionForPresentation();
		// When the branching section is the last one, there is no following section to check.
		if (section + 1 < content.getXSection().size()) {
			assertEquals(content.getXSection().get(section + 1).getId().toString(), a.getCurrentSectionId());
			assertInstanceOf(Question.class, next);
			assertSame(summary, a.getPreviousActionForPresentation());
			// Back from the next section's first question returns to the summary and restores its
			// section.
			assertEquals(xs.getId().toString(), a.getCurrentSectionId());
		}
	}

	@Test
	void vulnerabilityPageWaitsForEveryRatingThenLeadsToTheSummary() throws Exception {
		Assessment a = Assessment.BuildAssessment(dir.resolve("flow.sra").toString(), false);
		a.getAssessmentSectionForPresentation();
		Action shown = a.getNextActionForPresentation();
		VulnerabilityWrapper[] page = new VulnerabilityWrapper[1];
		// Finishes sections one at a time until one shows a vulnerability page; the callback
		// stores that page.
		while (page[0] == null) {
			SurveyWalk.toSummary(a, shown, SurveyWalk::plainAnswer, v -> page[0] = v);
			shown = a.getNextActionForPresentation();
		}
		VulnerabilityWrapper vw = page[0];
		// Back on the summary returns to the page, which lists the section's vulnerabilities.
		assertInstanceOf(SectionSummary.class, a.getPreviousActionForPresentation());
		// The first Back left the next section for the summary; this second one returns from the
		// summary to the page.
		assertSame(vw, a.getPreviousActionForPresentation());
		// Nothing is selected yet, so the selected count is 0 while the offered total is at least
		// 1.
		assertEquals(0, vw.getNumVulnerabilities());
		assertTrue(vw.getTotVulnerabilities() >= 1);

		vw.getVulnerabilities().get(0).setSelected(true);
		vw.getVulnerabilities().get(0).getThreats().get(0).setImpact(0);
		// A threat with an impact but no likelihood keeps Next on the same page.
		assertSame(vw, a.getNextActionForPresentation());

		for (var threat : vw.getVulnerabilities().get(0).getThreats()) {
			threat.setImpact(0);
			threat.setLikelihood(0);
		}
		// Once every threat of the selected vulnerability has both ratings, it counts as selected
		// and Next reaches the summary.
		assertEquals(1, vw.getNumVulnerabilities());
		assertInstanceOf(SectionSummary.class, a.getNextActionForPresentation());
	}

	@Test
	void documentAddedOnASectionSummaryIsListedWithTheAssessmentDocuments() throws Exception {
		Assessment a = Assessment.BuildAssessment(dir.resolve("flow.sra").toString(), false);
		a.getAssessmentSectionForPresentation();
		SectionSummary summary = SurveyWalk.toSummary(a, a.getNextActionForPresentation(), SurveyWalk::plainAnswer,
				v -> { });
		String sectionId = a.getCurrentSectionId();

		// The id comes from the summary, and the section id ties the document to the section being
		// shown.
		summary.addEditDocument(new SRADocument(summary.getNewDocumentUniqueId(), "Risk plan", "/docs/plan.pdf",
				"Ann", sectionId, new Date()));

		assertEquals("Risk plan", summary.getSectionDocuments().get(0).getDocumentName());
		// The assessment-wide list includes documents added on section summaries.
		DocumentWrapper documents = (DocumentWrapper) a.getDocumentInformationForPresentation();
		assertEquals(List.of("Risk plan"),
				documents.getAllDocuments().stream().map(SRADocument::getDocumentName).toList());
	}
}
