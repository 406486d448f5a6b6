package survey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The display text of a section, question, answer, vulnerability or threat.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "XContent")
public class XContent implements Serializable {

	// The element's text content. The element carries no attributes or child elements.
	@XmlValue
	protected String value;

	/**
	 * Gets the text; null when none was set.
	 */
	public String getValue() {
		return value;
	}

}
