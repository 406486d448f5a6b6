/*
 * Builds a two-column layout: a navigation column with a 140-pixel preferred width and a growing
 * content column, side by side in an HBox that sits in a VBox shown by a transparent ScrollPane.
 * Subclasses fill leftNavigationContainer and centerContentContainer. The row's height follows the
 * VBox, which the scroll pane fits to its viewport.
 */
package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

/**
 * The base node for the overall layout: a left navigation container
 * beside a center content container, inside a scroll pane.
 */
public abstract class SRARootBase extends ScrollPane {

    protected final BorderPane borderPane;
    protected final VBox rootContainer2;
    protected final HBox rootContainer;
    public final VBox centerContentContainer;
    protected final VBox leftNavigationContainer;

    public SRARootBase() {

        rootContainer = new HBox();
        rootContainer.setPrefWidth(950.0);

        rootContainer2 = new VBox();
        borderPane = new BorderPane();
        centerContentContainer = new VBox();
        leftNavigationContainer = new VBox();

        VBox.setVgrow(borderPane, Priority.ALWAYS);
        borderPane.setMaxHeight(java.lang.Double.MAX_VALUE);
        borderPane.setMaxWidth(java.lang.Double.MAX_VALUE);
        borderPane.setPrefHeight(600.0);
        borderPane.setPrefWidth(950.0);
        
        centerContentContainer.setAlignment(Pos.CENTER);
    
        centerContentContainer.setMaxHeight(java.lang.Double.MAX_VALUE);
        centerContentContainer.setPrefHeight(600.0);
        // The width comes from the content.
        centerContentContainer.setPrefWidth(Region.USE_COMPUTED_SIZE);
        

        borderPane.setCenter(centerContentContainer);
        BorderPane.setAlignment(leftNavigationContainer, Pos.CENTER);

        leftNavigationContainer.setPrefHeight(600.0);
        leftNavigationContainer.setPrefWidth(140.0);
        borderPane.setLeft(leftNavigationContainer);
        
        VBox.setVgrow(leftNavigationContainer, Priority.ALWAYS);
        
        // Only the content column grows horizontally, so extra width goes to the screen area while
        // the menu keeps its 140-pixel preference.
        HBox.setHgrow(centerContentContainer, Priority.ALWAYS);
        VBox.setVgrow(centerContentContainer, Priority.ALWAYS);
        
      
        rootContainer.getChildren().addAll(leftNavigationContainer, centerContentContainer);
        
        VBox.setVgrow(rootContainer2, Priority.ALWAYS);
        // Binding the row's preferred height to the VBox height lets both columns fill the height,
        // and setFitToHeight below makes the VBox follow the viewport height.
        rootContainer.prefHeightProperty().bind(rootContainer2.heightProperty());
        rootContainer2.getChildren().add(rootContainer);
        
        setContent(rootContainer2);
        setPrefWidth(USE_COMPUTED_SIZE);
        setFitToHeight(true);
        // The transparent background and zero insets stop the scroll pane from drawing its own
        // frame around the layout.
        setStyle("-fx-background-color:transparent;-fx-background-insets:0;");
        
        
        borderPane.setPadding(Insets.EMPTY);
    }
}
