/*
 * Drives the real JavaFX windows through the Fx helpers, so each check and each node access runs
 * on the JavaFX thread: the start window, the login panel's new-user and resume paths, Save,
 * Logout and Escape. Each test gets a new temporary directory, and what the windows write is read
 * back with Assessment.BuildAssessment(path, true) or compared byte for byte. Dialogs are answered
 * by Fx.answer with a button label, and its returned text is checked for the dialog's message.
 */
package sra.tool.views;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.SRATool;
import sra.tool.models.PracticeInformationWrapper;
import sra.tool.models.Question;
import sra.tool.models.User;
import sra.tool.survey.Assessment;
import sra.tool.survey.SurveyClientUI;
import sra.tool.util.FileUtil;

/**
 * A user's session as the windows run it: start, a new assessment from the login panel, resuming a
 * saved one, Save, Logout and leaving without saving.
 */
public class SessionTest {

	/**
	 * A new directory per test, so tests that reuse practice.sra or saved.sra never see each
	 * other's files.
	 */
	@TempDir
	Path dir;

	/**
	 * The toolkit must be running once before any Stage, Scene or control is built by the tests.
	 */
	@BeforeAll
	static void startFx() {
		Fx.start();
	}

	/** The button named text, by its own text, accessible text or labeled icon. */
	static Button button(Node root, String text) {
		// Every node with the button style class is cast to Button; a match is by text, accessible
		// text or a labeledIcon graphic's labelText, the first in lookup order wins, and the
		// AssertionError names the missing text.
		return (Button) root.lookupAll(".button").stream()
				.filter(n -> text.equals(((Button) n).getText()) || text.equals(((Button) n).getAccessibleText())
						|| ((Button) n).getGraphic() instanceof labeledIcon
								&& text.equals(((labeledIcon) ((Button) n).getGraphic()).labelText))
				.findFirst().orElseThrow(() -> new AssertionError("no button " + text));
	}

	/**
	 * A plain ENTER or ESCAPE press with empty character and text and no modifiers.
	 */
	static KeyEvent key(KeyCode code) {
		return new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, false, false, false, false);
	}

	/**
	 * Sent after key so a handler on either phase sees a whole key stroke, as the ENTER tests
	 * need.
	 */
	static KeyEvent released(KeyCode code) {
		return new KeyEvent(KeyEvent.KEY_RELEASED, "", "", code, false, false, false, false);
	}

	/** The main window over a new assessment saved at file, as the login panel opens it. */
	static SRARoot mainWindow(Path file) throws Exception {
		// The user name Ann is what the Escape test later expects to find alone in the saved user
		// list.
		return Fx.call(() -> Fx.mainWindow(file, Fx.shown(new javafx.scene.layout.VBox()), "Ann"));
	}

	/** The login panel on a shown login screen. */
	static SRALoginPanel loginPanel() throws Exception {
		// Child 1 of the SRALogin root is taken as the panel, so this depends on that root's child
		// order.
		return Fx.call(() -> (SRALoginPanel) ((SRALogin) Fx.shown(new SRALogin()).getRoot()).getChildren().get(1));
	}

	/** What CONTINUE SRA does once the open dialog returns file. */
	private static void open(SRALoginPanel panel, Path file) throws Exception {
		Fx.run(() -> {
			// Loading must succeed here; state is set before setPanel so the panel draws the
			// user-select step.
			panel.surveyClientUI = new SurveyClientUI(panel.getScene(), file.toString(), null, null);
			assertTrue(panel.surveyClientUI.initializeSurvey(true));
			panel.state = "user-select";
			panel.setPanel(panel.state);
		});
	}

	@Test
	void startShowsTheLoginWindowAndClosingAsksFirst() throws Exception {
		Stage stage = Fx.call(() -> {
			Stage s = new Stage();
			new SRATool().start(s);
			return s;
		});
		Fx.run(() -> {
			// The start window is 968 by 658 and cannot be widened past its own width.
			assertEquals(968, stage.getWidth());
			assertEquals(658, stage.getHeight());
			assertEquals(stage.getWidth(), stage.getMaxWidth());
			String texts = Fx.texts(stage.getScene().getRoot());
			for (String text : List.of("Welcome!", "CONTINUE SRA", "START NEW SRA", "About", "Check for updates")) {
				assertTrue(texts.contains(text), text);
			}
		});

		// A close request is stopped and asks first; answering Stay must leave the stage showing.
		String shown = Fx.answer(() -> stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST)), "Stay");
		assertTrue(shown.contains("Are you sure you want to leave?"), shown);
		assertTrue(Fx.call(stage::isShowing));

		// Escape on the scene root asks the same question, and Leave closes the stage.
		Fx.answer(() -> stage.getScene().getRoot().fireEvent(key(KeyCode.ESCAPE)), "Leave");
		assertFalse(Fx.call(stage::isShowing));
	}

	@Test
	void enterFiresTheFocusedButtonOnceAndSelectsTheFocusedAnswer() throws Exception {
		SRARoot root = Fx.call(() -> {
			Stage stage = new Stage();
			new SRATool().start(stage);
			return Fx.mainWindow(dir.resolve("practice.sra"), stage.getScene(), "Ann");
		});
		// An array so the handler lambda can count; the pressed and released ENTER must add up to
		// one ACTION.
		int[] fired = { 0 };
		Fx.run(() -> {
			Button home = (Button) root.nav.getNodeByID("Home");
			home.addEventHandler(ActionEvent.ACTION, e -> fired[0]++);
			home.requestFocus();
			home.fireEvent(key(KeyCode.ENTER));
			home.fireEvent(released(KeyCode.ENTER));
		});
		assertEquals(1, fired[0]);

		// An answer stays selected after ENTER, also when it is pressed on it again.
		Fx.run(() -> {
			((Button) root.nav.getNodeByID("Assessment")).fire();
			// CSS is applied after each screen change so lookups find the nodes of the new screen.
			root.applyCss();
			button(root.centerContentContainer, "Next").fire();
			root.applyCss();
			RadioButton answer = (RadioButton) root.centerContentContainer.lookup("#1Text");
			answer.requestFocus();
			// Twice, so ENTER on an answer already selected must keep it selected rather than
			// clear it.
			for (int i = 0; i < 2; i++) {
				answer.fireEvent(key(KeyCode.ENTER));
				answer.fireEvent(released(KeyCode.ENTER));
				assertTrue(answer.isSelected());
			}
		});
	}

	@Test
	void newAssessmentIsWrittenForItsUserAndOpensTheMainWindow() throws Exception {
		Path file = dir.resolve("new.sra");
		SRALoginPanel panel = loginPanel();
		Fx.run(() -> button(panel, "START NEW SRA").fire());

		// Continue with no name typed only warns.
		String shown = Fx.answer(() -> button(panel, "Continue").fire(), "Ok, got it!");
		assertTrue(shown.contains("Please enter your name."), shown);

		String typed = "Ann Tester of the Hill Street Practice";
		String name = Fx.call(() -> {
			TextField field = (TextField) panel.lookup(".text-field");
			for (char c : typed.toCharArray()) {
				// One KEY_TYPED per character; the typed text is 38 characters and the field keeps
				// 30, so the name is "Ann Tester of the Hill Street " with its trailing space.
				field.fireEvent(new KeyEvent(KeyEvent.KEY_TYPED, String.valueOf(c), "", KeyCode.UNDEFINED, false, false, false, false));
			}
			return field.getText();
		});
		assertEquals(typed.substring(0, 30), name);
		Fx.run(() -> button(panel, "Continue").fire());

		// A name but no save location still only warns.
		shown = Fx.answer(() -> button(panel, "Continue").fire(), "Ok, got it!");
		assertTrue(shown.contains("Please select a valid location to save your SRA file."), shown);

		// Without the content file no assessment is built, and the step stays.
		Path survey = Path.of(new FileUtil().getSurveyFilePath());
		// The content file is moved aside and put back in finally, so later tests find it even
		// when an assertion here fails.
		Path aside = Files.move(survey, survey.resolveSibling("survey.xml.aside"));
		try {
			Fx.run(() -> panel.sraFilePath = file.toString());
			shown = Fx.answer(() -> button(panel, "Continue").fire(), "Ok, got it!");
			assertTrue(shown.contains("Unable to load the assessment content."), shown);
		} finally {
			Files.move(aside, survey);
		}

		// With a location set, Continue shows the disclaimer and a second Continue replaces the
		// scene root with the main window.
		Fx.run(() -> {
			Scene scene = panel.getScene();
			panel.sraFilePath = file.toString();
			button(panel, "Continue").fire();
			assertTrue(Fx.texts(panel).contains("DISCLAIMER"));
			button(panel, "Continue").fire();
			assertInstanceOf(SRARoot.class, scene.getRoot());
		});
		// The file on disk holds exactly the one user, under the cut name.
		assertEquals(List.of(new User(name)), Assessment.BuildAssessment(file.toString(), true).retrieveUserList());
	}

	@Test
	void savedAssessmentResumesForAChosenUserWhereItWasLeft() throws Exception {
		Path file = dir.resolve("saved.sra");
		Assessment a = Assessment.BuildAssessment(file.toString(), false);
		a.addUserToList(new User("Ann"));
		// The first question is answered with answer 0 and the second is kept, so the resumed
		// screen can be checked against its text.
		a.getAssessmentSectionForPresentation();
		((Question) a.getNextActionForPresentation()).setAnswer(0);
		Question second = (Question) a.getNextActionForPresentation();
		a.saveAssessment();
		// Kept to show at the end that resuming and moving on rewrites nothing.
		byte[] saved = Files.readAllBytes(file);

		Path text = Files.writeString(dir.resolve("notes.sra"), "not an assessment");
		// A file that is not an assessment makes initializeSurvey return false.
		assertFalse(Fx.call(() -> new SurveyClientUI(null, text.toString(), null, null).initializeSurvey(true)));

		SRALoginPanel panel = loginPanel();
		open(panel, file);
		// CONTINUE with no user ticked only warns.
		String shown = Fx.answer(() -> button(panel, "CONTINUE").fire(), "Ok, got it!");
		assertTrue(shown.contains("Please select a user or create one to continue."), shown);

		Fx.run(() -> {
			Scene scene = panel.getScene();
			// ticked from the keyboard: ENTER pressed and released
			CheckBox user = (CheckBox) panel.lookup(".check-box");
			user.fireEvent(key(KeyCode.ENTER));
			user.fireEvent(released(KeyCode.ENTER));
			assertTrue(user.isSelected());
			button(panel, "CONTINUE").fire();
			SRARoot root = (SRARoot) scene.getRoot();
			// Next from the resumed place must show the second question, so the saved answer to
			// the first was kept.
			button(root.centerContentContainer, "Next").fire();
			assertTrue(Fx.texts(root.centerContentContainer).contains(second.getText()));
		});
		assertArrayEquals(saved, Files.readAllBytes(file));
	}

	@Test
	void newUserOfASavedAssessmentIsCheckedAddedAndSaved() throws Exception {
		Path file = dir.resolve("saved.sra");
		Assessment a = Assessment.BuildAssessment(file.toString(), false);
		a.addUserToList(new User("Ann"));
		a.saveAssessment();

		SRALoginPanel panel = loginPanel();
		open(panel, file);
		Fx.run(() -> button(panel, "CREATE NEW USER").fire());
		// CONTINUE on the new-user step with no name only warns.
		String shown = Fx.answer(() -> button(panel, "CONTINUE").fire(), "Ok, got it!");
		assertTrue(shown.contains("Please enter your name."), shown);

		Fx.run(() -> ((TextField) panel.lookup(".text-field")).setText("Ann"));
		shown = Fx.answer(() -> button(panel, "CONTINUE").fire(), "Ok, got it!");
		// A name already in the saved list is refused.
		assertTrue(shown.contains("That name is already in use."), shown);

		Fx.run(() -> {
			Scene scene = panel.getScene();
			((TextField) panel.lookup(".text-field")).setText("Bob");
			button(panel, "CONTINUE").fire();
			button(panel, "Continue").fire();
			assertInstanceOf(SRARoot.class, scene.getRoot());
		});
		// Bob is appended after Ann and written to the file.
		assertEquals(List.of(new User("Ann"), new User("Bob")),
				Assessment.BuildAssessment(file.toString(), true).retrieveUserList());
	}

	@Test
	void saveRewritesTheFileWithWhatWasEnteredAndConfirms() throws Exception {
		Path file = dir.resolve("practice.sra");
		SRARoot root = mainWindow(file);
		Fx.run(() -> {
			((Button) root.nav.getNodeByID("Practice Info")).fire();
			root.applyCss();
			((TextField) root.centerContentContainer.lookup(".text-field")).setText("Hill Street Practice");
			// Next leaves the practice screen with the typed name entered before Save is pressed.
			button(root.centerContentContainer, "Next").fire();
		});

		String shown = Fx.answer(() -> ((Button) root.nav.getNodeByID("Save")).fire(), "OK");
		assertTrue(shown.contains("Your progress has been saved."), shown);
		PracticeInformationWrapper practice = (PracticeInformationWrapper) Assessment
				.BuildAssessment(file.toString(), true).getPracticeInformationForPresentation();
		assertEquals("Hill Street Practice", practice.getPractices().get(0).getPracticeName());
	}

	@Test
	void logoutCancelKeepsTheWindowAndItsLogoutAnswerGoesOnToSave() throws Exception {
		Path file = dir.resolve("practice.sra");
		SRARoot root = mainWindow(file);
		// Bytes as the main window wrote them, to show Cancel writes nothing.
		byte[] saved = Files.readAllBytes(file);

		String shown = Fx.answer(() -> ((Button) root.nav.getNodeByID("Logout")).fire(), "Cancel");
		assertTrue(shown.contains("Are you sure you want to log out?"), shown);
		assertTrue(Fx.call(() -> root.getScene().getWindow().isShowing()));
		assertArrayEquals(saved, Files.readAllBytes(file));

		// The menu's Logout then saves and ends the process, which a test cannot run.
		PopUpSpecific popup = Fx.call(() -> new PopUpSpecific(root.getScene(), "logout"));
		// The logout question answered Logout reports true.
		Fx.answer(popup::showAndWait, "Logout");
		assertTrue(popup.getReturnState());
	}

	@Test
	void escapeOnTheMainWindowAsksAndLeavesWithoutSaving() throws Exception {
		Path file = dir.resolve("practice.sra");
		SRARoot root = mainWindow(file);
		Fx.call(() -> {
			// Bob is added in memory only; Fx.call is used with null as the result for a step with
			// nothing to return.
			root.surveyClientUI.assessment.addUserToList(new User("Bob"));
			return null;
		});

		Fx.answer(() -> root.fireEvent(key(KeyCode.ESCAPE)), "Stay");
		assertTrue(Fx.call(() -> root.getScene().getWindow().isShowing()));

		Fx.answer(() -> root.fireEvent(key(KeyCode.ESCAPE)), "Leave");
		assertFalse(Fx.call(() -> root.getScene().getWindow().isShowing()));
		// After Leave the file still lists only Ann, so leaving did not save Bob.
		assertEquals(List.of(new User("Ann")), Assessment.BuildAssessment(file.toString(), true).retrieveUserList());
	}
}
