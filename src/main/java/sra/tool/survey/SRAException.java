package sra.tool.survey;

/**
 * An error the program reports to the user; its message is shown as it is.
 */
public class SRAException extends Exception {

	public SRAException(String message) {
		// The message is passed on unchanged, and no cause is attached.
		super(message);
	}
}
