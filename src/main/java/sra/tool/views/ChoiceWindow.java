package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

/**
 * Base of the popups that ask the user to choose: a button sets returnState before closing the
 * stage, and the opener reads it through PopUpSpecific.getReturnState() once the popup has
 * closed. Closing the popup any other way leaves it false.
 */
public abstract class ChoiceWindow {

	protected boolean returnState;

	public boolean getReturnState() {
		return returnState;
	}

	/**
	 * The body of a two-answer popup, laid out as in ExitWithoutSavingWindow: the question, a
	 * detail line, then the two buttons, each firing on ENTER. The first answer sets returnState
	 * to false, the second to true; both close the stage.
	 *
	 * @param style - "danger" or "accept": the colour of the question and of the second button
	 */
	protected VBox getChoiceContent(Stage stage, String question, String detail, String no, String yes,
			String style) {
		VBox content = new VBox();
		VBox.setVgrow(content, Priority.ALWAYS);
		content.setAlignment(Pos.CENTER);
		content.setStyle("-fx-background-insets:-1;-fx-background-color:white;");

		Label l = new Label(question);
		l.setPadding(new Insets(10));
		l.getStyleClass().addAll("font", "font-" + style);

		Label l2 = new Label(detail);
		l2.setWrapText(true);
		l2.setTextAlignment(TextAlignment.CENTER);
		l2.setPadding(new Insets(20, 40, 20, 40));
		l2.setStyle("-fx-text-fill:#7f7f7f;");

		HBox h = new HBox();
		h.setAlignment(Pos.CENTER);

		Button b = new Button(no);
		// returnState is set before close, so code waiting in showAndWait already sees the answer
		// when it resumes.
		b.setOnAction(event -> {
			returnState = false;
			stage.close();
		});
		// This makes ENTER fire the focused button as well. By default a focused JavaFX Button
		// fires on SPACE.
		b.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				b.fire();
			}
		});
		b.setPadding(new Insets(5, 40, 5, 40));
		b.getStyleClass().addAll("light-fill", "light-fill-button");
		HBox.setMargin(b, new Insets(0, 10, 0, 0));

		Button b2 = new Button(yes);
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
		// With style "danger" this button gets danger-fill, and the question gets font-danger.
		b2.getStyleClass().addAll(style + "-fill", "white-font");

		// The first answer sits on the left and the second on the right.
		h.getChildren().addAll(b, b2);
		content.getChildren().addAll(l, l2, h);
		return content;
	}
}
