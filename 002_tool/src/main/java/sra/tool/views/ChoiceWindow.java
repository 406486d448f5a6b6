package sra.tool.views;

/**
 * Base of the popups that ask the user to choose: a button sets returnState before closing the
 * stage, and the opener reads it through PopUpSpecific.getReturnState() once the popup has
 * closed. Closing the popup any other way leaves it false.
 */
public abstract class ChoiceWindow {

	protected boolean returnState;

	public boolean getReturnState() {
		return returnState;
	}
}
