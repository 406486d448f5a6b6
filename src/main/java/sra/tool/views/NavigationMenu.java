/*
 * Builds a fixed-width side navigation column: a logo header, then one button per top-level entry,
 * with each entry that has sub-items followed by a collapsible Dropdown of child buttons. Plain
 * entries send their clicks to the listener passed in by the caller. Entries with sub-items use
 * the internal dropdown handler, which opens the matching panel, highlights the button and asks
 * the root view to show the right page. Every clickable button is recorded in navigationNodes, so
 * lookup by id, highlighting and the Summary enable rule can find it. The assessment section
 * buttons are also kept in sectionButtons, and updateAssessmentSections recomputes their states
 * from a list of completed section ids.
 */
package sra.tool.views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import sra.tool.survey.SurveyClientUI;

public class NavigationMenu extends VBox {
    /**
     * itemNames fixes the top-to-bottom order of the buttons; items maps the same names to their
     * Dropdown, or to null for plain buttons, and that decides which handler each button gets.
     */
    ArrayList<String> itemNames = new ArrayList<>(Arrays.asList("Home", "Practice Info", "Assessment", "Summary", "Save", "Logout"));
    HashMap<String, Node> items = new HashMap<String, Node>();
    HashMap<String, String> iconPath = new HashMap<>();
    /**
     * Section buttons of the assessment dropdown, with ids "1" up to sections; rebuilt each time
     * that dropdown populates.
     */
    ArrayList<ButtonCheck> sectionButtons = new ArrayList<>();
    ArrayList<Dropdown> dropdowns = new ArrayList<>();
    Dropdown currentDropdown = null;
    SRARoot root;
    SurveyClientUI surveyClientUI;
    Node current;
    /**
     * Every top-level and dropdown child button in creation order; getNodeByID searches it
     * linearly.
     */
    List<Node> navigationNodes = new ArrayList<>();
    boolean open = false;
    int sections;
    EventHandler<ActionEvent> listener;

    /**
     * Chooses between showing the assessment intro and returning to the root's current page when
     * Assessment is clicked.
     */
    boolean shown = false;

    /**
     * Shared handler for the three buttons that own a dropdown: it first updates dropdown state
     * and highlight, then picks the page by the button's id. Home, Save and Logout never reach it,
     * because they get the external listener.
     */
    EventHandler<ActionEvent> dropdown = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e) {
            Node source = (Node) e.getSource();
            String sourceID = ((Button) e.getSource()).getId();
            update(source, true);

            if (sourceID.equals("Assessment")) {
                if (!shown) {
                    root.getAssessmentIntro();
                    // A current section of 0 matches no section id, so completed sections show as
                    // done and all others as disabled.
                    updateAssessmentSections(surveyClientUI.assessment.getCompletedSections(), 0);
                } else {
                    root.getCurrent();
                }
            } else {
                if (sourceID.equals("Practice Info")) {
                    root.getPinfo();
                } else {
                    if (sourceID.equals("Summary")) {
                        root.getSummaryDashboard();
                    }
                }
            }

        }
    };

    /**
     * The collaborators are stored before create(), because building the buttons reads listener
     * and sections. Min, pref and max width are all 140, so the column never stretches.
     */
    public NavigationMenu(SRARoot root, EventHandler<ActionEvent> listener, int sections, SurveyClientUI surveyClient) {
        this.root = root;
        this.sections = sections;
        this.listener = listener;
        this.surveyClientUI = surveyClient;
        setPrefHeight(1600);
        setPrefWidth(140);
        setMaxWidth(140);
        setMinWidth(140);
        setStyle("-fx-background-color: #127ab5;");
        create();
        setFocusTraversable(true);
        // Once Tab is pressed, the menu drops out of focus traversal so that focus can move on
        // past it.
        setOnKeyPressed(event -> {
            if (event.getCode().equals(KeyCode.TAB)) {
                setFocusTraversable(false);
            }
        });
    }

    /**
     * Returns the first node whose id matches, or null. Ids come from item names, child labels and
     * section numbers, so "Summary" finds the top-level button.
     */
    public Node getNodeByID (String id) {
        for (Node n : navigationNodes) {
            if (n.getId().equals(id)) {
                return n;
            }
        }
        return null;
    }

    /**
     * Closes every open dropdown. When toggle is set, it then reopens the one tied to n: n's own
     * panel if n is a top-level button that owns one, otherwise the panel that is n's parent.
     * Finally it moves the active highlight to n. For example, clicking "Vendors" finds that its
     * parent is the Practice Info Dropdown, which clearDropdowns has just closed, so toggleDrop
     * opens it again.
     */
    public void update(Node n, boolean toggle) {
        clearDropdowns();
        if (toggle) {
            Dropdown d = (Dropdown) items.get(n.getId());
            if (d == null) {
                // check if the node is in a dropdown group
                for (Map.Entry<String, Node> entry : items.entrySet()) {
                    Node value = entry.getValue();
                    if (n.getParent().equals(value)) {
                        // if in a dropdown menu, open that menu
                        getNodeByID(entry.getKey());
                        if (items.get(entry.getKey()) instanceof Dropdown) {
                            ((Dropdown) items.get(entry.getKey())).toggleDrop();
                        }
                        break;
                    }
                }

            } else {

                // clearDropdowns has just closed every open panel, so this opens d; the check
                // stops a panel still flagged as open from being flipped shut.
                if (!d.toggled) {
                    d.toggleDrop();
                }
            }
        }
        if (n != null) {
            clearHighlights();
            highlightNode(n);
        }
    }

    /**
     * Classes each section button by whether its id is in completedSections and whether it equals
     * currentSection: completed and not current is done, completed and current is complete,
     * current only is active, and anything else is disabled. Summary is enabled only when every
     * section is completed. Example: with sections 1–3, completed ["1","3"] and current 2, the
     * buttons become done, active and done, and Summary stays disabled.
     */
    public void updateAssessmentSections(List<String> completedSections, int currentSection) {
        boolean allowSummary = true;
        for (ButtonCheck bc : sectionButtons) {
            boolean completed = false;
            for (String sectionID : completedSections) {
                if (bc.getId().equals(sectionID)) {
                    completed = true;
                    break;
                }
            }
            if (!completed) {
                allowSummary = false;
            }
            // parseInt relies on section ids being the numeric strings set in
            // buildAssessmentDropdownButtons.
            if (completed && currentSection != Integer.parseInt(bc.getId())) {
                bc.updateDone();
            } else if (completed && currentSection == Integer.parseInt(bc.getId())) {
                bc.updateComplete();
            } else if (bc.getId().equals(Integer.toString(currentSection))) {
                bc.updateActive();
            } else {
                bc.updateDisabled();
            }
        }
        enableSummary(allowSummary);
    }

    /**
     * Only the top-level Summary button is disabled or enabled here; the children of its dropdown
     * are left as they are.
     */
    private void enableSummary(boolean allowSummary) {
        for (Node n : navigationNodes) {
            if (n.getId().equals("Summary")) {
                n.setDisable(!allowSummary);
            }
        }
    }

    /**
     * Order matters: populateNavigation reads the items and iconPath maps that populateElements
     * fills.
     */
    private void create() {
        populateElements();
        populateNavigation();
    }

    /**
     * Null values mark plain buttons. The Assessment dropdown is built from the section count
     * rather than from a list of names, which sends its populate to the section-button path.
     */
    private void populateElements() {
        items.put("Home", null);
        iconPath.put("Home", "resources/Icons/menuIcons/homeIcon24x24-v2.png");
        ArrayList<String> pinfo = new ArrayList<>(Arrays.asList("Assets", "Vendors", "Documents"));
        items.put("Practice Info", new Dropdown(pinfo, "practice"));
        iconPath.put("Practice Info", "resources/Icons/menuIcons/sized/hospital-buildings24.png");
        items.put("Assessment", new Dropdown(sections));
        iconPath.put("Assessment", "resources/Icons/menuIcons/sized/check-form24.png");
        ArrayList<String> summary = new ArrayList<>(Arrays.asList("Risk Report", "Detailed Report"));
        items.put("Summary", new Dropdown(summary, "summary"));
        iconPath.put("Summary", "resources/Icons/menuIcons/sized/line-chart24.png");
        items.put("Save", null);
        iconPath.put("Save", "resources/Icons/menuIcons/save24-2.png");
        items.put("Logout", null);
        iconPath.put("Logout", "resources/Icons/menuIcons/logoutIcon24x24-v2.png");
    }

    /**
     * Adds the header first. Then, for each name in itemNames, it adds a button, followed directly
     * by its Dropdown when one exists, so an opened panel appears right under its button.
     */
    private void populateNavigation() {
        HBox navHeader = new HBox();
        ImageView imageView = new ImageView();
        imageView.setAccessibleText("SRA Logo");
        imageView.setFitHeight(40.0);
        imageView.setFitWidth(40.0);
        imageView.setPickOnBounds(true);
        imageView.setPreserveRatio(true);
        // getResource resolves this relative path against this class's package; a missing file
        // yields null, and toExternalForm then throws.
        imageView.setImage(new Image(getClass().getResource("resources/Icons/menuIcons/dhhs_logo_black_40x40.png").toExternalForm()));
        Label logoLabel = new Label("SRA");
        logoLabel.getStyleClass().add("logo");

        navHeader.setPrefHeight(50);
        navHeader.setAlignment(Pos.CENTER);
        navHeader.setStyle("-fx-background-color:#e9eaeb;");
        navHeader.getChildren().addAll(imageView, logoLabel);

        getChildren().add(navHeader);

        for (String s : itemNames) {
            if (items.get(s) == null) {
                addButton(s, listener);
            } else {
                addButton(s, dropdown);
                addDropDown(s);
            }
        }
    }

    private void addButton(String s, EventHandler<ActionEvent> listener) {
        Button button = new Button();
        button.setPrefWidth(1080);
        labeledIcon graphic = new labeledIcon(s, iconPath.get(s));
        button.setGraphic(graphic);
        // The item name becomes the id that getNodeByID, highlightNode and the dropdown handler
        // match on.
        button.setId(s);
        button.setOnAction(listener);
        button.setStyle("-fx-font-size:12px");
        button.getStyleClass().add("default-button-skin");
        button.setAccessibleText(s);
        navigationNodes.add(button);
        getChildren().add(button);
    }

    private void addDropDown(String s) {
        getChildren().add(items.get(s));
        dropdowns.add((Dropdown) items.get(s));
    }

    /**
     * Managed means open here, so this closes every open panel; toggleDrop hides it and clears
     * toggled.
     */
    private void clearDropdowns () {
        for (Dropdown d : dropdowns) {
            if (d.isManaged()) {
                d.toggleDrop();
            }
        }
    }

    /**
     * Same as the no-argument form, except that activeDrop is left as it is.
     */
    private void clearDropdowns (Dropdown activeDrop) {
        for (Dropdown d : dropdowns) {
            if (d.isManaged() && !d.equals(activeDrop)) {
                d.toggleDrop();
            }
        }
    }

    private void clearHighlights() {
        for (Node n : navigationNodes) {
            if (n.getStyleClass().contains("default-button-skin-active")) {
                n.getStyleClass().remove("default-button-skin-active");
            }
        }
    }

    /**
     * Marks n as active, along with its owning top-level button: the Assessment button when n's
     * parent is a StackPane, and the button whose Dropdown directly contains n. n must have a
     * parent, because getParent is dereferenced.
     */
    private void highlightNode(Node n) {
        n.getStyleClass().add("default-button-skin-active");
        if (n.getParent() instanceof StackPane) {
            getNodeByID("Assessment").getStyleClass().add("default-button-skin-active");
        }
        for (Map.Entry<String, Node> entry : items.entrySet()) {
            Node value = entry.getValue();
            if (n.getParent().equals(value)) {
                // if in a dropdown menu, highlight that menu's button too
                getNodeByID(entry.getKey()).getStyleClass().add("default-button-skin-active");
                break;
            }
        }
    }

    public Dropdown getCurrentDropdown() {
        return currentDropdown;
    }

    /**
     * Collapsible panel of child buttons that starts hidden and unmanaged, so it takes no layout
     * space until toggleDrop shows it. A non-null type builds named buttons from items; a null
     * type builds the assessment section buttons.
     */
    class Dropdown extends VBox {
        ArrayList<String> items;
        ArrayList<Button> dropList = new ArrayList<>();
        String type;
        Button current;
        boolean toggled = false;

        public Dropdown() {
            setPrefHeight(50);
            setPrefWidth(1080);
            setManaged(false);
            setVisible(false);
            getStyleClass().add("dropdown");
        }

        /**
         * Leaves type null, so populate builds the section buttons from the outer sections count.
         */
        public Dropdown(int sections) {
            setPrefHeight(50);
            setPrefWidth(1080);
            setManaged(false);
            setVisible(false);
            getStyleClass().add("dropdown");
            populate();
        }


        // constructor initializes the dropdown with default states
        public Dropdown(ArrayList<String> items, String type) {
            this.items = items;
            this.type = type;
            setId(type);
            setPrefHeight(50);
            setPrefWidth(1080);
            setManaged(false);
            setVisible(false);
            getStyleClass().add("dropdown");
            populate();
        }

        // toggles managed which is equivalent to setting the visibility off, and also changes the bounds
        public void toggleDrop() {
            // Managed and visible are flipped together, so an open panel both draws and takes
            // layout space; toggled mirrors the new open state for update.
            if (managedProperty().getValue()) {
                setManaged(!managedProperty().getValue());
                setVisible(!visibleProperty().getValue());
                toggled = false;
            } else {
                setManaged(!managedProperty().getValue());
                setVisible(!visibleProperty().getValue());
                toggled = true;
            }
        }

        public boolean checkDroplist(Button b) {
            return dropList.contains(b);
        }

        public void clear() {
            getChildren().clear();
        }

        public void populate() {
            if (type != null) {
                setContent();
            } else {
                buildAssessmentDropdownButtons();
            }
        }

        private void setContent() {
            if (type == null) {
                return;
            }
            // Both known types create identical right-aligned buttons wired to the outer listener
            // and registered in navigationNodes and dropList; any other type adds nothing.
            switch (type) {
                case "practice":
                    for (String s: items) {
                        Button button = new Button(s);
                        button.setId(s);
                        button.setPrefWidth(1920);
                        button.setAlignment(Pos.CENTER_RIGHT);
                        button.getStyleClass().add("default-button-skin");
                        button.setOnAction(listener);
                        navigationNodes.add(button);
                        dropList.add(button);
                        getChildren().add(button);
                    }
                    break;
                case "summary":
                    for (String s: items) {
                        Button button = new Button(s);
                        button.setId(s);
                        button.setPrefWidth(1920);
                        button.setAlignment(Pos.CENTER_RIGHT);
                        button.getStyleClass().add("default-button-skin");
                        button.setOnAction(listener);
                        navigationNodes.add(button);
                        dropList.add(button);
                        getChildren().add(button);
                    }
                    break;
            }
        }

        private void buildAssessmentDropdownButtons() {
            // Cleared first so that repopulating does not keep stale entries.
            sectionButtons.clear();
            for (int i = 0; i < sections; i++) {
                ButtonCheck sectionNode;
                if (i == 0) {
                    sectionNode = new ButtonCheck("Section " + (i + 1), false, false, listener);
                } else {
                    sectionNode = new ButtonCheck("Section " + (i + 1), true, false, listener);
                }
                // Ids are the bare numbers, e.g. sections 3 gives "1", "2" and "3", while labels
                // read "Section 1" and so on; a sections value of zero or less creates no buttons.
                sectionNode.setId(Integer.toString(i + 1));
                sectionButtons.add(sectionNode);
                navigationNodes.add(sectionNode);
                getChildren().add(sectionNode);
            }
        }
    }
}
