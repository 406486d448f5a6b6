package sra.tool.models;

import java.io.Serializable;

/**
 * One step of a section's flow: a question, the vulnerability page, the section summary or a
 * pseudo-section screen. Actions are chained by next ids; the previous link records the path the
 * user actually took.
 */
public abstract class Action implements Serializable {

	/** The id, unique within its section. */
	private final String id;

	/** The id of the next action; null ends the section. */
	private String nextActionId = null;

	/** The action this one was reached from. */
	private Action previousAction = null;

	/** Whether the user has completed this action. */
	private boolean done = false;

	/**
	 * Instantiates a new action.
	 *
	 * @param id the id
	 */
	public Action(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getNextActionId() {
		return nextActionId;
	}

	public void setNextActionId(String nextActionId) {
		this.nextActionId = nextActionId;
	}

	public Action getPreviousAction() {
		return previousAction;
	}

	public void setPreviousAction(Action previousAction) {
		this.previousAction = previousAction;
	}

	/**
	 * Several pseudo sections override this to always return true.
	 */
	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	/**
	 * The score of the chosen answer; -1 means the action is not a question.
	 */
	public int getScore() {
		// Callers tell questions from other actions by the -1, so a real score must never be -1.
		return -1;
	}

	/**
	 * The number of selected vulnerabilities; -1 means the action is not a vulnerability page.
	 */
	public int getNumVulnerabilities() {
		return -1;
	}

	/**
	 * The number of vulnerabilities offered; -1 means the action is not a vulnerability page.
	 */
	public int getTotVulnerabilities() {
		return -1;
	}

	/**
	 * The type of the action, which becomes the type of a pseudo section.
	 */
	public String getActionType() {
		// Renaming a subclass changes this value, and DetailedReport matches section types against
		// these literal names.
		return getClass().getSimpleName();
	}

	/**
	 * Prints what the user chose on this action; nothing by default.
	 */
	public void printUserChoices() {
	}
}
