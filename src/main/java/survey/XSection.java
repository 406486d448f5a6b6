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
 * One survey section: its id, its title (XContent), its questions and, optionally, the
 * vulnerabilities offered after the questions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xContent", "xActionList", "xVulnerabilityList" })
@XmlRootElement(name = "XSection")
public class XSection implements Serializable {

	// Elements are written in propOrder: title, questions, then vulnerabilities.
	@XmlElement(name = "XContent", required = true)
	protected XContent xContent;
	@XmlElement(name = "XActionList", required = true)
	protected XActionList xActionList;
	// Optional, not marked required, so callers must check for null before reading the
	// vulnerabilities.
	@XmlElement(name = "XVulnerabilityList")
	protected XVulnerabilityList xVulnerabilityList;
	// The assessment uses this id's decimal string as the current section id.
	@XmlAttribute(name = "id")
	protected BigInteger id;

	/**
	 * Gets the section id.
	 */
	public BigInteger getId() {
		return id;
	}

	/**
	 * Gets the section title.
	 */
	public XContent getXContent() {
		return xContent;
	}

	/**
	 * Gets the questions of the section.
	 */
	public XActionList getXActionList() {
		return xActionList;
	}

	/**
	 * Gets the vulnerabilities of the section; null when the section has none.
	 */
	public XVulnerabilityList getXVulnerabilityList() {
		return xVulnerabilityList;
	}

}
