/*
 * Builds a vertical menu of three ButtonCheck entries that starts hidden.
 */
package sra.tool.views;

public class verticalNavigationMenu extends verticalNavigationMenuBase {

	public verticalNavigationMenu() {
		super();
		// Binding managed to visible makes the hidden box take no layout space.
		vBox.managedProperty().bind(vBox.visibleProperty());
		vBox.getChildren().clear();
		vBox.getChildren().add(new ButtonCheck("Section 1", false));
		vBox.getChildren().add(new ButtonCheck("Section 2", true));
		vBox.getChildren().add(new ButtonCheck("Section 3", true));
		vBox.setVisible(false);
	}

}
