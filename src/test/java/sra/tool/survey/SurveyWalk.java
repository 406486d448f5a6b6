package sra.tool.survey;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import sra.tool.models.Action;
import sra.tool.models.Answer;
import sra.tool.models.Question;
import sra.tool.models.SectionSummary;
import sra.tool.models.VulnerabilityWrapper;
import sra.tool.util.FileUtil;

import ixvafen.IXVAFEN;

import survey.XAssessment;

/**
 * Test steps shared by the survey tests: reading the content file and walking a section with Next,
 * as the screens do.
 */
final class SurveyWalk {

	private SurveyWalk() {
	}

	/** The survey content the build put beside the classes. */
	static XAssessment content() throws Exception {
		// The content is read from the survey file path FileUtil gives.
		return (XAssessment) IXVAFEN.unMarshallObject(XAssessment.class, new FileUtil().getSurveyFilePath());
	}

	/** The first answer choice that keeps the default next question. */
	static int plainAnswer(Question q) {
		for (int i = 0; i < q.getAnswerChoices().size(); i++) {
			// An answer without a consequence keeps the default next question; if every answer
			// branches, choice 0 is used.
			if (((Answer) q.getAnswerChoices().get(i)).getConsequenceActionId() == null) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * From the action shown, answers each question with choice, hands the vulnerability page to
	 * vulnerabilities and presses Next until the section summary shows.
	 */
	static SectionSummary toSummary(Assessment a, Action shown, ToIntFunction<Question> choice,
			Consumer<VulnerabilityWrapper> vulnerabilities) {
		Action action = shown;
		for (int step = 0; !(action instanceof SectionSummary); step++) {
			// The step limit turns a flow that never reaches its summary into a failure instead of
			// a hang.
			if (step > 200) {
				fail("the section never reached its summary");
			}
			// Other actions are passed with Next unchanged.
			if (action instanceof Question) {
				((Question) action).setAnswer(choice.applyAsInt((Question) action));
			} else if (action instanceof VulnerabilityWrapper) {
				vulnerabilities.accept((VulnerabilityWrapper) action);
			}
			action = a.getNextActionForPresentation();
		}
		return (SectionSummary) action;
	}
}
