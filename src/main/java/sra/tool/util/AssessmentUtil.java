package sra.tool.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sra.tool.models.Action;
import sra.tool.models.SRADocument;
import sra.tool.survey.ActionFlow;
import sra.tool.survey.ActionLoader;
import sra.tool.survey.Assessment;
import sra.tool.survey.SRAException;

import ixvafen.IXVAFEN;

import survey.XAssessment;
import survey.XSection;

/**
 * AssessmentUtil is a helper class with functions related to the Assessment
 * model and supporting classes.
 */
public class AssessmentUtil {

	/** Packages whose classes may appear in a saved assessment file. */
	private static final String[] SERIALIZED_PACKAGES = {
		"sra.tool.", "ixvafen.", "survey.",
		"java.lang.", "java.util.", "java.time.", "java.math."
	};

	/**
	 * Reduces a serialized class name to its element type before the prefix check. For example
	 * "[[I" becomes "I" and passes as a primitive array, and "[Ljava.lang.String;" becomes
	 * "java.lang.String". The trailing dot in each prefix keeps lookalike packages out.
	 */
	private static boolean isSerializedClassAllowed(String className) {
		String name = className;
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		} else if (name.length() == 1 && !name.equals(className)) {
			return true; // primitive array
		}
		for (String prefix : SERIALIZED_PACKAGES) {
			if (name.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Inflate data from a serialized file.
	 * 
	 * @param serializedFileName the serialized file name
	 * @return the assessment
	 * @throws SRAException the SRA exception
	 */
	public static final Assessment inflate(String serializedFileName) throws SRAException{
		Assessment assessment=null;
		try (FileInputStream fileIn = new FileInputStream(serializedFileName);
			ObjectInputStream in = new ObjectInputStream(fileIn) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isSerializedClassAllowed(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in assessment file");
					}
					return super.resolveClass(desc);
				}
			}) {
			// A root object that is not an Assessment throws an unchecked ClassCastException,
			// which is not wrapped.
			assessment = (Assessment) in.readObject();

		} catch (IOException i) {
			throw new SRAException("Unable to read from the specified file, please check the file or start a new assessment:"+i.getMessage());
		} catch (ClassNotFoundException c) {
			System.out.println("Assessment class not found");
			throw new SRAException("Unable to read from the specified file, please check the file or start a new assessment:"+c.getMessage());
		}

		return assessment;
	}
	

	/**
	 * Load assessment from XML.
	 * 
	 * @param xmlFileName the xml file name
	 * @param assessment the assessment to add the sections to
	 * @throws SRAException the SRA exception
	 */
	public static final void loadFromXML(String xmlFileName, Assessment assessment) throws SRAException{
		XAssessment xassessment = null;
		try {
			// Unmarshall the XAssessment from file
			xassessment=(XAssessment)IXVAFEN.unMarshallObject(XAssessment.class, xmlFileName);
		}catch(Exception e) {
			throw new SRAException("Error reading from the SRA content configuration file. Please contact your system administrator : "+e.getMessage());
		}
		// Assessment conversion
		// Iterate through sections
		ActionFlow actionFlow=null;
		// Sections are appended in file order, and each one is given the assessment's document
		// list.
		for(int i=0;i<xassessment.getXSection().size();i++) {
			actionFlow = buildActionFlow(xassessment.getXSection().get(i),assessment.getDocuments());
			assessment.addSection(actionFlow);
		}

	}
	
	
	/**
	 * Load assessment from XML.
	 * 
	 * @param inpStream XML input stream
	 * @param assessment the assessment to add the sections to
	 * @throws SRAException the SRA exception
	 */
	public static final void loadFromXML(InputStream inpStream,Assessment assessment) throws SRAException{
		XAssessment xassessment=null;
		try {
			// Unmarshall the XAssessment from stream
			xassessment=(XAssessment)IXVAFEN.unMarshallObject(XAssessment.class, inpStream);
		}catch(Exception e) {
			throw new SRAException("Error reading from the SRA content configuration file. Please contact your system administrator : "+e.getMessage());
		}
		// Assessment conversion
		// Iterate through sections
		ActionFlow actionFlow=null;
		// Same conversion as the file-based overload.
		for(int i=0;i<xassessment.getXSection().size();i++) {
			actionFlow = buildActionFlow(xassessment.getXSection().get(i),assessment.getDocuments());
			assessment.addSection(actionFlow);
		}

	}

	/**
	 * Build section action flow.
	 * 
	 * @param xsection the xsection
	 * @param documents the documents
	 * @return ActionFlow for a section
	 */
	public static final ActionFlow buildActionFlow(XSection xsection, List<SRADocument> documents){
		

		// Survey section
		ActionLoader aLoader = new ActionLoader(xsection,documents);

		ActionFlow actionFlow = new ActionFlow(aLoader);
		// The section id is the XML id converted to text, and the title is the text of its content
		// element.
		actionFlow.setSectionId(xsection.getId().toString());
		actionFlow.setSectionTitle(xsection.getXContent().getValue());
		return actionFlow;

	}
	
	/**
	 * Builds section action flow.
	 * 
	 * @param action configuration object
	 * @param sectionTitle the section title
	 * @return ActionFlow for a pseudo section
	 */
	public static final ActionFlow buildActionFlow(Action action, String sectionTitle){

		// A pseudo section is built from a single action. It is marked as not a survey section and
		// takes its type and id from the action.
		ActionLoader aLoader = new ActionLoader(action);

		ActionFlow actionFlow = new ActionFlow(aLoader);
		actionFlow.setSurveySection(false);
		actionFlow.setSectionType(action.getActionType());
		actionFlow.setSectionId(action.getId());
		actionFlow.setSectionTitle(sectionTitle);
		return actionFlow;

	}

	/** 
	 * Deflate data (serialize) to a file.
	 * 
	 * @param outputFileName the output file name to write to 
	 * @param assessment The assessment object to serialize 
	 * @return true, if successful
	 * @throws SRAException the SRA exception
	 */
	public static final boolean deflate(String outputFileName,Assessment assessment) throws SRAException {

		// Returns true or throws; it never returns false.
		try (FileOutputStream fileOut = new FileOutputStream(outputFileName);
			ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
			out.writeObject(assessment);
			// Closed before the message, so a failed flush is not reported as saved.
			out.close();

			System.out.print("Serialized data is saved in"+outputFileName);

		} catch (IOException i) {
			throw new SRAException("Error saving the assessment. Please contact your system administrator : "+i.getMessage());
		}

		return true;

	}
	
	/**
	 * Add a new document, or replace an existing one, in the list of documents.
	 *
	 * @param documents the documents
	 * @param doc the document
	 */
	public static void addEditDocument(List<SRADocument> documents, SRADocument doc) {
		
		// Replacement relies on SRADocument equality, so a matching document is removed before the
		// new one is added. Every sort mutates the caller's list and throws NumberFormatException
		// on a non-numeric unique id.
		documents.remove(doc);
		documents.add(doc);
		Collections.sort(documents, (SRADocument doc1, SRADocument doc2)->
		Integer.compare(Integer.parseInt(doc1.getUniqueId()),Integer.parseInt(doc2.getUniqueId())));
	}
	
	/**
	 * Delete document.
	 *
	 * @param documents the documents
	 * @param doc the document
	 */
	public static void deleteDocument(List<SRADocument> documents, SRADocument doc) {
		
		documents.remove(doc);
		
		Collections.sort(documents, (SRADocument doc1, SRADocument doc2)->
			Integer.compare(Integer.parseInt(doc1.getUniqueId()),Integer.parseInt(doc2.getUniqueId())));
	}
	
	/**
	 * Gets the documents for section.
	 *
	 * @param documents the documents
	 * @param sectionId the section id
	 * @return the documents for section
	 */
	public static List<SRADocument> getDocumentsForSection(List<SRADocument> documents, String sectionId){
		
		List<SRADocument> docList = new ArrayList<SRADocument>();
		
		for(SRADocument doc:documents) {
			
			// A document with a null section throws here.
			if(doc.getSection().equals(sectionId)) {
				docList.add(doc);
			}
		}
        
        Collections.sort(docList, (SRADocument doc1, SRADocument doc2)->
        Integer.compare(Integer.parseInt(doc1.getUniqueId()),Integer.parseInt(doc2.getUniqueId())));
        
		return docList;
	}
	

	/**
	 * Gets the all documents.
	 *
	 * @param documents the documents
	 * @return the all documents
	 */
	public static List<SRADocument> getAllDocuments(List<SRADocument> documents) {
        
        // Sorts in place and returns the same list, not a copy.
        Collections.sort(documents, (SRADocument doc1, SRADocument doc2)->
        Integer.compare(Integer.parseInt(doc1.getUniqueId()),Integer.parseInt(doc2.getUniqueId())));
        
		return documents;
	}
	
	/**
	 * Gets the next unique id for a new document.
	 *
	 * @param documents the documents
	 * @return the next unique id
	 */
	public static String getNextUniqueId(List<SRADocument> documents) {
		
		// The next id is the largest existing id plus one. For example, ids 1, 2 and 5 give "6",
		// and an empty list gives "1". Gaps are never reused.
		Collections.sort(documents, (SRADocument doc1, SRADocument doc2)->
    	Integer.compare(Integer.parseInt(doc1.getUniqueId()),Integer.parseInt(doc2.getUniqueId())));
		
		int uniqueId = 1;
        
        if(documents.size() != 0) {
        	uniqueId = Integer.parseInt(documents.get(documents.size()-1).getUniqueId())+1;
        }
        
		return Integer.toString(uniqueId);
	}



}
