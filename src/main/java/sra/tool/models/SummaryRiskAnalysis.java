package sra.tool.models;

import java.io.Serializable;
import java.util.List;

/**
 * The Class SummaryRiskAnalysis.
 */
public class SummaryRiskAnalysis implements Serializable {
	
	/** The percent risk score. */
	private int percentRiskScore;
	
	/** The areas for review. */
	private int areasForReview;
	
	/** The total questions. */
	private int totalQuestions;
	
	/** The num vulnerabilities. */
	private int numVulnerabilities;
	
	/** The tot vulnerabilities. */
	private int totVulnerabilities;
	
	/** The percent vulnerable. */
	private int percentVulnerable;
	
	/** The section risk analyses. */
	private List<SectionRiskAnalysis> sectionRiskAnalyses;
	
	/** The practices. */
	private List<PracticeInformation> practices;
	
	/** The assets. */
	private List<Asset> assets;
	
	/** The vendors. */
	private List<Vendor> vendors;
	
	/** The num critical. */
	private int numCritical; // Critical risk
	
	/** The num high. */
	private int numHigh; // High risk
	
	/** The num medium. */
	private int numMedium; // Medium risk
	
	/** The num low. */
	private int numLow; // Low risk

	/**
	 * Gets the percent risk score.
	 *
	 * @return the percent risk score
	 */
	public int getPercentRiskScore() {
		// A value of -1 means no questions were counted; otherwise it is an integer percentage.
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
	 * Gets the areas for review.
	 *
	 * @return the areas for review
	 */
	public int getAreasForReview() {
		// Filled with the summed risk score count, not with a count of separate areas.
		return areasForReview;
	}

	/**
	 * Sets the areas for review.
	 *
	 * @param areasForReview the new areas for review
	 */
	public void setAreasForReview(int areasForReview) {
		this.areasForReview = areasForReview;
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
	 * Gets the tot vulnerabilities.
	 *
	 * @return the tot vulnerabilities
	 */
	public int getTotVulnerabilities() {
		// The reports shown never set this, so it stays 0 unless set elsewhere.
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
	 * Gets the percent vulnerable.
	 *
	 * @return the percent vulnerable
	 */
	public int getPercentVulnerable() {
		// Stays 0 when the total number of vulnerabilities was 0.
		return percentVulnerable;
	}

	/**
	 * Sets the percent vulnerable.
	 *
	 * @param percentVulnerable the new percent vulnerable
	 */
	public void setPercentVulnerable(int percentVulnerable) {
		this.percentVulnerable = percentVulnerable;
	}

	/**
	 * Gets the section risk analyses.
	 *
	 * @return the section risk analyses
	 */
	public List<SectionRiskAnalysis> getSectionRiskAnalyses() {
		// Null until a report sets it; the reports read its size right after setting it.
		return sectionRiskAnalyses;
	}

	/**
	 * Sets the section risk analyses.
	 *
	 * @param sectionRiskAnalyses the new section risk analyses
	 */
	public void setSectionRiskAnalyses(List<SectionRiskAnalysis> sectionRiskAnalyses) {
		this.sectionRiskAnalyses = sectionRiskAnalyses;
	}

	/**
	 * Gets the total questions.
	 *
	 * @return the total questions
	 */
	public int getTotalQuestions() {
		// The reports shown never set this; they keep the question total only to compute the
		// percentage.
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
	 * Gets the practices.
	 *
	 * @return the practices
	 */
	public List<PracticeInformation> getPractices() {
		// Only the detailed report fills the practice, asset and vendor lists. It stores the lists
		// from the sections as they are, and they stay null otherwise.
		return practices;
	}

	/**
	 * Sets the practices.
	 *
	 * @param practices the new practices
	 */
	public void setPractices(List<PracticeInformation> practices) {
		this.practices = practices;
	}

	/**
	 * Gets the assets.
	 *
	 * @return the assets
	 */
	public List<Asset> getAssets() {
		return assets;
	}

	/**
	 * Sets the assets.
	 *
	 * @param assets the new assets
	 */
	public void setAssets(List<Asset> assets) {
		this.assets = assets;
	}

	/**
	 * Gets the vendors.
	 *
	 * @return the vendors
	 */
	public List<Vendor> getVendors() {
		return vendors;
	}

	/**
	 * Sets the vendors.
	 *
	 * @param vendors the new vendors
	 */
	public void setVendors(List<Vendor> vendors) {
		this.vendors = vendors;
	}
	
	/**
	 * Gets the num critical.
	 *
	 * @return the num critical
	 */
	public int getNumCritical() {
		// Only RiskReport fills the four risk level counts.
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
