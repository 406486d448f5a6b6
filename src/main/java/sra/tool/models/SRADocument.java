package sra.tool.models;

import java.io.Serializable;
import java.util.Date;

/**
 * A reference to a document the practice keeps, added on a section summary. Two documents are
 * equal when their unique ids are, so an edited document replaces the stored one.
 */
public class SRADocument implements Serializable {

	/** The unique id, numeric text. */
	private final String uniqueId;
	private final String documentName;
	private final String documentPath;
	private final String addedBy;
	/** The id of the section it was added in. */
	private final String section;
	/**
	 * The getter returns this same Date object, not a copy, so a caller that changes it changes
	 * the stored date.
	 */
	private final Date dateAdded;

	/**
	 * Instantiates a new document reference.
	 *
	 * @param uniqueId the unique id, numeric text
	 * @param documentName the document name
	 * @param documentPath the document path
	 * @param addedBy the name of the user who added it
	 * @param section the section id
	 * @param dateAdded the date added
	 */
	public SRADocument(String uniqueId, String documentName, String documentPath, String addedBy, String section,
			Date dateAdded) {
		this.uniqueId = uniqueId;
		this.documentName = documentName;
		this.documentPath = documentPath;
		this.addedBy = addedBy;
		this.section = section;
		this.dateAdded = dateAdded;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public String getDocumentName() {
		return documentName;
	}

	public String getDocumentPath() {
		return documentPath;
	}

	public String getAddedBy() {
		return addedBy;
	}

	public String getSection() {
		return section;
	}

	public Date getDateAdded() {
		return dateAdded;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SRADocument)) {
			return false;
		}
		SRADocument other = (SRADocument) o;
		// Only the unique id counts; name, path, author, section and date are ignored. Two
		// documents with null ids are equal.
		return (uniqueId == null) ? other.uniqueId == null : uniqueId.equals(other.uniqueId);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals: the hash uses the id alone, and 0 for a null id.
		return (uniqueId == null) ? 0 : uniqueId.hashCode();
	}
}
