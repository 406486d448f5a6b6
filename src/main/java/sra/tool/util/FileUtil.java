/*
 * Finds the survey XML and moves vendor and asset lists to and from CSV files. The survey XML is
 * looked up as a class resource, beside the running JAR, or in a fixed public folder, and
 * uploadNewContent copies new content over the file found there. On import, parseCSV skips the
 * header row, joins quoted records that span lines and splits on unquoted commas.
 * getVendorsFromCSV and getAssetsFromCSV then pad each row to a fixed width and append models
 * whose numeric unique ids continue from the list's last element. On export, generateCSVRow quotes
 * fields in the form parseCSV reads, and the save and template methods write the matching header
 * rows; the static CSV methods report failures as SRAException.
 */
package sra.tool.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import sra.tool.models.Asset;
import sra.tool.models.AssetWrapper;
import sra.tool.models.Vendor;
import sra.tool.models.VendorWrapper;
import sra.tool.survey.SRAException;

public class FileUtil {
	/**
	 * Relative name used by getSurveyFileStream and getSurveyFilePath; with no leading slash,
	 * getResourceAsStream resolves it inside this class's package folder rather than the classpath
	 * root.
	 */
	private String dataFile = "survey.xml";

	/**
	 * Returns the resource stream, or null when the class loader has no such resource; the caller
	 * owns the stream and must close it.
	 */
	public InputStream getSurveyFileStream() {
		// Loading the survey file as a class resource
		InputStream inStream = getClass().getResourceAsStream(dataFile);
		if (inStream != null) {
			System.out.println("Found Stream");
			return inStream;
		}

		return null;

	}

	/**
	 * Checks two places in order and returns the first that holds a regular file: the folder
	 * containing this class's code source (the JAR's parent folder), then a fixed Windows folder.
	 * Returns null when neither has it.
	 */
	public String getSurveyFilePath() throws IOException {
		
		// Getting the survey file path from the jar directory
		File jarFile = new File(getClass().getProtectionDomain().getCodeSource().getLocation().getPath());
		String jarDir = jarFile.getParentFile().getPath();
		System.out.println("JAR DIR is " + jarDir);
		String surveyFilePath = jarDir + "/" + dataFile;
		// The code-source URL path keeps percent-encoding, so a folder such as "My%20Apps" must
		// become "My Apps" before File can find it; only %20 is decoded, other escapes stay as
		// they are.
		String newPath = surveyFilePath.replaceAll("%20", " ");

		// Logic to check if the survey file exists in the jar directory or the hard coded path
		File f = new File(newPath);
		if (f.exists() && !f.isDirectory()) {
			System.out.println("Using survey file " + dataFile + " at " + newPath);

			return newPath;
		} else {

			System.out.println("File does not exist in the JAR directory ... Looking at the next alternative...");
			surveyFilePath = "C:\\Users\\Public\\SRA" + "/" + dataFile;
			f = new File(surveyFilePath);
			if (f.exists() && !f.isDirectory()) {
				System.out.println("Using survey file " + dataFile + " at " + surveyFilePath);

				return surveyFilePath;

			} else {

				System.out.println("File is not at the alternate location(s) either :" + surveyFilePath);
				return null;

			}
		}
	}

	/**
	 * Overwrites the survey file found by getSurveyFilePath with the file at contentLocation. If
	 * no survey file exists, building the destination from the null path throws, so the method
	 * returns false rather than creating a new file; any other copy failure also yields false.
	 */
	public boolean uploadNewContent(String contentLocation) throws IOException {
		try {

			String surveyFilePath = getSurveyFilePath();

			// Uploading Survey File
			Path srcPath = FileSystems.getDefault().getPath(contentLocation.replaceAll("%20", " "));
			Path destPath = FileSystems.getDefault().getPath(surveyFilePath);
			File f = new File(surveyFilePath);

			Files.copy(srcPath, destPath, StandardCopyOption.REPLACE_EXISTING);
			System.out.println("Copied new Content from " + contentLocation.replaceAll("%20", " "));
			return true;

		} catch (Exception e) {
			System.out.println("Unable to copy content");
			return false;
		}
	}

	/**
	 * Returns true or throws, never false. A missing file is probed by creating it, so a
	 * successful check leaves an empty file on disk.
	 */
	public static boolean checkFileisWritable(String filePath) throws SRAException {

		File outfile = new File(filePath);
		if (outfile.exists()) {
			if (!outfile.canWrite()) {
				throw new SRAException("Cannot write survey to the selected file");
			}
		} else {
			FileOutputStream fileOut = null;
			try {
				fileOut = new FileOutputStream(filePath);
				fileOut.close();
			} catch (Exception e) {

				throw new SRAException("Cannot write survey to the selected file" + e.getMessage());

			}
		}
		return true;
	}

	/**
	 * Tries each pattern in order and returns the first successful parse, using the default locale
	 * for month and weekday names. For example, "3/15/21" matches "M/d/yy"; "Mar 15, 21" fails the
	 * weekday pattern and matches "MMM d, yy"; "3-15-21" falls through to "M-d-yy".
	 */
	public static Date convertStringToDate(String dateString) throws SRAException {
		DateFormat[] formats =
			new DateFormat[]{
			new SimpleDateFormat("M/d/yy"),
			new SimpleDateFormat("E, MMM d, yy"),
			new SimpleDateFormat("MMM d, yy"),
			new SimpleDateFormat("M-d-yy"),
			new SimpleDateFormat("MMM-d-yy")
			};
		for (int index = 0; index < formats.length; index++) {
			try {
				return formats[index].parse(dateString);
			}
			catch (ParseException ex) {
				System.out.println("Failed to match format. Moving on to the next one.");
			}
		}
		
		Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, "FileUtil:convertStringToDate: Failed to parse date.");
		throw new SRAException("Exception in FileUtil:convertStringToDate: Failed to parse date.");
	}

	/**
	 * Appends one Vendor per data row to the given list, so earlier entries are kept. The last
	 * vendor's uniqueId must be a decimal integer; if it is "41", the first new vendor gets "42".
	 */
	public static void getVendorsFromCSV(List<Vendor> vendors, String csvFile) throws SRAException {

		List<String[]> parsedStrings = parseCSV(csvFile);

		int uniqueIdCounter = 0;
		if (!vendors.isEmpty()) {
			Vendor lastVendor = vendors.get(vendors.size() - 1);
			uniqueIdCounter = Integer.parseInt(lastVendor.getUniqueId()) + 1;
		}

		for (String[] rowColumns : parsedStrings) {
			// Short rows are padded with empty strings so that every column index below is valid;
			// rows longer than 17 fields would overrun this array, so files must keep to the 17
			// header columns.
			String row[] = new String[17];
			for (int i = 0; i < rowColumns.length; i ++){
				row[i] = rowColumns[i];
			}
			for (int i = rowColumns.length; i < 17; i ++){
				row[i] = "";
			}
			String uniqueId = String.valueOf(uniqueIdCounter ++);
			String vendorName = row[0];
			String serviceType = row[1];
			String address = row[2];
			String city = row[3];
			String state = row[4];
			String zip = row[5];
			String phone = row[6];
			String fax = row[7];
			String contactName1 = row[8];
			String contactTitle1 = row[9];
			String contactEmail1 = row[10];
			String contactName2 = row[11];
			String contactTitle2 = row[12];
			String contactEmail2 = row[13];
			Boolean assured;
			// Matching ignores case and surrounding spaces; a blank cell means unknown (null). Any
			// other value aborts the import, but vendors added from earlier rows stay in the list.
			switch (row[14].toLowerCase().trim()){
				case "y" : case "yes" :
					assured = true;
					break;
				case "n" : case "no" :
					assured = false;
					break;
				case "":
					assured = null;
					break;
				default:
					throw new SRAException("Exception in FileUtil:getVendorsFromCSV: unknown value for assured.");
			}
			Boolean riskAssessed;
			switch (row[15].toLowerCase().trim()){
				case "y" : case "yes" :
					riskAssessed = true;
					break;
				case "n" : case "no" :
					riskAssessed = false;
					break;
				case "":
					riskAssessed = null;
					break;
				default:
					throw new SRAException("Exception in FileUtil:getVendorsFromCSV: unknown value for riskAssessed");
			}
			String comments = row[16];
			Vendor vendor = new Vendor(uniqueId, vendorName, serviceType, address, city, state, zip, phone, 
					fax, contactName1, contactTitle1, contactEmail1, contactName2, contactTitle2, contactEmail2,
					assured, riskAssessed, comments);
			
			vendors.add(vendor);
		}
	}

	/**
	 * Same flow as getVendorsFromCSV with nine columns: it appends to the list and continues
	 * numbering from the last asset's uniqueId.
	 */
	public static void getAssetsFromCSV(List<Asset> assets, String csvFile) throws SRAException {

		List<String[]> parsedStrings = parseCSV(csvFile);

		int uniqueIdCounter = 0;
		if (!assets.isEmpty()) {
			Asset lastAsset = assets.get(assets.size() - 1);
			uniqueIdCounter = Integer.parseInt(lastAsset.getUniqueId()) + 1;
		}

		for (String[] rowColumns : parsedStrings) {
			String row[] = new String[9];
			for (int i = 0; i < rowColumns.length; i ++){
				row[i] = rowColumns[i];
			}
			for (int i = rowColumns.length; i < 9; i ++){
				row[i] = "";
			}
			String uniqueId = String.valueOf(uniqueIdCounter ++);
			String type = row[0];
			String assignment = row[1];
			String id = row[2];
			String assetStatus = row[3];
			String ePHI = row[4];
			String encryption = row[5];
			String comments = row[6];
			String disposalStatus = row[7];
			Date disposalDate = null;
			// A blank cell or "n/a" in any case leaves the date null; any other text must match
			// one of the patterns in convertStringToDate. Otherwise the SRAException ends the
			// import, and rows already added stay in the list.
			if (!row[8].equals("") && !row[8].toLowerCase().equals("n/a")) {
				try {
					disposalDate = convertStringToDate(row[8]);
				} catch (SRAException e) {
					throw e;
				}
			}
			// The constructor order differs from the file order (type, assignment, id, ...), so
			// column changes must be made in both places.
			Asset asset = new Asset (uniqueId, id, type, assetStatus, ePHI, encryption, assignment,
					comments, disposalStatus, disposalDate);
			
			assets.add(asset);
		}
	}
	
	/**
	 * The first line is treated as a header and skipped, and so are empty lines. Fields are read
	 * as ISO-8859-1. Throws SRAException when the file cannot be opened or read; the exception is
	 * also logged.
	 */
	public static List<String[]> parseCSV(String csvFile) throws SRAException {
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(csvFile), "ISO-8859-1"))) {

			String line;
			line = br.readLine(); //ignore the first line
			List<String[]> parsedStrings = new ArrayList<String[]>();
			while ((line = br.readLine()) != null) {
				System.out.println("Processing Line ...");
				if (line.isEmpty()) {
					continue;
				}
				// A record continues on the next line while its quotes are unbalanced
				// and the file has lines left; the line break stays in the record
				long count = line.chars().filter(ch -> ch == '"').count();
				String next;
				// Lines read here skip the empty-line check, so blank lines inside a quoted field
				// are kept. For example, 'a,"b' has one quote, the next line 'c",d' is joined to
				// give 'a,"b\nc",d', whose count of 2 ends the loop. An unclosed quote at end of
				// file keeps whatever was gathered.
				while (count %2 != 0 && (next = br.readLine()) != null) {
					line = line + "\n" + next;
					count = line.chars().filter(ch -> ch == '"').count();
				}
				System.out.println(line + ":" + count);
				
				/*
				Splits the line on every comma except for the ones inside quotes: a comma is a separator
				only if it is followed by an even number of quotes up to the end of the line.
				Fields within quotes may contain escaped quotes (""), which are turned back into single
				quotes after the surrounding quotes are removed.
				*/
				String[] fields2 = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
				// String.split drops trailing empty strings, so "a,b," splits to two fields; one
				// empty field is added back here to make three. With "a,,", only one is added,
				// giving two fields, and the importers pad the rest. The line is never empty here
				// because of the check above.
				String[] fields;
				if (String.valueOf(line.charAt(line.length()-1)).equals(",")){
					fields = new String[fields2.length + 1];
					fields[fields.length -1] = "";
				}else{
					fields = new String[fields2.length];
				}
				System.out.println("Number of fields = " + fields.length);
				for (int i = 0; i < fields2.length; i++){
					// Trimming happens after unquoting, so spaces inside a quoted field are
					// trimmed as well.
					fields[i] = fields2[i].replaceAll("^\"|\"$", ""); //Remove the quotes at the end and at the beginning
					fields[i] = fields[i].replaceAll("\"\"","\""); //Remove the quotes in quotes
					System.out.println("field[" + i + "]is : " + fields[i]);
					fields[i] = fields[i].trim();
				}

				parsedStrings.add(fields);
			}
			return parsedStrings;
		} catch (FileNotFoundException ex) {
			Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, null, ex);
		}
		throw new SRAException("Exception in FileUtil:parseCSV: Unable to read the file.");
	}

	/**
	 * Fields that contain a comma, a quote or a line break are wrapped in quotes, and quote
	 * characters inside them are doubled. Null becomes an empty field. Each row ends with the
	 * platform line separator.
	 */
	public static String generateCSVRow(String[] fields) {
		StringBuilder builder = new StringBuilder();
		
		int index = 0;
		for (String field : fields) {
			if (null == field) {
				field = "";
			}
			if (field.contains(",") || field.contains("\"") || field.contains("\n") || field.contains("\r")) {
				// For example, the field say "hi", ok is written as "say ""hi"", ok", which
				// parseCSV turns back into the same text.
				field = "\"" + field.replace("\"", "\"\"") + "\"";
			}
			builder.append(field);
			index++;
			// Commas go only between fields, so an empty array produces just the line separator.
			if (index < fields.length) {
				builder.append(",");
			}
		}
		builder.append(System.lineSeparator());
		return builder.toString();
	}
	
	/**
	 * createNewFile does nothing if the file exists, and FileWriter then truncates it. Columns
	 * follow the order getVendorsFromCSV reads, and the flags are written as yes, no or blank so
	 * they parse back. The uniqueId is not written, so a re-import numbers vendors afresh.
	 */
	public static void saveVendorsToCSV(List<Vendor> vendors, String csv) throws SRAException {
		
		File file = new File(csv);
		try {
			file.createNewFile();
		} catch (IOException e) {
			throw new SRAException("FileUtil:saveAssetsToCSV:Cannot create file.");
		}
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))){
			String[] header = new String[]{"Vendor Name", "Service Type", "Address", "City", "State", "Zipcode", 
					"Phone", "Fax", "Contact Name 1", "Contact Title 1", "Contact Email 1", "Contact Name 2", 
					"Contact Title 2", "Contact Email 2", "Assured", "Risk Assessed", "Comments"};
			writer.write(generateCSVRow(header));
			for (Vendor vendor : vendors) {
				String assuredText = "";
				String riskAssessedText = "";
				if (vendor.isAssured() != null){
					assuredText = vendor.isAssured() ? "yes" : "no";
				}
				if (vendor.isRiskAssessed() != null){
					riskAssessedText = vendor.isRiskAssessed() ? "yes" : "no";
				}
				String[] fields = new String[]{vendor.getVendorName(), vendor.getServiceType(), vendor.getAddress(),
						vendor.getCity(), vendor.getState(), vendor.getZip(), vendor.getPhone(), vendor.getFax(),
						vendor.getContactName1(), vendor.getContactTitle1(), vendor.getContactEmail1(), 
						vendor.getContactName2(), vendor.getContactTitle2(), vendor.getContactEmail2(), 
						assuredText, riskAssessedText, vendor.getComments()
				};
				writer.write(generateCSVRow(fields));
			}
		} catch (IOException e) {
			throw new SRAException("FileUtil:saveAssetsToCSV: IOException when writing file.");
		}
	}
	
	/**
	 * Writes only the header row, with the same nine columns that saveAssetsToCSV writes and
	 * getAssetsFromCSV reads.
	 */
	public static void downloadAssetTemplate(String csv) throws SRAException { 
		File file = new File(csv);
		try {
			file.createNewFile();
		} catch (IOException e) {
			throw new SRAException("FileUtil:saveAssetsToCSV:Cannot create file.");
		}
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))){
			String[] header = new String[]{"Type","Assignment","ID","Asset Status","ePHI",
					"Encryption","Comments","Disposal Status","Disposal Date"};
			writer.write(generateCSVRow(header));
		} catch (IOException e) {
			throw new SRAException("FileUtil:saveAssetsToCSV: IOException when writing file.");
		}
	}
	
	/**
	 * Writes only the vendor header row, with the same 17 columns that saveVendorsToCSV writes.
	 */
	public static void downloadVendorTemplate(String csv) throws SRAException { 
		File file = new File(csv);
		try {
			file.createNewFile();
		} catch (IOException e) {
			throw new SRAException("FileUtil:saveAssetsToCSV:Cannot create file.");
		}
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))){
			String[] header = new String[]{"Vendor Name","Service Type", "Address", "City", "State", "Zipcode", 
					"Phone", "Fax", "Contact Name 1", "Contact Title 1", "Contact Email 1", "Contact Name 2", 
					"Contact Title 2", "Contact Email 2", "Assured", "Risk Assessed", "Comments"
			};	
			writer.write(generateCSVRow(header));

		} catch (IOException e) {
			throw new SRAException("FileUtil:saveAssetsToCSV: IOException when writing file.");
		}
	}
	
	public static void saveAssetsToCSV(List<Asset> assets, String csv) throws SRAException {
		
		File file = new File(csv);
		try {
			file.createNewFile();
		} catch (IOException e) {
			throw new SRAException("FileUtil:saveAssetsToCSV:Cannot create file.");
		}
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))){
			String[] header = new String[]{"Type","Assignment","ID","Asset Status","ePHI",
					"Encryption","Comments","Disposal Status","Disposal Date"};
			writer.write(generateCSVRow(header));
			for (Asset asset : assets) {
				// MM/dd/yyyy reads back through the first pattern of convertStringToDate, because
				// SimpleDateFormat takes a year with more than two digits literally, even under a
				// "yy" pattern.
				DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
				String disposalDate = "";
				if (null != asset.getDisposalDate()) {
					disposalDate = dateFormat.format(asset.getDisposalDate());
				}
				String[] fields = new String[]{asset.getType(), asset.getAssignment(), asset.getId(),
						asset.getAssetStatus(), asset.getePHI(), asset.getEncryption(), asset.getComments(),
						asset.getDisposalStatus(), disposalDate};
				writer.write(generateCSVRow(fields));
			}
		} catch (IOException e) {
			throw new SRAException("FileUtil:saveAssetsToCSV: IOException when writing file.");
		}
	}
	
	/**
	 * Manual exercise of the lookups and a read-then-write round trip. The leading slash on this
	 * lookup resolves survey.xml at the classpath root, whereas getResourceFilePath looks inside
	 * this class's package.
	 */
	public static void main(String[] args) {
		String str = getResourceFilePath();
		System.out.println("Static method returns " + str);
        URL resource = FileUtil.class.getResource("/survey.xml");
 
        if (resource != null) {
            System.out.println("Resource not null");
            try {
				// File(URI) accepts only file: URIs, so a resource packed inside a JAR ends up in
				// the catch block.
				File file = new File(resource.toURI());
				String path = file.getAbsolutePath();
				System.out.println("Read the resource at " + path);
			} catch (Exception e) {
			    e.printStackTrace();
			}
        } else {
        	System.out.println("Resource was null");
        }
        
        AssetWrapper assetWrapper = new AssetWrapper();
        VendorWrapper vendorWrapper = new VendorWrapper();
        try {
			// Each list is read and then written back, so the written files hold the rows in the
			// same column order without unique ids.
			FileUtil.getAssetsFromCSV(assetWrapper.getAssets(), "C:\\users\\public\\SRA\\assets.csv");
			FileUtil.saveAssetsToCSV(assetWrapper.getAssets(), "C:\\users\\public\\SRA\\assetswritten.csv");
			FileUtil.getVendorsFromCSV(vendorWrapper.getVendors(), "C:\\users\\public\\SRA\\vendors.csv");
			FileUtil.saveVendorsToCSV(vendorWrapper.getVendors(), "C:\\users\\public\\SRA\\vendoerswritten.csv");
		} catch (SRAException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns an absolute path only when the package-relative resource is a plain file on disk; a
	 * missing resource or one inside a JAR yields null.
	 */
	public static String getResourceFilePath() {
		URL resource = FileUtil.class.getResource("survey.xml");
		if (resource != null) {
            System.out.println("Resource not null " + resource.getFile());
            System.out.println("GetPath  " + resource.getPath());
            try {
				File file = new File(resource.toURI());
				String path = file.getAbsolutePath();
				System.out.println("Read the resource at " + path);
				return path;
			} catch (Exception e) {
			    e.printStackTrace();
			    return null;
			}
        } else {
        	System.out.println("Resource was null");
        	return null;
        }
	}
	
}
