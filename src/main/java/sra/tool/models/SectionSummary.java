package sra.tool.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sra.tool.util.AssessmentUtil;

/**
 * The SectionSummary class inherits from the Action Class
 * 
 */
public class SectionSummary extends Action implements Serializable {
	
	/** The start id. */
	String startId = null;
	
	/** The action map. */
	Map<String, Action> actionMap = null;
	
	/** The comments. */
	String comments = null;
	
	/** The section id. */
	String sectionId = null;
	
	// List of documents (refrences) entered for this section
	/** The documents. */
	List<SRADocument> documents = null;

	/**
	 * 		Constructor of SectionSummary with specific Identification String parameter
	 * 		that creates an instance of SectionSummary.
	 * 		Identification String parameter help uniquely identify the SectionSummary.
	 *
	 * @param id the id
	 */

	public SectionSummary(String id) {
		super(id);
	}

	/**
	 * 		Constructor of SectionSummary; the id is chosen by the TVExists flag,
	 * 		and the action map together with the start id gives the questions of the section.
	 */

	public SectionSummary(boolean TVExists, Map<String, Action> actionMap, String startId, String sectionId, List<SRADocument> documents) {
		// The id depends only on the flag, so every summary with the same flag shares the same id.
		this(TVExists?"9999":"999");
		this.startId = startId;
		this.actionMap = actionMap;
		this.sectionId = sectionId;
		// The document list is shared with the caller and changed in place by the add, edit and
		// delete methods.
		this.documents = documents;
	}

	/* (non-Javadoc)
	 * @see sra.tool.models.Action#isDone()
	 */
	@Override
	public boolean isDone() {
		return true;
	}

	/**
	 * Gets the compliant Q and A. and add them to a list.
	 *
	 * @return the compliant q and a
	 */
	public List<Question> getCompliantQandA() {
		List<Question> compliantList = new ArrayList<>();
		// Throws ClassCastException if the start action is not a Question.
		Question q = (Question) actionMap.get(startId);
		Action action;

		// Now go through as long as there are no skipped questions
		while (q != null && q.getAnswer() != null) {
			// Only score 1 counts as compliant; any other score is left out of this list.
			if (q.getAnswer().getScore() == 1) {
				compliantList.add(q);
			}
			action = actionMap.get(q.getNextActionId());
			if (action instanceof Question )
				q= (Question)action;
			else
				break;
		}
		return compliantList;
	}
	
	/**
	 * Gets the non compliant Q and A. and add them to a list.
	 *
	 * @return the non compliant q and a
	 */
	public List<Question> getNonCompliantQandA() {
		List<Question> nonCompliantList = new ArrayList<>();
		Question q = (Question) actionMap.get(startId);
		Action action;

		// Now go through as long as there are no skipped questions
		while (q != null && q.getAnswer() != null) {
			// Only score 0 counts as non-compliant, so a score of neither 0 nor 1 appears in
			// neither list.
			if (q.getAnswer().getScore() == 0) {
				nonCompliantList.add(q);
			}
			action = actionMap.get(q.getNextActionId());
			if (action instanceof Question )
				q= (Question)action;
			else
				break;
		}
		return nonCompliantList;
	}
	
	/**
	 * Gets the comments.
	 *
	 * @return the comments
	 */
	public String getComments() {
		return comments;
	}
	
	/**
	 * Sets the comments.
	 *
	 * @param comments the new comments
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	/**
	 * Gets the section documents.
	 *
	 * @return the section documents
	 */
	public List<SRADocument> getSectionDocuments() {
		// Filters the shared document list down to the documents for this section's id.
		return AssessmentUtil.getDocumentsForSection(documents, sectionId);
	}	
	
	/**
	 * Adds the edit document.
	 *
	 * @param doc the doc
	 */
	public void addEditDocument(SRADocument doc) {
		AssessmentUtil.addEditDocument(documents, doc);
	}
	
	/**
	 * Delete document.
	 *
	 * @param doc the doc
	 */
	public void deleteDocument(SRADocument doc) {
		AssessmentUtil.deleteDocument(documents, doc);		
	}
	
	/**
	 * Gets the new document unique id.
	 *
	 * @return the new document unique id
	 */
	public String getNewDocumentUniqueId() {
		return AssessmentUtil.getNextUniqueId(documents);
	}
	
	/**
	 * Gets the documents.
	 *
	 * @return the documents
	 */
	public List<SRADocument> getDocuments() {
		return documents;
	}
	
	/**
	 * Sets the documents.
	 *
	 * @param documents the new documents
	 */
	public void setDocuments(List<SRADocument> documents) {
		this.documents = documents;
	}

}
