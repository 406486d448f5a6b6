package sra.tool.views;

import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Tells the user that the assessment has been saved; OK closes it.
 */
public class StatusWindow implements SRAPopUp {

	Stage stage;
	PopUpTemplate template;

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 * @param title - the text of the title bar
	 */
	public StatusWindow(Stage stage, Scene parentScene, String title) {
		this.stage = stage;
		// The message text is fixed and only the title varies. The same stage goes to both the
		// template and the message content.
		this.template = new PopUpTemplate(stage, title, "save", PopUpTemplate.getMessageContent(stage,
				"Your progress has been saved.", "font-accept", "accept-fill", "white-font"), parentScene);
	}
}
