/*
 * Carries one answered question for the reports as plain mutable fields, filled through setters
 * after the empty constructor. Unlike PracticeInformation, the fields start as null, not "", so a
 * reader must handle null for any field that was never set.
 */
package sra.tool.models;

import java.io.Serializable;
import java.util.Date;

/**
 * One answered question as the reports show it: number, text, answer, compliance, guidance,
 * education, who answered and when.
 */
public class QADetail implements Serializable {

	private String questionNumber;
	private String questionText;
	private String answerText;
	/**
	 * Compliance is kept as text, not as the numeric score that Answer holds, so whoever fills it
	 * chooses the wording.
	 */
	private String compliance;
	private String guidance;
	private String education;
	private String userName;
	private Date auditDate;

	/**
	 * Instantiates an empty question detail.
	 */
	public QADetail() {
	}

	public String getQuestionNumber() {
		return questionNumber;
	}

	public void setQuestionNumber(String questionNumber) {
		this.questionNumber = questionNumber;
	}

	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public String getAnswerText() {
		return answerText;
	}

	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}

	public String getCompliance() {
		return compliance;
	}

	public void setCompliance(String compliance) {
		this.compliance = compliance;
	}

	public String getGuidance() {
		return guidance;
	}

	public void setGuidance(String guidance) {
		this.guidance = guidance;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getAuditDate() {
		return auditDate;
	}

	/**
	 * Keeps the very Date object passed in, so later changes to that object show through this
	 * getter.
	 */
	public void setAuditDate(Date auditDate) {
		this.auditDate = auditDate;
	}
}
