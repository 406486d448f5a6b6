package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Base layout for a sample vulnerability panel: a check box naming the vulnerability, then a row
 * with its explanation and two control boxes (likelihood and impact).
 */
public abstract class ThreatsVulnerabilitiesAccordianPanelBase extends VBox {

	/**
	 * Protected so the sample subclass constructor can change this text and replace what hBox3 and
	 * hBox4 hold.
	 */
	protected final CheckBox checkBox = new CheckBox();
	protected final HBox hBox = new HBox();
	protected final Label label = new Label();
	protected final HBox hBox3 = new HBox();
	protected final HBox hBox4 = new HBox();

	public ThreatsVulnerabilitiesAccordianPanelBase() {

		// A subclass that clears the children keeps these. Width, padding and spacing still apply
		// to whatever it adds.
		setPrefWidth(750.0);
		setPadding(new Insets(5.0));
		setSpacing(5.0);

		checkBox.setMnemonicParsing(false);
		checkBox.setText("Vulnerability");

		hBox.setAlignment(Pos.CENTER_LEFT);

		// The explanation and the two control boxes add up to the 750 width.
		label.setText("Explanation");
		label.setWrapText(true);
		label.setPrefWidth(375.0);

		hBox3.setAlignment(Pos.CENTER);
		hBox3.setPrefWidth(187.5);

		hBox4.setAlignment(Pos.CENTER);
		hBox4.setPrefWidth(187.5);

		hBox.getChildren().add(label);
		hBox.getChildren().add(hBox3);
		hBox.getChildren().add(hBox4);
		getChildren().add(checkBox);
		getChildren().add(hBox);

	}
}
