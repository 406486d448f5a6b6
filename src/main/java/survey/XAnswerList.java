package survey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer choices of a question, in display order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xAnswer" })
@XmlRootElement(name = "XAnswerList")
public class XAnswerList implements Serializable {

	// required only marks the schema. A question with an empty XAnswerList still reads.
	@XmlElement(name = "XAnswer", required = true)
	protected List<XAnswer> xAnswer;

	/**
	 * Gets the answers, in order. The list is created on first access and is live: add items
	 * through it.
	 */
	public List<XAnswer> getXAnswer() {
		// Created on demand, so a list absent from the file gives an empty list, not null.
		if (xAnswer == null) {
			xAnswer = new ArrayList<XAnswer>();
		}
		return this.xAnswer;
	}

}
