package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

/**
 * Popup template showing an exception's message in red under a title bar; OK closes it.
 */
public class ErrorWindow extends PopUpTemplate {

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 * @param title - the text of the title bar
	 * @param ex - the exception whose message is shown
	 */
	public ErrorWindow(Stage stage, Scene parentScene, String title, Exception ex) {
		super(stage, title, "error", getContent(stage, ex), parentScene);
	}

	/**
	 * Static because the body is built before the superclass constructor runs.
	 */
	private static VBox getContent(Stage stage, Exception ex) {
		VBox content = new VBox();
		VBox.setVgrow(content, Priority.ALWAYS);
		content.setAlignment(Pos.CENTER);
		content.setStyle("-fx-background-insets:-1;-fx-background-color:white;");

		Label l = new Label(ex.getMessage());
		l.setWrapText(true);
		l.setTextAlignment(TextAlignment.CENTER);
		l.setPadding(new Insets(20, 40, 20, 40));
		l.getStyleClass().addAll("font", "font-danger");

		Button b = new Button("OK");
		b.setOnAction(event -> stage.close());
		b.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				b.fire();
			}
		});
		b.setPadding(new Insets(5, 40, 5, 40));
		b.getStyleClass().addAll("light-fill", "light-fill-button");
		VBox.setMargin(b, new Insets(0, 0, 10, 0));

		content.getChildren().addAll(l, b);
		return content;
	}
}
