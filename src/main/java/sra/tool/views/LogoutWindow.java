package sra.tool.views;

import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Asks before logging out: Logout sets returnState to true, Cancel to false. On true the
 * opener saves the assessment and ends the program.
 */
public class LogoutWindow extends ChoiceWindow implements SRAPopUp {

	Stage stage;
	PopUpTemplate template;

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 */
	public LogoutWindow(Stage stage, Scene parentScene) {
		// The same stage is passed to both the template and the choice content.
		this.stage = stage;
		// Built once here. PopUpSpecific shows this template and reads the choice through
		// getReturnState.
		this.template = new PopUpTemplate(stage, "Logout?", "logout",
				getChoiceContent(stage, "Are you sure you want to log out?",
						"Your progress will be saved before the program closes.", "Cancel", "Logout", "accept"),
				parentScene);
	}
}
