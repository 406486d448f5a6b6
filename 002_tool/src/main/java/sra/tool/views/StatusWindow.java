package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * Tells the user that the assessment has been saved; OK closes it.
 */
public class StatusWindow implements SRAPopUp {

	Stage stage;
	PopUpTemplate template;

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 * @param title - the text of the title bar
	 */
	public StatusWindow(Stage stage, Scene parentScene, String title) {
		this.stage = stage;
		this.template = new PopUpTemplate(stage, title, "save", getContent(), parentScene);
	}

	private VBox getContent() {
		VBox content = new VBox();
		VBox.setVgrow(content, Priority.ALWAYS);
		content.setAlignment(Pos.CENTER);
		content.setStyle("-fx-background-insets:-1;-fx-background-color:white;");

		Label l = new Label("Your progress has been saved.");
		l.setPadding(new Insets(20));
		l.getStyleClass().addAll("font", "font-accept");

		Button b = new Button("OK");
		b.setOnAction(event -> stage.close());
		b.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				b.fire();
			}
		});
		b.setPadding(new Insets(5, 40, 5, 40));
		b.getStyleClass().addAll("accept-fill", "white-font");
		VBox.setMargin(b, new Insets(0, 0, 10, 0));

		content.getChildren().addAll(l, b);
		return content;
	}
}
