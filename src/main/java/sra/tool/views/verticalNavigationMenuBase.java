package sra.tool.views;

import javafx.scene.layout.VBox;

/**
 * Base layout for a vertical menu: an inner box that holds the menu buttons.
 */
public abstract class verticalNavigationMenuBase extends VBox {

	/**
	 * Menu buttons go in this inner box, not in the outer VBox.
	 */
	protected final VBox vBox = new VBox();

	public verticalNavigationMenuBase() {

		// Fixed preferred width for the menu column.
		setPrefWidth(140.0);

		vBox.setSpacing(2.0);

		getChildren().add(vBox);

	}
}
