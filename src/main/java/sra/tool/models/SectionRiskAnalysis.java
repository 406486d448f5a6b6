package sra.tool.models;

import java.io.Serializable;
import java.util.List;

/**
 * The Class SectionRiskAnalysis.
 */
public class SectionRiskAnalysis implements Serializable {
	
	/** The num risk score. */
	private int numRiskScore;
	
	/** The num vulnerabilities. */
	private int numVulnerabilities;
	
	/** The tot vulnerabilities. */
	private int totVulnerabilities;
	
	/** The percent risk score. */
	private int percentRiskScore;
	
	/** The total questions. */
	private int totalQuestions;
	
	/** The section title. */
	private String sectionTitle;
	
	/** The section id. */
	private String sectionId;
	
	/** The num critical. */
	private int numCritical;
	
	/** The num high. */
	private int numHigh;
	
	/** The num medium. */
	private int numMedium;
	
	/** The num low. */
	private int numLow;

	/** The qa details. */
	private List<QADetail> qaDetails;
	
	/** The selected vulnerabilities. */
	private List<Vulnerability> selectedVulnerabilities;
	
	/** The qa review details. */
	private List<QADetail> qaReviewDetails;

	/**
	 * Gets the num risk score.
	 *
	 * @return the num risk score
	 */
	protected int getNumRiskScore() {
		// Protected, so only classes in this package and subclasses read it; the report classes
		// add it into their totals.
		return numRiskScore;
	}

	/**
	 * Sets the num risk score.
	 *
	 * @param numRiskScore the new num risk score
	 */
	public void setNumRiskScore(int numRiskScore) {
		this.numRiskScore = numRiskScore;
	}

	/**
	 * Gets the num vulnerabilities.
	 *
	 * @return the num vulnerabilities
	 */
	public int getNumVulnerabilities() {
		return numVulnerabilities;
	}

	/**
	 * Sets the num vulnerabilities.
	 *
	 * @param numVulnerabilities the new num vulnerabilities
	 */
	public void setNumVulnerabilities(int numVulnerabilities) {
		this.numVulnerabilities = numVulnerabilities;
	}

	/**
	 * Gets the percent risk score.
	 *
	 * @return the percent risk score
	 */
	public int getPercentRiskScore() {
		// Per-section percentage, stored as given; no range check is made here.
		return percentRiskScore;
	}

	/**
	 * Sets the percent risk score.
	 *
	 * @param percentRiskScore the new percent risk score
	 */
	public void setPercentRiskScore(int percentRiskScore) {
		this.percentRiskScore = percentRiskScore;
	}

	/**
	 * Gets the total questions.
	 *
	 * @return the total questions
	 */
	protected int getTotalQuestions() {
		// Used as the divisor for the percentages in the summary and detailed reports, so a zero
		// here only counts toward -1 when every section is zero.
		return totalQuestions;
	}

	/**
	 * Sets the total questions.
	 *
	 * @param totalQuestions the new total questions
	 */
	public void setTotalQuestions(int totalQuestions) {
		this.totalQuestions = totalQuestions;
	}

	/**
	 * Gets the tot vulnerabilities.
	 *
	 * @return the tot vulnerabilities
	 */
	public int getTotVulnerabilities() {
		// Denominator for the vulnerability percentage. If the summed total is 0, the percentage
		// is not computed.
		return totVulnerabilities;
	}

	/**
	 * Sets the tot vulnerabilities.
	 *
	 * @param totVulnerabilities the new tot vulnerabilities
	 */
	public void setTotVulnerabilities(int totVulnerabilities) {
		this.totVulnerabilities = totVulnerabilities;
	}

	/**
	 * Gets the section title.
	 *
	 * @return the section title
	 */
	public String getSectionTitle() {
		return sectionTitle;
	}

	/**
	 * Sets the section title.
	 *
	 * @param sectionTitle the new section title
	 */
	public void setSectionTitle(String sectionTitle) {
		this.sectionTitle = sectionTitle;
	}

	/**
	 * Gets the section id.
	 *
	 * @return the section id
	 */
	public String getSectionId() {
		return sectionId;
	}

	/**
	 * Sets the section id.
	 *
	 * @param sectionId the new section id
	 */
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	/**
	 * Gets the qa details.
	 *
	 * @return the qa details
	 */
	public List<QADetail> getQaDetails() {
		return qaDetails;
	}

	/**
	 * Sets the qa details.
	 *
	 * @param qaDetails the new qa details
	 */
	public void setQaDetails(List<QADetail> qaDetails) {
		// Stores the caller's list itself; later changes to that list show here.
		this.qaDetails = qaDetails;
	}

	/**
	 * Gets the selected vulnerabilities.
	 *
	 * @return the selected vulnerabilities
	 */
	public List<Vulnerability> getSelectedVulnerabilities() {
		return selectedVulnerabilities;
	}

	/**
	 * Sets the selected vulnerabilities.
	 *
	 * @param selectedVulnerabilities the new selected vulnerabilities
	 */
	public void setSelectedVulnerabilities(List<Vulnerability> selectedVulnerabilities) {
		this.selectedVulnerabilities = selectedVulnerabilities;
	}

	/**
	 * Gets the qa review details.
	 *
	 * @return the qa review details
	 */
	public List<QADetail> getQaReviewDetails() {
		return qaReviewDetails;
	}

	/**
	 * Sets the qa review details.
	 *
	 * @param qaReviewDetails the new qa review details
	 */
	public void setQaReviewDetails(List<QADetail> qaReviewDetails) {
		this.qaReviewDetails = qaReviewDetails;
	}

	/**
	 * Gets the num critical.
	 *
	 * @return the num critical
	 */
	public int getNumCritical() {
		// The four risk level counts are summed across sections by RiskReport.
		return numCritical;
	}

	/**
	 * Sets the num critical.
	 *
	 * @param numCritical the new num critical
	 */
	public void setNumCritical(int numCritical) {
		this.numCritical = numCritical;
	}

	/**
	 * Gets the num high.
	 *
	 * @return the num high
	 */
	public int getNumHigh() {
		return numHigh;
	}

	/**
	 * Sets the num high.
	 *
	 * @param numHigh the new num high
	 */
	public void setNumHigh(int numHigh) {
		this.numHigh = numHigh;
	}

	/**
	 * Gets the num medium.
	 *
	 * @return the num medium
	 */
	public int getNumMedium() {
		return numMedium;
	}

	/**
	 * Sets the num medium.
	 *
	 * @param numMedium the new num medium
	 */
	public void setNumMedium(int numMedium) {
		this.numMedium = numMedium;
	}

	/**
	 * Gets the num low.
	 *
	 * @return the num low
	 */
	public int getNumLow() {
		return numLow;
	}

	/**
	 * Sets the num low.
	 *
	 * @param numLow the new num low
	 */
	public void setNumLow(int numLow) {
		this.numLow = numLow;
	}
}
