package sra.tool.views;

import java.util.List;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polygon;

import sra.tool.models.Question;

/**
 * Collapsible list of answered questions under a coloured header bar that shows the title and the
 * number of questions. A click or ENTER on the header opens or closes the list; it starts closed.
 */
public class AccordianPanelwHeader extends VBox {

	/**
	 * @param headerText the title in the header bar
	 * @param questions answered questions, one row each: question, then the chosen answer
	 * @param color the header bar's background colour, e.g. "#176ea3"
	 */
	public AccordianPanelwHeader(String headerText, List<Question> questions, String color) {
		setMaxWidth(Double.MAX_VALUE);
		setPadding(new Insets(5));

		HBox header = new HBox();
		header.setAlignment(Pos.CENTER_LEFT);
		header.setPadding(new Insets(10));
		header.setStyle("-fx-background-color:" + color + ";");
		header.getStyleClass().add("clickable");
		// HBox takes no keyboard focus by default; this lets Tab reach the header so the ENTER
		// handler below can fire.
		header.setFocusTraversable(true);

		VBox triangleContainer = new VBox();
		triangleContainer.setAlignment(Pos.CENTER);
		triangleContainer.setPadding(new Insets(0, 5, 0, 5));
		Polygon triangle = new Polygon(0.0, 0.0, 5.0, 5.0, 10.0, 0.0);
		triangle.setFill(Color.WHITE);
		// Rotated to the closed orientation, matching the list, which starts hidden.
		triangle.setRotate(-90);
		triangleContainer.getChildren().add(triangle);

		// The count is fixed when the panel is built; an empty list shows "(0)" and opens to an
		// empty list.
		Label title = new Label(headerText + " (" + questions.size() + ")");
		title.getStyleClass().addAll("font", "white-font");
		header.getChildren().addAll(triangleContainer, title);

		VBox content = new VBox();
		content.setStyle("-fx-border-style:solid;-fx-border-color:#e9eaeb;-fx-border-width:0 1 1 1;");
		for (Question q : questions) {
			VBox row = new VBox();
			row.setPadding(new Insets(5, 10, 5, 10));
			row.getStyleClass().add("bottom-bordered-subtle");
			Label question = new Label("Q" + q.getId() + ". " + q.getText());
			question.setWrapText(true);
			question.getStyleClass().add("font");
			// Every question must carry an answer; a null one throws here.
			Label answer = new Label(q.getAnswer().getText());
			answer.setWrapText(true);
			answer.getStyleClass().addAll("font", "bold");
			row.getChildren().addAll(question, answer);
			content.getChildren().add(row);
		}
		// Unmanaged as well as hidden, so the closed list takes no space. toggle reads isManaged
		// as the open state, so the two flags must change together.
		content.setManaged(false);
		content.setVisible(false);

		header.setOnMouseClicked(e -> toggle(content, triangle));
		header.setOnKeyPressed(e -> {
			if (e.getCode() == KeyCode.ENTER) {
				toggle(content, triangle);
			}
		});

		getChildren().addAll(header, content);
	}

	/**
	 * Opens a closed list or closes an open one, turning the triangle to match.
	 */
	private void toggle(VBox content, Polygon triangle) {
		boolean open = !content.isManaged();
		content.setManaged(open);
		content.setVisible(open);
		// 0 leaves the triangle pointing down; -90 turns it to point right.
		triangle.setRotate(open ? 0 : -90);
	}
}
