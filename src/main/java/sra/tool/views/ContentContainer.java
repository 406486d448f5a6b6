package sra.tool.views;

import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * Base of the screens: a vertical container that fills the centre of its parent and paints no
 * background, so screens can be stacked over one another.
 */
public class ContentContainer extends VBox {

	public ContentContainer() {
		// Vgrow takes effect only when the parent is a VBox. The screen then takes the spare
		// height.
		VBox.setVgrow(this, Priority.ALWAYS);
	}
}
