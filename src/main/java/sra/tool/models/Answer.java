package sra.tool.models;

import java.io.Serializable;

import survey.XAnswer;

/**
 * One answer choice of a question or of a threat rating. Answers are compared by identity, so a
 * chosen answer is always one of its question's choices.
 */
public class Answer implements Serializable {

	/** The answer text. */
	private final String text;

	/** The score: 1 compliant, 0 area for review, -1 not scored. */
	private final int score;

	/** The id of the action this answer leads to, or null to keep the default next action. */
	private final String consequenceActionId;

	/** The education text shown for this answer, never null. */
	private final String guidance;

	/**
	 * Instantiates an unscored answer with no consequence, as used for threat ratings.
	 *
	 * @param text the text
	 */
	public Answer(String text) {
		this.text = text;
		this.score = -1;
		this.consequenceActionId = null;
		// The empty string keeps getGuidance non-null for threat-rating answers.
		this.guidance = "";
	}

	/**
	 * Instantiates an answer from the survey content.
	 *
	 * @param xanswer the XML answer
	 */
	public Answer(XAnswer xanswer) {
		this.text = xanswer.getXContent().getValue();
		// The score is taken as the XML gives it; nothing here checks that it is 1, 0 or -1.
		this.score = xanswer.getScore();
		this.consequenceActionId = (xanswer.getConsequenceActionId() == null) ? null
				: xanswer.getConsequenceActionId().toString();
		this.guidance = (xanswer.getXExplanation() == null) ? "" : xanswer.getXExplanation().getValue();
	}

	public String getText() {
		return text;
	}

	public int getScore() {
		return score;
	}

	public String getConsequenceActionId() {
		return consequenceActionId;
	}

	public String getGuidance() {
		return guidance;
	}
}
