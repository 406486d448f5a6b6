package sra.tool.models;

import java.io.Serializable;
import java.util.List;

import sra.tool.survey.Assessment;
import sra.tool.util.AssessmentUtil;

/**
 * The documents pseudo section, always done. It works on the assessment's own document list,
 * the one the section summaries add to.
 */
public class DocumentWrapper extends Action implements Serializable {

	/** The assessment's documents, shared, not copied. */
	private final List<SRADocument> documents;

	/**
	 * Instantiates the document section.
	 *
	 * @param documents the assessment's document list
	 */
	public DocumentWrapper(List<SRADocument> documents) {
		// Uses the fixed document-section id, so every instance has the same id.
		super(Assessment.DOCUMENT_INFO_SECTION_ID);
		// The list is not copied, so documents added by section summaries appear here, and
		// deletions made here remove them from the assessment.
		this.documents = documents;
	}

	@Override
	public boolean isDone() {
		return true;
	}

	/**
	 * All documents, sorted by unique id.
	 */
	public List<SRADocument> getAllDocuments() {
		return AssessmentUtil.getAllDocuments(documents);
	}

	public void deleteDocument(SRADocument doc) {
		AssessmentUtil.deleteDocument(documents, doc);
	}

	/**
	 * Adds the document, replacing the one with the same unique id; null is ignored.
	 */
	public void addEditDocument(SRADocument doc) {
		if (doc != null) {
			AssessmentUtil.addEditDocument(documents, doc);
		}
	}

	/**
	 * The next unique id: the largest one plus one.
	 */
	public String getNewDocumentUniqueId() {
		return AssessmentUtil.getNextUniqueId(documents);
	}
}
