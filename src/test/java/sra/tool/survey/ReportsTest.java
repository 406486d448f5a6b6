/*
 * Checks the threat-level table, then answers a whole survey and checks the summary, risk and
 * detailed reports against counts kept during the walk. Each section is driven to its summary by
 * SurveyWalk.toSummary. The review chooser and a vulnerability-page callback update the counter
 * arrays as they go. After the last section, the three report objects are read from the same
 * Assessment. The current user is set before the assessment is built, so every recorded answer
 * should carry that user's name.
 */
package sra.tool.survey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.Action;
import sra.tool.models.Answer;
import sra.tool.models.DetailedReport;
import sra.tool.models.QADetail;
import sra.tool.models.Question;
import sra.tool.models.RiskReport;
import sra.tool.models.SectionRiskAnalysis;
import sra.tool.models.SummaryReport;
import sra.tool.models.SummaryRiskAnalysis;
import sra.tool.models.Threat;
import sra.tool.models.User;

import survey.XSection;

/**
 * Threat levels and the risk figures of the three reports after a whole survey is answered.
 */
class ReportsTest {

	/**
	 * JUnit makes a new directory for each test, so every assessment file starts out absent.
	 */
	@TempDir
	Path dir;

	@Test
	void threatLevelFollowsImpactAndLikelihood() {
		// Threat's own indexes: 0 High, 1 Medium, 2 Low; rows are impact, columns likelihood.
		String[][] levels = {
				{ "Critical", "Critical", "High" },
				{ "High", "Medium", "Medium" },
				{ "Medium", "Low", "Low" } };
		// Covers all nine impact and likelihood pairs. For example, impact 1 with likelihood 0 is
		// expected to give "High".
		for (int impact = 0; impact < 3; impact++) {
			for (int likelihood = 0; likelihood < 3; likelihood++) {
				// A new Threat for each pair, so a level left over from an earlier pair cannot
				// hide an unset one.
				Threat threat = new Threat("1", "Stolen laptop");
				threat.setImpact(impact);
				assertFalse(threat.getDone());
				// With only the impact set, no level exists yet; the level appears once the
				// likelihood is set as well.
				assertNull(threat.getThreatLevel());
				threat.setLikelihood(likelihood);
				assertEquals(levels[impact][likelihood], threat.getThreatLevel(), impact + "/" + likelihood);
			}
		}
	}

	@Test
	void reportsCountTheAnswersAndRatingsGiven() throws Exception {
		// The "Ann" expected on every question detail at the end comes from this user.
		UserManager.getInstance().setCurrentUser(new User("Ann"));
		Assessment a = Assessment.BuildAssessment(dir.resolve("report.sra").toString(), false);
		List<XSection> content = SurveyWalk.content().getXSection();

		// Each question gets its first "area for review" answer where there is one. On each
		// vulnerability page the first vulnerability is selected: its first threat rated Low,
		// the others Critical.
		int[] answered = new int[2]; // questions, areas for review
		int[] vulnerabilities = new int[2]; // selected, offered
		int[] levels = new int[2]; // critical, low
		// Called before the first Next, as the other survey tests do; its result is not used.
		a.getAssessmentSectionForPresentation();
		Action shown = a.getNextActionForPresentation();
		// One pass per section: toSummary stops on the section's summary, and the following Next
		// opens the next section.
		for (int s = 0; s < content.size(); s++) {
			SurveyWalk.toSummary(a, shown, q -> review(q, answered), vw -> {
				vulnerabilities[0]++;
				// The total offered on the page becomes the denominator of the percent-vulnerable
				// figure.
				vulnerabilities[1] += vw.getTotVulnerabilities();
				List<Threat> threats = vw.getVulnerabilities().get(0).getThreats();
				vw.getVulnerabilities().get(0).setSelected(true);
				for (Threat t : threats) {
					// Index 2 is Low in both ratings, so Low/Low gives "Low" and index 0 on both
					// gives "Critical". That is why one Low and size-1 Criticals are counted just
					// below.
					int rating = (t == threats.get(0)) ? 2 : 0;
					t.setImpact(rating);
					t.setLikelihood(rating);
				}
				levels[0] += threats.size() - 1;
				levels[1]++;
			});
			shown = a.getNextActionForPresentation();
		}
		int questions = answered[0], review = answered[1];

		SummaryRiskAnalysis summary = ((SummaryReport) a.getSummaryReportForPresentation()).getSummaryReportData();
		assertEquals(content.size(), summary.getSectionRiskAnalyses().size());
		assertEquals(review, summary.getAreasForReview());
		// Integer division truncates: 7 review answers of 40 questions give 700 / 40 = 17.
		assertEquals(review * 100 / questions, summary.getPercentRiskScore());
		assertEquals(vulnerabilities[0], summary.getNumVulnerabilities());
		// One vulnerability is selected per page, so 5 pages offering 20 in all give 500 / 20 =
		// 25.
		assertEquals(vulnerabilities[0] * 100 / vulnerabilities[1], summary.getPercentVulnerable());

		SummaryRiskAnalysis risk = ((RiskReport) a.getRiskReportForPresentation()).getRiskReportData();
		assertEquals(levels[0], risk.getNumCritical());
		assertEquals(levels[1], risk.getNumLow());
		// Every rating pair is 0/0 or 2/2, so no threat can land on High or Medium.
		assertEquals(0, risk.getNumHigh() + risk.getNumMedium());
		assertEquals(review, count(risk, false));

		SummaryRiskAnalysis detailed = ((DetailedReport) a.getDetailedReportForPresentation())
				.getDetailedReportReportData();
		// Every answered question, review or not, has one detail line.
		assertEquals(questions, count(detailed, true));
		assertEquals(review * 100 / questions, detailed.getPercentRiskScore());
		assertEquals(vulnerabilities[0], detailed.getSectionRiskAnalyses().stream()
				.mapToInt(s -> s.getSelectedVulnerabilities().size()).sum());
		for (SectionRiskAnalysis section : detailed.getSectionRiskAnalyses()) {
			for (QADetail qa : section.getQaDetails()) {
				assertEquals("Ann", qa.getUserName());
			}
		}
		// The walk adds no assets, so the list is empty rather than null.
		assertEquals(List.of(), detailed.getAssets());
		// Every section counts as completed, listed by id in content order.
		assertEquals(content.stream().map(x -> x.getId().toString()).toList(), a.getCompletedSections());
	}

	/** Chooses the first answer scored 0, else the first, and counts it. */
	private static int review(Question q, int[] answered) {
		// The scan runs from the end toward the start, so the lowest index scored 0 is kept last.
		// Scores [5, 0, 3, 0] give choice 1; with no 0 score, choice stays 0.
		List<Answer> choices = new ArrayList<>(q.getAnswerChoices());
		int choice = 0;
		for (int i = choices.size() - 1; i >= 0; i--) {
			if (choices.get(i).getScore() == 0) {
				choice = i;
			}
		}
		answered[0]++;
		// Only a chosen answer scored 0 counts as an area for review; the fallback choice 0 counts
		// only if it too scores 0.
		if (choices.get(choice).getScore() == 0) {
			answered[1]++;
		}
		return choice;
	}

	/** The question details of all sections: every one, or the review ones. */
	private static int count(SummaryRiskAnalysis report, boolean all) {
		int n = 0;
		for (SectionRiskAnalysis section : report.getSectionRiskAnalyses()) {
			// all selects the full question details; otherwise only the review details are
			// counted.
			n += all ? section.getQaDetails().size() : section.getQaReviewDetails().size();
		}
		return n;
	}
}
