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
 * One threat of a vulnerability, rated by the user for likelihood and impact.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xContent", "xExplanation" })
@XmlRootElement(name = "XThreat")
public class XThreat implements Serializable {

	@XmlElement(name = "XContent", required = true)
	protected XContent xContent;
	// Optional, unlike the text, so getXExplanation() can return null.
	@XmlElement(name = "XExplanation")
	protected XExplanation xExplanation;
	// Read from an attribute; null when the attribute is absent.
	@XmlAttribute(name = "id")
	protected BigInteger id;

	/**
	 * Gets the threat id.
	 */
	public BigInteger getId() {
		return id;
	}

	/**
	 * Gets the threat text.
	 */
	public XContent getXContent() {
		return xContent;
	}

	/**
	 * Gets the explanation; null when absent.
	 */
	public XExplanation getXExplanation() {
		return xExplanation;
	}

}
