package survey;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One answer choice: its text, an optional education explanation, its score (1 compliant,
 * 0 area for review, other values count only as a question) and an optional id of the question
 * the answer leads to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xContent", "xExplanation" })
@XmlRootElement(name = "XAnswer")
public class XAnswer implements Serializable {

	// Elements are written in propOrder: text, then explanation.
	@XmlElement(name = "XContent", required = true)
	protected XContent xContent;
	@XmlElement(name = "XExplanation")
	protected XExplanation xExplanation;
	// An int, so a missing score attribute reads as 0, the same as an area for review.
	@XmlAttribute(name = "score", required = true)
	protected int score;
	// Read from an attribute; a BigInteger, so ids are not capped at the int range.
	@XmlAttribute(name = "consequenceActionId")
	protected BigInteger consequenceActionId;

	/**
	 * Gets the score of the answer.
	 */
	public int getScore() {
		return score;
	}

	/**
	 * Gets the id of the question this answer leads to; null keeps the default next question.
	 */
	public BigInteger getConsequenceActionId() {
		return consequenceActionId;
	}

	/**
	 * Gets the answer text.
	 */
	public XContent getXContent() {
		return xContent;
	}

	/**
	 * Gets the education explanation; null when absent.
	 */
	public XExplanation getXExplanation() {
		return xExplanation;
	}

}
