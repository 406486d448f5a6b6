package sra.tool.report;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB reads and writes the fields directly, here and in every nested class below. Unmarshalling
 * fills the fields without calling any getter or setter, so logic added to an accessor never runs
 * for parsed input. propOrder must name each mapped field exactly once, by its Java field name. An
 * extra, missing or misspelt entry makes JAXBContext creation fail. The order also fixes the
 * output: all SectionRiskAnalysis elements come first, then PracticeInformation, Asset and Vendor,
 * each group in list order. Only this class is a root element. The nested classes have anonymous
 * types, so they are written only inside this one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sectionRiskAnalysis", "practiceInformation", "asset",
		"vendor" })
@XmlRootElement(name = "XSummaryRiskAnalysis")
public class XSummaryRiskAnalysis {

	// The element name is capitalised while the field stays lower-case. propOrder uses the field
	// name and the XML uses the element name. Each list item becomes one repeated sibling element,
	// with no wrapper element around the group. The other three lists work the same way.
	@XmlElement(name = "SectionRiskAnalysis")
	protected List<XSummaryRiskAnalysis.SectionRiskAnalysis> sectionRiskAnalysis;
	@XmlElement(name = "PracticeInformation")
	protected List<XSummaryRiskAnalysis.PracticeInformation> practiceInformation;
	@XmlElement(name = "Asset")
	protected List<XSummaryRiskAnalysis.Asset> asset;
	@XmlElement(name = "Vendor")
	protected List<XSummaryRiskAnalysis.Vendor> vendor;

	/**
     * Gets the value of the sectionRiskAnalysis property.
     * 
     * <p>
     * There is no <CODE>set</CODE> method for the sectionRiskAnalysis property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSectionRiskAnalysis().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SectionRiskAnalysis }
     * 
     * 
     */
	public List<XSummaryRiskAnalysis.SectionRiskAnalysis> getSectionRiskAnalysis() {
		// The list is created on first access, so this getter never returns null. Callers add
		// items through the returned live list, because there is no setter. A list never touched
		// stays null and writes the same as an empty one: no SectionRiskAnalysis element at all.
		if (sectionRiskAnalysis == null) {
			sectionRiskAnalysis = new ArrayList<SectionRiskAnalysis>();
		}
		return this.sectionRiskAnalysis;
	}

	/**
     * Gets the value of the practiceInformation property.
     * 
     * <p>
     * There is no <CODE>set</CODE> method for the practiceInformation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPracticeInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PracticeInformation }
     * 
     * 
     */
	public List<XSummaryRiskAnalysis.PracticeInformation> getPracticeInformation() {
		// Same lazy rule: a null or empty list writes no PracticeInformation element.
		if (practiceInformation == null) {
			practiceInformation = new ArrayList<PracticeInformation>();
		}
		return this.practiceInformation;
	}

	/**
     * Gets the value of the asset property.
     * 
     * <p>
     * There is no <CODE>set</CODE> method for the asset property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAsset().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Asset }
     * 
     * 
     */
	public List<XSummaryRiskAnalysis.Asset> getAsset() {
		// Same lazy rule: a null or empty list writes no Asset element.
		if (asset == null) {
			asset = new ArrayList<Asset>();
		}
		return this.asset;
	}

	/**
     * Gets the value of the vendor property.
     * 
     * <p>
     * There is no <CODE>set</CODE> method for the vendor property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVendor().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Vendor }
     * 
     * 
     */
	public List<XSummaryRiskAnalysis.Vendor> getVendor() {
		// Same lazy rule: a null or empty list writes no Vendor element.
		if (vendor == null) {
			vendor = new ArrayList<Vendor>();
		}
		return this.vendor;
	}

	/**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "uniqueId", "id", "type", "assetStatus",
			"ephi", "encryption", "assignment", "comments", "disposalStatus",
			"disposalDate" })
	public static class Asset {

		// required=true marks the element as mandatory in a derived schema, but marshalling does
		// not check it. A null String field is simply left out of the output. Unmarshalling a
		// document that lacks the element leaves the field null. The same holds for every required
		// String in this class and in the other nested classes.
		@XmlElement(required = true)
		protected String uniqueId;
		@XmlElement(required = true)
		protected String id;
		@XmlElement(required = true)
		protected String type;
		@XmlElement(required = true)
		protected String assetStatus;
		// The Java field is ephi while the XML element is ePHI, and propOrder uses ephi. XML names
		// are case-sensitive, so input must spell the element ePHI exactly. A differently cased
		// element is skipped and the field stays null.
		@XmlElement(name = "ePHI", required = true)
		protected String ephi;
		@XmlElement(required = true)
		protected String encryption;
		@XmlElement(required = true)
		protected String assignment;
		@XmlElement(required = true)
		protected String comments;
		@XmlElement(required = true)
		protected String disposalStatus;
		// The value is written in xsd:date form: year, month and day, plus a timezone offset only
		// if the calendar carries one. Time-of-day fields are not part of the output.
		@XmlElement(required = true)
		@XmlSchemaType(name = "date")
		protected XMLGregorianCalendar disposalDate;

		/**
         * Gets the value of the uniqueId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getUniqueId() {
			return uniqueId;
		}

		/**
         * Sets the value of the uniqueId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setUniqueId(String value) {
			this.uniqueId = value;
		}

		/**
         * Gets the value of the id property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getId() {
			return id;
		}

		/**
         * Sets the value of the id property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setId(String value) {
			this.id = value;
		}

		/**
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getType() {
			return type;
		}

		/**
         * Sets the value of the type property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setType(String value) {
			this.type = value;
		}

		/**
         * Gets the value of the assetStatus property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getAssetStatus() {
			return assetStatus;
		}

		/**
         * Sets the value of the assetStatus property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setAssetStatus(String value) {
			this.assetStatus = value;
		}

		/**
         * Gets the value of the ephi property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getEPHI() {
			// The accessors are named getEPHI and setEPHI, but JAXB binds the field ephi, so
			// renaming these methods leaves the XML unchanged.
			return ephi;
		}

		/**
         * Sets the value of the ephi property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setEPHI(String value) {
			this.ephi = value;
		}

		/**
         * Gets the value of the encryption property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getEncryption() {
			return encryption;
		}

		/**
         * Sets the value of the encryption property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setEncryption(String value) {
			this.encryption = value;
		}

		/**
         * Gets the value of the assignment property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getAssignment() {
			return assignment;
		}

		/**
         * Sets the value of the assignment property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setAssignment(String value) {
			this.assignment = value;
		}

		/**
         * Gets the value of the comments property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getComments() {
			return comments;
		}

		/**
         * Sets the value of the comments property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setComments(String value) {
			this.comments = value;
		}

		/**
         * Gets the value of the disposalStatus property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getDisposalStatus() {
			return disposalStatus;
		}

		/**
         * Sets the value of the disposalStatus property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setDisposalStatus(String value) {
			this.disposalStatus = value;
		}

		/**
         * Gets the value of the disposalDate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
		public XMLGregorianCalendar getDisposalDate() {
			return disposalDate;
		}

		/**
         * Sets the value of the disposalDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
		public void setDisposalDate(XMLGregorianCalendar value) {
			// The calendar is stored by reference, so later changes the caller makes to it show up
			// when this object is marshalled.
			this.disposalDate = value;
		}

	}

	/**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "uniqueId", "practiceName",
			"practiceStreet", "practiceCity", "practiceState", "practiceZip",
			"practicePhone", "practiceFax", "contactName", "contactTitle",
			"contactPhone", "contactEmail" })
	public static class PracticeInformation {

		// uniqueId is plain text. Nothing here checks that it is unique across PracticeInformation
		// items or against the ids of Asset and Vendor entries.
		@XmlElement(required = true)
		protected String uniqueId;
		@XmlElement(required = true)
		protected String practiceName;
		@XmlElement(required = true)
		protected String practiceStreet;
		@XmlElement(required = true)
		protected String practiceCity;
		@XmlElement(required = true)
		protected String practiceState;
		@XmlElement(required = true)
		protected String practiceZip;
		@XmlElement(required = true)
		protected String practicePhone;
		@XmlElement(required = true)
		protected String practiceFax;
		@XmlElement(required = true)
		protected String contactName;
		@XmlElement(required = true)
		protected String contactTitle;
		@XmlElement(required = true)
		protected String contactPhone;
		@XmlElement(required = true)
		protected String contactEmail;

		/**
         * Gets the value of the uniqueId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getUniqueId() {
			return uniqueId;
		}

		/**
         * Sets the value of the uniqueId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setUniqueId(String value) {
			this.uniqueId = value;
		}

		/**
         * Gets the value of the practiceName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getPracticeName() {
			return practiceName;
		}

		/**
         * Sets the value of the practiceName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setPracticeName(String value) {
			this.practiceName = value;
		}

		/**
         * Gets the value of the practiceStreet property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getPracticeStreet() {
			return practiceStreet;
		}

		/**
         * Sets the value of the practiceStreet property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setPracticeStreet(String value) {
			this.practiceStreet = value;
		}

		/**
         * Gets the value of the practiceCity property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getPracticeCity() {
			return practiceCity;
		}

		/**
         * Sets the value of the practiceCity property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setPracticeCity(String value) {
			this.practiceCity = value;
		}

		/**
         * Gets the value of the practiceState property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getPracticeState() {
			return practiceState;
		}

		/**
         * Sets the value of the practiceState property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setPracticeState(String value) {
			this.practiceState = value;
		}

		/**
         * Gets the value of the practiceZip property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getPracticeZip() {
			return practiceZip;
		}

		/**
         * Sets the value of the practiceZip property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setPracticeZip(String value) {
			this.practiceZip = value;
		}

		/**
         * Gets the value of the practicePhone property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getPracticePhone() {
			return practicePhone;
		}

		/**
         * Sets the value of the practicePhone property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setPracticePhone(String value) {
			this.practicePhone = value;
		}

		/**
         * Gets the value of the practiceFax property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getPracticeFax() {
			return practiceFax;
		}

		/**
         * Sets the value of the practiceFax property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setPracticeFax(String value) {
			this.practiceFax = value;
		}

		/**
         * Gets the value of the contactName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactName() {
			return contactName;
		}

		/**
         * Sets the value of the contactName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactName(String value) {
			this.contactName = value;
		}

		/**
         * Gets the value of the contactTitle property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactTitle() {
			return contactTitle;
		}

		/**
         * Sets the value of the contactTitle property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactTitle(String value) {
			this.contactTitle = value;
		}

		/**
         * Gets the value of the contactPhone property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactPhone() {
			return contactPhone;
		}

		/**
         * Sets the value of the contactPhone property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactPhone(String value) {
			this.contactPhone = value;
		}

		/**
         * Gets the value of the contactEmail property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactEmail() {
			return contactEmail;
		}

		/**
         * Sets the value of the contactEmail property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactEmail(String value) {
			this.contactEmail = value;
		}

	}

	/**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "numRiskScore", "numVulnerabilities",
			"totVulnerabilities", "percentRiskScore", "totalQuestions",
			"sectionTitle", "sectionId", "qaDetail", "vulnerability" })
	public static class SectionRiskAnalysis {

		// The five counts are primitive ints with no annotation, so each maps to an element named
		// after its field. Each is always written, even when zero. A missing element on input
		// leaves 0, so an absent value and zero cannot be told apart. Nothing here bounds
		// percentRiskScore to a range or ties it to the other counts; callers set each value on
		// its own.
		protected int numRiskScore;
		protected int numVulnerabilities;
		protected int totVulnerabilities;
		protected int percentRiskScore;
		protected int totalQuestions;
		// sectionTitle and sectionId come after all five counts in the output, as propOrder lists
		// them, whatever order the setters were called in.
		@XmlElement(required = true)
		protected String sectionTitle;
		@XmlElement(required = true)
		protected String sectionId;
		// QADetail and Vulnerability follow the same rules as the top-level lists. Each item is
		// one repeated element with no wrapper, and an empty or untouched list writes nothing.
		@XmlElement(name = "QADetail")
		protected List<XSummaryRiskAnalysis.SectionRiskAnalysis.QADetail> qaDetail;
		@XmlElement(name = "Vulnerability")
		protected List<XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability> vulnerability;

		/**
         * Gets the value of the numRiskScore property.
         * 
         */
		public int getNumRiskScore() {
			return numRiskScore;
		}

		/**
         * Sets the value of the numRiskScore property.
         * 
         */
		public void setNumRiskScore(int value) {
			this.numRiskScore = value;
		}

		/**
         * Gets the value of the numVulnerabilities property.
         * 
         */
		public int getNumVulnerabilities() {
			return numVulnerabilities;
		}

		/**
         * Sets the value of the numVulnerabilities property.
         * 
         */
		public void setNumVulnerabilities(int value) {
			this.numVulnerabilities = value;
		}

		/**
         * Gets the value of the totVulnerabilities property.
         * 
         */
		public int getTotVulnerabilities() {
			return totVulnerabilities;
		}

		/**
         * Sets the value of the totVulnerabilities property.
         * 
         */
		public void setTotVulnerabilities(int value) {
			this.totVulnerabilities = value;
		}

		/**
         * Gets the value of the percentRiskScore property.
         * 
         */
		public int getPercentRiskScore() {
			return percentRiskScore;
		}

		/**
         * Sets the value of the percentRiskScore property.
         * 
         */
		public void setPercentRiskScore(int value) {
			this.percentRiskScore = value;
		}

		/**
         * Gets the value of the totalQuestions property.
         * 
         */
		public int getTotalQuestions() {
			return totalQuestions;
		}

		/**
         * Sets the value of the totalQuestions property.
         * 
         */
		public void setTotalQuestions(int value) {
			this.totalQuestions = value;
		}

		/**
         * Gets the value of the sectionTitle property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getSectionTitle() {
			return sectionTitle;
		}

		/**
         * Sets the value of the sectionTitle property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setSectionTitle(String value) {
			this.sectionTitle = value;
		}

		/**
         * Gets the value of the sectionId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getSectionId() {
			return sectionId;
		}

		/**
         * Sets the value of the sectionId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setSectionId(String value) {
			this.sectionId = value;
		}

		/**
         * Gets the value of the qaDetail property.
         * 
         * <p>
         * There is no <CODE>set</CODE> method for the qaDetail property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getQADetail().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link QADetail }
         * 
         * 
         */
		public List<XSummaryRiskAnalysis.SectionRiskAnalysis.QADetail> getQADetail() {
			// Created on first access, so this getter never returns null. Add items through the
			// returned list.
			if (qaDetail == null) {
				qaDetail = new ArrayList<QADetail>();
			}
			return this.qaDetail;
		}

		/**
         * Gets the value of the vulnerability property.
         * 
         * <p>
         * There is no <CODE>set</CODE> method for the vulnerability property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVulnerability().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Vulnerability }
         * 
         * 
         */
		public List<XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability> getVulnerability() {
			// Created on first access, so this getter never returns null. Add items through the
			// returned list.
			if (vulnerability == null) {
				vulnerability = new ArrayList<Vulnerability>();
			}
			return this.vulnerability;
		}

		/**
         * <p>
         * Java class for anonymous complex type.
         * 
         */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "questionText", "answerText",
				"compliance", "guidance", "userName", "auditDate" })
		public static class QADetail {

			// Output order follows propOrder, with questionText first and auditDate last. All six
			// fields are free text with no format or allowed values enforced.
			@XmlElement(required = true)
			protected String questionText;
			@XmlElement(required = true)
			protected String answerText;
			@XmlElement(required = true)
			protected String compliance;
			@XmlElement(required = true)
			protected String guidance;
			@XmlElement(required = true)
			protected String userName;
			// auditDate is a plain String, unlike Asset.disposalDate. No date format is applied on
			// output or checked on input, so the text passes through unchanged.
			@XmlElement(required = true)
			protected String auditDate;

			/**
             * Gets the value of the questionText property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getQuestionText() {
				return questionText;
			}

			/**
             * Sets the value of the questionText property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setQuestionText(String value) {
				this.questionText = value;
			}

			/**
             * Gets the value of the answerText property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getAnswerText() {
				return answerText;
			}

			/**
             * Sets the value of the answerText property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setAnswerText(String value) {
				this.answerText = value;
			}

			/**
             * Gets the value of the compliance property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getCompliance() {
				return compliance;
			}

			/**
             * Sets the value of the compliance property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setCompliance(String value) {
				this.compliance = value;
			}

			/**
             * Gets the value of the guidance property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getGuidance() {
				return guidance;
			}

			/**
             * Sets the value of the guidance property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setGuidance(String value) {
				this.guidance = value;
			}

			/**
             * Gets the value of the userName property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getUserName() {
				return userName;
			}

			/**
             * Sets the value of the userName property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setUserName(String value) {
				this.userName = value;
			}

			/**
             * Gets the value of the auditDate property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getAuditDate() {
				return auditDate;
			}

			/**
             * Sets the value of the auditDate property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setAuditDate(String value) {
				this.auditDate = value;
			}

		}

		/**
         * <p>
         * Java class for anonymous complex type.
         * 
         */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "id", "text", "explanation", "threat" })
		public static class Vulnerability {

			// The class, the field and the element all carry the name Vulnerability, but they are
			// separate. The XML name comes only from the annotation on the parent's field, so
			// renaming this class or that field leaves the XML as it is. Renaming the field does
			// require the matching propOrder entry to change with it.
			@XmlElement(required = true)
			protected String id;
			@XmlElement(required = true)
			protected String text;
			@XmlElement(required = true)
			protected String explanation;
			// Same list rules: one Threat element per item, no wrapper, nothing written when
			// empty.
			@XmlElement(name = "Threat")
			protected List<XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability.Threat> threat;

			/**
             * Gets the value of the id property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getId() {
				return id;
			}

			/**
             * Sets the value of the id property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setId(String value) {
				this.id = value;
			}

			/**
             * Gets the value of the text property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getText() {
				return text;
			}

			/**
             * Sets the value of the text property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setText(String value) {
				this.text = value;
			}

			/**
             * Gets the value of the explanation property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
			public String getExplanation() {
				return explanation;
			}

			/**
             * Sets the value of the explanation property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
			public void setExplanation(String value) {
				this.explanation = value;
			}

			/**
             * Gets the value of the threat property.
             * 
             * <p>
             * There is no <CODE>set</CODE> method for the threat property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getThreat().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Threat }
             * 
             * 
             */
			public List<XSummaryRiskAnalysis.SectionRiskAnalysis.Vulnerability.Threat> getThreat() {
				// Created on first access, so this getter never returns null. Add items through
				// the returned list.
				if (threat == null) {
					threat = new ArrayList<Threat>();
				}
				return this.threat;
			}

			/**
             * <p>
             * Java class for anonymous complex type.
             * 
             */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "threatText", "threatLevel" })
			public static class Threat {

				// Both values are free text. threatLevel is a String, so no fixed set of levels or
				// ordering between them is enforced here.
				@XmlElement(required = true)
				protected String threatText;
				@XmlElement(required = true)
				protected String threatLevel;

				/**
                 * Gets the value of the threatText property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
				public String getThreatText() {
					return threatText;
				}

				/**
                 * Sets the value of the threatText property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
				public void setThreatText(String value) {
					this.threatText = value;
				}

				/**
                 * Gets the value of the threatLevel property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
				public String getThreatLevel() {
					return threatLevel;
				}

				/**
                 * Sets the value of the threatLevel property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
				public void setThreatLevel(String value) {
					this.threatLevel = value;
				}

			}

		}

	}

	/**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "uniqueId", "vendorName", "serviceType",
			"address", "city", "state", "zip", "phone", "fax",
			"contactName1", "contactTitle1", "contactEmail1", "contactName2",
			"contactTitle2", "contactEmail2", "assured", "riskAssessed",
			"comments" })
	public static class Vendor {

		// A vendor has two fixed contact slots, numbered 1 and 2, rather than a list. Each slot's
		// name, title and email are separate required Strings, and a null one is dropped from the
		// output.
		@XmlElement(required = true)
		protected String uniqueId;
		@XmlElement(required = true)
		protected String vendorName;
		@XmlElement(required = true)
		protected String serviceType;
		@XmlElement(required = true)
		protected String address;
		@XmlElement(required = true)
		protected String city;
		@XmlElement(required = true)
		protected String state;
		@XmlElement(required = true)
		protected String zip;
		@XmlElement(required = true)
		protected String phone;
		@XmlElement(required = true)
		protected String fax;
		@XmlElement(required = true)
		protected String contactName1;
		@XmlElement(required = true)
		protected String contactTitle1;
		@XmlElement(required = true)
		protected String contactEmail1;
		@XmlElement(required = true)
		protected String contactName2;
		@XmlElement(required = true)
		protected String contactTitle2;
		@XmlElement(required = true)
		protected String contactEmail2;
		// assured and riskAssessed are primitive booleans without an annotation. They are always
		// written as true or false, and a missing element on input reads as false. They sit
		// between contactEmail2 and comments in the output, as propOrder lists them.
		protected boolean assured;
		protected boolean riskAssessed;
		@XmlElement(required = true)
		protected String comments;

		/**
         * Gets the value of the uniqueId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getUniqueId() {
			return uniqueId;
		}

		/**
         * Sets the value of the uniqueId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setUniqueId(String value) {
			this.uniqueId = value;
		}

		/**
         * Gets the value of the vendorName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getVendorName() {
			return vendorName;
		}

		/**
         * Sets the value of the vendorName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setVendorName(String value) {
			this.vendorName = value;
		}

		/**
         * Gets the value of the serviceType property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getServiceType() {
			return serviceType;
		}

		/**
         * Sets the value of the serviceType property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setServiceType(String value) {
			this.serviceType = value;
		}

		/**
         * Gets the value of the address property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getAddress() {
			return address;
		}

		/**
         * Sets the value of the address property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setAddress(String value) {
			this.address = value;
		}

		/**
         * Gets the value of the city property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getCity() {
			return city;
		}

		/**
         * Sets the value of the city property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setCity(String value) {
			this.city = value;
		}

		/**
         * Gets the value of the state property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getState() {
			return state;
		}

		/**
         * Sets the value of the state property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setState(String value) {
			this.state = value;
		}

		/**
         * Gets the value of the zip property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getZip() {
			return zip;
		}

		/**
         * Sets the value of the zip property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setZip(String value) {
			this.zip = value;
		}

		/**
         * Gets the value of the phone property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getPhone() {
			return phone;
		}

		/**
         * Sets the value of the phone property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setPhone(String value) {
			this.phone = value;
		}

		/**
         * Gets the value of the fax property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getFax() {
			return fax;
		}

		/**
         * Sets the value of the fax property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setFax(String value) {
			this.fax = value;
		}

		/**
         * Gets the value of the contactName1 property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactName1() {
			return contactName1;
		}

		/**
         * Sets the value of the contactName1 property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactName1(String value) {
			this.contactName1 = value;
		}

		/**
         * Gets the value of the contactTitle1 property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactTitle1() {
			return contactTitle1;
		}

		/**
         * Sets the value of the contactTitle1 property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactTitle1(String value) {
			this.contactTitle1 = value;
		}

		/**
         * Gets the value of the contactEmail1 property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactEmail1() {
			return contactEmail1;
		}

		/**
         * Sets the value of the contactEmail1 property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactEmail1(String value) {
			this.contactEmail1 = value;
		}

		/**
         * Gets the value of the contactName2 property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactName2() {
			return contactName2;
		}

		/**
         * Sets the value of the contactName2 property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactName2(String value) {
			this.contactName2 = value;
		}

		/**
         * Gets the value of the contactTitle2 property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactTitle2() {
			return contactTitle2;
		}

		/**
         * Sets the value of the contactTitle2 property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactTitle2(String value) {
			this.contactTitle2 = value;
		}

		/**
         * Gets the value of the contactEmail2 property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getContactEmail2() {
			return contactEmail2;
		}

		/**
         * Sets the value of the contactEmail2 property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setContactEmail2(String value) {
			this.contactEmail2 = value;
		}

		/**
         * Gets the value of the assured property.
         * 
         */
		public boolean isAssured() {
			return assured;
		}

		/**
         * Sets the value of the assured property.
         * 
         */
		public void setAssured(boolean value) {
			this.assured = value;
		}

		/**
         * Gets the value of the riskAssessed property.
         * 
         */
		public boolean isRiskAssessed() {
			return riskAssessed;
		}

		/**
         * Sets the value of the riskAssessed property.
         * 
         */
		public void setRiskAssessed(boolean value) {
			this.riskAssessed = value;
		}

		/**
         * Gets the value of the comments property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
		public String getComments() {
			return comments;
		}

		/**
         * Sets the value of the comments property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
		public void setComments(String value) {
			this.comments = value;
		}

	}

}
