package sra.tool.survey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sra.tool.models.Action;
import sra.tool.models.Question;
import sra.tool.models.SRADocument;
import sra.tool.models.SectionSummary;
import sra.tool.models.Threat;
import sra.tool.models.Vulnerability;
import sra.tool.models.VulnerabilityWrapper;

import survey.XAction;
import survey.XSection;
import survey.XThreat;
import survey.XVulnerability;

/**
 * Holds the actions of one section by id and knows where the section starts. A survey section
 * chains its questions in content order, then the vulnerability page ("999", if the section has
 * vulnerabilities) and the section summary ("9999", or "999" without vulnerabilities).
 */
public class ActionLoader implements Serializable {

	/** The id used for the step after the last question. */
	private static final String AFTER_LAST_QUESTION_ID = "999";

	/** The actions of the section by id, in chain order. */
	private final Map<String, Action> actionMap = new LinkedHashMap<>();

	/** The first action of the section. */
	private final Action startingAction;

	/**
	 * Builds a survey section from its content.
	 *
	 * @param xsection the section content
	 * @param documents the assessment's document list, shared with the section summary
	 */
	public ActionLoader(XSection xsection, List<SRADocument> documents) {
		// With no questions startId stays null, and the lookup at the end of the constructor then
		// leaves startingAction null.
		String startId = null;
		Question previous = null;
		for (XAction xaction : xsection.getXActionList().getXAction()) {
			Question question = new Question(xaction);
			// The LinkedHashMap keeps insertion order, so the map lists the questions in the order
			// they are chained.
			actionMap.put(question.getId(), question);
			if (previous == null) {
				startId = question.getId();
			} else {
				previous.setNextActionId(question.getId());
			}
			previous = question;
		}
		// The last question leads to whatever comes after the questions.
		if (previous != null) {
			previous.setNextActionId(AFTER_LAST_QUESTION_ID);
		}

		boolean tvExists = xsection.getXVulnerabilityList() != null
				&& !xsection.getXVulnerabilityList().getXVulnerability().isEmpty();
		// The summary gets the same map, the start id and the flag that decides which id it takes.
		SectionSummary summary = new SectionSummary(tvExists, actionMap, startId, xsection.getId().toString(),
				documents);

		if (tvExists) {
			List<Vulnerability> vulnerabilities = new ArrayList<>();
			for (XVulnerability xv : xsection.getXVulnerabilityList().getXVulnerability()) {
				Vulnerability vulnerability = new Vulnerability(xv.getId().toString(), xv.getXContent().getValue(),
						(xv.getXExplanation() == null) ? "" : xv.getXExplanation().getValue());
				for (XThreat xt : xv.getXThreatList().getXThreat()) {
					vulnerability.addThreat(new Threat(xt.getId().toString(), xt.getXContent().getValue(),
							(xt.getXExplanation() == null) ? "" : xt.getXExplanation().getValue()));
				}
				vulnerabilities.add(vulnerability);
			}
			VulnerabilityWrapper wrapper = new VulnerabilityWrapper(vulnerabilities);
			actionMap.put(wrapper.getId(), wrapper);
		}
		// Adding the summary last keeps the map order equal to the chain order: questions,
		// vulnerability page, summary.
		actionMap.put(summary.getId(), summary);
		// This is read back from the map by id rather than kept from the loop.
		startingAction = actionMap.get(startId);
	}

	/**
	 * Builds a pseudo section holding one action.
	 *
	 * @param action the action
	 */
	public ActionLoader(Action action) {
		startingAction = action;
		// The map holds only this one action, so getAction finds nothing under any other id.
		actionMap.put(action.getId(), action);
	}

	/**
	 * The first action of the section, always the same instance.
	 */
	public Action getStartingAction() {
		return startingAction;
	}

	/**
	 * The action with this id; null for an unknown id or null.
	 */
	public Action getAction(String id) {
		return actionMap.get(id);
	}
}
