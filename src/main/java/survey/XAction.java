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
 * One survey question: its id, its text, its reference explanation and its answer choices.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xContent", "xExplanation", "xAnswerList" })
@XmlRootElement(name = "XAction")
public class XAction implements Serializable {

	// With FIELD access JAXB fills these fields directly. There are no setters, so values come
	// only from unmarshalling. required only marks the schema: a missing element leaves the field
	// null.
	@XmlElement(name = "XContent", required = true)
	protected XContent xContent;
	@XmlElement(name = "XExplanation", required = true)
	protected XExplanation xExplanation;
	@XmlElement(name = "XAnswerList", required = true)
	protected XAnswerList xAnswerList;
	// Read from an attribute; null when the attribute is absent.
	@XmlAttribute(name = "id")
	protected BigInteger id;

	/**
	 * Gets the question id, unique within its section.
	 */
	public BigInteger getId() {
		return id;
	}

	/**
	 * Gets the question text.
	 */
	public XContent getXContent() {
		return xContent;
	}

	/**
	 * Gets the reference explanation, with the standard's compliance status and number.
	 */
	public XExplanation getXExplanation() {
		return xExplanation;
	}

	/**
	 * Gets the answer choices.
	 */
	public XAnswerList getXAnswerList() {
		return xAnswerList;
	}

}
