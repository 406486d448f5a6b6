package sra.tool.views;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

/**
 * Base layout for an image followed by a label, aligned centre-left.
 */
public abstract class labeledIconBase extends HBox {

	protected final ImageView imageView = new ImageView();
	protected final Label label = new Label();

	public labeledIconBase() {

		setAlignment(Pos.CENTER_LEFT);
		setSpacing(5.0);

		// Shown until a subclass sets its own text.
		label.setText("Label");

		// The image is added first, so it sits left of the label.
		getChildren().add(imageView);
		getChildren().add(label);

	}
}
