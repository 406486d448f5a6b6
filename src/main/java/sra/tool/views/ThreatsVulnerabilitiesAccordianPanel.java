package sra.tool.views;

import java.util.ArrayList;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import sra.tool.models.Threat;
import sra.tool.models.Vulnerability;

/**
 * Creates an accordian for the Threat vulnerabilty screen
 * @see ThreatsVulnerabilitiesAccordianPanelBase
 * @see Threat
 **/
public class ThreatsVulnerabilitiesAccordianPanel extends ThreatsVulnerabilitiesAccordianPanelBase{

    CheckBox selected;
    VBox accordion;
    VBox accordionContent;
    HBox accordionContentHeader;
    ArrayList<String> rows;


    ArrayList<Threat> threats;

    AccordionHeader accordionHeader;
    ArrayList<AccordionRow> threatRows = new ArrayList<AccordionRow>();

    Vulnerability vulnerability;

    boolean shown = false;
    /**
     * An empty accordian panel
     * be sure to pass in a headerText
     */
    public ThreatsVulnerabilitiesAccordianPanel(){
        // This constructor fills the base class's label, checkBox, hBox3 and hBox4 with sample
        // content. The full constructor discards the base layout instead.
        getStyleClass().add("tv");
        label.setText("This is an example explanation that might be here.");
        checkBox.setText("Failure to update Policies and Procedures");
        hBox3.getChildren().clear();
        hBox4.getChildren().clear();
        hBox3.getChildren().add(new choiceToggle());
        hBox4.getChildren().add(new choiceToggle());
    }

    /**
     * Creates the accordian panel
     * @param vulnerability the vulnerbility the threat goes with
     * @param headerText the text displayed at the top
     * @param threats the list of threats to be displayed
     */
    public ThreatsVulnerabilitiesAccordianPanel(Vulnerability vulnerability, String headerText, ArrayList<Threat> threats) {
        getStyleClass().add("tv");
        this.vulnerability = vulnerability;
        this.threats = threats;
        //Build Base Accordian
        getChildren().clear();
        // Must run before populateAccordian, which uses accordionContent and
        // accordionContentHeader created here.
        getChildren().add(buildAccordian(headerText));
        //Load threats
        populateAccordian();
    }
    /**
     * Builds the base accordian with its header
     */
    private VBox buildAccordian(String headerText) {
        accordion = new VBox();
        accordionContent = new VBox();
        // With managed bound to visible, hiding the content also removes its space from layout.
        // expand() and collapse() add and remove the node instead.
        accordionContent.managedProperty().bind(accordionContent.visibleProperty());

        // The checkbox starts from the vulnerability's saved state, so vulnerability must be
        // non-null here.
        accordionHeader = new AccordionHeader(headerText, vulnerability.isSelected());
        accordionContentHeader = accordionHeader.getAccordionContentHeader();

        accordion.getChildren().add(accordionHeader);

        return accordion;
    }
    /**
     * Populates the accordian and adds the Threats and the Vulnerabilty panels as well as styling them
     */
    private void populateAccordian() {

        // The Likelihood/Impact column header row is built by AccordionHeader but appears only as
        // the first line of the collapsible content.
        accordionContent.getChildren().add(accordionContentHeader);
        // A separator goes before every row except the first, so N threats give N − 1 separators.
        boolean proceeded = false;

        for (Threat t : threats) {
            AccordionRow temp = new AccordionRow(t,t.getThreatText());
            threatRows.add(temp);

            if (proceeded) {
                Separator s = new Separator();
                s.setPrefWidth(1920);
                accordionContent.getChildren().add(s);
                accordionContent.getChildren().add(temp);
            } else {
                accordionContent.getChildren().add(temp);
                proceeded = true;
            }

        }
    }
    /**
     * Custom Validation, checks both toggles for answers
     * @return if the page is valid or not
     */
    public boolean validate() {

        // Every row is checked; the loop does not stop at the first failure. Rows that pass write
        // their choices to their Threat even when another row fails. An empty threat list returns
        // true.
        boolean valid = true;

        for(AccordionRow ar : threatRows) {
            if(!ar.validate()) {
                System.out.println("Validation Error: "+ar);
                valid = false;
            } else {
                ar.setThreats();
            }
        }

        if(valid) {
            System.out.println("Page Validation: Passed");
            return valid;
        }

        return valid;

    }
    /**
     * Runs a check if the Vulnerability checkbox was selected
     * @return if the Vulnerability checkbox was selected
     */
    public boolean isSelected() {
        // Reads the checkbox, not the Vulnerability model. The two can differ until
        // selectVulnerability is called.
        return accordionHeader.isSelected();
    }
    /**
     * Set the vulnerability object to selected or not selected
     * @param val if the Vulnerability object was selected or not
     */
    public void selectVulnerability(boolean val) {
        vulnerability.setSelected(val);
    }
    /**
     * Adds the content if the Vulnerabilty was selected
     */
    public void expand() {
        // Call only while collapsed: JavaFX throws when the same node is added twice to one
        // parent. This also marks the vulnerability selected, and collapse() does not unset it.
        accordion.getChildren().add(accordionContent);
        selectVulnerability(true);
    }
    /**
     * Removes Vulnerabilty Content for saving space
     */
    public void collapse() {
        // Removing content that is not attached does nothing.
        accordion.getChildren().remove(accordionContent);
    }
    /**
     * If the node is shown or not
     * @return if the Accordion is shown
     */
    public boolean isShown() {
        return shown;
    }
    /**
     * Sets the Accordion to have an updated value if shown or not
     * @param shown if the accordion is showing up or not
     */
    public void setShown(boolean shown) {
        // Only records the flag; it neither expands nor collapses the panel.
        this.shown = shown;
    }

    /**
     * Creates the border and panel for the accrodian that takes qualities from the threat to build a panel
     */
    class AccordionRow extends HBox{
        Threat t;
        Label rowLabel;
        choiceToggle liklihood;
        choiceToggle impact;

        public AccordionRow(Threat t, String rowText) {
            this.t = t;
            getStyleClass().add("tvaccrow");

            // A toggle pre-selects the stored index only when the threat already has a value.
            // Otherwise it starts empty, so validate() fails until a choice is made.
            if (t.getLikelihood() != null)liklihood = new choiceToggle(t.getLikelihoodIndex());
            else liklihood = new choiceToggle();

            if (t.getImpact() != null)impact = new choiceToggle(t.getImpactIndex());
            else impact = new choiceToggle();

            build(rowText);
        }

        /**
         * Copies the chosen toggle indexes into the Threat. The panel calls this only after the
         * row validates.
         */
        public void setThreats() {
            t.setLikelihood(liklihood.getToggleIndex());
            t.setImpact(impact.getToggleIndex());
        }

        public final boolean validate() {
            if(liklihood.validate() && impact.validate()) return true;
            return false;
        }

        private void build(String rowText) {

            HBox leftLabelContainer = new HBox();
            rowLabel = new Label();

            HBox mainControlContainer = new HBox();
            HBox leftControlContainer = new HBox();
            HBox rightControlContainer = new HBox();

            setAlignment(Pos.CENTER_LEFT);
            // Widths add up to 750: 375 for the label plus two 187.5 control columns. This matches
            // AccordionHeader, so the toggles line up under the Likelihood and Impact links.
            setPrefWidth(750);

            leftLabelContainer.setPrefWidth(375);
            leftLabelContainer.setPadding(new Insets(0, 5, 0, 5));
            leftLabelContainer.setAlignment(Pos.CENTER_LEFT);

            rowLabel.setText(rowText);
            rowLabel.setWrapText(true);

            mainControlContainer.setPrefWidth(375);
            leftControlContainer.setPrefWidth(187.5);
            rightControlContainer.setLayoutX(10);
            rightControlContainer.setLayoutY(10);
            rightControlContainer.setPrefWidth(187.5);

            setPadding(new Insets(5));

            leftLabelContainer.getChildren().add(rowLabel);
            getChildren().add(leftLabelContainer);

            leftControlContainer.setAlignment(Pos.CENTER);
            leftControlContainer.getChildren().add(liklihood);
            mainControlContainer.getChildren().add(leftControlContainer);

            rightControlContainer.setAlignment(Pos.CENTER);
            rightControlContainer.getChildren().add(impact);
            mainControlContainer.getChildren().add(rightControlContainer);
            getChildren().add(mainControlContainer);
        }
    }
    /**
     * Button hook used to expand and collapse the accordian
     */
    class AccordionHeader extends VBox {
        private HBox accordionContentHeader;
        private CheckBox selected;

        /**
         * Constructor for the header
         * @param headerText the string the checkbox will display 
         * @param selected if this box has been selected or not 
         */
        public AccordionHeader(String headerText, boolean selected) {
            build(headerText);
            getStyleClass().add("tvaccheader");
            // build() must run first because it creates the checkbox set here.
            this.selected.setSelected(selected);
        }

        /**
         * Returns the header row placed at the top of the accordion content
         * @return returns the accordion content header
         */
        public HBox getAccordionContentHeader() {
            return accordionContentHeader;
        }

        /**
         * Checks if the checkbox is selected
         * @return if the checkbox is selected
         */
        public boolean isSelected() {
            return selected.isSelected();
        }
        /**
         * Removes interactivity from the checkbox
         * @param interactive if the checkbox can be interacted with or not
         */
        public void setInteractive(boolean interactive) {
            selected.setDisable(!interactive);
        }

        private void build(String headerText) {

            HBox checkBoxContainer = new HBox();

            selected = new CheckBox();

            // enter to toggle checkbox hook
            selected.setFocusTraversable(true);
            // ENTER fires the checkbox, in addition to the space-bar toggle CheckBox already has.
            selected.setOnKeyPressed((KeyEvent e) -> {
                if (e.getCode().equals(KeyCode.ENTER)) {
                    selected.fire();
                    // The box armed itself on this ENTER and would fire again on the release.
                    selected.disarm();
                }
            });

            HBox rowInnerContainer = new HBox();

            HBox leftLabelContainer = new HBox();
            Label placeHolderText1 = new Label();

            SRAHyperLink link1 = new SRAHyperLink("Likelihood", "Likelihood",
                    "Threat likelihood is the probability that a threat event will occur.");
            SRAHyperLink link2 = new SRAHyperLink("Impact", "Impact",
                    "Impact refers to the consequences of the threat event occurring, such as loss of reputation, loss of productivity, fines from regulatory bodies, etc.");

            HBox mainControlContainer = new HBox();
            HBox leftControlContainer = new HBox();
            Label placeHolderText2 = new Label();

            HBox rightControlContainer = new HBox();
            Label placeHolderText3 = new Label();

            checkBoxContainer.setAlignment(Pos.CENTER_LEFT);
            checkBoxContainer.setPrefWidth(750);
            checkBoxContainer.setStyle("-fx-background-color: #e9eaeb;");


            HBox.setHgrow(selected, Priority.ALWAYS);
            // With mnemonic parsing off, an underscore in headerText is shown literally rather
            // than read as a mnemonic marker.
            selected.setMnemonicParsing(false);
            selected.setText(headerText);
            selected.setTextFill(Color.valueOf("#176ea3"));

            checkBoxContainer.setPadding(new Insets(5));

            rowInnerContainer.setAlignment(Pos.CENTER_LEFT);
            rowInnerContainer.setPrefWidth(750);

            leftLabelContainer.setPrefWidth(375);
            placeHolderText1.setText("");
            placeHolderText1.setWrapText(true);

            mainControlContainer.setPrefWidth(375);
            leftControlContainer.setPrefWidth(187.5);
            placeHolderText2.setText("Likelihood");
            placeHolderText2.setTextFill(Color.valueOf("#176ea3"));


            rightControlContainer.setLayoutX(10);
            rightControlContainer.setLayoutY(10);
            rightControlContainer.setPrefWidth(187.5);
            placeHolderText3.setText("Impact");
            placeHolderText3.setTextFill(Color.valueOf("#176ea3"));
            rowInnerContainer.setPadding(new Insets(5));

            checkBoxContainer.getChildren().add(selected);
            getChildren().add(checkBoxContainer);

            leftLabelContainer.getChildren().add(placeHolderText1);
            rowInnerContainer.getChildren().add(leftLabelContainer);

            leftControlContainer.setAlignment(Pos.CENTER);
            leftControlContainer.getChildren().add(link1);
            mainControlContainer.getChildren().add(leftControlContainer);

            rightControlContainer.setAlignment(Pos.CENTER);
            rightControlContainer.getChildren().add(link2);
            mainControlContainer.getChildren().add(rightControlContainer);

            rowInnerContainer.getChildren().add(mainControlContainer);
            // This row is not added to the header. It is handed out through
            // getAccordionContentHeader and placed at the top of the collapsible content.
            accordionContentHeader = rowInnerContainer;


        }


    }
}
