package sra.tool.views;

import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Asks before a table row is deleted: Delete sets returnState to true, Cancel to false. The
 * tables delete only on true.
 */
public class DeleteWindow extends ChoiceWindow implements SRAPopUp {

	Stage stage;
	PopUpTemplate template;

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 */
	public DeleteWindow(Stage stage, Scene parentScene) {
		this.stage = stage;
		// Cancel is the first answer and Delete the second, so Delete gives true. "danger" colours
		// the question and the Delete button.
		this.template = new PopUpTemplate(stage, "Delete?", "delete",
				getChoiceContent(stage, "Are you sure you want to delete this item?",
						"It will be removed from your assessment.", "Cancel", "Delete", "danger"),
				parentScene);
	}
}
