package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

/**
 * A large button with its icon above its text, as on the asset and vendor pages. The button's
 * text is exactly the given text: the pages' handlers tell the buttons apart by it.
 */
public class AssetScreenButton extends VBox {

	private final Button button;

	/**
	 * @param text the button text
	 * @param iconPath the icon, resolved against this class's package
	 */
	public AssetScreenButton(String text, String iconPath) {
		setAlignment(Pos.CENTER);
		setPadding(new Insets(5));
		button = new Button(text);
		// getResource returns null for a path it cannot find, so a wrong iconPath throws
		// NullPointerException while the button is built.
		button.setGraphic(new ImageView(new Image(getClass().getResource(iconPath).toExternalForm())));
		button.setContentDisplay(ContentDisplay.TOP);
		// Screen readers announce the same text the button shows.
		button.setAccessibleText(text);
		button.getStyleClass().addAll("clickable", "font");
		getChildren().add(button);
	}

	public Button getButton() {
		return button;
	}
}
