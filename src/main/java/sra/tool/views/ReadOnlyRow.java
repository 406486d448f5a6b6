package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * A read-only form row: a styled label, then one to three value labels sharing the rest of the
 * width.
 */
public class ReadOnlyRow extends ContainerFluid {

	private Label val1;
	private Label val2;
	private Label val3;

	/**
	 * @param labelText the text of the label
	 * @param fieldCount the number of values, 1 to 3
	 * @param styleClass a style class for the label
	 */
	public ReadOnlyRow(String labelText, int fieldCount, String styleClass) {
		setPadding(new Insets(3, 0, 3, 0));
		setSpacing(5);
		setAlignment(Pos.CENTER_LEFT);
		Label label = new Label(labelText);
		label.getStyleClass().add(styleClass);
		// The fixed 150 width keeps the values of stacked rows lined up.
		label.setMinWidth(150);
		label.setPrefWidth(150);
		getChildren().add(label);
		// A count below 1 shows the label only, and a count above 3 acts as 3. Setting a value
		// that was not created throws NullPointerException.
		if (fieldCount >= 1) {
			val1 = addValue();
		}
		if (fieldCount >= 2) {
			val2 = addValue();
		}
		if (fieldCount >= 3) {
			val3 = addValue();
		}
	}

	private Label addValue() {
		Label l = new Label();
		l.setWrapText(true);
		// Every value label grows, so one to three values split the width left after the label.
		l.setMaxWidth(Double.MAX_VALUE);
		HBox.setHgrow(l, Priority.ALWAYS);
		getChildren().add(l);
		return l;
	}

	/** Shows the first value; null shows empty. */
	public void setVal1(String value) {
		val1.setText(value == null ? "" : value);
	}

	public void setVal2(String value) {
		val2.setText(value == null ? "" : value);
	}

	public void setVal3(String value) {
		val3.setText(value == null ? "" : value);
	}
}
