package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextFlow;

import sra.tool.models.DocumentWrapper;
import sra.tool.survey.Presentation;

/**
 * Practice documents page: the document references added on the section summaries, with a
 * running total and a Delete button per row. Documents are added on the section summaries, not
 * here.
 */
public class DocumentScreen extends ContentContainer implements Presentation {

	DocumentWrapper wrapper;
	SRADocumentTable table;

	/**
	 * The header comes first, then the explanation, total and table, and the controls last.
	 */
	public DocumentScreen(DocumentWrapper wrapper, AssessmentControlContainer acc) {
		this.wrapper = wrapper;

		// The header is added before build() and the controls after it, so build's blocks sit
		// between them.
		getChildren().add(new SRAScreenHeader("Practice Documents", 1));

		build();

		getChildren().add(acc);
	}

	/**
	 * Appends three blocks to this container in turn: the grey explanation band, the total bar and
	 * the table.
	 */
	private void build() {
		HBox h1 = new HBox();
		h1.setPadding(new Insets(0, 10, 0, 10));
		h1.setStyle("-fx-background-color:#e9eaeb;");

		VBox v1 = new VBox();
		v1.setAlignment(Pos.CENTER_LEFT);

		Label l1 = new Label("Your practice's documents.");
		l1.getStyleClass().add("font-big");

		Label l2 = new Label("Documents you add with \"+ Documents\" on a section's summary are listed here, with the "
				+ "section, who added them and when. Only a reference to each file is kept.");
		l2.getStyleClass().add("font");
		l2.setWrapText(true);

		v1.getChildren().addAll(l1, l2);
		// The band keeps at least 125 pixels of height even when the wrapped text needs less.
		h1.setMinHeight(125.0);
		h1.getChildren().add(v1);
		getChildren().add(h1);

		ContainerFluid c1 = new ContainerFluid();
		c1.getStyleClass().add("accept-fill");
		c1.setPadding(new Insets(3, 5, 3, 5));
		// The table must exist before the total label binds to it.
		table = new SRADocumentTable(wrapper);

		TextFlow t2 = new TextFlow();
		Label l4 = new Label("Total Documents [");
		l4.getStyleClass().addAll("font", "white-font");
		Label l5 = new Label();
		// Bound, not set, so the count follows the table as rows are deleted; a bound label's text
		// cannot also be set directly.
		l5.textProperty().bind(table.getDocumentTotal());
		l5.getStyleClass().addAll("font", "white-font");
		Label l6 = new Label("]");
		l6.getStyleClass().addAll("font", "white-font");
		// The three labels read as one line: "Total Documents [", the table's total text, then
		// "]".
		t2.getChildren().addAll(l4, l5, l6);

		c1.getChildren().add(t2);
		getChildren().add(c1);

		ContainerFluid c2 = new ContainerFluid();
		c2.setPadding(new Insets(0));

		HBox.setHgrow(table, Priority.ALWAYS);
		c2.getChildren().add(table);
		getChildren().add(c2);
	}

	/**
	 * Nothing is committed on leaving: deletions reach the wrapper at once.
	 */
	@Override
	public void processOnExit() {

	}
}
