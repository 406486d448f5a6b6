/*
 * Builds a fixed control, 140 pixels wide, that looks like a button with a right-aligned label and
 * a checked box on it. The Button sits at the bottom of a StackPane. A mouse-transparent HBox
 * holding the label and the checkbox is stacked above it, so clicks pass through to the button.
 * The class is abstract and exposes its parts as protected final fields, so subclasses can set
 * text and behavior.
 */
package sra.tool.views;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public abstract class buttonCheckBase extends HBox {

    protected final StackPane stackPane = new StackPane();
    protected final HBox hBox = new HBox();
    protected final VBox vBox = new VBox();
    protected final Label label = new Label();
    protected final VBox vBox0 = new VBox();
    protected final CheckBox checkBox = new CheckBox();
    protected final Button button = new Button();

    public buttonCheckBase() {

        // Min and max equal the preferred size, so a parent cannot stretch or shrink the control
        // away from 140 wide.
        setMaxHeight(USE_PREF_SIZE);
        setMaxWidth(USE_PREF_SIZE);
        setMinHeight(USE_PREF_SIZE);
        setMinWidth(USE_PREF_SIZE);
        setPrefWidth(140.0);

        hBox.setMouseTransparent(true);
        hBox.setStyle("-fx-background-color:transparent;");

        vBox.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
        vBox.setMouseTransparent(true);
        vBox.setPrefWidth(115.0);

        label.setText("Label");

        vBox.setPadding(new Insets(0.0, 5.0, 0.0, 0.0));

        vBox0.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
        vBox0.setMouseTransparent(true);
        vBox0.setPrefWidth(25.0);

        // The checkbox takes neither focus nor clicks; it starts selected and changes only when
        // code sets it.
        checkBox.setFocusTraversable(false);
        checkBox.setMnemonicParsing(false);
        checkBox.setMouseTransparent(true);
        checkBox.setSelected(true);

        button.setMnemonicParsing(false);
        button.setPrefWidth(140.0);
        button.setPrefHeight(20.0);
        button.setTextAlignment(javafx.scene.text.TextAlignment.RIGHT);

        vBox.getChildren().add(label);
        hBox.getChildren().add(vBox);
        vBox0.getChildren().add(checkBox);
        hBox.getChildren().add(vBox0);
        stackPane.getChildren().add(button);
        stackPane.getChildren().add(hBox);
        getChildren().add(stackPane);

    }
}
