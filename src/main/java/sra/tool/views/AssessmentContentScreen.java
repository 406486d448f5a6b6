package sra.tool.views;

import javafx.scene.layout.VBox;

/**
 * The assessment screen of the original layout: the Assessment header at step 2.
 */
public class AssessmentContentScreen extends VBox {

	/**
	 * The screen holds only the header, with nothing below it.
	 */
	public AssessmentContentScreen() {
		getChildren().add(new SRAScreenHeader("Assessment", 2));
	}
}
