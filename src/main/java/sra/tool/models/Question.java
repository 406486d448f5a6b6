package sra.tool.models;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sra.tool.survey.UserManager;

import survey.XAction;

/**
 * This class represents a single question object with explanation, possible answers and 
 * other details as required.
 * 
 */
public class Question extends Action implements Serializable {

	
	/** The question text. */
	private String questionText = null;
	
	/** The explanation. */
	private String explanation = null;
	
	/** The answer choices. */
	private final List<Answer> ansChoices = new ArrayList<>();
	
	/** The answer. */
	private Answer answer = null;
	
	/** The responsible user. */
	private User responsibleUser = null;
	
	/** The audit date. */
	private Date auditDate = null;
	
	/** The standard compliance status. */
	private String standardComplianceStatus = null;
	
	/** The standard number. */
	private String standardNumber = null;

	/** The next action id set by the loader, kept when the first answer is given. */
	private String defaultNextActionId = null;


	/**
	 * Gets the responsible user.
	 *
	 * @return the responsible user
	 */
	public User getResponsibleUser() {
		return responsibleUser;
	}	

	/**
	 * Instantiates a new question.
	 *
	 * @param id the id
	 */
	public Question(String id) {
		this(id,"","", new ArrayList());
	}
	
	/**
	 * Instantiates a new question.
	 *
	 * @param id the id
	 * @param question the question
	 */
	public Question(String id, String question) {
		// The answers list passed on is empty, so a question built this way starts with no answer
		// choices.
		this(id,question,"", new ArrayList()); // id, question text, explanation text and list of answers
	}
	
	/**
	 * Instantiates a new question.
	 *
	 * @param id the id
	 * @param question the question
	 * @param explanation the explanation
	 * @param answers the answers
	 */
	public Question(String id, String question, String explanation, List answers) {
		super(id);
		questionText = question;	
		this.explanation = explanation;
		ansChoices.addAll(answers);
		

	}
	
	/**
	 * Instantiates a new question.
	 *
	 * @param xaction the xaction
	 */
	public Question(XAction xaction) {
		// Answer choices keep the order in which they appear in the source action.
		super(xaction.getId().toString());
		questionText = xaction.getXContent().getValue();
		explanation = xaction.getXExplanation().getValue();
		standardComplianceStatus = xaction.getXExplanation().getStandardComplianceStatus();
		standardNumber = xaction.getXExplanation().getStandardNumber();
		int numAnswers = xaction.getXAnswerList().getXAnswer().size();

		for (int i=0;i<numAnswers;i++) {
			Answer answer = new Answer(xaction.getXAnswerList().getXAnswer().get(i));
			addAnswerChoice(answer);
		}

	}
	
	/**
	 * Gets the text.
	 *
	 * @return the text
	 */
	public String getText() {
		return questionText;
	}
	
	/**
	 * Gets the explanation.
	 *
	 * @return the explanation
	 */
	public String getExplanation() {
		return explanation;
	}
	
	/**
	 * Gets the answer.
	 *
	 * @return the answer
	 */
	public Answer getAnswer() {
		return answer;
	}
	
	/**
	 * Gets the answer choices.
	 *
	 * @return the answer choices
	 */
	public List getAnswerChoices() {
		return ansChoices;
	}
	
	/**
	 * Sets the explanation.
	 *
	 * @param explanation the new explanation
	 */
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	
	/**
	 * Sets the question.
	 *
	 * @param q the new question
	 */
	public void setQuestion(String q) {
		questionText = q;
	}
	
	/**
	 * Adds the answer choice.
	 *
	 * @param ans the ans
	 */
	public void addAnswerChoice(Answer ans) {
		ansChoices.add(ans);
	}
	
	/**
	 * Gets the standard compliance status.
	 *
	 * @return the standard compliance status
	 */
	public String getStandardComplianceStatus() {
		return standardComplianceStatus;
	}
	
	/**
	 * Sets the standard compliance status.
	 *
	 * @param standardComplianceStatus the new standard compliance status
	 */
	public void setStandardComplianceStatus(String standardComplianceStatus) {
		this.standardComplianceStatus = standardComplianceStatus;
	}
	
	/**
	 * Gets the standard number.
	 *
	 * @return the standard number
	 */
	public String getStandardNumber() {
		return standardNumber;
	}
	
	/**
	 * Sets the standard number.
	 *
	 * @param standardNumber the new standard number
	 */
	public void setStandardNumber(String standardNumber) {
		this.standardNumber = standardNumber;
	}
	
	/**
	 * Gets the audit date.
	 *
	 * @return the audit date
	 */
	public Date getAuditDate() {
		return auditDate;
	}
	
	/**
	 * Sets the audit date.
	 *
	 * @param auditDate the new audit date
	 */
	public void setAuditDate(Date auditDate) {
		this.auditDate = auditDate;
	}
	
	/**
	 * Sets the answer.
	 *
	 * @param index location of the answer in the answer choice list.
	 */
	@SuppressWarnings("element-type-mismatch")
	public void setAnswer(int index) {
		// Index is zero-based. An out-of-range index clears the answer instead of throwing.
		Answer ans = (index >= 0 && index < ansChoices.size())?ansChoices.get(index):null;
		setAnswer(ans);
	}
	
	/**
	 * Sets the answer.
	 *
	 * @param ans the new answer
	 */
	private void setAnswer(Answer ans) {

		// Compared by identity. Re-selecting the same answer keeps the original user and date;
		// only a change records the current user and time.
		if (answer != ans) {
			answer = ans;
			responsibleUser = UserManager.getInstance().getCurrentUser();
			auditDate = Calendar.getInstance().getTime();
		}

		// An answer marks the question done and may redirect the flow to its consequence action.
		// An answer without a consequence id leads to the default next action, also after a
		// changed answer. Clearing the answer marks the question not done.
		if (answer != null) {
			setDone(true); // Current Action is done
			
			String consequenceActionId = answer.getConsequenceActionId(); // Jump to the consequence action

			if (defaultNextActionId == null) {
				defaultNextActionId = getNextActionId();
			}
			setNextActionId(consequenceActionId != null ? consequenceActionId : defaultNextActionId);
		} else {
			setDone(false);
		}
	}
	
	/**
	 * Gets the answer index.
	 *
	 * @return the answer index
	 */
	public int getAnswerIndex() {

		// Returns a one-based position, for example 2 for the second choice, while setAnswer(int)
		// takes a zero-based index. The value -1 means no answer, or an answer that is not among
		// the choices.
		if (answer == null) {
			return -1;
		} else {
			for (int i = 0; i < ansChoices.size(); i++) {
				if (answer == ansChoices.get(i)) {
					return i + 1;
				}
			}
		}

		return -1;
	}
	
	/* (non-Javadoc)
	 * @see sra.tool.models.Action#printUserChoices()
	 */
	// printing a Question with its selected answer, as well as when this 
	// question was asked and who responded, for audit trail purposes 
	@Override
	public void printUserChoices() {
		// Requires an answer, a responsible user and an audit date. On an unanswered question this
		// throws a NullPointerException.
		System.out.println();
		System.out.println( "Question : " + getText());
		System.out.println( "Answer : " + getAnswer().getText());
		System.out.println( "User : " + responsibleUser.getName());
		System.out.println( "Date :" + new SimpleDateFormat("MM-dd-yyyy h:mm a, z").format(auditDate));
	}
	
	/* (non-Javadoc)
	 * @see sra.tool.models.Action#getScore()
	 */
	@Override
	public int getScore(){
		// Throws on an unanswered question.
		return getAnswer().getScore();
	}
}
