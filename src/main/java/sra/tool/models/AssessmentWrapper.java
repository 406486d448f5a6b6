package sra.tool.models;

import java.io.Serializable;

import sra.tool.survey.Assessment;

/**
 * The assessment introduction pseudo section, shown before the first survey section; always
 * done.
 */
public class AssessmentWrapper extends Action implements Serializable {

	/**
	 * Instantiates the assessment introduction section.
	 */
	public AssessmentWrapper() {
		super(Assessment.ASSESSMENT_LAUNCH_SECTION_ID);
	}

	@Override
	public boolean isDone() {
		// There is nothing to complete on this screen, so it always reports done.
		return true;
	}
}
