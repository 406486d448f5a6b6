package sra.tool.models;

import java.io.Serializable;
import java.util.Date;

/**
 * One item of the practice's asset inventory: a device or system, whether it holds ePHI, how it
 * is encrypted, who it is assigned to and its disposal. Null texts are stored as "".
 */
public class Asset implements Serializable {

	/** The unique id, numeric text; new ids continue from the last asset's. */
	private final String uniqueId;
	/**
	 * No text field is ever null, because the constructor and every setter pass the value through
	 * text().
	 */
	private String id;
	private String type;
	private String assetStatus;
	private String ePHI;
	private String encryption;
	private String assignment;
	private String comments;
	private String disposalStatus;
	/** The disposal date; null when there is none. */
	private Date disposalDate;

	/**
	 * Instantiates a new asset.
	 *
	 * @param uniqueId the unique id
	 * @param id the practice's own id for the asset
	 * @param type the type
	 * @param assetStatus the asset status
	 * @param ePHI whether and how it holds ePHI
	 * @param encryption the encryption
	 * @param assignment the person or place it is assigned to
	 * @param comments the comments
	 * @param disposalStatus the disposal status
	 * @param disposalDate the disposal date, may be null
	 */
	public Asset(String uniqueId, String id, String type, String assetStatus, String ePHI, String encryption,
			String assignment, String comments, String disposalStatus, Date disposalDate) {
		// uniqueId is stored as given, without the null-to-empty mapping, and cannot change later.
		// AssetWrapper.addEditAsset matches assets on it.
		this.uniqueId = uniqueId;
		this.id = text(id);
		this.type = text(type);
		this.assetStatus = text(assetStatus);
		this.ePHI = text(ePHI);
		this.encryption = text(encryption);
		this.assignment = text(assignment);
		this.comments = text(comments);
		this.disposalStatus = text(disposalStatus);
		this.disposalDate = disposalDate;
	}

	private static String text(String value) {
		// Maps null to the empty string, so callers never get null from the text getters.
		return (value == null) ? "" : value;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = text(id);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = text(type);
	}

	public String getAssetStatus() {
		return assetStatus;
	}

	public void setAssetStatus(String assetStatus) {
		this.assetStatus = text(assetStatus);
	}

	public String getePHI() {
		return ePHI;
	}

	public void setePHI(String ePHI) {
		this.ePHI = text(ePHI);
	}

	public String getEncryption() {
		return encryption;
	}

	public void setEncryption(String encryption) {
		this.encryption = text(encryption);
	}

	public String getAssignment() {
		return assignment;
	}

	public void setAssignment(String assignment) {
		this.assignment = text(assignment);
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = text(comments);
	}

	public String getDisposalStatus() {
		return disposalStatus;
	}

	public void setDisposalStatus(String disposalStatus) {
		this.disposalStatus = text(disposalStatus);
	}

	/**
	 * Date is mutable and is returned without a copy, so changing the returned object changes the
	 * asset.
	 */
	public Date getDisposalDate() {
		return disposalDate;
	}

	public void setDisposalDate(Date disposalDate) {
		// Stored without a copy; later changes to the caller's Date show up here.
		this.disposalDate = disposalDate;
	}
}
