package sra.tool.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sra.tool.survey.Assessment;

/**
 * The practice information pseudo section. It is done once the practice screen is left with
 * Next.
 */
public class PracticeInformationWrapper extends Action implements Serializable {

	/** The practice locations. */
	private final List<PracticeInformation> practices = new ArrayList<>();

	/**
	 * Instantiates the practice information section.
	 */
	public PracticeInformationWrapper() {
		super(Assessment.PRACTICE_INFO_ID);
	}

	/**
	 * The practice locations, as the live list.
	 */
	public List<PracticeInformation> getPractices() {
		return practices;
	}

	/**
	 * Adds the practice unless it is already in the list; null is ignored.
	 */
	public void addEditPractice(PracticeInformation practice) {
		// contains uses equals, which PracticeInformation does not override, so only the same
		// instance is skipped. An edited practice already in the list stays in place, and its
		// changes show through.
		if (practice != null && !practices.contains(practice)) {
			practices.add(practice);
		}
	}
}
