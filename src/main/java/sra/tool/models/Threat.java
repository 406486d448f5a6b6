/*
 * Models one threat in a risk survey: its text, an explanation, and a likelihood and an impact
 * rating. Each rating is picked by index from its own list of three Answer objects, ordered High,
 * Medium, Low. Picking a rating records the current user from UserManager and the time whenever
 * the selected object changes. It then re-derives the done flag and the threat level from whether
 * both ratings are present. The index getters report 1-based positions by object identity, while
 * the setters take a 0-based index.
 */
package sra.tool.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sra.tool.survey.UserManager;

public class Threat implements Serializable{

	private String id = null;
	private String threatText;
	private String explanation = null; 	

	/**
	 * Each Threat builds its own Answer objects, so a rating is matched by reference against these
	 * lists, not by its text.
	 */
	private final List<Answer> likelihoodChoices = new ArrayList<Answer>();
	private final List<Answer> impactChoices = new ArrayList<Answer>();

	private Answer likelihood = null;
	private Answer impact = null;
	boolean done = false;

	private User likelihoodResponsibleUser = null;
	private User impactResponsibleUser = null;

	private Date auditImpactDate = null;
	private Date auditLikelihoodDate = null; 
	/**
	 * Set by setDone from the two ratings, or overwritten directly through setThreatLevel; it is
	 * null while either rating is missing.
	 */
	private String threatLevel = null; 

	public Threat(String id) {
		this(id,"","");
	}

	public Threat(String id, String threat) {
		this(id,threat,"");
	}

	public Threat(String id, String threat, String explanation) {

		this.id = id; 
		this.threatText = threat; 
		this.explanation = explanation; 
		
		likelihoodChoices.add(new Answer("High"));
		likelihoodChoices.add(new Answer("Medium"));
		likelihoodChoices.add(new Answer("Low"));
		impactChoices.add(new Answer("High"));
		impactChoices.add(new Answer("Medium"));
		impactChoices.add(new Answer("Low"));
	}

	public String getThreatText() {
		return threatText;
	}
	
	public String getExplanation() {
		return this.explanation;
	}

	public Answer getLikelihood() {
		return likelihood;
	}

	public Answer getImpact() {
		return impact;
	}

	public List getLikelihoodChoices() {
		return likelihoodChoices;
	}

	public List getImpactChoices() {
		return impactChoices;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation; 
	}
	
	public void setThreatText(String t) {
		threatText = t; 
	}

	/**
	 * Passing true requires that both impact and likelihood are set, since both are read here.
	 * Passing false clears the threat level.
	 */
	public void setDone(boolean done) {
		this.done = done; 
		// Maps impact and likelihood to a level. Low impact gives Medium only with High
		// likelihood, otherwise Low. Medium impact gives High with High likelihood, otherwise
		// Medium. High impact gives High only with Low likelihood, otherwise Critical. For
		// example, impact High and likelihood Medium gives Critical.
		if (done) {
			if (impact.getText().equals("Low")) 
				if (likelihood.getText().equals("High"))
					threatLevel = "Medium"; 
				else 
					threatLevel = "Low";

			if (impact.getText().equals("Medium")) 
				if (likelihood.getText().equals("High")) 
					threatLevel = "High";
				else 
					threatLevel = "Medium";
			
			if (impact.getText().equals("High")) 
				if (likelihood.getText().equals("Low")) 
					threatLevel = "High";
				else 
					threatLevel = "Critical";
		} else {
			threatLevel = null;
		}
	}

	public boolean getDone() {
		return this.done;
	}

	public void setLikelihood(int index) {
		// An index outside 0 to 2 becomes null, which clears the rating and so resets done and the
		// threat level; for example, 0 selects High and 5 clears it.
		Answer ans = (index >= 0 && index < likelihoodChoices.size()) ? likelihoodChoices.get(index) : null;
		setLikelihood(ans);
	}

	private void setLikelihood(Answer ans) {

		// Reference comparison: choosing the already selected Answer again keeps the earlier user
		// and date, while a change, including clearing to null, stamps new ones.
		if (likelihood != ans) {
			likelihood = ans;
			likelihoodResponsibleUser = UserManager.getInstance().getCurrentUser();
			auditLikelihoodDate = Calendar.getInstance().getTime();
		}

		// Runs on every call, so the level is recomputed even when the selection did not change.
		if ((likelihood != null) && (impact != null)) 		
			setDone(true);
		else 
			setDone(false);
	}

	public void setImpact(int index) {
		Answer ans = (index >= 0 && index < this.impactChoices.size()) ? this.impactChoices.get(index) : null;
		setImpact(ans);
	}

	private void setImpact(Answer ans) {
		if (impact != ans) {
			impact = ans;
			impactResponsibleUser = UserManager.getInstance().getCurrentUser();
			auditImpactDate = Calendar.getInstance().getTime();
		}

		if ((impact != null) && (likelihood != null))
			setDone(true);
		else
			setDone(false);
	}

	public int getLikelihoodIndex() {
		if (likelihood == null) return -1;
		// Returns the position plus one, so High gives 1 and Low gives 3; -1 means no rating is
		// set.
		for (int index = 0; index < likelihoodChoices.size(); ++index) {
			if (likelihood == likelihoodChoices.get(index)) {
				//index starts at 1...
				return (index + 1);
			}
		}
		return -1;
	}

	public int getImpactIndex() {
		if (impact == null) return -1;
		// Same 1-based lookup as for likelihood: a Medium impact gives 2 even though setImpact(1)
		// selected it.
		for (int index = 0; index < impactChoices.size(); ++index) {
			if (impact == impactChoices.get(index)) {
				//index starts at 1...
				return (index + 1);
			}
		}
		return -1;
	}
  
	public User getLikelihoodResponsibleUser() {
		return likelihoodResponsibleUser;
	}
	
	public User getImpactResponsibleUser() {
		return impactResponsibleUser; 
	}
	
	public Date getAuditImpactDate() {
		return auditImpactDate; 
	}
	
	public Date getAuditLikelihoodDate() {
		return auditLikelihoodDate; 
	}
	
	public String getThreatLevel() {
		return threatLevel; 
	}
	
	public void setThreatLevel(String tl) {
		this.threatLevel = tl; 
	}
}
