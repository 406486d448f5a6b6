/*
 * Builds and holds an ordered list of ActionFlow sections and moves a single active-section index
 * across them. The order is fixed: practice, asset, vendor and document information come first,
 * then the assessment launch section, then the survey sections loaded from XML, then the summary,
 * risk and detailed reports. The information sections are found by fixed index and the reports by
 * section type. Forward and backward navigation asks the active section first and crosses into the
 * next or previous section at its ends. The object also keeps a name-sorted user list and a
 * document list, and it is saved or restored whole through AssessmentUtil under a stored file
 * name.
 */
package sra.tool.survey;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sra.tool.models.Action;
import sra.tool.models.AssessmentWrapper;
import sra.tool.models.AssetWrapper;
import sra.tool.models.DetailedReport;
import sra.tool.models.DocumentWrapper;
import sra.tool.models.PracticeInformationWrapper;
import sra.tool.models.RiskReport;
import sra.tool.models.SRADocument;
import sra.tool.models.SummaryReport;
import sra.tool.models.User;
import sra.tool.models.VendorWrapper;
import sra.tool.util.AssessmentUtil;
import sra.tool.util.FileUtil;

public class Assessment implements Serializable{

    /**
     * Order matters: the *_SECTION_INDEX constants below assume the four information sections were
     * added first, in the order BuildAssessment adds them.
     */
    private ArrayList<ActionFlow> sections = new ArrayList<ActionFlow>();
    private final List<User> users = new ArrayList<>();
    private List<SRADocument> documents = new ArrayList<SRADocument>();
    private String SRASerializedFileName = null;
    /**
     * Fixed ids and titles for the built-in sections, kept apart from the ids of sections loaded
     * from XML.
     */
    public final static String PRACTICE_INFO_ID = "99990";
    public final static String PRACTICE_INFO_TITLE = "Practice Information";
    public final static String ASSET_INFO_ID = "99991";
    public final static String ASSET_INFO_TITLE = "Asset Information";
    public final static String VENDOR_INFO_ID = "99992";
    public final static String VENDOR_INFO_TITLE = "Vendor Information";
    public final static String DOCUMENT_INFO_SECTION_ID = "99993";
    public final static String DOCUMENT_INFO_TITLE = "Document Information";
    public final static String SUMMARY_REPORT_SECTION_ID = "99994";
    public final static String ASSESSMENT_LAUNCH_SECTION_TITLE = "Assessment";
    public final static String ASSESSMENT_LAUNCH_SECTION_ID = "99997";
    public final static String SUMMARY_REPORT_SECTION_TITLE = "Summary Report";
    public final static String DETAILED_REPORT_SECTION_ID = "99995";
    public final static String DETAILED_REPORT_SECTION_TITLE = "Detailed Report";
    public final static String RISK_ASSESSMENT_REPORT_SECTION_ID = "99996";
    public final static String RISK_ASSESSMENT_REPORT_SECTION_TITLE = "Risk Assessment Report";

    /**
     * Positions in the section list, valid only because BuildAssessment adds sections in exactly
     * this order. Index 4 is the assessment launch section that comes before the loaded survey
     * sections.
     */
    public final static int PRACTICE_INFO_SECTION_INDEX = 0;
    public final static int ASSET_INFO_SECTION_INDEX = 1;
    public final static int VENDOR_INFO_SECTION_INDEX = 2;
    public final static int DOCUMENT_INFO_SECTION_INDEX = 3;
    public final static int SURVEY_SECTION_BEGIN_INDEX = 4;

    /**
     * Stays -1 until the first section is added. The section id and title getters return null in
     * that state.
     */
    int currentActiveSectionIndex = -1;
    
    private ArrayList<ActionFlow> getSections() {
		return sections;
	}

	/**
	 * Only sections typed "Survey" are considered. Calling isComplete may also switch a section's
	 * complete flag to true as a side effect.
	 */
	public List<String> getCompletedSections() {
		List<String> sectionIds = new ArrayList<String>();
		for(ActionFlow section : sections) {
			if(section.getSectionType().equals("Survey") && section.isComplete()) {
				sectionIds.add(section.getSectionId());
			}
		}
		return sectionIds;
	}

	public void addSection(ActionFlow section) {
        getSections().add(section);
        //Once the first section is added, it becomes the active one
        if(currentActiveSectionIndex == -1) {
            currentActiveSectionIndex = 0;
        }
    }

    private int getCurrentActiveSectionIndex() {
        return currentActiveSectionIndex;
    }

    private void setCurrentActiveSection(int currentActiveSectionIndex) {
        this.currentActiveSectionIndex = currentActiveSectionIndex;
    }


    public void saveAssessment() throws SRAException {
        // Serializes the whole assessment, including sections, users and documents, to the file
        // name last accepted by setSRASerializedFileName.
        AssessmentUtil.deflate(SRASerializedFileName, this);
    }

    /**
     * Private, so instances come only from BuildAssessment.
     */
    private Assessment() {
    }

    /**
     * An IOException is turned into false; otherwise the result of the upload is passed back.
     */
    public static boolean UploadNewContent(String contentFileName) {
        boolean ret = false;
        try {
            ret = new FileUtil().uploadNewContent(contentFileName);
        } catch (IOException e) {
            return false;
        }
        return ret;
    }
    /**
     * Any exception is printed and rethrown as an SRAException with its message, so no partly
     * built assessment is returned.
     */
    public static Assessment BuildAssessment(String serializedFileName, boolean inflate) throws SRAException {
        Assessment assessment = null;
        FileOutputStream fos = null;
        try {
            boolean success = false;
            if(inflate) {
                //Deserialize the object from disk, do not follow any steps.
                assessment = AssessmentUtil.inflate(serializedFileName);
            } else {
                String surveyFilePath = null;
                assessment = new Assessment();
                surveyFilePath = new FileUtil().getSurveyFilePath();
                //Add a practice information section. ActionFlow will have a handle to PracticeInformationWrapper
                Action action = new PracticeInformationWrapper();
                assessment.addSection(AssessmentUtil.buildActionFlow(action, PRACTICE_INFO_TITLE));
                Action actionAsset = new AssetWrapper();
                assessment.addSection(AssessmentUtil.buildActionFlow(actionAsset, ASSET_INFO_TITLE));
                Action actionVendor = new VendorWrapper();
                assessment.addSection(AssessmentUtil.buildActionFlow(actionVendor, VENDOR_INFO_TITLE));
                // The document section is given the assessment's own documents list, so documents
                // it adds land in that list.
                Action actionDocument = new DocumentWrapper(assessment.documents);
                assessment.addSection(AssessmentUtil.buildActionFlow(actionDocument, DOCUMENT_INFO_TITLE));
                Action actionAssessment = new AssessmentWrapper();
                assessment.addSection(AssessmentUtil.buildActionFlow(actionAssessment, ASSESSMENT_LAUNCH_SECTION_TITLE));
                // Survey sections from the XML file are appended here, after the five built-in
                // sections and before the reports.
                AssessmentUtil.loadFromXML(surveyFilePath, assessment);

                //Add summary report action
                Action actionSummaryReport = new SummaryReport(assessment.getSections());
                assessment.addSection(AssessmentUtil.buildActionFlow(actionSummaryReport,SUMMARY_REPORT_SECTION_TITLE));

                //Add risk assessment report action
                Action actionRiskReport = new RiskReport(assessment.getSections());
                assessment.addSection(AssessmentUtil.buildActionFlow(actionRiskReport,RISK_ASSESSMENT_REPORT_SECTION_TITLE));

                //Add detailed report action
                Action actionDetailedReport = new DetailedReport(assessment.getSections());
                assessment.addSection(AssessmentUtil.buildActionFlow(actionDetailedReport,DETAILED_REPORT_SECTION_TITLE));
            }
            // If the name is not writable the setter keeps the previous value, which is null for a
            // fresh assessment.
            assessment.setSRASerializedFileName(serializedFileName);
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new SRAException(e.getMessage());
        }
        return assessment;
    }
    public int retrieveTotalNumSections() {
        return sections.size();
    }

    /**
     * Counts sections whose surveySection flag is true. That flag defaults to true in ActionFlow,
     * so the count depends on how each section was built.
     */
    public int retrieveNumSections() {
        int numSections = 0;
        for(ActionFlow section : sections) {
            if(section.isSurveySection()) {
                ++numSections;
            }
        }
        return numSections;
    }
    public String getCurrentSectionId() {
        String sectionId = null;

        if (currentActiveSectionIndex >= 0) {
            sectionId = sections.get(currentActiveSectionIndex).getSectionId();
        }

        return sectionId;
    }

    public String getCurrentSectionTitle() {
        String sectionTitle = null;

        if (currentActiveSectionIndex >= 0) {
            sectionTitle = sections.get(currentActiveSectionIndex).getSectionTitle();
        }

        return sectionTitle;
    }

    /**
     * Crosses at most one section per call, and only once the active section reports complete. In
     * the last section the index stays put and that section keeps answering. The new section then
     * returns its current action, which is its starting action if that has not been answered yet.
     */
    public Action getNextActionForPresentation(){
        if(sections.get(currentActiveSectionIndex).isComplete()) {
            //As long as it is not the last section, increment the section index
            if (currentActiveSectionIndex < retrieveTotalNumSections() - 1) {
                currentActiveSectionIndex++;
            }
        }
        Action nextAction = sections.get(currentActiveSectionIndex).getNextActionForPresentation();

        System.out.println("CurrentActiveSectionIndex is : " + currentActiveSectionIndex);
        return nextAction;
    }

    public Action getPreviousActionForPresentation(){
        Action prevAction = null;
        // Only at the very start of a section does the index move back. The earlier section then
        // returns the action it is resting on, usually its last answered one, since
        // getNextActionForPresentation cannot move past its end.
        if(sections.get(currentActiveSectionIndex).isAtStartOfSection()) {
            if(currentActiveSectionIndex > 0) {
                --currentActiveSectionIndex;
                prevAction = sections.get(currentActiveSectionIndex).getNextActionForPresentation();
            } else {
                // In the first section, at its start, this returns the starting action unchanged,
                // because there is nothing before it.
                prevAction = sections.get(currentActiveSectionIndex).getPreviousActionForPresentation();
            }
        } else {
            prevAction = sections.get(currentActiveSectionIndex).getPreviousActionForPresentation();
        }
        return prevAction;
    }

    public Action getPracticeInformationForPresentation(){
        // Jumps the index and returns the section's first action. The flow's own position is not
        // reset, so later forward calls continue from wherever that section last stood.
        currentActiveSectionIndex = PRACTICE_INFO_SECTION_INDEX;
        return sections.get(currentActiveSectionIndex).getStartingActionForPresentation();
    }

    public Action getAssetInformationForPresentation(){
        currentActiveSectionIndex = ASSET_INFO_SECTION_INDEX;
        return sections.get(currentActiveSectionIndex).getStartingActionForPresentation();
    }

    public Action getDocumentInformationForPresentation(){
       currentActiveSectionIndex = DOCUMENT_INFO_SECTION_INDEX;
       return sections.get(currentActiveSectionIndex).getStartingActionForPresentation();
    }
    public Action getAssessmentSectionForPresentation(){
        currentActiveSectionIndex = SURVEY_SECTION_BEGIN_INDEX;
        return sections.get(currentActiveSectionIndex).getStartingActionForPresentation();
    }
    public void addAssetsFromCSV(String csvFile) throws SRAException {
        // The cast relies on the asset section's starting action being the AssetWrapper that
        // BuildAssessment put at this index.
        AssetWrapper aw = (AssetWrapper)sections.get(ASSET_INFO_SECTION_INDEX).getStartingActionForPresentation();
        aw.addAssetsFromCSV(csvFile);
    }
    public void saveAssetsToCSV(String csvFile) throws SRAException {
        AssetWrapper aw = (AssetWrapper)sections.get(ASSET_INFO_SECTION_INDEX).getStartingActionForPresentation();
        aw.saveAssetsToCSV(csvFile);
    }
    
    public void downloadAssetTemplate(String csvFile) throws SRAException {
        AssetWrapper aw = (AssetWrapper)sections.get(ASSET_INFO_SECTION_INDEX).getStartingActionForPresentation();
        aw.downloadAssetTemplate(csvFile);
    }
    
    public Action getVendorInformationForPresentation(){
        currentActiveSectionIndex = VENDOR_INFO_SECTION_INDEX;
        return sections.get(currentActiveSectionIndex).getStartingActionForPresentation();
    }

    public Action getSummaryReportForPresentation() {
        // The scan does not stop at a match, so the last section of that type wins. If no section
        // matches, the index is unchanged and the current section's starting action is returned.
        for(ActionFlow section : sections) {
            if(section.getSectionType().equals("SummaryReport")) {
                currentActiveSectionIndex = sections.indexOf(section);
            }
        }
        return sections.get(currentActiveSectionIndex).getStartingActionForPresentation();

    }

    public Action getDetailedReportForPresentation() {
        // Same lookup as the summary report, keyed on the type "DetailedReport".
        for(ActionFlow section : sections) {
            if(section.getSectionType().equals("DetailedReport")) {
                currentActiveSectionIndex = sections.indexOf(section);
            }
        }
        return sections.get(currentActiveSectionIndex).getStartingActionForPresentation();

    }

    public Action getRiskReportForPresentation() {
        // Same lookup again, keyed on the type "RiskAssessmentReport".
        for(ActionFlow section : sections) {
            if(section.getSectionType().equals("RiskAssessmentReport")) {
                currentActiveSectionIndex = sections.indexOf(section);
            }
        }
        return sections.get(currentActiveSectionIndex).getStartingActionForPresentation();

    }

    public void addVendorsFromCSV(String csvFile) throws SRAException {
        // The cast relies on the vendor section's starting action being the VendorWrapper added at
        // this index.
        VendorWrapper vw = (VendorWrapper)sections.get(VENDOR_INFO_SECTION_INDEX).getStartingActionForPresentation();
        vw.addVendorsFromCSV(csvFile);
    }
    public void saveVendorsToCSV(String csvFile) throws SRAException {
        VendorWrapper vw = (VendorWrapper)sections.get(VENDOR_INFO_SECTION_INDEX).getStartingActionForPresentation();
        vw.saveVendorsToCSV(csvFile);
    }

    public void downloadVendorsTemplate(String csvFile) throws SRAException {
        VendorWrapper vw = (VendorWrapper)sections.get(VENDOR_INFO_SECTION_INDEX).getStartingActionForPresentation();
        vw.downloadVendorTemplate(csvFile);
    }

    public List<User> retrieveUserList(){
        // Sorts the stored list in place without regard to case and returns that list itself, not
        // a copy.
        Collections.sort(this.users, (u1, u2) -> u1.getName().compareToIgnoreCase( u2.getName() ));
        return users;
    }

    public void addUserToList(User user) throws SRAException {
        System.out.println();
        System.out.println("#############################################");
        System.out.println( "Adding user to list " + user.getName() );
        System.out.println("#############################################");
        // Duplicates are detected through contains, which uses User.equals. A rejected user is
        // neither added nor made current.
        if(this.users.contains(user)) {
            throw new SRAException("This person already exists");
        } else {
            this.users.add(user);

            Collections.sort(this.users, (u1, u2) -> u1.getName().compareToIgnoreCase( u2.getName() ));
            // A newly added user also becomes the current user in the shared UserManager.
            UserManager.getInstance().setCurrentUser(user);
            this.users.toString();
        }
    }

    public void setCurrentUserFromList(User user){
        UserManager.getInstance().setCurrentUser(user);
    }
    
    public String getSRASerializedFileName() {
        return SRASerializedFileName;
    }

    public void setSRASerializedFileName(String SRASerializedFileName) throws SRAException {
        // The name is stored only when the file check passes, so a failed check leaves the earlier
        // name in place.
        if (FileUtil.checkFileisWritable(SRASerializedFileName)) {
            this.SRASerializedFileName = SRASerializedFileName;
        }
    }

	public List<SRADocument> getDocuments() {
		return documents;
	}

	/**
	 * Replaces the reference only; the DocumentWrapper built in BuildAssessment still holds the
	 * list it was given.
	 */
	public void setDocuments(List<SRADocument> documents) {
		this.documents = documents;
	}
    public void printAssessment() {
        // Prints each section's answered prefix in section order.
        for(ActionFlow section : sections) {
            section.printAllAnswers();
        }
    }
}
