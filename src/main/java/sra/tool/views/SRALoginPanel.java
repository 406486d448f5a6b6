/*
 * Builds the login screen as a small state machine. setPanel clears one VBox and refills it for a
 * state id, and the button handlers change the state string and call setPanel again. Continuing
 * opens an existing .sra file and lists its users. Starting new asks for a name, then a save
 * location, and loads the assessment at that path. Both paths reach the disclaimer panel, whose
 * Continue registers the user with the assessment and replaces the scene root with an SRARoot. The
 * handlers share fields for the current user, the survey client, the file path and the active
 * input, so each relies on the panel that set them having been shown first.
 */
package sra.tool.views;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.FileChooser;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import sra.tool.models.User;
import sra.tool.survey.SRAException;
import sra.tool.survey.SurveyClientUI;

/**
 * Login view placed in a ContentContainer. It is aligned to the right and holds one VBox whose
 * contents depend on the state id.
 */
public class SRALoginPanel extends ContentContainer {

    /**
     * Id of the panel currently shown. Handlers compare it to "user-select" and pass it to
     * setPanel.
     */
    String state;
    /**
     * Users read from the opened assessment. The user at position i matches the check box at
     * position i in accountNodes.
     */
    List<User> accounts = new ArrayList<>();
    /**
     * Check boxes of the user-select panel, rebuilt with that panel in the same order as accounts.
     */
    List<CheckBox> accountNodes = new ArrayList<>();
    /**
     * Built by the continue handler or by initializeRulesEngine and later handed to SRARoot. It is
     * null until one of them runs.
     */
    SurveyClientUI surveyClientUI;
    /**
     * User that the disclaimer's Continue will log in. Null means nobody is picked.
     */
    User currentUser;
    /**
     * Save location for a new assessment. It stays empty until the save dialog returns a file.
     */
    String sraFilePath = "";
    String fileText;
    /**
     * Single holder for each panel's controls. setPanel clears its children but not its style or
     * alignment.
     */
    VBox mainContainer = new VBox();
    /**
     * Shared title label, added back to mainContainer by each panel that shows it.
     */
    Label header = new Label("Welcome!");
    /**
     * Created by the start-new-sra-2 panel, so saveFile can show the chosen path only after that
     * panel has been built.
     */
    Label graphicLabel;
    /**
     * Button that currently carries the "active" pseudo-class, kept so the next tab click can
     * clear it.
     */
    Node activeControl;
    /**
     * Name input of the current panel. It is the whole LabeledTextField in start-new-sra but only
     * its inner TextField in user-create, and each handler casts it to match.
     */
    Node activeInput ;
    /**
     * Tab handler. It moves the "active" pseudo-class to the clicked button and uses that button's
     * id as the next state, so ids such as "user-select" and "user-create" must equal setPanel
     * cases.
     */
    EventHandler<ActionEvent> standard = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            // The previous tab loses the pseudo-class first, so only the clicked button is styled
            // as active.
            if(activeControl != null)activeControl.pseudoClassStateChanged(PseudoClass.getPseudoClass("active"), false);
            Node node = (Node)e.getSource();
            node.pseudoClassStateChanged(PseudoClass.getPseudoClass("active"), true);
            activeControl = node;
            state = activeControl.getId();
            setPanel(state);
        }

    };
    /**
     * Opens an existing .sra file. On a successful load the user list panel is shown; otherwise an
     * error prompt appears and the current panel stays.
     */
    EventHandler<ActionEvent> continueSRA = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            FileChooser fileChooser = new FileChooser();
            //Set extension filter
            fileChooser.setTitle("Open SRA File");
            FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("SRA files (*.sra)", "*.sra");
            fileChooser.getExtensionFilters().add(extFilter);
            //Show open file dialog
             File file = fileChooser.showOpenDialog(((Node)e.getSource()).getScene().getWindow());

             if(file != null){
                 System.out.println("File name: " + file.getName());
                 System.out.println("File path: " + file.getAbsolutePath());
                 // The scene and the absolute path go to the survey client. A cancelled dialog
                 // returns null and skips this whole block.
                 surveyClientUI = new SurveyClientUI(mainContainer.getScene(), file.getAbsolutePath(), null, null);
                 if( surveyClientUI.initializeSurvey(true) ){
                     state = "user-select";
                     setPanel(state);
                 }else new ErrorPromptNotify(header.getScene(), "Unable to open file.");
             }
        }
    };
    
    /**
     * Moves from the start screen to the name entry panel.
     */
    EventHandler<ActionEvent> startNewSRA = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            state = "start-new-sra";
            setPanel(state);
        }
    };
    /**
     * Name step. An empty name shows a prompt; otherwise a User with that name becomes currentUser
     * and the save-location panel follows. It casts activeInput to LabeledTextField, which the
     * start-new-sra panel sets.
     */
    EventHandler<ActionEvent> startNewSRA2 = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            if(!((LabeledTextField)activeInput).textField.getText().isEmpty()){
                currentUser = new User(((LabeledTextField)activeInput).textField.getText());
                state = "start-new-sra-2";
                setPanel(state);
            } else new ErrorPromptNotify(mainContainer.getScene(), "Please enter your name.");
        }
    }; 
    /**
     * Shows the user list panel, which re-reads accounts from surveyClientUI.
     */
    EventHandler<ActionEvent> userSelectScreen = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            state = "user-select";
            setPanel(state);
        }
    };
    
     /**
      * Asks where to save a new assessment. The absolute path is kept in sraFilePath and shown in
      * graphicLabel; a cancelled dialog leaves both as they were.
      */
     EventHandler<ActionEvent> saveFile = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            FileChooser fileChooser = new FileChooser();
            //Set extension filter
            fileChooser.setTitle("Save SRA File");
            FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("SRA files (*.sra)", "*.sra");
            fileChooser.getExtensionFilters().add(extFilter);
            //Show save file dialog
             File file = fileChooser.showSaveDialog(((Node)e.getSource()).getScene().getWindow());
             if(file != null){
                 sraFilePath = file.getAbsolutePath();
                 System.out.println(sraFilePath);
                 graphicLabel.setText(sraFilePath);
             }
        }
    };
    
    /**
     * An empty sraFilePath blocks the step, so the save dialog must have picked a location first.
     * An assessment that cannot be built from the content file blocks it too.
     */
    EventHandler<ActionEvent> initializeRulesEngine = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            if(sraFilePath.isEmpty()) {
                new ErrorPromptNotify(mainContainer.getScene(), "Please select a valid location to save your SRA file.");
                return;
            }
            
            // The survey client is built for the chosen path before the user check. If the load
            // fails, the handler stops with a prompt and the state does not change.
            surveyClientUI = new SurveyClientUI(mainContainer.getScene(),sraFilePath,null, null);
            if(!surveyClientUI.initializeSurvey(false)) {
                new ErrorPromptNotify(mainContainer.getScene(), "Unable to load the assessment content.");
                return;
            }
            // When state is "user-select", exactly one box must be ticked. With none or two
            // ticked, verified becomes false and nothing happens, with no message. In any other
            // state, such as start-new-sra-2, the check is skipped and the disclaimer follows.
            boolean verified = true;
            CheckBox selected = null;
            if(state.equals("user-select")){
                for(CheckBox c : accountNodes){
                    if(c.isSelected() && selected == null) selected = c;
                    else if(c.isSelected()){
                        verified = false;
                        break;
                    }
                }
                if(selected == null) verified = false;
            }
            if(verified){
                state = "eula";
                setPanel(state);
            }
        }
    };
    /**
     * Runs the same single-selection check as initializeRulesEngine but loads no survey. If the
     * check passes, the disclaimer panel is shown.
     */
    EventHandler<ActionEvent> openEULA = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            boolean verified = true;
            CheckBox selected = null;
            if(state.equals("user-select")){
                for(CheckBox c : accountNodes){
                    if(c.isSelected() && selected == null) selected = c;
                    else if(c.isSelected()){
                        verified = false;
                        break;
                    }
                }
                if(selected == null) verified = false;
            }
            if(verified){
                state = "eula";
                setPanel(state);
            }
        }
    };
    
    /**
     * Logs in currentUser. The user is added to the assessment, the assessment is saved, the user
     * is made current, and the scene root becomes an SRARoot built on surveyClientUI. With no
     * current user, a prompt asks to pick or create one.
     */
    EventHandler<ActionEvent> loginSuccessful = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            if(currentUser != null){
                try {
                    surveyClientUI.assessment.addUserToList(currentUser);
                    surveyClientUI.assessment.saveAssessment();
                    surveyClientUI.assessment.setCurrentUserFromList(currentUser);
                    ((Node) e.getSource()).getScene().setRoot(new SRARoot(surveyClientUI));
                } catch(SRAException ex) {
                    // That exact message is treated as the user already being listed, so login
                    // still goes ahead: the user is made current and SRARoot is shown.
                    if(ex.getMessage().equals("This person already exists")) {
                        surveyClientUI.assessment.setCurrentUserFromList(currentUser);
                        ((Node) e.getSource()).getScene().setRoot(new SRARoot(surveyClientUI));
                    } else {
                        // Any other SRAException is shown in a popup that blocks until it is
                        // closed, then logged. The login panel stays in place.
                        PopUpSpecific popup = new PopUpSpecific(mainContainer.getScene(), "error", ex);
                        popup.showAndWait();
                        Logger.getLogger(SRALoginPanel.class.getName()).log(
                                Level.SEVERE, null, ex);
                    }
                }
            } else new ErrorPromptNotify(((Node) e.getSource()).getScene(), "Please select a user or create one to continue.");
        }
    };
    /**
     * On each click, clears every other ticked box and tracks the clicked one. For boxes A, B and
     * C with A ticked, ticking B clears A and sets currentUser to accounts.get(1). Unticking B
     * again sets currentUser to null. The index lookup relies on accountNodes being in the same
     * order as accounts.
     */
    EventHandler<ActionEvent> checkBox = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            CheckBox source = (CheckBox) e.getSource();
            for(CheckBox c : accountNodes){
                if(c.isSelected() && !c.equals(source)) c.setSelected(false);
                else if(c.equals(source) && c.isSelected()){
                    int index = accountNodes.indexOf(source);
                    currentUser = accounts.get(index);
                }
                else if(c.equals(source) && !c.isSelected()) currentUser = null;
            }
            
        }
    };
    /**
     * Create-user step. It rejects an empty name and any name equal to an existing account's name,
     * then makes a new User current and shows the disclaimer. The match uses String.equals, so
     * "Ann" and "ann" count as different names. The user is added to the assessment only later, by
     * loginSuccessful.
     */
    EventHandler<ActionEvent> createUser = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e){
            if(!((TextField)activeInput).getText().isEmpty()){
                for(User u: accounts) if(u.getName().equals(((TextField)activeInput).getText()) 
                        ) {
                    new ErrorPromptNotify(mainContainer.getScene(), "That name is already in use. Try entering your full name or creating a unique username.");
                    return;
                }
                currentUser = new User(((TextField)activeInput).getText());
                state = "eula";
                setPanel(state);
                
            } else new ErrorPromptNotify(mainContainer.getScene(), "Please enter your name.");

        }
    };
    /**
     * Starts in the "init" state. The VBox is capped at 250 pixels wide.
     */
    public SRALoginPanel(){
        this.state = "init";
        setAlignment(Pos.CENTER_RIGHT);
        mainContainer.setMaxWidth(250);
        mainContainer.setAlignment(Pos.CENTER);
        mainContainer.setId("intro-panel");
               
        // Insets run top, right, bottom, left, so the holder keeps 50 pixels from the right edge.
        VBox.setMargin(mainContainer, new Insets(0, 50, 0, 0));
        
        
        
        
        header.setStyle("-fx-font-size: 36px;-fx-text-fill: white;");
        // The first panel is filled before the holder is added to this container.
        setPanel(state);
        getChildren().add(mainContainer);
        
        
    }
    /**
     * Replaces accounts with the user list of the loaded assessment. Without a survey client the
     * list is left as it was.
     */
    private void populate(){
        if(surveyClientUI != null){
            this.accounts = surveyClientUI.assessment.retrieveUserList();
        }
    }
    /**
     * Clears the holder and rebuilds it for the given state id; an id with no case leaves the
     * holder empty. Because it is final it cannot be overridden, so the call from the constructor
     * always runs this body.
     */
    public final void setPanel(String id){
        mainContainer.getChildren().clear();
        switch(id){
            
            // Start screen, with a large button to continue an existing file and a small
            // underlined button to start a new one.
            case "init":
                {
                    
                    mainContainer.getChildren().add(header);
                    labeledIcon l = new labeledIcon("CONTINUE SRA", "resources/Icons/menuIcons/file-24.png");
                    labeledIcon l2 = new labeledIcon("START NEW SRA", "resources/Icons/menuIcons/add-page-24.png");
                    l2.label.setStyle("-fx-font-size:11px;-fx-text-fill:white;");
                    l2.label.setUnderline(true);

                    Button b = new Button();
                    b.setGraphic(l);
                    b.getStyleClass().addAll("default-button-skin", "font-big");
                    b.setOnAction(continueSRA);
                    b.setAccessibleText("CONTINUE SRA");
                    
                    
                    Button b2 = new Button();
                    b2.setGraphic(l2);
                    b2.setOnAction(startNewSRA);
                    b2.setAccessibleText("START NEW SRA");
                    b2.getStyleClass().add("clickable-no-hand");
                    b2.setPadding(new Insets(5, 25, 5, 25));
                    
                    VBox.setMargin(b2, new Insets(5));
                    mainContainer.getChildren().add(b);
                    mainContainer.getChildren().add(b2);
                }
                break;
            // Name entry step for a new assessment. The header text is reset here because the
            // label is shared across panels.
            case "start-new-sra":
                {
                    header.setText("Welcome!");
                    header.setFocusTraversable(true);
                    mainContainer.getChildren().add(header);
                    LabeledTextField l = new LabeledTextField(true,"resources/Icons/menuIcons/user-24.png", null, "Enter your name",true);
                    l.setPadding(new Insets(10, 0, 10, 0));
                    l.getStyleClass().add("font-big");
                    // Limit the name to 30 characters. A filter, because the field inserts the
                    // character before an onKeyTyped handler would run.
                    l.textField.addEventFilter(KeyEvent.KEY_TYPED, (event) -> {
                        // With 30 characters already present, the 31st keystroke is consumed and
                        // never reaches the field.
                        if(l.textField.getText().length() >= 30) event.consume();
                    });
                    // The whole LabeledTextField is kept, and startNewSRA2 reads its textField.
                    activeInput = l;
                    
                    
                    
                    mainContainer.getChildren().add(l);
                    Button b = new Button("Continue");
                    
                    b.getStyleClass().addAll("font-big", "default-button-skin");
                    b.setPrefWidth(200);
                    
                    b.setOnAction(startNewSRA2);
                    
                    VBox.setMargin(b, new Insets(5, 0, 0, 0));
                    mainContainer.getChildren().add(b);
                    
                }
                break;
                
            // Save-location step. The clickable graphic opens the save dialog, and Continue runs
            // initializeRulesEngine, which will not go on until a location is chosen.
            case "start-new-sra-2":
                {
                    header.setText("Welcome!");
                    header.setFocusTraversable(true);
                    mainContainer.getChildren().add(header);
                    
                    HBox buttonGraphic = new HBox();
                    buttonGraphic.setAlignment(Pos.CENTER);
                    HBox iconHolder = new HBox();
                    iconHolder.setMaxHeight(15);
                    iconHolder.setAlignment(Pos.CENTER);
                    ImageView icon = new ImageView();
                    iconHolder.getStyleClass().add("icon");
                    // The icon is loaded relative to this class's package through getResource.
                    icon.setImage(new Image(getClass().getResource("resources/Icons/menuIcons/monitor.png").toExternalForm()));
                    iconHolder.getChildren().add(icon);
                    
                    // Its text is replaced by the chosen path once saveFile runs.
                    graphicLabel = new Label("Pick a spot to save your SRA file.");
                      graphicLabel.setPadding(new Insets(0, 5, 0, 5));
                    
                    
                    graphicLabel.setWrapText(true);
                    graphicLabel.getStyleClass().addAll("font","white-font");
                    HBox.setMargin(graphicLabel, new Insets(10, 0, 0, 0));
                    graphicLabel.setTextAlignment(TextAlignment.CENTER);

                    buttonGraphic.getChildren().addAll(iconHolder,graphicLabel);
                    buttonGraphic.setPrefHeight(80);
                    // The maximum height follows the content instead of the 80px preferred height.
                    buttonGraphic.setMaxHeight(Region.USE_COMPUTED_SIZE);
                    Button selectLocation = new Button();
                    selectLocation.setGraphic(buttonGraphic);
                    selectLocation.setAccessibleText("Pick a spot to save your SRA file.");
                    selectLocation.setOnAction(saveFile);
                    selectLocation.setStyle("-fx-border-width:0px 0px 2px 0px;-fx-border-color:#176ea3;-fx-padding:3px;");
                    selectLocation.getStyleClass().add("clickable");
                   
                    
                   
                    mainContainer.getChildren().add(selectLocation);
                    Label label2 = new Label("Click Continue when done.");
                    VBox.setMargin(label2, new Insets(25, 0, 25, 0));
                    
                    label2.getStyleClass().addAll("font","white-font");
                    mainContainer.getChildren().add(label2);
                    Button b = new Button("Continue");
                    b.getStyleClass().addAll("font-big", "default-button-skin");
                    b.setPrefWidth(200);
                    b.setOnAction(initializeRulesEngine);
                    VBox.setMargin(b, new Insets(5, 0, 0, 0));
                    mainContainer.getChildren().add(b);
                    
                }
                break;
                
            // Disclaimer step shown before login. The text scrolls in a 400-pixel pane, and
            // Continue runs loginSuccessful. The background and top alignment set here stay on the
            // holder for later panels.
            case "eula":
                {
                    
                    mainContainer.setStyle("-fx-background-color:#127ab5;");
                    mainContainer.setAlignment(Pos.TOP_CENTER);
                    HBox h = new HBox();
                    h.getStyleClass().add("bottom-bordered");
                    h.setPadding(new Insets(3, 3, 3, 3));
                    h.setAlignment(Pos.CENTER);
                    h.setStyle("-fx-background-color:#e9eaeb;");
                    Label l = new Label("DISCLAIMER");
                    l.getStyleClass().add("font-big");
                    l.setStyle("-fx-text-fill:#7f7f7f;");
                    h.getChildren().add(l);
                    mainContainer.getChildren().add(h);
                    ScrollPane p = new ScrollPane();
                    p.setFitToWidth(true);
                    p.setPrefHeight(400);
                    Label lab = new Label("The Security Risk Assessment Tool is provided for informational purposes only. Use of this tool is neither required by nor guarantees compliance with federal, state or local laws. Please note that the information presented may not be applicable or appropriate for all health care providers and organizations. The Security Risk Assessment Tool is not intended to be an exhaustive or definitive source on safeguarding health information from privacy and security risks. For more information about the HIPAA Privacy and Security Rules, please visit the\u00a0HHS Office for Civil Rights Health Information Privacy website.");
                    lab.setStyle("-fx-text-fill:white;");
                    lab.setPadding(new Insets(5, 11, 5, 11));
                    lab.setWrapText(true);
                    p.setContent(lab);
                    mainContainer.getChildren().add(p);
                    
                    HBox h2 = new HBox();
                    
                  
                    h2.setStyle("-fx-box-border:transparent;");
                    h2.setAlignment(Pos.CENTER);
                    h2.setPadding(new Insets(10, 0, 10, 0));
                    
                    Button b = new Button("CANCEL");
                    b.setMaxWidth(Double.MAX_VALUE);
                    b.getStyleClass().addAll("default-button-skin", "big-button");
                    
                    Button b2 = new Button("Continue");
                    // Double.MAX_VALUE lets the button grow to the width of its row.
                    b2.setMaxWidth(Double.MAX_VALUE);
                    b2.getStyleClass().addAll("default-button-skin", "big-button");
                    b2.setOnAction(loginSuccessful);
                    HBox.setMargin(b, new Insets(0,5,0,5));
                    HBox.setMargin(b2, new Insets(0,5,0,5));
                    h2.getChildren().add(b2);
                    mainContainer.getChildren().add(h2);
                    
                }
                break;
            
            // User list. The accounts are re-read first so the list reflects the assessment just
            // opened.
            case "user-select":
                {
                    
                    populate();
                    
                    
                    

                    mainContainer.setStyle("-fx-background-color:#127ab5;");
                    HBox h2 = new HBox();
                    h2.setStyle("-fx-box-border:transparent;");
                    h2.setAlignment(Pos.CENTER);
                    
                    Button b = new Button("SELECT\nUSER");
                    b.setId("user-select");
                    
                    b.setPrefWidth(125);
                    b.setWrapText(true);
                    b.setTextAlignment(TextAlignment.CENTER);
                    b.setMaxWidth(Double.MAX_VALUE);
                    b.getStyleClass().addAll("alt-button-skin", "big-button");
                    b.setOnAction(standard);
                    // This tab is the active one for this panel, and activeControl records it so
                    // the standard handler can clear it later.
                    b.pseudoClassStateChanged(PseudoClass.getPseudoClass("active"), true);
                    activeControl = b;
                    
                    
                    
                    Button b2 = new Button("CREATE NEW USER");
                    b2.setId("user-create");
                    
                    b2.setPrefWidth(125);
                    b2.setTextAlignment(TextAlignment.CENTER);
                    b2.setWrapText(true);
                    b2.setMaxWidth(Double.MAX_VALUE);
                    b2.getStyleClass().addAll("alt-button-skin", "big-button");
                    b2.setOnAction(standard);
                    h2.getChildren().addAll(b,b2);
                    mainContainer.getChildren().add(h2);
                    ScrollPane p = new ScrollPane();
                    p.setFitToWidth(true);
                    p.setPrefHeight(200);
                    VBox accountContainer = new VBox();
                    accountContainer.getStyleClass().add("user-container");
                    accountContainer.setPadding(new Insets(3));
                    accountContainer.setPrefHeight(200);
                    // Cleared before the loop so the box at each index matches the account at the
                    // same index.
                    accountNodes.clear();
                    
                    for(User u : accounts){
                        ContainerFluid checkBoxContainer = new ContainerFluid();
                        checkBoxContainer.setPadding(new Insets(0));
                        CheckBox c = new CheckBox(u.getName());
                        
                        c.setPrefWidth(500);
                        c.setPrefHeight(30);
                        c.setPadding(new Insets(10));
                        // The box grows to fill its row horizontally.
                        HBox.setHgrow(c, Priority.ALWAYS);
                        c.setOnAction(checkBox);
                        c.getStyleClass().addAll("white-font", "font-big", "acc-style");
                        // ENTER flips the box and sets currentUser to a new User made from the box
                        // label, or to null when the box ends up unticked.
                        c.setOnKeyPressed((event) -> {
                            if(event.getCode().equals(KeyCode.ENTER)){
                                c.setSelected(!c.isSelected());
                                if(c.isSelected()) currentUser = new User(c.getText());
                                else currentUser = null;
                                // The box armed itself on this ENTER and would fire, toggling
                                // back, when the key is released.
                                c.disarm();
                            }
                        });
                        VBox.setMargin(c, new Insets(0,0,0,10));
                        accountNodes.add(c);
                        checkBoxContainer.getChildren().add(c);
                        accountContainer.getChildren().add(checkBoxContainer);
                        accountContainer.getChildren().add(new Separator());
                    }
                    p.setContent(accountContainer);
                    mainContainer.getChildren().add(p);
                    HBox h3 = new HBox();
                    h3.setAlignment(Pos.CENTER);
                    Button b3 = new Button("CONTINUE");
                    // Continue logs in whoever currentUser holds, and loginSuccessful prompts when
                    // it is null.
                    b3.setOnAction(loginSuccessful);
                    b3.getStyleClass().addAll("alt-button-skin-2", "font-big");
                    h3.setPadding(new Insets(5, 0, 15, 0));
                    b3.setPadding(new Insets(5, 60, 5, 60));
                    HBox.setHgrow(b3, Priority.ALWAYS);
                    h3.getChildren().add(b3);
                    mainContainer.getChildren().add(h3);
                    
                    
                }
                break;
            // Create-user tab. It has the same tab row with the create tab marked active, a name
            // field, and a Continue that runs createUser.
            case "user-create":
            {
                
                mainContainer.setStyle("-fx-background-color:#127ab5;");
                HBox h2 = new HBox();
                h2.setStyle("-fx-box-border:transparent;");
                h2.setAlignment(Pos.CENTER);
                h2.setFocusTraversable(true);
                Button b = new Button("SELECT\nUSER");
                b.setId("user-select");
                
                b.setPrefWidth(125);
                b.setWrapText(true);
                b.setTextAlignment(TextAlignment.CENTER);
                b.setMaxWidth(Double.MAX_VALUE);
                b.getStyleClass().addAll("alt-button-skin", "big-button");
                b.setOnAction(standard);

                Button b2 = new Button("CREATE NEW USER");
                b2.setId("user-create");
                
                b2.setPrefWidth(125);
                b2.setTextAlignment(TextAlignment.CENTER);
                b2.setWrapText(true);
                b2.setMaxWidth(Double.MAX_VALUE);
                b2.getStyleClass().addAll("alt-button-skin", "big-button");
                b2.setOnAction(standard);
                b2.pseudoClassStateChanged(PseudoClass.getPseudoClass("active"), true);
                activeControl = b2;
                
                h2.getChildren().addAll(b,b2);
                mainContainer.getChildren().add(h2);
                LabeledTextField l = new LabeledTextField(true,"resources/Icons/menuIcons/user-24.png", null, "Enter your name",false);
              // Only the inner TextField is kept, since createUser casts activeInput to TextField.
              activeInput = l.textField;
                
                l.setPadding(new Insets(10, 0, 10, 0));
                l.getStyleClass().add("font-big");
       
                mainContainer.getChildren().add(l);
                Separator sep = new Separator();
                sep.setPadding(new Insets(0, 7, 0, 7));
                mainContainer.getChildren().add(sep);
                HBox h3 = new HBox();
                h3.setAlignment(Pos.CENTER);
                Button b3 = new Button("CONTINUE");
                b3.setOnAction(createUser);
                b3.getStyleClass().addAll("alt-button-skin-2", "font-big");
                h3.setPadding(new Insets(15, 0, 15, 0));
                b3.setPadding(new Insets(5, 60, 5, 60));
                HBox.setHgrow(b3, Priority.ALWAYS);
                h3.getChildren().add(b3);
                mainContainer.getChildren().add(h3);
                
                
                
                
            }
                break;
            
        }
       
    }
    /**
     * Swing text field whose document caps its content at limit characters.
     */
    public class JTextFieldLimit extends JTextField {
        private int limit;
        public JTextFieldLimit(int limit) {
         this.limit = limit;
        }
        @Override
        protected Document createDefaultModel() {
         return new LimitDocument();
        }
        private class LimitDocument extends PlainDocument {
         @Override
         public void insertString(int offset, String  str, AttributeSet attr)throws   BadLocationException {
          // A null string inserts nothing.
          if(str == null) return;
          // An insert that would go over the limit is refused whole, not cut down. With limit 5
          // and 3 characters present, inserting "abc" gives 6 and nothing is added, while "ab"
          // gives 5 and is added.
          if((getLength() + str.length()) <= limit){
            super.insertString(offset, str, attr);
          }
         }
        }
       }
}
