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
		boolean edit = type.startsWith("edit-");
		setPrefWidth(edit ? 650 : 400);
		setPadding(new Insets(10));
		getStyleClass().add("popup-template");
		if (!edit) {
			getChildren().add(getTitleBar(stage, title));
		}
		getChildren().add(content);
	}

	private HBox getTitleBar(Stage stage, String title) {
		HBox titleBar = new HBox();
		titleBar.setAlignment(Pos.CENTER_LEFT);
		titleBar.setPadding(new Insets(3, 0, 3, 10));
		titleBar.setStyle("-fx-background-color:#127ab5;");

		Label titleLabel = new Label(title);
		titleLabel.getStyleClass().addAll("font-bold-14", "white-font");
		titleLabel.setMaxWidth(Double.MAX_VALUE);
		HBox.setHgrow(titleLabel, Priority.ALWAYS);

		Button closeButton = new Button("X");
		closeButton.getStyleClass().addAll("font-bold-14", "clickable-no-hand");
		closeButton.setStyle("-fx-background-color:transparent;-fx-text-fill:white;");
		closeButton.setOnAction(event -> stage.close());
		closeButton.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				closeButton.fire();
			}
		});

		titleBar.getChildren().addAll(titleLabel, closeButton);
		return titleBar;
	}
}
