/*
 * Builds the main assessment view: a navigation menu on the left and a center area that holds the
 * screen stored in current. Clicks on menu entries reach screenChangeRequestHandler, which
 * dispatches on the node id. getNextAssessmentQuestion and getPreviousAssessmentQuestion step
 * through the survey held by SurveyClientUI. Survey steps end in retrieveAssessmentScreen, which
 * replaces the center content, maps the screen's type to a menu id and refreshes the menu's
 * section progress. The constructor gives the same Next and Previous handler instances to
 * SurveyClientUI and to the control container, then opens on the home screen.
 */
package sra.tool.views;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import sra.tool.survey.Presentation;
import sra.tool.survey.SRAException;
import sra.tool.survey.SurveyClientUI;
import sra.tool.util.FileUtil;

/**
 * The inherited centerContentContainer is cleared before each screen switch, so it holds at most
 * one screen at a time.
 */
public class SRARoot extends SRARootBase {

    //handles back-end processes
    SurveyClientUI surveyClientUI;
    
    FileUtil fileUtility = new FileUtil();
    
    Button currentlySelected;
    
    Button buttonNext;
    
    Button buttonPrevious;
    
    //contains the previousAssessmentQuestion button and the nextAssessmentQuestion button
    HBox controlContainer; 
    
    VBox activeDropdown;
    
    //navigation menu that swaps information/content being displayed on screen
    NavigationMenu nav;
    
    //the current survey item (question/section) that is being displayed on the screen
    public Presentation current;

    Node activeControl= null;
    
    /**
     * Dispatches on the id of the clicked node and ignores nodes that have no id; ids that match
     * no branch redisplay the survey item SurveyClientUI currently points to.
     */
    EventHandler<ActionEvent> screenChangeRequestHandler = new EventHandler<ActionEvent>() {

        @Override
        public void handle(ActionEvent e) {
            
            // The cast limits this handler to Node sources; a MenuItem firing it would throw
            // ClassCastException.
            Node source = (Node)e.getSource();
            System.out.println("Id " +source.getId());
            if(source.getId()!=null){
            // Save and Logout act without changing screens, so only the other ids move the menu
            // highlight to the source; Assessment moves the highlight but otherwise does nothing.
            if(!source.getId().equals("Save") && !source.getId().equals("Logout")) nav.update(source,true);
            System.out.println(source.getId());
            if(source.getId().equals("Home")){
                centerContentContainer.getChildren().clear();
                // A new HomeScreen is made on each visit and given getNextAssessmentQuestion, the
                // same handler the Next control receives.
                current = new HomeScreen(getNextAssessmentQuestion);
                centerContentContainer.getChildren().add((Node)current);
            }else if(source.getId().equals("Assessment"))
            {
                //the Assessment button itself does not change the screen
            } else if(source.getId().equals("Save")){
                try {
                    // The confirmation popup shows only if saveAssessment returns normally; an
                    // SRAException is logged and the user sees nothing.
                    surveyClientUI.assessment.saveAssessment();
                    PopUpSpecific popup = new PopUpSpecific(nav.getScene(), "save", null,null);
                    popup.showAndWait();
                } catch (SRAException ex) {
                    Logger.getLogger(SRARoot.class.getName()).log(Level.SEVERE, null, ex);
                }
            }else if(source.getId().equals("Logout")){
                 PopUpSpecific popup = new PopUpSpecific(nav.getScene(), "logout");
                 
                 popup.showAndWait();
                 // The process exits only when the user confirms and the save succeeds; a failed
                 // save is logged and the application stays open.
                 if(popup.getReturnState()){
                     
                try {
                    surveyClientUI.assessment.saveAssessment();
                    System.exit(0);
                } catch (SRAException ex) {
                    Logger.getLogger(SRARoot.class.getName()).log(Level.SEVERE, null, ex);
                }
                    
                 }
            }else if(source.getId().equals("Summary")){
                // Each report or list id repeats this pattern: clear the center, fetch the screen
                // from SurveyClientUI, show it. The (Node) cast requires each returned
                // Presentation to also be a Node, and unlike the survey path the menu's section
                // progress is not refreshed.
                centerContentContainer.getChildren().clear();
                current = surveyClientUI.getSummaryReport();
                centerContentContainer.getChildren().add((Node)current);
            }else if(source.getId().equals("Assets")){
                centerContentContainer.getChildren().clear();
                current = surveyClientUI.getAssets();
                centerContentContainer.getChildren().add((Node)current);
            }else if(source.getId().equals("Vendors")){
                centerContentContainer.getChildren().clear();
                current = surveyClientUI.getVendors();
                centerContentContainer.getChildren().add((Node)current);
            }else if(source.getId().equals("Documents")){
                centerContentContainer.getChildren().clear();
                current = surveyClientUI.getDocuments();
                centerContentContainer.getChildren().add((Node)current);
            }else if(source.getId().equals("Risk Report")){
                centerContentContainer.getChildren().clear();
                current = surveyClientUI.getRiskReport();
                centerContentContainer.getChildren().add((Node)current);
            }else if(source.getId().equals("Detailed Report")){
                centerContentContainer.getChildren().clear();
                current = surveyClientUI.getDetailedReport();
                centerContentContainer.getChildren().add((Node)current);
            }else
                retrieveAssessmentScreen("Current");
        }
                
        }
    };
    
    /**
     * Moves the survey forward. Nothing happens while surveyClientUI is null; otherwise the screen
     * being left runs processOnExit, its input is recorded according to its type, and the next
     * item is shown.
     */
    EventHandler<ActionEvent> getNextAssessmentQuestion = new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent e) {
                
                if(surveyClientUI != null){

                    // current is still null right after construction, because the home screen
                    // added there is not stored in it, so the first Next press skips processOnExit
                    // and falls to the default branch.
                    if(current != null)
                        current.processOnExit();
                        
                    //if the current screen is a QUESTION SCREEN, then perform the appropriate action
                    if(current instanceof AssessmentQuestionTemplate){
                        int answerChoice = ((AssessmentQuestionTemplate)current).getCurrentlySelected();
                        // retrieveAssessmentScreen("Next") only reads getCurrentActionPresentation
                        // and never steps the survey itself, so the answer is recorded first.
                        surveyClientUI.processInput(answerChoice);
                        retrieveAssessmentScreen("Next");
                    }
                    else if(current instanceof AssessmentThreatsVulnerabilities){
                        
                        boolean isValid = ((AssessmentThreatsVulnerabilities)current).rateThreats();
                        
                        // A false result from rateThreats keeps the threat screen in place until
                        // the ratings pass; no processInput call is made for this screen type.
                        if(isValid)
                        {
                            retrieveAssessmentScreen("Next");
                        }
                    }
                    //if the current screen is a summary screen, then process the text on display
                    //and get the next question/section
                    else if(current instanceof AssessmentSummaryTemplate){
                        
                       ((AssessmentSummaryTemplate)current).processText();
                        // processText has to run while current still refers to the summary screen,
                        // since retrieveAssessmentScreen replaces current.
                        retrieveAssessmentScreen("Next");
                    }
                    //default case (i.e., the current screen is one of the other types of screens)
                    else {
                        // Screens with no answer to record, a null current included, go straight
                        // to the redisplay.
                        retrieveAssessmentScreen("Next");
                        
                    }
                }
                
            }
        };
    
    /**
     * Steps back through getPrevious on SurveyClientUI; unlike Next, the screen being left gets no
     * processOnExit call and no input is recorded.
     */
    EventHandler<ActionEvent> getPreviousAssessmentQuestion = new EventHandler<ActionEvent>() {

        @Override
        public void handle(ActionEvent e) {
            
            retrieveAssessmentScreen("Previous");

            if(current instanceof AssessmentSummaryTemplate || current instanceof AssessmentThreatsVulnerabilities){
            }         
        }
    };
    
    EventHandler<ActionEvent> userLogout = new EventHandler<ActionEvent>() {

        @Override
        public void handle(ActionEvent e) {
           // Ends the JVM at once, without saving.
           System.exit(0);
        }
    };
    
    public SRARoot(SurveyClientUI surveyClientUI) {
        this.surveyClientUI = surveyClientUI;
        // SurveyClientUI receives the same Previous and Next handler instances as the control
        // container, so both routes run the same code.
        this.surveyClientUI.setAcc(getPreviousAssessmentQuestion, getNextAssessmentQuestion);
        
        
        
        controlContainer = new ControlContainer(getNextAssessmentQuestion, getPreviousAssessmentQuestion);
        // The menu gets this root, the screen-change handler and the section count from
        // SurveyClientUI, so clicks it forwards land in screenChangeRequestHandler.
        nav = new NavigationMenu(this,screenChangeRequestHandler,this.surveyClientUI.getNumberOfSections(), this.surveyClientUI);
        leftNavigationContainer.getChildren().add(nav);
        
        centerContentContainer.getChildren().add(new HomeScreen(getNextAssessmentQuestion));
        
                //pressing escape asks whether to close the window without saving
                this.setOnKeyPressed(e -> {
                    // Escape asks before closing: declining consumes the key event, while
                    // confirming closes the Stage directly and, unlike Logout, does not call
                    // saveAssessment.
                    if(e.getCode().equals(KeyCode.ESCAPE)){
                        PopUpSpecific popup = new PopUpSpecific(this.getScene(), "exitWithoutSaving");
                        popup.showAndWait();
                        if(!popup.getReturnState()) {
                            e.consume();
                        } else {
                            Stage window = (Stage) this.getScene().getWindow();
                            window.close();
                        }    

                    }
                });
                
        // The menu starts with the completed sections and a current section id of 0, before any
        // survey item has been shown.
        nav.updateAssessmentSections(surveyClientUI.assessment.getCompletedSections(),0);
        updateNavToHome();
        
    }
    
    public void updateNavToHome(){
        // Passes false as the second argument, while the screen-change paths in this class pass
        // true.
        nav.update(nav.getNodeByID("Home"), false);
    }
    
    public void getCurrent(){      
        // Redisplays whatever SurveyClientUI reports as current, with the menu updated the same
        // way as after a Next press.
        retrieveAssessmentScreen("Current");
    }

    public void getAssessmentIntro(){
        // Direct switches like this one and getPinfo set current and replace the center but leave
        // the menu highlight and section progress as they were.
        centerContentContainer.getChildren().clear();
        current = surveyClientUI.getAssessmentIntro();
        centerContentContainer.getChildren().add((Node)current);
    }
    
    public void getPinfo(){
        centerContentContainer.getChildren().clear();
        current = surveyClientUI.getPractice();
        centerContentContainer.getChildren().add((Node)current);
    }
    
    public void getSummaryDashboard(){
        // Gives the same screen as the Summary branch of screenChangeRequestHandler, but without
        // moving the menu highlight.
        centerContentContainer.getChildren().clear();
        current = surveyClientUI.getSummaryReport();
        centerContentContainer.getChildren().add((Node)current);
    }
    
    //displays the entire window and adjusts the left navigation menu
    private void retrieveAssessmentScreen(String controlAction){
        // buttonID starts as "Assessment" and is replaced only for screen types with their own
        // menu entry; question, summary, threat and unrecognized screens keep it. Example:
        // Previous landing on a VendorScreen shows it and highlights "Vendors".
        centerContentContainer.getChildren().clear();
        String buttonID = "Assessment";
        //current action represents the screen that should be displayed
        switch(controlAction){
            case "Previous":
                // This branch lists no question or summary types; they reach the final else, which
                // still shows them and keeps the Assessment id.
                current = surveyClientUI.getPrevious();
                if(current instanceof AssessmentThreatsVulnerabilities){
                    centerContentContainer.getChildren().add((Node)current);
                } else if(current instanceof PracticeInfo)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Practice Info";
                }else if(current instanceof AssetScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Assets";
                }else if(current instanceof VendorScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Vendors";
                }else if(current instanceof DocumentScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Documents";
                }else if(current instanceof RiskReportScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Risk Report";
                }else if(current instanceof DetailedReportScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Detailed Report";
                }else if(current instanceof SummaryDashboard){
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Summary";
                }
                else{
                    centerContentContainer.getChildren().add((Node)current);
                }
                break;
            case "Next":
            case "Current":
            default :
                // Next, Current and any other string share this branch, which only reads the item
                // SurveyClientUI reports as current.
                current = surveyClientUI.getCurrentActionPresentation();

                if(current instanceof AssessmentQuestionTemplate){ 
                    centerContentContainer.getChildren().add((Node)current);
                } else if(current instanceof AssessmentSummaryTemplate){
                    centerContentContainer.getChildren().add((Node)current);

                } else if(current instanceof AssessmentThreatsVulnerabilities){
                    centerContentContainer.getChildren().add((Node)current);
                } else if(current instanceof PracticeInfo)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Practice Info";
                }else if(current instanceof AssetScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Assets";
                }else if(current instanceof VendorScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Vendors";
                }else if(current instanceof RiskReportScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Risk Report";
                }else if(current instanceof DetailedReportScreen)
                {
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Detailed Report";
                }else if(current instanceof sra.tool.models.RiskReport)
                {
                    // A RiskReport from the models package is shown as a node and highlights the
                    // same entry as RiskReportScreen.
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Risk Report";
                }else if(current instanceof SummaryDashboard){
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Summary";
                }else if(current instanceof DocumentScreen){
                    centerContentContainer.getChildren().add((Node)current);
                    buttonID = "Documents";
                }else if(current  == null){
                    // With a null item the center stays empty, yet the menu is still updated below
                    // with the Assessment id.
                    System.out.println("Current Action is null.");
                }else{
                    centerContentContainer.getChildren().add((Node)current);
                    System.out.println("Current Action is unrecognized.");
                    
                }
        }
        
        // Runs after either branch: highlights the entry for buttonID and refreshes section
        // progress using the section id SurveyClientUI now reports.
        nav.update(nav.getNodeByID(buttonID),true);
        nav.updateAssessmentSections(surveyClientUI.assessment.getCompletedSections(),surveyClientUI.getCurrentSectionId());
        nav.setFocusTraversable(true);
        // applyCss and layout run a styling and layout pass right away, so the new content and
        // menu state are sized now rather than on the next pulse.
        this.applyCss();
        this.layout();
    }
        
}
