package survey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * An explanation text. On a question it is the reference and carries the standard's compliance
 * status (e.g. Required) and number; on an answer it is the education text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "XExplanation")
public class XExplanation implements Serializable {

	// The element's text, while status and number are attributes. An explanation without those
	// attributes still reads, with both getters returning null.
	@XmlValue
	protected String value;
	@XmlAttribute(name = "standardComplianceStatus")
	protected String standardComplianceStatus;
	@XmlAttribute(name = "standardNumber")
	protected String standardNumber;

	/**
	 * Gets the explanation text.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Gets the compliance status of the standard; null when absent.
	 */
	public String getStandardComplianceStatus() {
		return standardComplianceStatus;
	}

	/**
	 * Gets the number of the standard; null when absent.
	 */
	public String getStandardNumber() {
		return standardNumber;
	}

}
