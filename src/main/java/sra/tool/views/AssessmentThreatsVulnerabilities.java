/*
 * Shows one selectable panel per vulnerability, then switches the same screen into a rating phase
 * for the selected ones only. The visible navigation is tempAcc. Its Next and Previous handlers
 * are swapped between this class's accordionNext/accordionPrevious and the outer acc's handlers,
 * so the same buttons first move between the two phases and only then leave the screen. validate
 * and rateThreats look only at selected panels. When the screen is built with previous set and a
 * vulnerability model is already selected, the constructor fires Next at once to land in the
 * rating phase.
 */
package sra.tool.views;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import sra.tool.models.Vulnerability;
import sra.tool.survey.Presentation;

public class AssessmentThreatsVulnerabilities
        extends AssessmentThreatsVulnerabilitiesBase implements Presentation {

    VBox accordian;
    /**
     * One panel per vulnerability, in list order; this list, not accordian, fixes the display
     * order.
     */
    ArrayList<ThreatsVulnerabilitiesAccordianPanel> vulnerabilityPanels = new ArrayList<>();
    List<Vulnerability> vulnerabilities;
    /**
     * Outer navigation container; only its handlers are used, while tempAcc is the one on screen.
     */
    AssessmentControlContainer acc;
    AssessmentControlContainer tempAcc;
    TextFlow text;
    boolean expand = false;
    boolean noneSelected = false;

    public AssessmentThreatsVulnerabilities(List<Vulnerability> vulnerabilities, 
            AssessmentControlContainer acc, String section, 
            boolean previous) {
        super(section);
        this.acc = acc;
        this.vulnerabilities = vulnerabilities;

        // text must exist before build, which wraps it in the header box.
        setCompletionText(false);
        super.build(text);

        // This clears vBox, so it has to run before tempAcc is added below, or tempAcc would be
        // removed again.
        buildVulnerabilitiesAccordian();
        // Selection-phase wiring: Previous leaves the screen through acc, and Next runs
        // accordionNext.
        tempAcc = new AssessmentControlContainer(acc.getPreviousEventHandler(), 
                accordionNext);

        vBox.getChildren().add(tempAcc);
        
        // Example: returning with the second vulnerability already selected,
        // vulnerabilitiesSelected returns true and Next fires, which narrows the list to that one
        // panel in rating mode.
        if(previous && vulnerabilitiesSelected())
            tempAcc.buttonNext.fire();

    }

    /**
     * Same result as validate, plus an error prompt on this scene when it is false.
     */
    public boolean rateThreats() {
        boolean valid = validate();
        if (!valid) {
            new ErrorPromptNotify(getScene(), "Part of the information needed for this page is missing. "
                    + "Check to make sure you entered everything.");
        }
        return valid;
    }

    /**
     * Unselected panels never fail, and with no panels the result is true; every panel is checked
     * even after one fails.
     */
    public boolean validate() {
        boolean validated = true;
        for (ThreatsVulnerabilitiesAccordianPanel t : vulnerabilityPanels) {
            if (t.isSelected() && !t.validate()) {
                validated = false;
            }
        }
        return validated;
    }

    /**
     * Each call builds a new TextFlow into text, which only appears once it is passed to build or
     * setText; false gives the selection instructions and true the rating instructions.
     */
    private void setCompletionText(boolean next) {
        if (!next) {
            Text text1 = new Text("Select the");
            SRAHyperLink link = new SRAHyperLink("vulnerabilities",
                    "What are vulnerabilities?", "A vulnerability is "
                    + "a weakness in an information system, system security "
                    + "procedures, internal controls, or implementation that "
                    + "could be exploited by a threat source. ");
            link.getStyleClass().add("font-big");
            Text text3 = new Text("that apply to your practice from the list below.");

            text = new TextFlow();
            text.getStyleClass().add("font-big");

            text.getChildren().addAll(text1, link, text3);
        } else {

            Text text1 = new Text("Please rate the likelihood and impact "
                    + "on your practice of each potential");
            SRAHyperLink link2 = new SRAHyperLink("threat.",
                    "What are threats?", "A threat is any "
                    + "circumstance or event with the potential "
                    + "to adversely impact organizational "
                    + "operations and assets, individuals, other "
                    + "organizations, or the Nation through an information "
                    + "system via unauthorized access, destruction, disclosure, "
                    + "or modification of information, and/or denial of service.");
            link2.getStyleClass().add("font-big");

            text = new TextFlow();
            text.getStyleClass().add("font-big");

            text.getChildren().addAll(text1, link2);
        }
    }

    private void buildVulnerabilitiesAccordian() {
        vBox.getChildren().clear();

        accordian = new VBox();
        accordian.setMinHeight(350);
        accordian.setPadding(new Insets(20, 20, 0, 20));

        // Every panel starts shown, so the first phase lists all vulnerabilities.
        for (Vulnerability v : vulnerabilities) {

            ThreatsVulnerabilitiesAccordianPanel panel
                    = new ThreatsVulnerabilitiesAccordianPanel(v,
                            v.getText(),
                            v.getThreats());
            vulnerabilityPanels.add(panel);

            if(panel.isSelected()) {
                
            }
            setMargin(panel, new Insets(0, 0, 7, 0));
            accordian.getChildren().add(panel);
            panel.setShown(true);
        }

        vBox.getChildren().add(accordian);
    }

    /**
     * Removes every panel, then re-adds only those marked shown, in vulnerabilityPanels order, so
     * the list keeps its original order whatever was hidden before.
     */
    private void refreshAccordions() {
        for (ThreatsVulnerabilitiesAccordianPanel t : vulnerabilityPanels) {
            if (accordian.getChildren().contains(t)) {
                accordian.getChildren().remove(t);
            }
        }

        for (ThreatsVulnerabilitiesAccordianPanel t : vulnerabilityPanels) {
            if (t.isShown()) {
                accordian.getChildren().add(t);
            }
        }
    }

    // Moves from selecting vulnerabilities to rating threats; skips ahead when nothing is selected.
    EventHandler<ActionEvent> accordionNext = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e) {
            expand = false;
            noneSelected = true;
            for (ThreatsVulnerabilitiesAccordianPanel t : vulnerabilityPanels) {
                // Disabling the header keeps the selection fixed while threats are rated.
                if (t.isSelected()) {
                    noneSelected = false;
                    t.expand();
                    t.accordionHeader.setDisable(true);
                } else {
                    // setManaged(false) together with setVisible(false) drops the panel from
                    // layout, not just from view; it is also deselected, so going back shows it
                    // unselected.
                    t.setVisible(false);
                    t.setManaged(false);
                    t.setShown(false);
                    t.selectVulnerability(false);
                }
            }
            if (noneSelected) {
                refreshAccordions();
                // Next is handed to the outer handler and fired at once, so with nothing selected
                // the rating phase is skipped.
                tempAcc.setNextEvent(acc.getNextEventHandler());
               tempAcc.fireNext();
            } else {
                setCompletionText(true);
                setText(text);
                // From here Next leaves the screen, and Previous returns to the selection phase.
                tempAcc.setNextEvent(acc.getNextEventHandler());
                tempAcc.setPreviousEvent(accordionPrevious);
            }
        }
    };
    
    /**
     * Reads the models rather than the panels and stops at the first selected one; an empty list
     * gives false.
     */
    private boolean vulnerabilitiesSelected() {
        int count = 0;
        for(Vulnerability v : vulnerabilities) {
            System.out.println(count + " | " + v.isSelected());
            if(v.isSelected()) {
                return true;
            }
            
            count++;
        }
        
        return false;
    }

    EventHandler<ActionEvent> accordionPrevious = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e) {
            expand = false;
            // Undoes accordionNext for every panel: collapsed, visible, laid out, shown and with
            // its header enabled again.
            for (ThreatsVulnerabilitiesAccordianPanel t : vulnerabilityPanels) {
                t.collapse();
                t.setVisible(true);
                t.setManaged(true);
                t.setShown(true);
                t.accordionHeader.setDisable(false);
            }
            refreshAccordions();
            setCompletionText(false);
            setText(text);
            tempAcc.setNextEvent(accordionNext);
            tempAcc.setPreviousEvent(acc.getPreviousEventHandler());
        }
    };

    @Override
    public void processOnExit() {

    }
}
