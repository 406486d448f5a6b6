package sra.tool.views;

/**
 * The title header at the top of a screen, optionally with the step progress bar.
 */
public class SRAScreenHeader extends Header {

	/**
	 * A header with the title only.
	 */
	public SRAScreenHeader(String title) {
		super(title);
	}

	/**
	 * A header with the title and the progress bar at the given step (0 = none highlighted).
	 */
	public SRAScreenHeader(String title, int step) {
		// progress is a field of Header and is set only after super(title, null) has returned.
		super(title, null);
		progress.setStep(step);
	}
}
