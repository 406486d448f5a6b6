/*
 * Shows a popup with a colored title bar, a disclaimer paragraph and a link that opens a web page
 * in the system browser. Each constructor passes a fixed size to the BarebonesPopup base and
 * installs the node tree from buildAboutWindow through setContent. The positioned variant also
 * moves the window with setX and setY once the content is set. Both the close button and the link
 * finish by calling the inherited close().
 */
package sra.tool.views;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * The window that pops up containing information
 * about the application
 */
public class AboutWindow extends BarebonesPopup {
    Stage stage;
    Scene parentScene;

    /**
     * An About window.
     *
     * @param parentScene The scene from which this window will be opened
     */
    public AboutWindow(Scene parentScene) {
        // Default size is 350 by 500; the three flags go unchanged to the BarebonesPopup
        // constructor.
        super(parentScene, new Dimension(350, 500), true, true, false);
        setContent(buildAboutWindow());
    }

    /**
     * An About window with a specific position
     *
     * @param parentScene The scene from which this window will be opened
     * @param x ...x position
     * @param y ...y position
     */
    public AboutWindow(Scene parentScene, double x, double y) {
        // Uses a smaller 300 by 160 size than the default constructor, and applies x and y only
        // after the content has been built.
        super(parentScene, new Dimension(300, 160), true, true, false);
        setContent(buildAboutWindow());
        setX(x);
        setY(y);
    }

    /**
     * This builds the pane that
     * will house the rest of the window's nodes
     *
     * @return The pane holding the About content
     */
    private VBox buildAboutWindow(){
        // Builds a VBox holding a title bar (title label on the left, close button on the right)
        // and, under it, a padded area with the disclaimer and the link; inner containers are
        // filled first and attached to content last.
        VBox content = new VBox();
        // Lets the returned pane take extra vertical space when its parent is a VBox.
        VBox.setVgrow(content, Priority.ALWAYS);
        content.setAlignment(Pos.TOP_LEFT);
        ContainerFluid titleBar = new ContainerFluid();
        ContainerFluid labelContainer = new ContainerFluid();
        ContainerFluid closeContainer = new ContainerFluid();
        // Zero padding on the inner containers so the label and button sit flush inside the title
        // bar.
        labelContainer.setPadding(new Insets(0));
        closeContainer.setPadding(new Insets(0));
        Button closeButton = new Button("X");
        closeButton.getStyleClass().add("white-font");
        closeButton.setOnAction((ActionEvent event) -> {
            close();
        });
        // A separate Enter handler, so pressing Enter on the focused close button also closes the
        // window, in addition to the action handler above.
        closeButton.setOnKeyReleased((KeyEvent event) -> {
            if(event.getCode().equals(KeyCode.ENTER)){
                close();
            }
        });
        closeButton.getStyleClass().add("clickable-no-hand");
        closeContainer.getChildren().add(closeButton);
        closeContainer.setAlignment(Pos.CENTER_RIGHT);
        labelContainer.setAlignment(Pos.CENTER_LEFT);
        titleBar.getStyleClass().add("bottom-bordered-subtle");
        content.getStyleClass().add("accept-fill");
        // Inline style sets the title bar background on top of its style class.
        titleBar.setStyle("-fx-background-color:#127ab5");
        VBox contentContainer = new VBox();
        Label titleLabel = new Label("About");
        titleLabel.getStyleClass().add("white-font");
        labelContainer.getChildren().add(titleLabel);
        titleBar.getChildren().addAll(new Node[]{labelContainer, closeContainer});
        VBox eulaContainer = new VBox();
        VBox linkContainer = new VBox();

        Label eulaHeader = new Label("Disclaimer");
        eulaHeader.setUnderline(true);
        eulaHeader.getStyleClass().add("white-font");
        
        // The non-breaking space keeps the two words around it on one line when the label wraps.
        Label eulaText = new Label("The Security Risk Assessment Tool is provided for informational purposes only. "
                + "Use of this tool is neither required by nor guarantees compliance with federal, state or local laws. "
                + "Please note that the information presented may not be applicable or appropriate for all health care providers and organizations. "
                + "The Security Risk Assessment Tool is not intended to be an exhaustive or definitive source on safeguarding health information from privacy and security risks. "
                + "For more information about the HIPAA Privacy and Security Rules, please visit the\u00a0HHS Office for Civil Rights Health Information Privacy website.");
        // Without wrapping, the long disclaimer would render as a single truncated line.
        eulaText.setWrapText(true);
        eulaText.getStyleClass().add("white-font");
        Hyperlink oncWebOutputLink = new Hyperlink("ONC Website");
        // Closes the popup first, then asks the desktop to open the fixed address in the default
        // browser; I/O and URI errors are caught here, and the click then has no further effect.
        oncWebOutputLink.setOnAction((ActionEvent event) -> {
            close();
            Desktop desktop = Desktop.getDesktop();
            try {
                desktop.browse(new URI("https://www.healthit.gov/topic/privacy-security-and-hipaa/security-risk-assessment"));
            } catch (IOException | URISyntaxException e){
            }
        });
        
        eulaContainer.getChildren().addAll(new Node[]{eulaHeader, eulaText});
        linkContainer.getChildren().add(oncWebOutputLink);
        
        eulaContainer.setAlignment(Pos.CENTER);
        // Ten pixels above and below the disclaimer block.
        eulaContainer.setPadding(new Insets(10,0,10,0));
        contentContainer.setPadding(new Insets(10));
        
        contentContainer.getChildren().addAll(new Node[]{eulaContainer, linkContainer});
        
        // Inline white text keeps the link readable on the filled background.
        oncWebOutputLink.setStyle("-fx-text-fill:white;");

        // The title bar is added first so it sits at the top.
        content.getChildren().addAll(new Node[]{titleBar, contentContainer});
   
        return content;
    }
}
