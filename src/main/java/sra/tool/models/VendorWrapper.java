package sra.tool.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sra.tool.survey.Assessment;
import sra.tool.survey.SRAException;
import sra.tool.util.FileUtil;

/**
 * The vendors and business associates pseudo section, always done.
 */
public class VendorWrapper extends Action implements Serializable {

	/** The vendors, in the order added. */
	private final List<Vendor> vendors = new ArrayList<>();

	/**
	 * Instantiates the vendor section.
	 */
	public VendorWrapper() {
		super(Assessment.VENDOR_INFO_ID);
	}

	@Override
	public boolean isDone() {
		return true;
	}

	/**
	 * The vendors, as the live list.
	 */
	public List<Vendor> getVendors() {
		return vendors;
	}

	/**
	 * Replaces in place the vendor with the same unique id, or appends it; null is ignored.
	 */
	public void addEditVendor(Vendor vendor) {
		if (vendor == null) {
			return;
		}
		for (int i = 0; i < vendors.size(); i++) {
			// Matches by id with String.equals; the replacement keeps the old vendor's position in
			// the list.
			if (vendors.get(i).getUniqueId().equals(vendor.getUniqueId())) {
				vendors.set(i, vendor);
				return;
			}
		}
		vendors.add(vendor);
	}

	public void deleteVendor(Vendor vendor) {
		// Vendor does not override equals, so this removes only this very object, not another with
		// the same id; a vendor not in the list is ignored.
		vendors.remove(vendor);
	}

	/**
	 * Appends the vendors of a CSV file, numbered after the last vendor.
	 */
	public void addVendorsFromCSV(String csvFile) throws SRAException {
		FileUtil.getVendorsFromCSV(vendors, csvFile);
	}

	public void saveVendorsToCSV(String csvFile) throws SRAException {
		FileUtil.saveVendorsToCSV(vendors, csvFile);
	}

	/**
	 * Writes a CSV file holding only the header.
	 */
	public void downloadVendorTemplate(String csvFile) throws SRAException {
		FileUtil.downloadVendorTemplate(csvFile);
	}
}
