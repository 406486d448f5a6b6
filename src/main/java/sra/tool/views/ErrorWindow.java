package sra.tool.views;

import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Popup template showing an exception's message in red under a title bar; OK closes it.
 */
public class ErrorWindow extends PopUpTemplate {

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 * @param title - the text of the title bar
	 * @param ex - the exception whose message is shown
	 */
	public ErrorWindow(Stage stage, Scene parentScene, String title, Exception ex) {
		// A null ex throws NullPointerException here. Only the message is passed on, not the
		// exception's type or stack trace.
		super(stage, title, "error", getMessageContent(stage, ex.getMessage(), "font-danger", "light-fill",
				"light-fill-button"), parentScene);
	}
}
