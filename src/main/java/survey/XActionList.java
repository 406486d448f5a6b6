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
 * The questions of a section, in order; the first one starts the section. Also read and written
 * as a root element on its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "xAction" })
@XmlRootElement(name = "XActionList")
public class XActionList implements Serializable {

	// required only marks the schema. A list with no XAction elements still reads, and the getter
	// then returns an empty list.
	@XmlElement(name = "XAction", required = true)
	protected List<XAction> xAction;

	/**
	 * Gets the questions, in order. The list is created on first access and is live: add items
	 * through it.
	 */
	public List<XAction> getXAction() {
		// A list absent from the file leaves the field null, so callers always get a list, never
		// null.
		if (xAction == null) {
			xAction = new ArrayList<XAction>();
		}
		return this.xAction;
	}

}
