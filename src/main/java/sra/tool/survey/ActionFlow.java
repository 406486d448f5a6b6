/*
 * Tracks a user's position in one section of a survey, where each Action names its successor by id
 * and the ActionLoader turns ids into Action objects. Moving forward only happens once the current
 * action is done, and it records the action left behind as the new action's previous one. Moving
 * back follows those links and clears them again. The complete flag is set when a done action has
 * no successor, and it is cleared by stepping back. The three analysis methods walk the whole
 * chain from the starting action, and each one returns null until the section is complete and
 * marked as a survey section.
 */
package sra.tool.survey;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sra.tool.models.Action;
import sra.tool.models.QADetail;
import sra.tool.models.Question;
import sra.tool.models.SectionRiskAnalysis;
import sra.tool.models.Threat;
import sra.tool.models.Vulnerability;
import sra.tool.models.VulnerabilityWrapper;

/** Keeps track of the currentAction we are working on.
  The currentAction can be a Question, Action, PracticeInfo or something else */
public class ActionFlow implements Serializable {

    /**
     * Set from outside and copied into every SectionRiskAnalysis that this flow builds.
     */
    private String sectionId;
    private String sectionTitle;
    /**
     * The action the user is on now. It starts as the loader's starting action and stays null only
     * when the flow was built with a null loader.
     */
    private Action currentAction = null;
    private ActionLoader actionLoader = null;
    /**
     * Set to true when a done action has no successor, and set back to false by moveBackward. All
     * three analysis methods require it to be true.
     */
    private boolean complete    = false;
    /**
     * Defaults to true. When false, the analysis methods return null and
     * Assessment.retrieveNumSections leaves the section out of its count.
     */
    private boolean surveySection = true;
    /**
     * Assessment matches this against "Survey", "SummaryReport", "DetailedReport" and
     * "RiskAssessmentReport" to find sections by role, so the spelling must stay exact.
     */
    private String sectionType = "Survey";

    public ActionFlow(ActionLoader src) {
        setSource(src);
    }

    /**
     * Compares by reference with the loader's starting action. It is true at first and also after
     * walking all the way back, which Assessment uses to decide when to cross into the previous
     * section.
     */
    public final boolean isAtStartOfSection() {
        return currentAction == actionLoader.getStartingAction();
    }

    /**
     * Installing a loader resets the position to that loader's starting action. A null loader is
     * stored, but currentAction keeps its old value.
     */
    public final void setSource(ActionLoader src) {
        actionLoader = src;
        if(src != null) {
            currentAction = src.getStartingAction();
        }
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
    /**
     * Only ever switches complete to true, and only when the current action is done and has no
     * resolvable successor. Otherwise it returns the flag as it stands, so a section finished
     * earlier still reports true until moveBackward clears it.
     */
    public boolean isComplete(){
        if(currentAction.isDone()) {
            if(getNextAction() == null) {
                complete = true;
            }
        }
        return complete;
    }

    /**
     * When current action is done, move forward to the next action
     */
    private void moveForward() {
        // Does nothing unless the current action is done, so one call advances at most one step.
        if(!canMoveForward()) {return;}
        Action next = getNextAction();
        if (next != null) {
            // The back-link is written on the new action at the moment of moving. This makes the
            // chain of previous actions mirror the path the user actually took.
            next.setPreviousAction(currentAction);
            currentAction = next;
        } else {
            // At the end of the chain the position stays on the last action and only the flag
            // changes.
            complete = true;
        }
    }

    /**
     * Steps back to the previous action and marks the current one as not done
     */
    private void moveBackward() {
        // At the start of the chain there is no previous link, so the call does nothing and the
        // flow stays where it is.
        if(!canMoveBackward()) {return;}
        Action prev = currentAction.getPreviousAction();
        if (prev != null) {
            // The link is cleared and the done flag reset so that moving forward again requires
            // the action to be answered again. The section is then no longer complete.
            currentAction.setPreviousAction(null);
            currentAction.setDone(false);
            currentAction = prev;
            complete = false;
        }
    }

    private boolean canMoveForward() {
        // If current action is not done or if question is null then we can not move forward
        return (currentAction != null && currentAction.isDone());
    }

    private boolean canMoveBackward() {
        // If current action is null or if current action has no prev action then we can not move backward
        return (currentAction != null && currentAction.getPreviousAction() != null);
    }

    /**
     * Advances only when the current action is done. For example, with chain A→B and A done, the
     * first call returns B; if B is not yet done, further calls keep returning B. If B is done and
     * last, it returns B again and marks the section complete.
     */
    public Action getNextActionForPresentation() {
        if(currentAction.isDone()) {
            moveForward();
        }
        return currentAction;
    }

    /**
     * Returns the current action unchanged when there is no previous one.
     */
    public Action getPreviousActionForPresentation() {
        moveBackward();
        return currentAction;
    }

    public void print() {
        print(new PrintWriter(System.out, true));
    }

    public void print(PrintWriter out) {
        if(currentAction != null) {

        }
    }
    public void printAllAnswers(){
        // Follows next ids from the start and stops at the first action that is not done, or when
        // the loader yields null. Only the answered prefix of the section is printed.
        Action printAction = actionLoader.getStartingAction();
        while (printAction != null && printAction.isDone()) {
            printAction.printUserChoices();

            printAction = actionLoader.getAction(printAction.getNextActionId());
        }
    }

    private Action getNextAction() {
        // A null id means this is the end of the chain. isComplete and moveForward treat that as
        // the end of the section.
        String nextActionId = currentAction.getNextActionId();
        if (nextActionId == null) {
            return null;
        }
        return getAction(nextActionId);
    }

    private Action getAction(String id) {
        if(id != null && actionLoader != null) {
            return actionLoader.getAction(id);
        } else {
            return null;
        }
    }

    public Action getStartingActionForPresentation() {
        return actionLoader.getStartingAction();
    }

    public boolean isSurveySection() {
		return surveySection;
	}

	public void setSurveySection(boolean surveySection) {
		this.surveySection = surveySection;
	}

    //@brief Retrieve Risk Score for each section, count of Risk scores
    public SectionRiskAnalysis getRiskAnalysis() {
        // Scores are read from every action in the chain, not only from those visited. A score of
        // 0 counts as a risk answer, any score of 0 or more counts as a question, and a negative
        // score marks a non-question action.
        int riskScore = 0; //Side info::This should be retrieved from the option chosen for the question
        int totQuestions = 0;
        int numVulnerabilitiesSelected = 0; //side info::Number of vulnerabilities selected
        int totVulnerabilities = 0; //side info::Total vulnerabilities for this
        SectionRiskAnalysis ra = new SectionRiskAnalysis();
        if(complete && isSurveySection()) {
            Action action = actionLoader.getStartingAction();
            while (action != null) {
                int rs = action.getScore();
                //If score is -1, then it is not a question type..so ignore
                if(rs >= 0) {
                    // Only an exact 0 raises the count; positive scores add to the question total
                    // alone.
                    if(rs == 0) {
                        riskScore++;
                    }
                    totQuestions++;
                }
                else if(action.getNumVulnerabilities() >= 0) {
                    //This assumes there is one vulnerability wrapper per section
                    numVulnerabilitiesSelected = action.getNumVulnerabilities();
                    totVulnerabilities = action.getTotVulnerabilities();
                }
                action = actionLoader.getAction(action.getNextActionId());
            }
            ra.setNumRiskScore(riskScore);
            ra.setTotalQuestions(totQuestions);
            // Uses integer division, so 3 risk answers out of 8 questions gives 300/8 = 37. A
            // section with no questions gets -1 in place of a percentage.
            ra.setPercentRiskScore( (totQuestions == 0)? -1 : (riskScore*100/totQuestions));
            // Each figure is also written to standard output as it is stored.
            System.out.println("Risk score : " + riskScore);
            System.out.println("totQuestions : " + totQuestions);
            System.out.println("percent risk : " + ra.getPercentRiskScore());
            ra.setNumVulnerabilities(numVulnerabilitiesSelected);
            ra.setTotVulnerabilities(totVulnerabilities);
            System.out.println("Num vulnerabilities in this section : " + ra.getNumVulnerabilities());
            System.out.println("Total vulnerabilities in this section : " + ra.getTotVulnerabilities());
            ra.setSectionTitle(sectionTitle);
            ra.setSectionId(sectionId);

            return ra;
        }
        else
            return null;

    }

    //@brief Retrieve Risk Score for each section, count of Risk scores, QADetails, User selected Vulnerabilities
    public SectionRiskAnalysis getDetailedRiskAnalysis() {
        // Works like getRiskAnalysis, and also collects one QADetail per scored question in chain
        // order, plus every selected vulnerability.
        int riskScore = 0; //Side info::This should be retrieved from the option chosen for the question
        int totQuestions = 0;
        int numVulnerabilitiesSelected = 0; //side info::Number of vulnerabilities selected
        int totVulnerabilities = 0; //side info::Total vulnerabilities for this
        SectionRiskAnalysis ra = new SectionRiskAnalysis();
        List<QADetail> qaDetails = new ArrayList<QADetail>();
        List<Vulnerability> selectedVulnerabilities = new ArrayList<Vulnerability>();

        if(complete && isSurveySection()) {
            Action action = actionLoader.getStartingAction();
            while (action != null) {
                int rs = action.getScore();
                //If score is -1, then it is not a question type..so ignore
                if(rs >= 0) {
                    // Any action with a score of 0 or more is expected to be a Question; another
                    // type here would throw ClassCastException.
                    Question question = (Question)action;
                    if(rs == 0) {
                        riskScore++;
                    }
                    totQuestions++;
                    //Add the information for QA details to the list
                    QADetail qaDetail = new QADetail();
                    qaDetail.setQuestionNumber(question.getId());
                    qaDetail.setQuestionText(question.getText());
                    // Reads the answer text, the responsible user's name and the other question
                    // fields into the detail record.
                    qaDetail.setAnswerText(question.getAnswer().getText());
                    qaDetail.setAuditDate(question.getAuditDate());
                    qaDetail.setCompliance(question.getStandardComplianceStatus());
                    qaDetail.setGuidance(question.getStandardNumber());
                    qaDetail.setUserName(question.getResponsibleUser().getName());
                    qaDetails.add(qaDetail);
                }
                else if(action.getNumVulnerabilities() >= 0) {
                    //This assumes there is one vulnerability wrapper per section
                    numVulnerabilitiesSelected = action.getNumVulnerabilities();
                    totVulnerabilities = action.getTotVulnerabilities();
                    // Actions with a negative score and a vulnerability count of 0 or more are
                    // treated as VulnerabilityWrappers, and only their selected entries are kept.
                    VulnerabilityWrapper vw = (VulnerabilityWrapper)action;
                    for(Vulnerability vn: vw.getVulnerabilities()) {
                        if(vn.isSelected()) {
                            selectedVulnerabilities.add(vn);
                        }
                    }
                }
                action = actionLoader.getAction(action.getNextActionId());
            }
            ra.setQaDetails(qaDetails);
            ra.setSelectedVulnerabilities(selectedVulnerabilities);
            ra.setNumRiskScore(riskScore);
            ra.setTotalQuestions(totQuestions);
            ra.setPercentRiskScore( (totQuestions == 0)? -1 : (riskScore*100/totQuestions));
            System.out.println("Risk score : " + riskScore);
            System.out.println("totQuestions : " + totQuestions);
            System.out.println("percent risk : " + ra.getPercentRiskScore());
            ra.setNumVulnerabilities(numVulnerabilitiesSelected);
            ra.setTotVulnerabilities(totVulnerabilities);
            System.out.println("Num vulnerabilities in this section : " + ra.getNumVulnerabilities());
            System.out.println("Total vulnerabilities in this section : " + ra.getTotVulnerabilities());
            ra.setSectionTitle(sectionTitle);
            ra.setSectionId(sectionId);
            ra.setQaDetails(qaDetails);

            return ra;
        }
        else
            return null;

    }

    //@brief Retrieve QA review details for No/Unsure answers, selected Vulnerabilities and threat level counts
    public SectionRiskAnalysis getRiskAssessmentReportAnalysis() {
        // Builds the risk report data for the section: only questions scored exactly 0 are listed,
        // with the answer's guidance added as education. Each selected vulnerability adds one to
        // the count for each of its threats' levels.
        SectionRiskAnalysis ra = new SectionRiskAnalysis();
        List<QADetail> qaReviewDetails = new ArrayList<QADetail>();
        int numCritical = 0;
        int numMedium = 0;
        int numHigh = 0;
        int numLow = 0;
        List<Vulnerability> selectedVulnerabilities = new ArrayList<Vulnerability>();

        if(complete && isSurveySection()) {
            Action action = actionLoader.getStartingAction();
            while (action != null) {
                int rs = action.getScore();
                //If score is 0, then it is a No/Unsure
                if(rs == 0) {
                    Question question = (Question)action;
                    if(rs == 0) {

                        QADetail qaDetail = new QADetail();
                        //Add the information for QA details to the list
                        qaDetail.setQuestionNumber(question.getId());
                        qaDetail.setQuestionText(question.getText());
                        qaDetail.setAnswerText(question.getAnswer().getText());
                        qaDetail.setAuditDate(question.getAuditDate());
                        qaDetail.setCompliance(question.getStandardComplianceStatus());
                        qaDetail.setGuidance(question.getStandardNumber());
                        // Unlike the detailed analysis, this record also carries the chosen
                        // answer's guidance text.
                        qaDetail.setEducation(question.getAnswer().getGuidance());
                        qaDetail.setUserName(question.getResponsibleUser().getName());
                        qaReviewDetails.add(qaDetail);
                    }
                }
                else if(action.getNumVulnerabilities() >= 0) {
                    // The else branch is reached only by actions whose score is not 0, so a
                    // negative score with a vulnerability count of 0 or more is what selects a
                    // VulnerabilityWrapper here.
                    VulnerabilityWrapper vw = (VulnerabilityWrapper)action;
                    for(Vulnerability vn: vw.getVulnerabilities()) {
                        if(vn.isSelected()) {
                            selectedVulnerabilities.add(vn);
                            for(Threat threat: vn.getThreats()) {
                                String threatlevel = threat.getThreatLevel();
                                // Matching is exact and case-sensitive. A threat level other than
                                // these four strings is listed with its vulnerability but counted
                                // under no level.
                                if (threatlevel.equals("Critical")){
                                    numCritical++;
                                }
                                else if (threatlevel.equals("High")){
                                    numHigh++;
                                }
                                else if (threatlevel.equals("Medium")){
                                    numMedium++;
                                }
                                else if (threatlevel.equals("Low")){
                                    numLow++;
                                }
                            }
                        }
                    }
                }
                action = actionLoader.getAction(action.getNextActionId());
            }
            ra.setSectionTitle(sectionTitle);
            ra.setSectionId(sectionId);
            ra.setQaReviewDetails(qaReviewDetails);
            ra.setSelectedVulnerabilities(selectedVulnerabilities);
            ra.setNumCritical(numCritical);
            ra.setNumHigh(numHigh);
            ra.setNumMedium(numMedium);
            ra.setNumLow(numLow);

            return ra;
        }
        else
            return null;

    }

	public String getSectionType() {
		return sectionType;
	}
	public void setSectionType(String sectionType) {
		this.sectionType = sectionType;
	}

}
