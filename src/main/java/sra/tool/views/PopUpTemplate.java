package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

/**
 * Root of a PopUpSpecific scene: a white box around the popup's content. Edit windows ("edit-…"
 * types) draw their own header, so they get the content only; every other type gets a title bar
 * with the title and an "X" that closes the stage.
 */
public class PopUpTemplate extends VBox {

	/**
	 * Template of an edit window opened from a table cell.
	 */
	public PopUpTemplate(Stage stage, String title, String type, TableView table, TableCell cell, VBox content) {
		build(stage, title, type, content);
	}

	public PopUpTemplate(Stage stage, String title, String type, VBox content, Scene parentScene) {
		build(stage, title, type, content);
	}

	/**
	 * The width is set here because PopUpSpecific centres the popup on the preferred width. The
	 * background comes from the style class: PopUpSpecific replaces the inline style.
	 */
	private void build(Stage stage, String title, String type, VBox content) {
		// type must not be null. Matching is by prefix, so "edit-asset" and
		// "edit-asset-programmatically" both count as edit windows and get no title bar.
		boolean edit = type.startsWith("edit-");
		// Edit windows are 650 wide and every other popup is 400.
		setPrefWidth(edit ? 650 : 400);
		setPadding(new Insets(10));
		getStyleClass().add("popup-template");
		if (!edit) {
			getChildren().add(getTitleBar(stage, title));
		}
		getChildren().add(content);
	}

	/**
	 * Builds the title bar: the title on the left and the "X" close button at the far right.
	 */
	private HBox getTitleBar(Stage stage, String title) {
		HBox titleBar = new HBox();
		titleBar.setAlignment(Pos.CENTER_LEFT);
		titleBar.setPadding(new Insets(3, 0, 3, 10));
		titleBar.setStyle("-fx-background-color:#127ab5;");

		Label titleLabel = new Label(title);
		titleLabel.getStyleClass().addAll("font-bold-14", "white-font");
		titleLabel.setMaxWidth(Double.MAX_VALUE);
		// With an unbounded max width and ALWAYS grow, the label takes all the spare width, which
		// keeps the X button at the right edge.
		HBox.setHgrow(titleLabel, Priority.ALWAYS);

		Button closeButton = new Button("X");
		closeButton.getStyleClass().addAll("font-bold-14", "clickable-no-hand");
		closeButton.setStyle("-fx-background-color:transparent;-fx-text-fill:white;");
		// The button only closes the stage. Nothing here records how the popup was left.
		closeButton.setOnAction(event -> stage.close());
		// ENTER is handled here so that the focused button also fires on ENTER.
		closeButton.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				closeButton.fire();
			}
		});

		titleBar.getChildren().addAll(titleLabel, closeButton);
		return titleBar;
	}

	/**
	 * The body of a popup that shows one message and an OK button, which closes the stage and
	 * fires on ENTER.
	 *
	 * @param messageStyle - the style class of the message, e.g. "font-danger"
	 * @param buttonStyles - the style classes of the OK button
	 */
	static VBox getMessageContent(Stage stage, String message, String messageStyle, String... buttonStyles) {
		VBox content = new VBox();
		// The message body grows to fill the popup's height below any title bar.
		VBox.setVgrow(content, Priority.ALWAYS);
		content.setAlignment(Pos.CENTER);
		// The negative inset paints the white background one pixel past the content's bounds on
		// every side.
		content.setStyle("-fx-background-insets:-1;-fx-background-color:white;");

		Label l = new Label(message);
		l.setWrapText(true);
		l.setTextAlignment(TextAlignment.CENTER);
		l.setPadding(new Insets(20, 40, 20, 40));
		l.getStyleClass().addAll("font", messageStyle);

		Button b = new Button("OK");
		b.setOnAction(event -> stage.close());
		b.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				b.fire();
			}
		});
		b.setPadding(new Insets(5, 40, 5, 40));
		// With no button styles given, the OK button keeps only its default style classes.
		b.getStyleClass().addAll(buttonStyles);
		VBox.setMargin(b, new Insets(0, 0, 10, 0));

		content.getChildren().addAll(l, b);
		return content;
	}
}
