/*
 * Records one vendor or business associate of the practice as mutable fields, built all at once by
 * the constructor and then changed one field at a time by setters. Every text field passes through
 * text() in both the constructor and its setter, so no text getter returns null. The unique id and
 * the two Boolean flags skip text(), so they may be null. VendorWrapper matches vendors by
 * getUniqueId() when editing, and the id is final with no setter, so an edited vendor keeps
 * matching its entry.
 */
package sra.tool.models;

import java.io.Serializable;

/**
 * A vendor or business associate of the practice: address, up to two contacts, whether it gave
 * satisfactory assurances and whether its risks were assessed. Null texts are stored as "";
 * a null assured or risk-assessed flag means unknown.
 */
public class Vendor implements Serializable {

	/** The unique id, numeric text; new ids continue from the last vendor's. */
	private final String uniqueId;
	private String vendorName;
	private String serviceType;
	private String address;
	private String city;
	private String state;
	private String zip;
	private String phone;
	private String fax;
	/**
	 * Two fixed contact slots, suffixed 1 and 2; an absent second contact ends up as "" in each of
	 * its three fields, for example a null contactName2 becomes "".
	 */
	private String contactName1;
	private String contactTitle1;
	private String contactEmail1;
	private String contactName2;
	private String contactTitle2;
	private String contactEmail2;
	/** Whether the vendor gave satisfactory assurances; null = unknown. */
	private Boolean assured;
	/** Whether the vendor's risks were assessed; null = unknown. */
	private Boolean riskAssessed;
	private String comments;

	/**
	 * Instantiates a new vendor.
	 */
	public Vendor(String uniqueId, String vendorName, String serviceType, String address, String city, String state,
			String zip, String phone, String fax, String contactName1, String contactTitle1, String contactEmail1,
			String contactName2, String contactTitle2, String contactEmail2, Boolean assured, Boolean riskAssessed,
			String comments) {
		// uniqueId is kept as given, without text(), so a null id stays null, unlike every text
		// field below.
		this.uniqueId = uniqueId;
		this.vendorName = text(vendorName);
		this.serviceType = text(serviceType);
		this.address = text(address);
		this.city = text(city);
		this.state = text(state);
		this.zip = text(zip);
		this.phone = text(phone);
		this.fax = text(fax);
		this.contactName1 = text(contactName1);
		this.contactTitle1 = text(contactTitle1);
		this.contactEmail1 = text(contactEmail1);
		this.contactName2 = text(contactName2);
		this.contactTitle2 = text(contactTitle2);
		this.contactEmail2 = text(contactEmail2);
		// The flags are stored without any default; Boolean.TRUE, Boolean.FALSE and null are three
		// distinct states, so null is never turned into false.
		this.assured = assured;
		this.riskAssessed = riskAssessed;
		this.comments = text(comments);
	}

	/**
	 * Maps null to "" and returns any other value unchanged, including blank or whitespace-only
	 * text; nothing is trimmed.
	 */
	private static String text(String value) {
		return (value == null) ? "" : value;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = text(vendorName);
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = text(serviceType);
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = text(address);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = text(city);
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = text(state);
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = text(zip);
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = text(phone);
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = text(fax);
	}

	public String getContactName1() {
		return contactName1;
	}

	public void setContactName1(String contactName1) {
		this.contactName1 = text(contactName1);
	}

	public String getContactTitle1() {
		return contactTitle1;
	}

	public void setContactTitle1(String contactTitle1) {
		this.contactTitle1 = text(contactTitle1);
	}

	public String getContactEmail1() {
		return contactEmail1;
	}

	public void setContactEmail1(String contactEmail1) {
		this.contactEmail1 = text(contactEmail1);
	}

	public String getContactName2() {
		return contactName2;
	}

	public void setContactName2(String contactName2) {
		this.contactName2 = text(contactName2);
	}

	public String getContactTitle2() {
		return contactTitle2;
	}

	public void setContactTitle2(String contactTitle2) {
		this.contactTitle2 = text(contactTitle2);
	}

	public String getContactEmail2() {
		return contactEmail2;
	}

	public void setContactEmail2(String contactEmail2) {
		this.contactEmail2 = text(contactEmail2);
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = text(comments);
	}

	/**
	 * Returns the boxed flag, which may be null; unboxing it straight into a boolean, as in if
	 * (vendor.isAssured()), throws NullPointerException when the state is unknown.
	 */
	public Boolean isAssured() {
		return assured;
	}

	public void setAssured(Boolean assured) {
		this.assured = assured;
	}

	public Boolean isRiskAssessed() {
		return riskAssessed;
	}

	public void setRiskAssessed(Boolean riskAssessed) {
		this.riskAssessed = riskAssessed;
	}
}
