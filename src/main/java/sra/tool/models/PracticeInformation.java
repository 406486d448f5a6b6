/*
 * Holds the name, street, city, state, zip, phone and fax of one practice location plus one
 * contact person, as plain mutable text fields. Every field starts as "", so a new instance reads
 * as blank before any setter runs. Setters store what they are given, null included, unlike Asset
 * and Vendor, which turn null into "". The class declares no equals, so
 * PracticeInformationWrapper.addEditPractice, through List.contains, counts only the very same
 * instance as already present.
 */
package sra.tool.models;

import java.io.Serializable;

/**
 * The name, address and contact of one practice location. Every field starts empty.
 */
public class PracticeInformation implements Serializable {

	/**
	 * Left empty by default; nothing in this class fills or checks it, so any id comes from the
	 * caller.
	 */
	private String uniqueId = "";
	private String practiceName = "";
	private String practiceStreet = "";
	private String practiceCity = "";
	private String practiceState = "";
	private String practiceZip = "";
	private String practicePhone = "";
	private String practiceFax = "";
	private String contactName = "";
	private String contactTitle = "";
	private String contactPhone = "";
	private String contactEmail = "";

	/**
	 * Instantiates an empty practice information.
	 */
	public PracticeInformation() {
	}

	public String getUniqueId() {
		return uniqueId;
	}

	/**
	 * Stores the value as given; a null here replaces the "" default and is returned as null by
	 * the getter.
	 */
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getPracticeName() {
		return practiceName;
	}

	public void setPracticeName(String practiceName) {
		this.practiceName = practiceName;
	}

	public String getPracticeStreet() {
		return practiceStreet;
	}

	public void setPracticeStreet(String practiceStreet) {
		this.practiceStreet = practiceStreet;
	}

	public String getPracticeCity() {
		return practiceCity;
	}

	public void setPracticeCity(String practiceCity) {
		this.practiceCity = practiceCity;
	}

	public String getPracticeState() {
		return practiceState;
	}

	public void setPracticeState(String practiceState) {
		this.practiceState = practiceState;
	}

	public String getPracticeZip() {
		return practiceZip;
	}

	public void setPracticeZip(String practiceZip) {
		this.practiceZip = practiceZip;
	}

	public String getPracticePhone() {
		return practicePhone;
	}

	public void setPracticePhone(String practicePhone) {
		this.practicePhone = practicePhone;
	}

	public String getPracticeFax() {
		return practiceFax;
	}

	public void setPracticeFax(String practiceFax) {
		this.practiceFax = practiceFax;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactTitle() {
		return contactTitle;
	}

	public void setContactTitle(String contactTitle) {
		this.contactTitle = contactTitle;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}
}
