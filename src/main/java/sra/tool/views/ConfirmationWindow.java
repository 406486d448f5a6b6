package sra.tool.views;

import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Tells the user that a request has been carried out; OK closes it.
 */
public class ConfirmationWindow implements SRAPopUp {

	Stage stage;
	PopUpTemplate template;

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 */
	public ConfirmationWindow(Stage stage, Scene parentScene) {
		this.stage = stage;
		// The same stage goes to both the message content and the template, so both act on one
		// window.
		this.template = new PopUpTemplate(stage, "Confirmation", "confirmation", PopUpTemplate.getMessageContent(
				stage, "Your request has been completed.", "font-accept", "accept-fill", "white-font"), parentScene);
	}
}
