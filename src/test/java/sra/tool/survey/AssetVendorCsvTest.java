/*
 * Drives the asset and vendor lists through a new assessment. The tests cover editing by unique
 * id, deletion, CSV export with quoting, templates that hold only a header, and imports that
 * append rows with fresh unique ids. Exported files are compared line by line, so these tests fix
 * the column order, the quoting and the date format. A vendor import that meets an unknown assured
 * value throws, but the rows read before it stay in the list.
 */
package sra.tool.survey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.Asset;
import sra.tool.models.AssetWrapper;
import sra.tool.models.Vendor;
import sra.tool.models.VendorWrapper;

/**
 * Asset and vendor lists through the assessment: editing, CSV export, template and import.
 */
class AssetVendorCsvTest {

	/**
	 * Column order of the asset CSV. The ID column holds the asset's own id, not its unique id.
	 */
	private static final String ASSET_HEADER = "Type,Assignment,ID,Asset Status,ePHI,Encryption,Comments,Disposal Status,Disposal Date";
	private static final String VENDOR_HEADER = "Vendor Name,Service Type,Address,City,State,Zipcode,Phone,Fax,"
			+ "Contact Name 1,Contact Title 1,Contact Email 1,Contact Name 2,Contact Title 2,Contact Email 2,"
			+ "Assured,Risk Assessed,Comments";

	@TempDir
	Path dir;

	private Assessment newAssessment() throws Exception {
		return Assessment.BuildAssessment(dir.resolve("csv.sra").toString(), false);
	}

	/**
	 * All fields except the two ids and the disposal date are fixed, so exported rows differ only
	 * in those columns.
	 */
	private static Asset asset(String uniqueId, String id, Date disposalDate) {
		return new Asset(uniqueId, id, "Laptop", "Active", "Yes", "Full disk", "Dr. Lee", null, "In use", disposalDate);
	}

	@Test
	void assetEditReplacesTheAssetWithTheSameUniqueIdInPlace() throws Exception {
		AssetWrapper assets = (AssetWrapper) newAssessment().getAssetInformationForPresentation();
		assets.addEditAsset(asset("0", "L-01", null));
		assets.addEditAsset(asset("1", "L-02", null));
		// Reusing unique id 0 replaces L-01 in its original position, and a null asset leaves the
		// list unchanged.
		assets.addEditAsset(asset("0", "L-01b", null));
		assets.addEditAsset(null);
		assertEquals(List.of("L-01b", "L-02"), assets.getAssets().stream().map(Asset::getId).toList());

		// Deleting the first asset leaves only unique id 1.
		assets.deleteAsset(assets.getAssets().get(0));
		assertEquals(List.of("1"), assets.getAssets().stream().map(Asset::getUniqueId).toList());
	}

	@Test
	void assetsAreExportedAndImportedAfterTheLastId() throws Exception {
		Assessment a = newAssessment();
		AssetWrapper assets = (AssetWrapper) a.getAssetInformationForPresentation();
		// GregorianCalendar months are zero-based, so month index 2 is written as 03 in the
		// export.
		Date disposed = new GregorianCalendar(2023, 2, 7).getTime();
		assets.addEditAsset(asset("0", "L-01", null));
		assets.addEditAsset(asset("1", "L-02", disposed));
		// The quote and the newline force CSV quoting. Quotes are doubled and the newline stays
		// inside the quoted field, so readAllLines splits that record over two lines.
		assets.getAssets().get(0).setComments("Said \"ok\"\nat the desk");
		Path export = dir.resolve("assets.csv");
		Path template = dir.resolve("template.csv");

		a.saveAssetsToCSV(export.toString());
		a.downloadAssetTemplate(template.toString());
		// Importing the export appends two assets, which get unique ids 2 and 3 after the existing
		// 0 and 1.
		a.addAssetsFromCSV(export.toString());

		assertEquals(List.of(ASSET_HEADER,
				"Laptop,Dr. Lee,L-01,Active,Yes,Full disk,\"Said \"\"ok\"\"", "at the desk\",In use,",
				"Laptop,Dr. Lee,L-02,Active,Yes,Full disk,,In use,03/07/2023"), Files.readAllLines(export));
		assertEquals(List.of(ASSET_HEADER), Files.readAllLines(template));
		assertEquals(List.of("0", "1", "2", "3"), assets.getAssets().stream().map(Asset::getUniqueId).toList());
		// A null disposal date is written as an empty field and read back as null.
		assertNull(assets.getAssets().get(2).getDisposalDate());
		assertEquals("Said \"ok\"\nat the desk", assets.getAssets().get(2).getComments());
		assertEquals(disposed, assets.getAssets().get(3).getDisposalDate());
	}

	@Test
	void vendorsAreExportedAndImportedAndAnUnknownAssuredValueIsRefused() throws Exception {
		Assessment a = newAssessment();
		VendorWrapper vendors = (VendorWrapper) a.getVendorInformationForPresentation();
		// Null text fields are exported as empty fields. An assured value of true is written as
		// yes, and a null risk-assessed flag is written as an empty field.
		vendors.addEditVendor(new Vendor("0", "Cloud Records", "EHR", "1 Main St", "Springfield", "IL", "62701",
				"(217) 555-0100", null, "Ann Roe", "Manager", "ann@example.com", null, null, null, true, null,
				"Signed BAA"));
		Path export = dir.resolve("vendors.csv");
		Path template = dir.resolve("template.csv");

		a.saveVendorsToCSV(export.toString());
		a.downloadVendorsTemplate(template.toString());
		a.addVendorsFromCSV(export.toString());

		assertEquals(List.of(VENDOR_HEADER, "Cloud Records,EHR,1 Main St,Springfield,IL,62701,(217) 555-0100,,"
				+ "Ann Roe,Manager,ann@example.com,,,,yes,,Signed BAA"), Files.readAllLines(export));
		assertEquals(List.of(VENDOR_HEADER), Files.readAllLines(template));
		Vendor imported = vendors.getVendors().get(1);
		// The imported copy receives the next unique id, 1.
		assertEquals("1", imported.getUniqueId());
		assertEquals(Boolean.TRUE, imported.isAssured());
		// An empty Risk Assessed field imports as null, not as false.
		assertNull(imported.isRiskAssessed());

		// The first row uses no and yes, which are accepted. The second row has maybe in the
		// Assured column.
		Path bad = Files.writeString(dir.resolve("bad.csv"), VENDOR_HEADER + "\n"
				+ "Billing Co,Billing,,,,,,,,,,,,,no,yes,\n"
				+ "Shredding Co,Shredding,,,,,,,,,,,,,maybe,,\n");
		SRAException e = assertThrows(SRAException.class, () -> a.addVendorsFromCSV(bad.toString()));
		// The message must match exactly, including the source prefix.
		assertEquals("Exception in FileUtil:getVendorsFromCSV: unknown value for assured.", e.getMessage());
		// Rows before the bad one stay imported.
		assertEquals(List.of("Cloud Records", "Cloud Records", "Billing Co"),
				vendors.getVendors().stream().map(Vendor::getVendorName).toList());
	}
}
