package sra.tool.views;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Slider;
import javafx.scene.layout.VBox;

/**
 * Base layout for a level chooser: a slider from 0 to 1 snapping to 0, 0.5 and 1, a progress bar
 * of the same width drawn under it and a label naming the level.
 */
public abstract class choiceToggleAltBase extends VBox {

	protected final Slider slider = new Slider();
	protected final ProgressBar progressBar0 = new ProgressBar();
	protected final Label label = new Label();

	public choiceToggleAltBase() {

		setAlignment(Pos.CENTER);
		setSpacing(3.0);

		slider.setMin(0.0);
		slider.setMax(1.0);
		slider.setValue(0.0);
		// A 0.5 major unit with no minor ticks gives ticks at 0, 0.5 and 1 only. Snapping keeps
		// the value on them, which the subclass's exact checks depend on.
		slider.setMajorTickUnit(0.5);
		slider.setMinorTickCount(0);
		slider.setShowTickMarks(true);
		slider.setSnapToTicks(true);
		slider.setPrefWidth(150.0);

		progressBar0.setProgress(0.0);
		// Same width as the slider, so the bar lines up under it.
		progressBar0.setPrefWidth(150.0);

		// Matches the starting value of 0.
		label.setText("low");

		getChildren().add(slider);
		getChildren().add(progressBar0);
		getChildren().add(label);

	}
}
