package sra.tool.views;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

/**
 * The three steps of the tool (Practice Info, Assessment, Summary) shown in a header, with the
 * current step highlighted.
 */
public class SRAProgressBar extends HBox {

	private final Label[] steps = new Label[] {
			new Label("1 Practice Info"), new Label("2 Assessment"), new Label("3 Summary") };

	public SRAProgressBar() {
		setAlignment(Pos.CENTER_RIGHT);
		setSpacing(15);
		getChildren().addAll(steps);
		// Starts with no step highlighted; callers choose the step afterwards.
		setStep(0);
	}

	/**
	 * Highlights step n (1 to 3); 0 highlights none.
	 */
	public void setStep(int n) {
		for (int i = 0; i < steps.length; i++) {
			// Clearing every managed class first keeps repeated calls from piling up conflicting
			// classes on a label.
			steps[i].getStyleClass().removeAll("font", "font-accept", "font-neutral", "bold");
			// n is 1-based, so any n outside 1 to 3 leaves every label neutral.
			if (i + 1 == n) {
				steps[i].getStyleClass().addAll("font", "font-accept", "bold");
			} else {
				steps[i].getStyleClass().addAll("font", "font-neutral");
			}
		}
	}
}
