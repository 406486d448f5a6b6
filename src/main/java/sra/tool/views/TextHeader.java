package sra.tool.views;

/**
 * A plain text header whose text is drawn in the given colour.
 */
public class TextHeader extends Header {

	/**
	 * @param text the header text
	 * @param color a CSS colour for the text, e.g. "gray"
	 */
	public TextHeader(String text, String color) {
		super(text);
		// setStyle replaces any inline style the label already had, so only the text fill is set
		// here.
		headerText.setStyle("-fx-text-fill:" + color + ";");
	}
}
