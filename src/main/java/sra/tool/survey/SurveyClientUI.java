/*
 * Turns the assessment's current step into a screen for the survey client. Each public getter
 * passes a key to setAction, which asks the Assessment for the matching action and stores it in
 * currentAction. getPresentation then picks a view class from the runtime type of that action.
 * initializeSurvey must run before any getter, because it is what builds assessment. One
 * AssessmentControlContainer is passed to every screen built here, and the backwards flag holds
 * for one presentation only.
 */
package sra.tool.survey;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.Scene;

import sra.tool.models.Action;
import sra.tool.models.AssessmentWrapper;
import sra.tool.models.AssetWrapper;
import sra.tool.models.DetailedReport;
import sra.tool.models.DocumentWrapper;
import sra.tool.models.PracticeInformationWrapper;
import sra.tool.models.Question;
import sra.tool.models.RiskReport;
import sra.tool.models.SectionSummary;
import sra.tool.models.SummaryReport;
import sra.tool.models.VendorWrapper;
import sra.tool.models.VulnerabilityWrapper;
import sra.tool.views.AssessmentControlContainer;
import sra.tool.views.AssessmentIntro;
import sra.tool.views.AssessmentQuestionTemplate;
import sra.tool.views.AssessmentSummaryTemplate;
import sra.tool.views.AssessmentThreatsVulnerabilities;
import sra.tool.views.AssetScreen;
import sra.tool.views.DetailedReportScreen;
import sra.tool.views.DocumentScreen;
import sra.tool.views.HomeScreen;
import sra.tool.views.PracticeInfo;
import sra.tool.views.RiskReportScreen;
import sra.tool.views.SRARoot;
import sra.tool.views.SummaryDashboard;
import sra.tool.views.VendorScreen;

public class SurveyClientUI {
	
	public Assessment assessment;
	/**
	 * Not assigned anywhere in this class, yet processInput records an answer only while it is
	 * null.
	 */
	ActionFlow flow;
	ActionLoader loader;
	
	Action currentAction;
	
	EventHandler<ActionEvent> next;
	EventHandler<ActionEvent> previous;
	
	boolean started = false;
	
	int numberOfSections;

	String currentSectionTitle;
	
	int currentSectionId;
	
	String surveyPath;
	
	AssessmentControlContainer acc;
	
	/**
	 * Set only by getPrevious and cleared at the end of getPresentation, so it reaches one screen.
	 * Only the threats and vulnerabilities view receives it.
	 */
	boolean backwards = false;
	
	public Scene parentScene;
	
	/**
	 * The container is built from the two handlers, but no assessment exists until
	 * initializeSurvey runs.
	 */
	public SurveyClientUI(Scene parentScene,String surveyPath,EventHandler<ActionEvent> previous,EventHandler<ActionEvent> next) {
		this.next = next;
		this.previous = previous;
		this.acc = new AssessmentControlContainer(previous,next);
		this.surveyPath = surveyPath;
		this.parentScene = parentScene;
	}
	
	/**
	 * Any exception here returns false, including a NumberFormatException from a non-numeric
	 * section id. In that case assessment may already be replaced while the cached section fields
	 * keep their old values.
	 */
	public boolean initializeSurvey(boolean inflate) {
		try {
			assessment = Assessment.BuildAssessment(surveyPath,inflate);
            this.numberOfSections = assessment.retrieveNumSections();
            this.currentSectionId = Integer.parseInt(assessment.getCurrentSectionId());
            this.currentSectionTitle = assessment.getCurrentSectionTitle();
            return true;
		} catch(Exception ex) {
			
			return false;
		}
		
	}
	
	/**
	 * Despite the name, this moves the assessment forward one action before building the screen.
	 */
	public Presentation getCurrentActionPresentation() {
		this.setAction("next");
		return getPresentation();		
	}
	
	/**
	 * Casts currentAction to Question, so it throws ClassCastException when the current step is
	 * any other action. The value is stored as given, while getPresentation passes
	 * getAnswerIndex() minus one to the template, so an index of 1 reaches the view as 0.
	 */
	public void processInput(int answerChoice) {

		if(flow == null) { 
			Question current = (Question) this.currentAction;
			current.setAnswer(answerChoice);
		} else {
			System.out.println("Unexpected error encountered while processing answer selection");
		}
	}
	
	public Presentation getPrevious() {
		this.setAction("previous");
		// Set after setAction but before getPresentation, so only the screen built in this call
		// sees true.
		this.backwards = true;
		return getPresentation();
		
	}
	
	public Presentation getPractice() {
		this.setAction("practice");
		return getPresentation();
	}
	
	public Presentation getAssets() {
		this.setAction("assets");
		return getPresentation();
	}
	
	public Presentation getVendors() {
		this.setAction("vendors");
		return getPresentation();
	}
	
    public Presentation getDocuments() {
    	this.setAction("documents");
    	return getPresentation();
    }

	public Presentation getAssessmentIntro() {
		this.setAction("AssessmentIntro");
		return getPresentation();
	}
	
	public Presentation getSummaryReport() {
		this.setAction("summary-report");
		return getPresentation();
	}
	
	public Presentation getRiskReport() {
		this.setAction("risk-report");
		return getPresentation();
	}
	
	public Presentation getDetailedReport() {
		this.setAction("detailed-report");		
		return getPresentation();
	}
	
	/**
	 * This uses the assessment's current section id and title, as getPresentation does.
	 */
	public Presentation getCurrentScreen() {
		
		// Rebuilds the screen for the current action without calling setAction. It therefore does
		// not move the assessment, and it fails with ClassCastException if the current action is
		// not a Question.
		Question q = (Question)currentAction;
		
		return new AssessmentQuestionTemplate("Section " +
				 assessment.getCurrentSectionId()+": "+assessment.getCurrentSectionTitle(),
				 q.getText(),
				 q.getExplanation(),
				 q.getAnswerChoices(),
				 q.getAnswerIndex()-1,
				 acc);
		
	}
	
	/**
	 * An unknown key leaves currentAction unchanged, so the following getPresentation rebuilds the
	 * previous step's screen.
	 */
	private void setAction(String arg) {
		
		if(arg.equals("next")) {
			this.currentAction = assessment.getNextActionForPresentation();
		} else if(arg.equals("previous")) {
			this.currentAction = assessment.getPreviousActionForPresentation();
		} else if(arg.equals("practice")) {
            this.currentAction = assessment.getPracticeInformationForPresentation();
		} else if(arg.equals("vendors")) {
			this.currentAction = assessment.getVendorInformationForPresentation();
		} else if(arg.equals("assets")) {
			this.currentAction = assessment.getAssetInformationForPresentation();
		} else if(arg.equals("documents")) {
			this.currentAction = assessment.getDocumentInformationForPresentation();
		} else if(arg.equals("summary-report")) {
			this.currentAction = assessment.getSummaryReportForPresentation();
		} else if(arg.equals("risk-report")) {
			this.currentAction = assessment.getRiskReportForPresentation();
		} else if(arg.equals("detailed-report")) {
			this.currentAction = assessment.getDetailedReportForPresentation();
		} else if(arg.equals("AssessmentIntro")) {
			this.currentAction = assessment.getAssessmentSectionForPresentation();
		}
		
	}
	
	
	
	private Presentation getPresentation() {
		
		Presentation presentation = null;
			
		
		// Throws NullPointerException here if the assessment returned no action.
		System.out.println(this.currentAction.getClass());
		// An action that matches none of these branches leads to a null return, which callers must
		// handle.
		if(currentAction instanceof Question) {
			Question q = (Question)currentAction;
			presentation = new AssessmentQuestionTemplate("Section " +
					assessment.getCurrentSectionId()+": "+
			        assessment.getCurrentSectionTitle(),
			        q.getText(),
			        q.getExplanation(),
			        q.getAnswerChoices(),
			        q.getAnswerIndex()-1,
			        acc);
    	} else if(currentAction instanceof VulnerabilityWrapper) {
    		presentation = new AssessmentThreatsVulnerabilities(((VulnerabilityWrapper)currentAction).getVulnerabilities(),
    				acc,
    				"Section " + assessment.getCurrentSectionId()+": "+
    		        assessment.getCurrentSectionTitle(),
    		        backwards);
    	} else if(currentAction instanceof SectionSummary) {
    		SectionSummary s = (SectionSummary)currentAction;
    		presentation = new AssessmentSummaryTemplate(s,
    				s.getCompliantQandA(),
    				s.getNonCompliantQandA(),
    				acc,
    				"Section "+assessment.getCurrentSectionId()+":  Complete!",
    				assessment.getCurrentSectionId(),
    				assessment.getCurrentSectionTitle());
    	} else if(currentAction instanceof PracticeInformationWrapper) {
			PracticeInformationWrapper p = (PracticeInformationWrapper)currentAction;
			// The practice screen gets backHome in place of the previous handler, so its back
			// button returns to the home screen.
			presentation = new PracticeInfo(p, acc.getNextEventHandler(), backHome);
		} else if(currentAction instanceof AssetWrapper) {
			AssetWrapper a = (AssetWrapper)currentAction;
			presentation = new AssetScreen(a, acc, assessment);
		} else if(currentAction instanceof VendorWrapper) {
			VendorWrapper vendor = (VendorWrapper)currentAction;
			presentation = new VendorScreen(vendor, acc, assessment);			
		} else if(currentAction instanceof SummaryReport) {
			SummaryReport report = (SummaryReport)currentAction;
			presentation = new SummaryDashboard(report,acc,assessment);		
		} else if(currentAction instanceof DetailedReport) {
			DetailedReport report = (DetailedReport)currentAction;
			presentation = new DetailedReportScreen(report, acc, assessment);			
		} else if(currentAction instanceof RiskReport) {
			RiskReport report = (RiskReport)currentAction;
			presentation = new RiskReportScreen(report, acc, assessment);
		} else if(currentAction instanceof DocumentWrapper) {
            DocumentWrapper docwrapper = (DocumentWrapper)currentAction;
            presentation = new DocumentScreen(docwrapper, acc);	
		} else if(currentAction instanceof AssessmentWrapper) {
			AssessmentWrapper wrapper = (AssessmentWrapper)currentAction;
			presentation = new AssessmentIntro(acc);
		}
		
		// Cleared on every path, including a null result, so one backward step never leaks into
		// the next screen.
		backwards = false;
		
		return presentation;
		
	}
	
/**
 * Reads acc when it runs rather than when it is created, so it uses whatever container setAcc last
 * installed. It requires the parent scene's root to be an SRARoot.
 */
EventHandler<ActionEvent> backHome = new EventHandler<ActionEvent>(){

		@Override
		public void handle(ActionEvent e) {
			// Home Screen
			SRARoot root = (SRARoot)parentScene.getRoot();
			// Cleared first so the home screen is the only child of the center area.
			root.centerContentContainer.getChildren().clear();
			root.current = new HomeScreen(acc.getNextEventHandler());
			root.centerContentContainer.getChildren().add((Node)root.current);
			root.updateNavToHome();	
		}
		
	};
	
	/**
	 * Parses the id on every call, so a non-numeric id throws NumberFormatException here as well.
	 */
	public int getCurrentSectionId() {
		System.out.println("Current Section ID: "+assessment.getCurrentSectionId());
		return Integer.parseInt(assessment.getCurrentSectionId()) ;
	}
	
	public String getCurrentSectionTitle() {
		return assessment.getCurrentSectionTitle();
	}
		
	/**
	 * Cached by initializeSurvey. setNumberOfSections changes this copy only, not the assessment.
	 */
	public int getNumberOfSections() {
		return numberOfSections;
	}

	public void setNumberOfSections(int numberOfSections) {
		this.numberOfSections = numberOfSections;
	}

	/**
	 * Screens built earlier keep the old container. Only presentations built after this call, and
	 * backHome, use the new one.
	 */
	public void setAcc(EventHandler<ActionEvent> previous,EventHandler<ActionEvent> next) {
		this.next = next;
		this.previous = previous;
		this.acc = new AssessmentControlContainer(previous,next);
	}
    
}
