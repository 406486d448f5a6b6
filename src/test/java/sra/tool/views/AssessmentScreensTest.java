/*
 * Runs the assessment screens of a real main window, each test building a ScreenWalk over a new
 * assessment file. Work that touches the scene runs on the JavaFX thread through Fx.call or
 * Fx.run. When a step opens a modal window, the step is run through Fx.answer from the test
 * thread, which presses the window's button. That is why the threats test is split into several
 * calls. Each test closes its stage at the end.
 */
package sra.tool.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.Threat;
import sra.tool.models.Vulnerability;

import survey.XAction;
import survey.XAnswer;
import survey.XSection;

/**
 * The assessment as a user runs it in the main window: the intro, the question screens with their
 * branches, the vulnerability and threat page, the section summary and the side menu.
 */
public class AssessmentScreensTest {

	/**
	 * Each test saves under its own file name in this per-test directory.
	 */
	@TempDir
	Path dir;

	/**
	 * Fx.start also works when an earlier test class has already started the toolkit.
	 */
	@BeforeAll
	static void startFx() {
		Fx.start();
	}

	@Test
	void introNextLeadsToTheFirstUnfinishedSection() throws Exception {
		// An assertion failing on the JavaFX thread reaches the test thread through FutureTask.get
		// as an ExecutionException, and the test fails.
		Fx.call(() -> {
			ScreenWalk w = new ScreenWalk(dir.resolve("intro.sra"), "Ann");
			((Button) w.root.nav.getNodeByID("Assessment")).fire();
			assertInstanceOf(AssessmentIntro.class, w.screen());
			assertTrue(w.texts().contains("Navigating the assessment:"));
			w.next();
			// The test needs at least two sections in the content.
			XSection first = w.content.getXSection().get(0), second = w.content.getXSection().get(1);
			assertTrue(w.texts().contains("Section " + first.getId() + ": " + first.getXContent().getValue()));
			assertSame(first.getXActionList().getXAction().get(0), w.question());

			// With the first section finished, the intro leads past its summary to the second.
			w.walk(n -> n instanceof AssessmentQuestionTemplate && w.section() == second);
			((Button) w.root.nav.getNodeByID("Assessment")).fire();
			// With section 1 finished, the first Next from the intro shows that section's summary,
			// and the second Next opens section 2.
			w.next();
			assertInstanceOf(AssessmentSummaryTemplate.class, w.screen());
			w.next();
			assertSame(second.getXActionList().getXAction().get(0), w.question());
			// Platform.setImplicitExit(false) keeps the toolkit alive for the later tests after
			// this window closes.
			w.stage.close();
			return null;
		});
	}

	@Test
	void nextStoresTheAnswerAndFollowsItsBranchAndBackShowsIt() throws Exception {
		Fx.call(() -> {
			ScreenWalk w = new ScreenWalk(dir.resolve("questions.sra"), "Ann");
			// The first answer in the content that skips the following question.
			XSection section = null;
			int question = -1, branch = -1;
			// The same search as in SectionFlowTest: the earliest answer whose consequence is not
			// the following question.
			search:
			for (XSection s : w.content.getXSection()) {
				List<XAction> actions = s.getXActionList().getXAction();
				for (int q = 0; q + 1 < actions.size(); q++) {
					List<XAnswer> answers = actions.get(q).getXAnswerList().getXAnswer();
					for (int i = 0; i < answers.size(); i++) {
						Object jump = answers.get(i).getConsequenceActionId();
						if (jump != null && !jump.equals(actions.get(q + 1).getId())) {
							section = s;
							question = q;
							branch = i;
							break search;
						}
					}
				}
			}
			assertTrue(section != null, "survey.xml has an answer that skips a question");
			List<XAction> actions = section.getXActionList().getXAction();
			XAction branching = actions.get(question);
			XAnswer jump = branching.getXAnswerList().getXAnswer().get(branch);
			// An effectively final copy, so the lambda below can use it.
			XSection s = section;

			w.root.getAssessmentIntro();
			w.next();
			w.walk(n -> n instanceof AssessmentQuestionTemplate && w.section() == s && w.question() == branching);
			assertTrue(w.texts().contains("Section " + s.getId() + ": " + s.getXContent().getValue()));
			// The radio buttons show the answers' texts in content order.
			assertEquals(branching.getXAnswerList().getXAnswer().stream().map(a -> a.getXContent().getValue())
					.collect(Collectors.toList()),
					w.answers().stream().map(RadioButton::getText).collect(Collectors.toList()));
			AssessmentChoiceTemplate choices = w.nodes(AssessmentChoiceTemplate.class).get(0);
			assertEquals(branching.getXExplanation().getValue(), choices.referenceText.getText());
			// The education text stays empty until an answer is picked.
			assertEquals("", choices.educationText.getText());

			ScreenWalk.click(w.answers().get(branch));
			// An answer with no explanation is expected to leave the education text empty.
			String education = jump.getXExplanation() == null ? "" : jump.getXExplanation().getValue();
			assertEquals(education, choices.educationText.getText());
			w.next();
			// Next follows the chosen answer's consequence, not the content order.
			assertEquals(jump.getConsequenceActionId(), w.question().getId());

			w.back();
			assertSame(branching, w.question());
			// Back shows the stored answer already selected, with its explanation.
			assertTrue(w.answers().get(branch).isSelected());
			assertEquals(education, w.nodes(AssessmentChoiceTemplate.class).get(0).educationText.getText());

			// A changed answer without a branch leads to the question that was skipped.
			ScreenWalk.click(w.answers().get(ScreenWalk.plain(branching, 1)));
			// The answers share one toggle group, so picking another clears the branching one.
			assertFalse(w.answers().get(branch).isSelected());
			w.next();
			// Without a consequence, Next goes to the question that comes next in the content, the
			// one the branch had skipped.
			assertSame(actions.get(question + 1), w.question());
			w.stage.close();
			return null;
		});
	}

	@Test
	void threatsAreStoredAsRatedOnScreenAndAMissingRatingKeepsThePage() throws Exception {
		// The setup runs in one JavaFX call that returns the walk, because the later Next opens a
		// modal window that must be answered from the test thread.
		ScreenWalk w = Fx.call(() -> {
			ScreenWalk walk = new ScreenWalk(dir.resolve("threats.sra"), "Ann");
			walk.root.getAssessmentIntro();
			walk.next();
			walk.walk(n -> n instanceof AssessmentThreatsVulnerabilities);
			walk.tick(0);
			// ENTER, pressed and released, ticks the second one.
			CheckBox box = (CheckBox) ((AssessmentThreatsVulnerabilities) walk.screen()).vulnerabilityPanels.get(1)
					.lookupAll("*").stream().filter(CheckBox.class::isInstance).findFirst().orElseThrow();
			// Both key events are fired, as a real key press would send them.
			box.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
			box.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
			// After ticking, the screen is still the threats page, now showing threat rows for the
			// two ticked panels.
			walk.next();
			return walk;
		});
		AssessmentThreatsVulnerabilities page = (AssessmentThreatsVulnerabilities) w.screen();
		List<ThreatsVulnerabilitiesAccordianPanel.AccordionRow> rows = new ArrayList<>();
		// Only the first two panels are ticked, so only their threat rows are rated.
		page.vulnerabilityPanels.subList(0, 2).forEach(p -> rows.addAll(p.threatRows));
		Fx.run(() -> {
			assertTrue(w.texts().contains("Please rate the likelihood and impact"));
			for (Vulnerability v : page.vulnerabilities.subList(0, 2)) {
				for (Threat t : v.getThreats()) {
					assertTrue(w.texts().contains(t.getThreatText()));
				}
			}
			// Only one of the ratings is set, leaving the page incomplete.
			ScreenWalk.rate(rows.get(0).liklihood, "Low");
		});

		// Next waits in the warning window; Fx.answer presses "Ok, got it!" and returns the
		// window's texts.
		String shown = Fx.answer(w::next, "Ok, got it!");
		assertTrue(shown.contains("Part of the information needed for this page is missing."));

		Fx.run(() -> {
			// A missing rating keeps the same page object on screen.
			assertSame(page, w.screen());
			for (int i = 0; i < rows.size(); i++) {
				// Each RATINGS row gives a likelihood, an impact and, third, the expected level;
				// rows cycle by threat index.
				String[] r = ScreenWalk.RATINGS[i % ScreenWalk.RATINGS.length];
				ScreenWalk.rate(rows.get(i).liklihood, r[0]);
				ScreenWalk.rate(rows.get(i).impact, r[1]);
			}
			w.next();
			assertInstanceOf(AssessmentSummaryTemplate.class, w.screen());
			int i = 0;
			// Walks vulnerabilities and threats in the same order as the rows were collected, so
			// index i matches the rating given to row i.
			for (Vulnerability v : page.vulnerabilities.subList(0, 2)) {
				for (Threat t : v.getThreats()) {
					assertEquals(ScreenWalk.RATINGS[i++ % ScreenWalk.RATINGS.length][2], t.getThreatLevel(),
							t.getThreatText());
				}
			}

			// Back shows the ratings again as they were picked.
			w.back();
			// Back builds a new page, so the rows are read again from the screen now shown.
			List<ThreatsVulnerabilitiesAccordianPanel.AccordionRow> again = new ArrayList<>();
			((AssessmentThreatsVulnerabilities) w.screen()).vulnerabilityPanels.subList(0, 2)
					.forEach(p -> again.addAll(p.threatRows));
			for (i = 0; i < again.size(); i++) {
				String[] r = ScreenWalk.RATINGS[i % ScreenWalk.RATINGS.length];
				assertEquals(r[0], picked(again.get(i).liklihood.t.getSelectedToggle()));
				assertEquals(r[1], picked(again.get(i).impact.t.getSelectedToggle()));
			}
			w.stage.close();
		});
	}

	private static String picked(Toggle toggle) {
		// Expects every toggle in the rating groups to be a RadioButton.
		return ((RadioButton) toggle).getText();
	}

	@Test
	void sectionSummaryListsTheAnswersByScoreAndKeepsTheComment() throws Exception {
		Fx.call(() -> {
			ScreenWalk w = new ScreenWalk(dir.resolve("summary.sra"), "Ann");
			w.root.getAssessmentIntro();
			w.next();
			// The figures below expect that, of the first section's n questions, only the first is
			// an area for review.
			w.walk(n -> n instanceof AssessmentSummaryTemplate);
			List<XAction> actions = w.content.getXSection().get(0).getXActionList().getXAction();
			int n = actions.size();
			String texts = w.texts();
			// Rounded percentages: with n = 10, these are 90% and 10%. The trailing newline makes
			// each match end at the end of a text.
			assertTrue(texts.contains(Math.round((n - 1) * 100f / n) + "%\n"));
			assertTrue(texts.contains(Math.round(100f / n) + "%\n"));
			assertTrue(texts.contains("Areas of Success (" + (n - 1) + ")"));
			assertTrue(texts.contains("Areas for Review (1)"));
			XAction review = actions.get(0);
			// The review question is listed as "Q<id>. <text>", and the answer chosen for it is
			// shown too.
			assertTrue(texts.contains("Q" + review.getId() + ". " + review.getXContent().getValue() + "\n"));
			assertTrue(texts.contains(
					review.getXAnswerList().getXAnswer().get(ScreenWalk.plain(review, 0)).getXContent().getValue() + "\n"));

			((AssessmentSummaryTemplate) w.screen()).comments.setText("Reviewed with the office manager");
			w.next();
			// Next then Back rebuilds the summary screen; the comment typed before must still be
			// there.
			w.back();
			assertEquals("Reviewed with the office manager", ((AssessmentSummaryTemplate) w.screen()).comments.getText());
			w.stage.close();
			return null;
		});
	}

	@Test
	void sideMenuTicksFinishedSectionsAndOpensSummaryWhenAllAreFinished() throws Exception {
		Fx.call(() -> {
			ScreenWalk w = new ScreenWalk(dir.resolve("menu.sra"), "Ann");
			XSection second = w.content.getXSection().get(1);
			w.root.getAssessmentIntro();
			w.next();
			// Stopping on section 2's first question leaves section 1 finished and section 2
			// current.
			w.walk(n -> n instanceof AssessmentQuestionTemplate && w.section() == second);

			int sections = w.content.getXSection().size();
			// Menu buttons have ids "1" to the section count: section 1 ticked, section 2 styled
			// active, later ones disabled.
			for (int id = 1; id <= sections; id++) {
				ButtonCheck b = (ButtonCheck) w.root.nav.getNodeByID(Integer.toString(id));
				assertEquals(id == 1, b.checkBox.isVisible() && b.checkBox.isSelected(), "tick " + id);
				assertEquals(id == 2, b.button.getStyleClass().contains("default-button-skin-active"), "current " + id);
				assertEquals(id > 2, b.isDisabled(), "disabled " + id);
			}
			// The Summary button stays disabled until every section is finished.
			assertTrue(w.root.nav.getNodeByID("Summary").isDisabled());

			w.walk(n -> n instanceof SummaryDashboard);
			for (int id = 1; id <= sections; id++) {
				assertTrue(((ButtonCheck) w.root.nav.getNodeByID(Integer.toString(id))).checkBox.isSelected());
			}
			Button summary = (Button) w.root.nav.getNodeByID("Summary");
			assertFalse(summary.isDisabled());
			// From the intro, the now-enabled Summary button opens the dashboard.
			w.root.getAssessmentIntro();
			summary.fire();
			assertInstanceOf(SummaryDashboard.class, w.screen());
			w.stage.close();
			return null;
		});
	}
}
