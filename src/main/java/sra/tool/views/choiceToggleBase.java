/*
 * Lays out three radio buttons labelled Low, Medium and High in a centred horizontal row with
 * 4-pixel spacing, for subclasses to use.
 */
package sra.tool.views;

import javafx.geometry.Pos;
import javafx.scene.control.RadioButton;
import javafx.scene.layout.HBox;

/**
 * Base layout for three centred radio buttons: Low, Medium and High.
 */
public abstract class choiceToggleBase extends HBox {

	protected final RadioButton radioButton = new RadioButton();
	protected final RadioButton radioButton0 = new RadioButton();
	protected final RadioButton radioButton1 = new RadioButton();

	public choiceToggleBase() {

		setAlignment(Pos.CENTER);
		setSpacing(4.0);

		// Mnemonic parsing is off, so an underscore in a label is shown as typed rather than taken
		// as a keyboard shortcut.
		radioButton.setMnemonicParsing(false);
		radioButton.setText("Low");

		radioButton0.setMnemonicParsing(false);
		radioButton0.setText("Medium");

		radioButton1.setMnemonicParsing(false);
		radioButton1.setText("High");

		getChildren().add(radioButton);
		getChildren().add(radioButton0);
		getChildren().add(radioButton1);

	}
}
