package sra.tool.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.text.TextFlow;

/**
 * Builds a paragraph of differently styled text pieces.
 */
public final class RichText {

	/**
	 * Only static use; no instances.
	 */
	private RichText() {
	}

	/**
	 * Returns a TextFlow of the nodes in order, each given the style classes mapped to it.
	 * @param nodes the pieces, usually Text nodes
	 * @param styles the style classes of each piece; pieces without an entry keep theirs
	 */
	public static Node generate(ArrayList<Node> nodes, HashMap<Node, List<String>> styles) {
		TextFlow flow = new TextFlow();
		for (Node n : nodes) {
			List<String> classes = styles.get(n);
			if (classes != null) {
				// The mapped classes are added to those the node already has. Map entries for
				// nodes not in the list are ignored.
				n.getStyleClass().addAll(classes);
			}
			flow.getChildren().add(n);
		}
		return flow;
	}
}
