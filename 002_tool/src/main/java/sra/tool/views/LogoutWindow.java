package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

/**
 * Asks before logging out: Logout sets returnState to true, Cancel to false. On true the
 * opener saves the assessment and ends the program.
 */
public class LogoutWindow extends ChoiceWindow implements SRAPopUp {

	Stage stage;
	PopUpTemplate template;

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 */
	public LogoutWindow(Stage stage, Scene parentScene) {
		this.stage = stage;
		this.template = new PopUpTemplate(stage, "Logout?", "logout", getContent(), parentScene);
	}

	private VBox getContent() {
		VBox content = new VBox();
		VBox.setVgrow(content, Priority.ALWAYS);
		content.setAlignment(Pos.CENTER);
		content.setStyle("-fx-background-insets:-1;-fx-background-color:white;");

		Label l = new Label("Are you sure you want to log out?");
		l.setPadding(new Insets(10));
		l.getStyleClass().addAll("font", "font-accept");

		Label l2 = new Label("Your progress will be saved before the program closes.");
		l2.setWrapText(true);
		l2.setTextAlignment(TextAlignment.CENTER);
		l2.setPadding(new Insets(20, 40, 20, 40));
		l2.setStyle("-fx-text-fill:#7f7f7f;");

		HBox h = new HBox();
		h.setAlignment(Pos.CENTER);

		Button b = new Button("Cancel");
		b.setOnAction(event -> {
			returnState = false;
			stage.close();
		});
		b.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				b.fire();
			}
		});
		b.setPadding(new Insets(5, 40, 5, 40));
		b.getStyleClass().addAll("light-fill", "light-fill-button");
		HBox.setMargin(b, new Insets(0, 10, 0, 0));

		Button b2 = new Button("Logout");
		b2.setPadding(new Insets(5, 40, 5, 40));
		b2.setOnAction(event -> {
			returnState = true;
			stage.close();
		});
		b2.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				b2.fire();
			}
		});
		b2.getStyleClass().addAll("accept-fill", "white-font");

		h.getChildren().addAll(b, b2);
		content.getChildren().addAll(l, l2, h);
		return content;
	}
}
