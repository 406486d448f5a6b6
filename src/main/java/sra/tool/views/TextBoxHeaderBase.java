package sra.tool.views;

import javafx.scene.layout.VBox;

/**
 * Base layout for a text box header: a transparent box 790 wide.
 */
public abstract class TextBoxHeaderBase extends VBox {

	public TextBoxHeaderBase() {

		// Subclasses inherit this 790 preferred width.
		setPrefWidth(790.0);
		// Transparent, so the parent's background shows behind the header.
		setStyle("-fx-background-color:transparent;");

	}
}
