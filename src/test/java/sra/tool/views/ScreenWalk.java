package sra.tool.views;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import sra.tool.survey.SurveyClientUI;
import sra.tool.util.FileUtil;

import ixvafen.IXVAFEN;

import survey.XAction;
import survey.XAnswer;
import survey.XAssessment;
import survey.XSection;

/**
 * Test support: the main window over a new assessment, as the login panel builds it, and the
 * clicks a user makes on the assessment screens. Call everything on the JavaFX thread.
 */
final class ScreenWalk {

	/** Threat ratings in turn, likelihood then impact, and the level each must give. */
	static final String[][] RATINGS = { { "Low", "Low", "Low" }, { "High", "High", "Critical" },
			{ "Low", "High", "High" }, { "High", "Low", "Medium" } };

	final Stage stage = new Stage();
	final SurveyClientUI client;
	final SRARoot root;
	final XAssessment content;

	/** Opens the main window over a new assessment saved in file, for a user of that name. */
	ScreenWalk(Path file, String userName) throws Exception {
		// This copy of the content serves only to look up sections and questions by id and text.
		// The window loads its own copy.
		content = (XAssessment) IXVAFEN.unMarshallObject(XAssessment.class, new FileUtil().getSurveyFilePath());
		// The same 968 by 658 that the login window is checked to have.
		Scene scene = new Scene(new VBox(), 968, 658);
		stage.setScene(scene);
		stage.show();
		root = Fx.mainWindow(file, scene, userName);
		client = root.surveyClientUI;
	}

	/** The screen shown in the centre. */
	Node screen() {
		return root.centerContentContainer.getChildren().get(0);
	}

	/** The nodes of the shown screen, after a layout pass. */
	List<Node> nodes() {
		// lookupAll finds only nodes that exist, and control skins, with their inner nodes, are
		// built when CSS is applied.
		root.applyCss();
		root.layout();
		return screen().lookupAll("*").stream().collect(Collectors.toList());
	}

	<T> List<T> nodes(Class<T> type) {
		return nodes().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	/** The texts the shown screen holds, one a line. */
	String texts() {
		// Called only for its CSS and layout pass, so the texts include skin nodes.
		nodes();
		return Fx.texts(screen());
	}

	/** Presses the shown screen's Next button. */
	void next() {
		controls().buttonNext.fire();
	}

	/** Presses the shown screen's Back button. */
	void back() {
		controls().buttonPrevious.fire();
	}

	private AssessmentControlContainer controls() {
		List<AssessmentControlContainer> controls = nodes(AssessmentControlContainer.class);
		assertTrue(controls.size() == 1, "one Back/Next bar on " + screen());
		return controls.get(0);
	}

	/** Presses and releases the mouse on a node, as a click does. */
	static void click(Node node) {
		for (javafx.event.EventType<MouseEvent> type : List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
				MouseEvent.MOUSE_CLICKED)) {
			// The primary button is reported down only on the press. stillSincePress is true, so
			// the release and click count as a click, not a drag.
			Event.fireEvent(node, new MouseEvent(type, 5, 5, 5, 5, MouseButton.PRIMARY, 1, false, false, false, false,
					type == MouseEvent.MOUSE_PRESSED, false, false, true, false, true, null));
		}
	}

	/** The answer buttons of the shown question, in order. */
	List<RadioButton> answers() {
		// Answer buttons carry ids ending in "Text", such as "1Text". Other radio buttons on the
		// screen are left out.
		return nodes(RadioButton.class).stream().filter(r -> r.getId() != null && r.getId().endsWith("Text"))
				.collect(Collectors.toList());
	}

	/** The content of the section shown. */
	XSection section() {
		String id = client.assessment.getCurrentSectionId();
		// The section id is compared as a string. orElseThrow fails the walk if the shown section
		// is not in the content.
		return content.getXSection().stream().filter(s -> s.getId().toString().equals(id)).findFirst().orElseThrow();
	}

	/** The content of the question shown, found by its text. */
	XAction question() {
		// If two questions in a section share a text, the first of them is taken.
		String shown = nodes(TextBoxHeader.class).get(0).text.getText();
		return section().getXActionList().getXAction().stream()
				.filter(x -> x.getXContent().getValue().equals(shown)).findFirst().orElseThrow();
	}

	/** The first answer of the question with this score and no branch. */
	static int plain(XAction question, int score) {
		List<XAnswer> answers = question.getXAnswerList().getXAnswer();
		for (int i = 0; i < answers.size(); i++) {
			if (answers.get(i).getScore() == score && answers.get(i).getConsequenceActionId() == null) {
				return i;
			}
		}
		// When no answer matches, -1 is returned, and the caller's get then throws.
		return -1;
	}

	/** Ticks the vulnerability of this index on the shown vulnerability page. */
	void tick(int vulnerability) {
		AssessmentThreatsVulnerabilities page = (AssessmentThreatsVulnerabilities) screen();
		page.vulnerabilityPanels.get(vulnerability).lookupAll("*").stream().filter(CheckBox.class::isInstance)
				.map(CheckBox.class::cast).findFirst().orElseThrow().fire();
	}

	/** Picks a level of a threat row: the radio button of that text. */
	static void rate(choiceToggle toggle, String level) {
		toggle.getChildren().stream().map(RadioButton.class::cast).filter(r -> r.getText().equals(level)).findFirst()
				.orElseThrow().fire();
	}

	/**
	 * Answers every question up to the screen that matches stop: the first question of each
	 * section gets its first answer for review, the others their first compliant one, without
	 * branches; on each vulnerability page the first vulnerability is ticked and its threats get
	 * the RATINGS in turn.
	 */
	void walk(Predicate<Node> stop) {
		int rating = 0;
		for (int step = 0; !stop.test(screen()); step++) {
			// This bounds the walk when stop never matches, so the test fails instead of looping.
			if (step > 300) {
				fail("the walk never reached its end");
			}
			Node shown = screen();
			if (shown instanceof AssessmentQuestionTemplate) {
				XAction question = question();
				// The identity comparison holds because question() returns an element of this same
				// list.
				boolean first = question == section().getXActionList().getXAction().get(0);
				// Score 0 goes to a section's first question, score 1 to the others.
				click(answers().get(plain(question, first ? 0 : 1)));
			} else if (shown instanceof AssessmentThreatsVulnerabilities) {
				tick(0);
				// Next is pressed here before the rows are rated, and again at the end of the
				// step.
				next();
				for (ThreatsVulnerabilitiesAccordianPanel.AccordionRow row : ((AssessmentThreatsVulnerabilities) shown).vulnerabilityPanels
						.get(0).threatRows) {
					// The counter runs across pages, so the fifth threat of the walk gets
					// RATINGS[0] again.
					String[] r = RATINGS[rating++ % RATINGS.length];
					rate(row.liklihood, r[0]);
					rate(row.impact, r[1]);
				}
			}
			next();
		}
	}
}
