package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * A form row: a label, then one to three text fields that share the rest of the width. The
 * entered texts are read into value1..value3 by getText().
 */
public class Row extends ContainerFluid {

	/**
	 * The values start as "", so a row read before any setter or getText call gives "" rather than
	 * null.
	 */
	public String value1 = "";
	public String value2 = "";
	public String value3 = "";
	public Row.ValidatingField vfield1;
	public Row.ValidatingField vfield2;
	public Row.ValidatingField vfield3;

	/**
	 * @param labelText the text of the label
	 * @param fieldCount the number of text fields, 1 to 3
	 * @param styleClass a style class for the label
	 */
	public Row(String labelText, int fieldCount, String styleClass) {
		setPadding(new Insets(3, 0, 3, 0));
		setSpacing(5);
		setAlignment(Pos.CENTER_LEFT);
		Label label = new Label(labelText);
		label.getStyleClass().add(styleClass);
		label.setMinWidth(150);
		label.setPrefWidth(150);
		getChildren().add(label);
		// A count below 1 gives the label only, and a count above 3 acts as 3. setValN for a field
		// that was not created throws NullPointerException.
		if (fieldCount >= 1) {
			vfield1 = addField();
		}
		if (fieldCount >= 2) {
			vfield2 = addField();
		}
		if (fieldCount >= 3) {
			vfield3 = addField();
		}
	}

	private ValidatingField addField() {
		ValidatingField f = new ValidatingField();
		HBox.setHgrow(f, Priority.ALWAYS);
		getChildren().add(f);
		return f;
	}

	/**
	 * Fills the first field; a null value shows empty. The prompt is also the field's accessible
	 * text.
	 */
	public void setVal1(String value, String prompt) {
		setVal(vfield1, value, prompt);
		// value1 is read back from the field, so it holds "" when the value given was null.
		value1 = vfield1.getText();
	}

	public void setVal2(String value, String prompt) {
		setVal(vfield2, value, prompt);
		value2 = vfield2.getText();
	}

	public void setVal3(String value, String prompt) {
		setVal(vfield3, value, prompt);
		value3 = vfield3.getText();
	}

	private void setVal(ValidatingField f, String value, String prompt) {
		f.setText(value == null ? "" : value);
		f.setPromptText(prompt);
		// The prompt vanishes once text is typed. As accessible text, it still names the field.
		f.setAccessibleText(prompt);
	}

	/**
	 * Copies the texts of the fields into value1..value3.
	 */
	public void getText() {
		// Only fields that exist are read. The values of absent fields stay "".
		if (vfield1 != null) {
			value1 = vfield1.getText();
		}
		if (vfield2 != null) {
			value2 = vfield2.getText();
		}
		if (vfield3 != null) {
			value3 = vfield3.getText();
		}
	}

	/**
	 * A text field that can be marked invalid.
	 */
	public static class ValidatingField extends TextField {

		/**
		 * false marks the field with the "invalid" style class, true clears the mark.
		 */
		public void validate(boolean valid) {
			// Removing first means repeated validate(false) calls still leave one "invalid" class,
			// since the style class list allows duplicates.
			getStyleClass().remove("invalid");
			if (!valid) {
				getStyleClass().add("invalid");
			}
		}
	}
}
