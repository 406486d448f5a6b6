/*
 * Round-trips assets and vendors through FileUtil's CSV reader and writer into the wrappers' lists
 * and back to files, then compares the written lines. The second test covers the reader's edge
 * cases. A blank line is skipped, and a quote never closed still ends at the file end. Repeated
 * parses must not leave file handles open, and a missing file raises SRAException. All files live
 * in a JUnit temporary directory.
 */
package sra.tool.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.Asset;
import sra.tool.models.AssetWrapper;
import sra.tool.models.VendorWrapper;
import sra.tool.survey.SRAException;

/**
 * The CSV round trip of FileUtil.main: assets and vendors read from CSV files into the wrappers'
 * lists and written back; the reader on blank lines, an open quote and a missing file.
 */
class FileUtilTest {

	/**
	 * Written files are expected to begin with these exact header lines.
	 */
	private static final String ASSET_HEADER = "Type,Assignment,ID,Asset Status,ePHI,Encryption,Comments,Disposal Status,Disposal Date";
	private static final String VENDOR_HEADER = "Vendor Name,Service Type,Address,City,State,Zipcode,Phone,Fax,"
			+ "Contact Name 1,Contact Title 1,Contact Email 1,Contact Name 2,Contact Title 2,Contact Email 2,"
			+ "Assured,Risk Assessed,Comments";

	@Test
	void assetsAndVendorsAreReadAndWrittenBack(@TempDir Path dir) throws Exception {
		// The quoted comment holds a comma and must stay one field. "n/a" as a date is read as no
		// date and written empty. 3/5/2024 comes back zero-padded as 03/05/2024.
		Path assets = Files.writeString(dir.resolve("assets.csv"), ASSET_HEADER + "\n"
				+ "Laptop,Dr. Lee,L-01,Active,Yes,Yes,\"Front desk, room 2\",In use,n/a\n"
				+ "Server,Office,S-01,Retired,Yes,No,,Disposed,3/5/2024\n");
		// The Billing row has only three fields; it is written padded with empty fields to the
		// full column count. "Yes" under Assured comes back as "yes", and the empty Risk Assessed
		// reads as null.
		Path vendors = Files.writeString(dir.resolve("vendors.csv"), VENDOR_HEADER + "\n"
				+ "Cloud Records,EHR,\"1 Main St, Suite 4\",Springfield,IL,62701,(217) 555-0100,,"
				+ "Ann Roe,Manager,ann@example.com,,,,Yes,,Signed BAA\n"
				+ "Billing Co,Billing,2 Oak Ave\n");
		Path assetsWritten = dir.resolve("assetswritten.csv");
		Path vendorsWritten = dir.resolve("vendorswritten.csv");

		AssetWrapper assetWrapper = new AssetWrapper();
		VendorWrapper vendorWrapper = new VendorWrapper();
		FileUtil.getAssetsFromCSV(assetWrapper.getAssets(), assets.toString());
		FileUtil.saveAssetsToCSV(assetWrapper.getAssets(), assetsWritten.toString());
		FileUtil.getVendorsFromCSV(vendorWrapper.getVendors(), vendors.toString());
		FileUtil.saveVendorsToCSV(vendorWrapper.getVendors(), vendorsWritten.toString());

		// Unique ids follow row order from 0, so the second asset gets "1".
		assertEquals("1", assetWrapper.getAssets().get(1).getUniqueId());
		assertNull(assetWrapper.getAssets().get(0).getDisposalDate());
		assertEquals(List.of(ASSET_HEADER,
				"Laptop,Dr. Lee,L-01,Active,Yes,Yes,\"Front desk, room 2\",In use,",
				"Server,Office,S-01,Retired,Yes,No,,Disposed,03/05/2024"),
				Files.readAllLines(assetsWritten));
		assertNull(vendorWrapper.getVendors().get(0).isRiskAssessed());
		assertEquals(List.of(VENDOR_HEADER,
				"Cloud Records,EHR,\"1 Main St, Suite 4\",Springfield,IL,62701,(217) 555-0100,,"
						+ "Ann Roe,Manager,ann@example.com,,,,yes,,Signed BAA",
				"Billing Co,Billing,2 Oak Ave,,,,,,,,,,,,,,"),
				Files.readAllLines(vendorsWritten));
	}

	@Test
	void csvSkipsBlankLinesEndsAnOpenQuoteAtTheFileEndClosesTheFileAndRefusesAMissingOne(@TempDir Path dir)
			throws Exception {
		// The trailing empty line yields no asset, so only B-1 is read.
		Path blank = Files.writeString(dir.resolve("blank.csv"), ASSET_HEADER + "\n"
				+ "Laptop,Office,B-1,Active,Yes,Unknown,,In use,01/15/2020\n\n");
		// The quote opened in the comments field never closes.
		Path open = Files.writeString(dir.resolve("open.csv"), ASSET_HEADER + "\n"
				+ "Laptop,Office,Q-1,Active,Yes,Unknown,\"unfinished comment,In use,\n");
		AssetWrapper assets = new AssetWrapper();

		FileUtil.getAssetsFromCSV(assets.getAssets(), blank.toString());
		assertEquals(List.of("B-1"), assets.getAssets().stream().map(Asset::getId).toList());
		// The preemptive timeout fails the test if the reader keeps looping at the file end
		// instead of returning the one record.
		assertEquals(1, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> FileUtil.parseCSV(open.toString())).size());

		// the process's open file handles
		File fds = new File("/proc/self/fd");
		// Counts the process's open descriptors, which only works where /proc exists. After 100
		// parses, fewer than 50 new ones leaves slack for other threads while still catching one
		// leak per parse.
		int before = fds.list().length;
		for (int i = 0; i < 100; i++) {
			FileUtil.parseCSV(blank.toString());
		}
		assertTrue(fds.list().length - before < 50);

		// The reader's exception passes through getAssetsFromCSV with the message the reader gives
		// it.
		SRAException e = assertThrows(SRAException.class,
				() -> FileUtil.getAssetsFromCSV(assets.getAssets(), dir.resolve("missing.csv").toString()));
		assertEquals("Exception in FileUtil:parseCSV: Unable to read the file.", e.getMessage());
	}

}
