/*
 * Lays out a screen as a section header, a grey centred instruction box and a width-fitting scroll
 * pane whose content, vBox, subclasses fill. The constructor only prepares the scroll pane, and
 * nothing appears until build is called.
 */
package sra.tool.views;

import javafx.geometry.Pos;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextFlow;

public abstract class AssessmentThreatsVulnerabilitiesBase extends VBox {
    
    protected final ScrollPane scrollPane;
    protected final VBox vBox;
    protected final String section;
    public VBox tbhContainer;
    
    public AssessmentThreatsVulnerabilitiesBase(String section) {
        this.section = section;
        
        scrollPane = new ScrollPane();
        vBox = new VBox();
        
        setPrefHeight(600.0);
        setPrefWidth(790.0);
        
        scrollPane.setFitToWidth(true);
        scrollPane.setContent(vBox);
        scrollPane.setPrefHeight(1200.0);
              
        VBox.setVgrow(this, Priority.ALWAYS);
    }
    
    /**
     * Adds the header, the instruction box and the scroll pane in that order; calling it again
     * would add a second set.
     */
    public void build(TextFlow t) {
        
        getChildren().add(new SRAScreenHeader(section));
        
        VBox centerContainer = new VBox();
        tbhContainer = new VBox();
        tbhContainer.setAlignment(Pos.CENTER);
        TextBoxHeader tbh = new TextBoxHeader(t);
        tbhContainer.getChildren().add(tbh);
        centerContainer.getChildren().add(tbhContainer);
        centerContainer.setMinHeight(90.0D);
        centerContainer.setAlignment(Pos.CENTER);
        centerContainer.setStyle("-fx-background-color: e9eaeb;");
        getChildren().add(centerContainer);
        
        getChildren().add(scrollPane);
    }
    
    /**
     * Needs build to have run first, since tbhContainer is created there; the old header box is
     * replaced, not appended to.
     */
    public void setText(TextFlow t)
    {
        tbhContainer.getChildren().clear();
        System.out.println("setText called...");
        TextBoxHeader tbh = new TextBoxHeader(t);
        tbhContainer.getChildren().add(tbh);
    }
}
