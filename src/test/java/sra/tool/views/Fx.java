package sra.tool.views;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import java.nio.file.Path;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.Window;

import sra.tool.models.User;
import sra.tool.survey.SurveyClientUI;

/**
 * Test support: starts the JavaFX toolkit once, runs code on its thread, opens the main window as
 * the login panel does, and answers a modal window that a step opens by pressing one of the
 * window's own buttons.
 */
public final class Fx {

	private Fx() {
	}

	public static void start() {
		try {
			// startup throws IllegalStateException once the toolkit runs, and every test class
			// calls start.
			Platform.startup(() -> {
			});
		} catch (IllegalStateException alreadyStarted) {
			// started by an earlier test class
		}
		// Without this, closing a test's last window would end the toolkit for all later tests.
		Platform.setImplicitExit(false);
	}

	/** A shown window of the program's size over root; on the JavaFX thread. */
	public static Scene shown(Parent root) {
		Stage stage = new Stage();
		Scene scene = new Scene(root, 968, 658);
		stage.setScene(scene);
		stage.show();
		return scene;
	}

	/**
	 * The main window in the shown scene, over a new assessment saved at file for a user of that
	 * name, as the login panel opens it; on the JavaFX thread.
	 */
	public static SRARoot mainWindow(Path file, Scene scene, String userName) throws Exception {
		SurveyClientUI client = new SurveyClientUI(scene, file.toString(), null, null);
		// false means no new assessment could be made at the path.
		if (!client.initializeSurvey(false)) {
			throw new AssertionError("no new assessment at " + file);
		}
		User user = new User(userName);
		// The user must be in the saved list before it can be made the current user.
		client.assessment.addUserToList(user);
		client.assessment.saveAssessment();
		client.assessment.setCurrentUserFromList(user);
		SRARoot root = new SRARoot(client);
		scene.setRoot(root);
		root.applyCss();
		root.layout();
		return root;
	}

	/** Runs the call on the JavaFX thread and returns its result. */
	public static <T> T call(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		Platform.runLater(task);
		// A step that never ends fails the test after 30 seconds instead of hanging it.
		return task.get(30, TimeUnit.SECONDS);
	}

	public static void run(Runnable step) throws Exception {
		call(() -> {
			step.run();
			return null;
		});
	}

	/**
	 * Runs the step, which waits in a modal window, presses the window's button with the given
	 * text, then waits for the step to end. Returns the texts the window showed.
	 */
	public static String answer(Runnable step, String buttonText) throws Exception {
		// While the step waits in its modal window the toolkit keeps running queued calls, so
		// press can run meanwhile.
		FutureTask<Void> task = new FutureTask<>(step, null);
		Platform.runLater(task);
		// Polls every 50 ms, about 10 seconds in all.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			String shown = call(() -> press(buttonText));
			if (shown != null) {
				// Waits for the step itself to finish, so its effects are in place on return.
				task.get(30, TimeUnit.SECONDS);
				return shown;
			}
		}
		throw new AssertionError("no window with a button " + buttonText);
	}

	/** Presses the button of the newest owned window that has one; returns the window's texts. */
	private static String press(String buttonText) {
		// From the end of the list, so the newest window is tried first.
		for (int w = Window.getWindows().size() - 1; w >= 0; w--) {
			Window window = Window.getWindows().get(w);
			// Only showing stages with an owner count; the main window has none.
			if (!(window instanceof Stage) || ((Stage) window).getOwner() == null || !window.isShowing()) continue;
			for (Node n : window.getScene().getRoot().lookupAll(".button")) {
				if (n instanceof Button && buttonText.equals(((Button) n).getText())) {
					// Texts are read before the press, because the press closes the window.
					String shown = texts(window.getScene().getRoot());
					((Button) n).fire();
					return shown;
				}
			}
		}
		return null;
	}

	/** The texts of the labels and text nodes below a node, in order. */
	public static String texts(Node root) {
		StringBuilder sb = new StringBuilder();
		for (Node n : root.lookupAll("*")) {
			// Labeled covers buttons as well as labels.
			if (n instanceof javafx.scene.control.Labeled) sb.append(((javafx.scene.control.Labeled) n).getText()).append('\n');
			else if (n instanceof javafx.scene.text.Text) sb.append(((javafx.scene.text.Text) n).getText()).append('\n');
			else if (n instanceof javafx.scene.control.TextInputControl) sb.append(((javafx.scene.control.TextInputControl) n).getText()).append('\n');
		}
		return sb.toString();
	}
}
