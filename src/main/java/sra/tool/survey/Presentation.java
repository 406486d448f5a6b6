package sra.tool.survey;

/**
 * A screen that shows one action. The root calls processOnExit before it moves on with Next, so
 * the screen can store what the user entered.
 */
public interface Presentation {

	/**
	 * This takes no arguments and returns nothing. Implementations keep the entered values
	 * themselves.
	 */
	void processOnExit();
}
