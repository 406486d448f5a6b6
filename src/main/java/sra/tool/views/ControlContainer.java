package sra.tool.views;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * The Back and Next buttons, taking the Next handler first.
 */
public class ControlContainer extends AssessmentControlContainer {

	/**
	 * @param next the handler of the Next button
	 * @param previous the handler of the Back button
	 */
	public ControlContainer(EventHandler<ActionEvent> next, EventHandler<ActionEvent> previous) {
		// The superclass takes the Back handler first, so the two are swapped here.
		super(previous, next);
	}
}
