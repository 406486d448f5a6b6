package sra.tool.models;

/**
 * An empty placeholder for the security risk assessment, created only by the unused original
 * root screen.
 */
public class SecurityRiskAssessment {

	/**
	 * Holds no fields; the constructor sets nothing.
	 */
	public SecurityRiskAssessment() {
	}
}
