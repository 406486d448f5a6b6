package sra.tool.views;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * A horizontal container that grows sideways, so sibling containers in the same row share the
 * width. With a preferred width of 0 each one becomes an equal-share column.
 */
public class ContainerFluid extends HBox {

	public ContainerFluid() {
		setPadding(new Insets(5, 15, 5, 15));
		// Hgrow takes effect only when the parent is an HBox.
		HBox.setHgrow(this, Priority.ALWAYS);
	}

	/**
	 * @param prefWidth the preferred width; the container still grows into any spare width
	 */
	public ContainerFluid(double prefWidth) {
		this();
		// For example, three siblings with prefWidth 0 in a 300-wide row each grow to 100.
		setPrefWidth(prefWidth);
	}

	/**
	 * One of several equal columns, filled through setContent.
	 * @param s a name for the column; not shown
	 */
	public ContainerFluid(String s) {
		// s is not read.
		this(0);
	}

	/**
	 * Puts n in the container and lets it grow to the container's width.
	 */
	public void setContent(Node n) {
		HBox.setHgrow(n, Priority.ALWAYS);
		getChildren().add(n);
	}
}
