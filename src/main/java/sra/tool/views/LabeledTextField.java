package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * A text field with an optional icon and an optional label in front of it.
 */
public class LabeledTextField extends HBox {

	public final TextField textField = new TextField();

	/**
	 * @param showIcon whether the icon is shown
	 * @param iconPath the icon, resolved against this class's package
	 * @param labelText the label text; null shows no label
	 * @param promptText the field's prompt, also its accessible text
	 * @param focus whether the field takes the focus when it is added to a scene
	 */
	public LabeledTextField(boolean showIcon, String iconPath, String labelText, String promptText, boolean focus) {
		setAlignment(Pos.CENTER);
		setSpacing(5);
		if (showIcon) {
			// The path is read only when showIcon is true. A missing resource then makes
			// getResource return null and toExternalForm throw.
			ImageView icon = new ImageView(new Image(getClass().getResource(iconPath).toExternalForm()));
			HBox.setMargin(icon, new Insets(0, 5, 0, 0));
			getChildren().add(icon);
		}
		if (labelText != null) {
			getChildren().add(new Label(labelText));
		}
		textField.setPromptText(promptText);
		textField.setAccessibleText(promptText);
		HBox.setHgrow(textField, Priority.ALWAYS);
		getChildren().add(textField);
		if (focus) {
			// Focus is requested every time the field joins a scene; leaving a scene does nothing.
			textField.sceneProperty().addListener((observable, oldScene, newScene) -> {
				if (newScene != null) {
					textField.requestFocus();
				}
			});
		}
	}
}
