/*
 * Opens each popup the way a user reaches it and checks what it shows and how it closes: About
 * from the login screen, the help links' information windows by click and by ENTER, and the error
 * window when a new assessment's first save fails. The content-update test works below the
 * screens, swapping the survey file the application reads and putting it back afterwards. The
 * helpers find the showing window of a type, gather its texts after CSS is applied, and find a
 * hyperlink by its exact text.
 */
package sra.tool.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.survey.Assessment;
import sra.tool.util.FileUtil;

/**
 * The popups a user opens or meets: About, the content update, the help links' "Learn more"
 * windows and the error window.
 */
public class PopupsTest {

	/**
	 * Per instance, so each test gets its own empty folder.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void startFx() {
		Fx.start();
	}

	/** The showing window of the given type. */
	private static <T extends Window> T showing(Class<T> type) {
		// Window.getWindows lists every open window; the first showing one of the type wins, and
		// the error names the type when none shows.
		return type.cast(Window.getWindows().stream().filter(w -> type.isInstance(w) && w.isShowing()).findFirst()
				.orElseThrow(() -> new AssertionError("no " + type.getSimpleName())));
	}

	/** The texts a window shows, its scroll panes' content included. */
	private static String texts(Window window) {
		// applyCss makes controls build their skins, so content a skin hosts, such as a scroll
		// pane's, is in the tree when the texts are read.
		window.getScene().getRoot().applyCss();
		return Fx.texts(window.getScene().getRoot());
	}

	private static Hyperlink link(Node root, String text) {
		// The text must match exactly, trailing period included, as in "assets.".
		return (Hyperlink) root.lookupAll(".hyperlink").stream().filter(n -> text.equals(((Hyperlink) n).getText()))
				.findFirst().orElseThrow(() -> new AssertionError("no link " + text));
	}

	@Test
	void aboutShowsTheDisclaimerAndClosesWithItsX() throws Exception {
		Fx.run(() -> {
			Scene scene = Fx.shown(new SRALogin());
			link(scene.getRoot(), "About").fire();
			AboutWindow about = showing(AboutWindow.class);
			String texts = texts(about);
			assertTrue(texts.contains("Disclaimer"), texts);
			assertTrue(texts.contains("The Security Risk Assessment Tool is provided for informational purposes only."), texts);
			SessionTest.button(about.getScene().getRoot(), "X").fire();
			assertFalse(about.isShowing());
		});
	}

	@Test
	void contentUpdateReplacesTheSurveyFileForAssessmentsStartedAfterIt() throws Exception {
		Path survey = Path.of(new FileUtil().getSurveyFilePath());
		// A copy of the real survey file, put back in the finally block even when an assertion
		// fails, since the update overwrites it.
		Path kept = Files.copy(survey, dir.resolve("survey-kept.xml"));
		Assessment before = Assessment.BuildAssessment(dir.resolve("before.sra").toString(), false);
		before.saveAssessment();
		int sections = before.retrieveNumSections();
		// Adds one section just before the closing tag, numbered after the last: with 7 sections
		// the new one gets id 8. It holds one question with answers scored 1 and 0.
		String content = Files.readString(survey).replace("</XAssessment>", "<XSection id=\"" + (sections + 1) + "\">"
				+ "<XContent>Update check</XContent><XActionList><XAction id=\"1\"><XContent>Is it new?</XContent>"
				+ "<XExplanation>New content.</XExplanation><XAnswerList>"
				+ "<XAnswer score=\"1\"><XContent>Yes</XContent></XAnswer><XAnswer score=\"0\"><XContent>No</XContent></XAnswer>"
				+ "</XAnswerList></XAction></XActionList></XSection></XAssessment>");
		Path update = Files.writeString(dir.resolve("update.xml"), content);
		try {
			assertTrue(Assessment.UploadNewContent(update.toString()));
			// The upload overwrites the survey file with the update's exact text.
			assertEquals(content, Files.readString(survey));
			Assessment after = Assessment.BuildAssessment(dir.resolve("after.sra").toString(), false);
			assertEquals(sections + 1, after.retrieveNumSections());
			// Rebuilding the file saved before the update keeps the old count, so the new section
			// reaches only assessments started after it.
			assertEquals(sections, Assessment.BuildAssessment(dir.resolve("before.sra").toString(), true).retrieveNumSections());
		} finally {
			Files.copy(kept, survey, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@Test
	void helpLinksOpenTheirLearnMoreWindowByClickAndEnter() throws Exception {
		SRARoot root = SessionTest.mainWindow(dir.resolve("practice.sra"));
		Fx.run(() -> {
			((Button) root.nav.getNodeByID("Assets")).fire();
			link(root, "assets.").fire();
			InformationWindow plain = showing(InformationWindow.class);
			String texts = texts(plain);
			assertTrue(texts.contains("What's an Asset?") && texts.contains("Assets you might include"), texts);
			SessionTest.button(plain.getScene().getRoot(), "Ok, got it!").fire();
			assertFalse(plain.isShowing());

			// The second link is activated by an ENTER key event rather than fire, covering the
			// keyboard path.
			link(root, "add more than one asset").fireEvent(SessionTest.key(KeyCode.ENTER));
			InformationWindow rich = showing(InformationWindow.class);
			texts = texts(rich);
			assertTrue(texts.contains("Want to add assets faster?") && texts.contains("Make sure to save the file as a .csv format."), texts);
			SessionTest.button(rich.getScene().getRoot(), "Ok, got it!").fire();

			// The Assessment intro is shown by a direct call, and its own link opens the third
			// window.
			root.getAssessmentIntro();
			link(root, "HIPAA Security Rule.").fire();
			InformationWindow overview = showing(InformationWindow.class);
			texts = texts(overview);
			assertTrue(texts.contains("What is the HIPAA Security Rule?") && texts.contains("Administrative Safeguards - "), texts);
			SessionTest.button(overview.getScene().getRoot(), "Ok, got it!").fire();
			assertFalse(overview.isShowing());
		});
	}

	@Test
	void failedFirstSaveOfANewAssessmentShowsTheErrorWindow() throws Exception {
		// Files.delete fails on a path that does not exist, so the Continue steps must have
		// written new.sra inside this folder by then; deleting the file first lets the folder go,
		// since a non-empty directory cannot be deleted.
		Path folder = Files.createDirectory(dir.resolve("gone"));
		Path file = folder.resolve("new.sra");
		SRALoginPanel panel = SessionTest.loginPanel();
		Fx.run(() -> {
			SessionTest.button(panel, "START NEW SRA").fire();
			((TextField) panel.lookup(".text-field")).setText("Ann");
			SessionTest.button(panel, "Continue").fire();
			// The path is set on the panel directly, and the next Continue acts on it.
			panel.sraFilePath = file.toString();
			SessionTest.button(panel, "Continue").fire();
		});
		// The folder goes away between choosing the location and the disclaimer's Continue.
		Files.delete(file);
		Files.delete(folder);

		String shown = Fx.answer(() -> SessionTest.button(panel, "Continue").fire(), "OK");
		assertTrue(shown.contains("Error") && shown.contains("Error saving the assessment."), shown);
		// The login view stays the scene's root, so the failed save did not open the main window.
		assertInstanceOf(SRALogin.class, Fx.call(() -> panel.getScene().getRoot()));
	}
}
