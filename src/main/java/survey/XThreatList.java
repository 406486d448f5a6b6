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
 * The threats of a vulnerability.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xThreat" })
@XmlRootElement(name = "XThreatList")
public class XThreatList implements Serializable {

	// required only marks the schema. An empty XThreatList still reads.
	@XmlElement(name = "XThreat", required = true)
	protected List<XThreat> xThreat;

	/**
	 * Gets the threats, in order. The list is created on first access and is live: add items
	 * through it.
	 */
	public List<XThreat> getXThreat() {
		// Created on demand, so a list absent from the file gives an empty list, not null.
		if (xThreat == null) {
			xThreat = new ArrayList<XThreat>();
		}
		return this.xThreat;
	}

}
