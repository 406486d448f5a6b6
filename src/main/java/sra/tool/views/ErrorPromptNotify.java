package sra.tool.views;

import javafx.scene.Scene;

/**
 * Error message popup headed "Error". The constructor shows it and returns only once the user
 * has closed it, so callers just create it.
 */
public class ErrorPromptNotify extends InformationWindow {

	public ErrorPromptNotify(Scene parentScene, String message) {
		// The true flag selects the blocking parent constructor, which calls showAndWait.
		super(parentScene, "Error", message, true);
	}
}
