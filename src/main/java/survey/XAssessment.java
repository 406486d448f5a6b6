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
 * The root of the survey content file: the survey sections in file order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xSection" })
@XmlRootElement(name = "XAssessment")
public class XAssessment implements Serializable {

	// required only marks the schema. A file with no XSection elements still reads.
	@XmlElement(name = "XSection", required = true)
	protected List<XSection> xSection;

	/**
	 * Gets the sections, in file order. The list is created on first access and is live: add
	 * items through it.
	 */
	public List<XSection> getXSection() {
		// Created on demand, so a file with no sections gives an empty list, not null.
		if (xSection == null) {
			xSection = new ArrayList<XSection>();
		}
		return this.xSection;
	}

}
