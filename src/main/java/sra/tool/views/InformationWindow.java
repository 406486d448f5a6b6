/*
 * Builds an information popup with a two-band blue header, a round "i" badge, a scrollable white
 * body and a full-width "Ok, got it!" button that closes the window. Every constructor passes a
 * size (600x400 unless a Dimension is given) and flags to the BarebonesPopup superclass, keeps the
 * parent scene, then builds the layout with one of the two generateInformationWindow overloads and
 * installs it through setContent. Plain-text bodies become a wrapping Label, rich-text bodies are
 * first turned into a single Node by RichText.generate, and an optional URL adds a "More..." link.
 * Only the urgent constructor shows the window itself; the others leave showing to the caller.
 */
package sra.tool.views;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class InformationWindow extends BarebonesPopup{
     
    /**
     * Alias of this window (so BarebonesPopup is a Stage), used by the button and link handlers to
     * close it.
     */
    Stage stage = this;
    Scene parentScene;
    
    /**
     * Reassigned each time a layout is generated; only the plain-text overload sets it, so it
     * stays null for rich-text windows.
     */
    Label mainTextLabel;
    /**
     * Reassigned by both overloads to the label holding the title in the lower header band.
     */
    Label headerTextLabel;
    
    
    //header-only constructor, the main text is left empty
    public InformationWindow(Scene parentScene, String headerText){
        // Passes an empty string as the body, so the scroll area still holds a Label, just one
        // with no text.
        super(parentScene, new Dimension(600, 400), true, true, false);
        this.parentScene = parentScene;
        setContent(generateInformationWindow(headerText, "", null));
        
    }
    //plain string constructor
    public InformationWindow(Scene parentScene, String headerText, String mainText){
        super(parentScene, new Dimension(600, 400), true, true, false);
        this.parentScene = parentScene;
        setContent(generateInformationWindow(headerText, mainText, null));
        
    }
    //rich text constructor
    public InformationWindow(Scene parentScene, String headerText, ArrayList<Node> mainText, HashMap<Node, List<String>> mainTextStyles){
        super(parentScene, new Dimension(600, 400), true, true, false);
        this.parentScene = parentScene;
        // RichText.generate merges the node list and its per-node style lists into one Node, which
        // selects the Node overload of generateInformationWindow.
        setContent(generateInformationWindow(headerText,  RichText.generate(mainText, mainTextStyles), null));
       
    }
    public InformationWindow(Dimension d, Scene parentScene, String headerText, String mainText){
        // Copies the width and height into a new Dimension rather than passing d itself; a null d
        // throws here before any state is set.
        super(parentScene, new Dimension(d.width, d.height), true, true, false);
        this.parentScene = parentScene;
        setContent(generateInformationWindow(headerText, mainText, null));
    }
    public InformationWindow(Dimension d, Scene parentScene, String headerText, ArrayList<Node> mainText, HashMap<Node, List<String>> mainTextStyles){
        super(parentScene, new Dimension(d.width, d.height), true, true, false);
        this.parentScene = parentScene;
        setContent(generateInformationWindow(headerText, RichText.generate(mainText, mainTextStyles), null));
    }
    
    public InformationWindow(Scene parentScene, String headerText, String mainText, boolean urgent){
        // The urgent flag goes to the superclass as its last argument, where the other
        // constructors pass false.
        super(parentScene, new Dimension(600, 400), true, true, urgent);
        this.parentScene = parentScene;
        setContent(generateInformationWindow(headerText, mainText, null));
        // showAndWait blocks until the window is closed, so this constructor does not return to
        // its caller until the user dismisses it, and it must run on the JavaFX application
        // thread.
        this.showAndWait(); 
    }
    //plain string constructor with ability to provide a link
    public InformationWindow(Scene parentScene, String headerText, String mainText, String url){
        super(parentScene, new Dimension(600, 400), true, true, false);
        this.parentScene = parentScene;
        // The only constructor that passes a non-null url, which is what makes the "More..." link
        // appear.
        setContent(generateInformationWindow(headerText, mainText, url));
        
    }
    
    //Generates scene for plain string constructor
    private VBox generateInformationWindow(String title, String mainText, String url){
        
        
        // The root VBox stacks the header above the body; both overloads build the same tree apart
        // from what goes into contentContainer.
        VBox content = new VBox();
        VBox.setVgrow(content, Priority.ALWAYS);
        // A StackPane layers the logo container over the two text bands, so the badge sits at the
        // top right on top of the header colours.
        StackPane header = new StackPane();
        VBox infoHeader = new VBox();
      
        ContainerFluid headerTextContainer = new ContainerFluid();
        headerTextContainer.setAlignment(Pos.CENTER_LEFT);
        headerTextContainer.setStyle("-fx-background-color:#176ea3;-fx-text-fill:white;");
        // Makes this band respond to the mouse only where its children are drawn rather than over
        // its whole rectangle.
        headerTextContainer.setPickOnBounds(false);
        Label headerText = new Label("Learn more...");
        headerText.setTextFill(Color.WHITE);
        
        headerTextContainer.getChildren().add(headerText);

        ContainerFluid headerTextContainer2 = new ContainerFluid();
        headerTextContainer2.setAlignment(Pos.CENTER_LEFT);
        headerTextContainer2.setStyle("-fx-background-color:#127ab5;-fx-text-fill:white;");
        headerTextLabel = new Label(title);
        headerTextLabel.getStyleClass().add("font-big");
        headerTextLabel.setTextFill(Color.WHITE);
        headerTextContainer2.getChildren().add(headerTextLabel);
        

        
        infoHeader.getChildren().addAll(headerTextContainer, headerTextContainer2);
        
        
        ContainerFluid headerLogoContainer = new ContainerFluid();
        headerLogoContainer.setAlignment(Pos.TOP_RIGHT);
        VBox logoContainer = new VBox();
        
        // Setting both preferred and maximum sizes to 50 keeps the badge at 50x50 even when its
        // parent offers more room, and the 100px radius, more than half of 50, rounds it into a
        // circle.
        double logoSize = 50;
        logoContainer.setPrefHeight(logoSize);
        logoContainer.setMaxHeight(logoSize);
        logoContainer.setPrefWidth(logoSize);
        logoContainer.setMaxWidth(logoSize);
        logoContainer.setAlignment(Pos.CENTER);
        logoContainer.setStyle("-fx-background-color:#176ea3;-fx-background-radius:100px;");
        Label iLogo = new Label("i");
        iLogo.getStyleClass().add("font-bold");
        iLogo.setStyle("-fx-text-fill:white;-fx-font-size:24px;");
        logoContainer.getChildren().add(iLogo);
        headerLogoContainer.getChildren().add(logoContainer);
        
        
        
        header.getChildren().addAll(infoHeader, headerLogoContainer);
        
        VBox innerContent = new VBox();
        innerContent.setAlignment(Pos.TOP_CENTER);
        VBox.setVgrow(innerContent, Priority.ALWAYS);
        ScrollPane info = new ScrollPane();
                // Fitting the content to the viewport width makes the wrapping body label break
                // lines instead of forcing a horizontal scroll.
                info.setFitToWidth(true);
        info.setStyle("-fx-background-insets:0,0;-fx-background-color:white;");
        VBox.setVgrow(info, Priority.ALWAYS);
        VBox contentContainer = new VBox();
        contentContainer.setPadding(new Insets(20));
        contentContainer.setAlignment(Pos.TOP_CENTER);
        info.setContent(contentContainer);
        VBox.setVgrow(contentContainer, Priority.ALWAYS);
        
        mainTextLabel = new Label(mainText);
        mainTextLabel.setWrapText(true);
        mainTextLabel.getStyleClass().add("font");
     
        // With a url the link is placed under the body text; without one only the label is added.
        if (url != null){
            Hyperlink h = new Hyperlink("More...");
            h.setOnAction(event -> {
                try {
                    // The window is closed before the browser is asked to open the page, so it is
                    // gone even if opening fails.
                    stage.close();
                    Desktop.getDesktop().browse(new URI(url));
                   
                } catch (URISyntaxException ex) {
                    // A malformed url or a browser that cannot be launched is only logged at
                    // SEVERE; the user sees no message and the window is already closed.
                    Logger.getLogger(SRALoginFooter.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(SRALoginFooter.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            
            contentContainer.getChildren().add(mainTextLabel);
            contentContainer.getChildren().add(h);
        }
        
        else{
            contentContainer.getChildren().add(mainTextLabel);
        }
        
        VBox buttonContainer = new VBox();
        
        buttonContainer.setAlignment(Pos.TOP_CENTER);
        buttonContainer.setPickOnBounds(false);
        Button b = new Button("Ok, got it!");
        // A preferred width far beyond the window size lets the button take up the full width the
        // container gives it.
        b.setPrefWidth(1920);
        b.getStyleClass().addAll("font-big", "hovered-text", "light-gray-fill");
        b.setOnAction(event ->{
            stage.close();
             
            
        });
        // Enter while the button has focus calls fire, which runs the same close action as a
        // click.
        b.setOnKeyPressed(event ->{
            System.out.println(event.getCode());
            if (event.getCode().equals(KeyCode.ENTER)){
                b.fire();
            }
        });
       
        
        buttonContainer.getChildren().add(b);
       
        
        
        innerContent.getChildren().addAll(info, buttonContainer);
        
        content.getChildren().addAll(header, innerContent);
        
        return content;
    }
    
    //Generates scene for rich text constructor
    private VBox generateInformationWindow(String title, Node mainText, String url){
        
        
        VBox content = new VBox();
        VBox.setVgrow(content, Priority.ALWAYS);
        StackPane header = new StackPane();
        VBox infoHeader = new VBox();
      
        ContainerFluid headerTextContainer = new ContainerFluid();
        headerTextContainer.setAlignment(Pos.CENTER_LEFT);
        headerTextContainer.setStyle("-fx-background-color:#176ea3;-fx-text-fill:white;");
        headerTextContainer.setPickOnBounds(false);
        Label headerText = new Label("Learn more...");
        headerText.setTextFill(Color.WHITE);
        
        headerTextContainer.getChildren().add(headerText);

        ContainerFluid headerTextContainer2 = new ContainerFluid();
        headerTextContainer2.setAlignment(Pos.CENTER_LEFT);
        headerTextContainer2.setStyle("-fx-background-color:#127ab5;-fx-text-fill:white;");
        headerTextLabel = new Label(title);
        headerTextLabel.getStyleClass().add("font-big");
        headerTextLabel.setTextFill(Color.WHITE);
        headerTextContainer2.getChildren().add(headerTextLabel);
        

        
        infoHeader.getChildren().addAll(headerTextContainer, headerTextContainer2);
        
        
        ContainerFluid headerLogoContainer = new ContainerFluid();
        headerLogoContainer.setAlignment(Pos.TOP_RIGHT);
        VBox logoContainer = new VBox();
        
        double logoSize = 50;
        logoContainer.setPrefHeight(logoSize);
        logoContainer.setMaxHeight(logoSize);
        logoContainer.setPrefWidth(logoSize);
        logoContainer.setMaxWidth(logoSize);
        logoContainer.setAlignment(Pos.CENTER);
        logoContainer.setStyle("-fx-background-color:#176ea3;-fx-background-radius:100px;");
        Label iLogo = new Label("i");
        iLogo.getStyleClass().add("font-bold");
        iLogo.setStyle("-fx-text-fill:white;-fx-font-size:24px;");
        logoContainer.getChildren().add(iLogo);
        headerLogoContainer.getChildren().add(logoContainer);
        
        
        
        header.getChildren().addAll(infoHeader, headerLogoContainer);
        
        VBox innerContent = new VBox();
        innerContent.setAlignment(Pos.TOP_CENTER);
        VBox.setVgrow(innerContent, Priority.ALWAYS);
        ScrollPane info = new ScrollPane();
                info.setFitToWidth(true);
        info.setStyle("-fx-background-insets:0,0;-fx-background-color:white;");
        VBox.setVgrow(info, Priority.ALWAYS);
        VBox contentContainer = new VBox();
        contentContainer.setPadding(new Insets(20));
        contentContainer.setAlignment(Pos.TOP_CENTER);
        info.setContent(contentContainer);
        VBox.setVgrow(contentContainer, Priority.ALWAYS);
        
        
        // When a url is given, the link is the only node added to contentContainer here.
        if (url != null){
            Hyperlink h = new Hyperlink("More...");
            h.setOnAction(event -> {
                try {
                    stage.close();
                    Desktop.getDesktop().browse(new URI(url));
                   
                } catch (URISyntaxException ex) {
                    Logger.getLogger(SRALoginFooter.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(SRALoginFooter.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            
            contentContainer.getChildren().add(h);
        }
        
        else{
            // A JavaFX Node can have only one parent, so the node from RichText.generate ends up
            // owned by this container.
            contentContainer.getChildren().add(mainText);
        }
        
        VBox buttonContainer = new VBox();
        
        buttonContainer.setAlignment(Pos.TOP_CENTER);
        buttonContainer.setPickOnBounds(false);
        Button b = new Button("Ok, got it!");
        // The oversized preferred width has the same role as in the plain-text overload.
        b.setPrefWidth(1920);
        b.getStyleClass().addAll("font-big", "hovered-text", "light-gray-fill");
        b.setOnAction(event ->{
            stage.close();
             
            
        });
        b.setOnKeyPressed(event ->{
            System.out.println(event.getCode());
            if (event.getCode().equals(KeyCode.ENTER)){
                b.fire();
            }
        });
       
        
        buttonContainer.getChildren().add(b);
       
        
        
        innerContent.getChildren().addAll(info, buttonContainer);
        
        content.getChildren().addAll(header, innerContent);
        
        return content;
    }
}
