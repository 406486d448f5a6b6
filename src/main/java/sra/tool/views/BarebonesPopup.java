package sra.tool.views;

import java.awt.Dimension;

import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

/**
 * Plain popup stage owned by the window of the scene it is opened from, sized as asked and
 * centred on that window. Subclasses build their content and hand it to setContent, which also
 * shows the window: callers create these popups and never show them themselves.
 */
public class BarebonesPopup extends Stage {

	private final Dimension size;
	private final boolean urgent;

	/**
	 * @param parentScene the scene the popup is opened from; its window owns the popup
	 * @param size the width and height of the popup
	 * @param modal blocks the owner window while the popup is open
	 * @param undecorated leaves out the system title bar; the content brings its own
	 * @param urgent setContent does not show the popup: the caller shows it with showAndWait()
	 */
	public BarebonesPopup(Scene parentScene, Dimension size, boolean modal, boolean undecorated, boolean urgent) {
		this.size = size;
		this.urgent = urgent;
		// parentScene must already be shown in a window. Otherwise owner is null and the position
		// lines below throw.
		Window owner = parentScene.getWindow();
		initOwner(owner);
		if (modal) {
			// WINDOW_MODAL blocks input to the owner window and its ancestors only, so other
			// windows stay usable.
			initModality(Modality.WINDOW_MODAL);
		}
		if (undecorated) {
			initStyle(StageStyle.UNDECORATED);
		}
		// Centres the popup on its owner. An owner at x 100 and 800 wide, with a popup 400 wide,
		// gives x = 100 + (800 - 400) / 2 = 300.
		setX(owner.getX() + (owner.getWidth() - size.getWidth()) / 2);
		setY(owner.getY() + (owner.getHeight() - size.getHeight()) / 2);
	}

	/**
	 * Puts the content in a scene of the popup's size with the main stylesheet, then shows the
	 * popup unless it is urgent.
	 */
	public void setContent(VBox content) {
		Scene scene = new Scene(content, size.getWidth(), size.getHeight());
		scene.getStylesheets().add("sra/tool/resources/sra-main.css");
		setScene(scene);
		// Urgent popups stay hidden here because Stage.showAndWait throws IllegalStateException on
		// a stage that is already showing.
		if (!urgent) {
			show();
		}
	}
}
