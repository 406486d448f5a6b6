package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

/**
 * A controller Class usef to define a Text Box that has a Label g to display information
 * @see TextBoxHeaderBase
 */
public class TextBoxHeader extends TextBoxHeaderBase {
    /**
     * Only setText(String) assigns this label. The TextFlow variants leave it pointing at whatever
     * label was last created.
     */
    Label text;

    /**
     * Set the text box to some parameter String
     * @param text the string to be used as the text
     */
    public TextBoxHeader(String text) {
        // Only the plain-string constructor sets the 100px minimum height.
        setMinHeight(100);
        setAlignment(Pos.CENTER);
        setText(text);
    }

    /**
     * Default call for the generated Assessment or Summary Report headers
     * @param sectionID the ID of the section to be displayed
     * @param sectionTitle the Title of the section to be displayed
     */
    public TextBoxHeader(String sectionID, String sectionTitle) {
        setAlignment(Pos.CENTER);
        setText(sectionID, sectionTitle);
    }

    /**
     * Passes in the TextFow that will eventually be set
     * @param t the TextFlow object that will make up the text box displayed
     */
    public TextBoxHeader(TextFlow t) {
        setAlignment(Pos.CENTER);
        setText(t);
    }

    /**
     * Generates a Label given a String
     * @param s the string that will be set as the Label's text displayed
     */
    public void setText(String s) {
        // Every setText clears the children first, so the box always shows exactly one text node
        // and repeated calls replace it rather than append.
        getChildren().clear();
        text = new Label(s);
        // Focus traversal plus the "non-standard-focusable" class lets keyboard users tab onto the
        // text.
        text.setFocusTraversable(true);
        text.getStyleClass().addAll("font-big", "non-standard-focusable");
        text.setPadding(new Insets(3));
        text.setWrapText(true);
        text.setTextAlignment(TextAlignment.CENTER);
        getChildren().add(text);
    }

    /**
     * Sets the text displayed in the text box 
     * @param t the TextFlow to be put into the text box
     */
    public void setText(TextFlow t) {
        getChildren().clear();
        getChildren().add(t);
    }

    /**
     * Creates a TextFlow that returns a section of the Assessment in complete form
     * @param sectionID the ID of the section to be displayed
     * @param sectionTitle the title of the section to be displayed
     */
    public void setText(String sectionID, String sectionTitle) {
        getChildren().clear();
        TextFlow textFlow = new TextFlow();
        // The id and title are concatenated as given, so a null prints as "null".
        Text text1 = new Text("Congratulations you've completed Section " + sectionID + ", on ");
        text1.getStyleClass().add("font-big");
        Text text2 = new Text(sectionTitle + ". Below is a summary highlighting " +
                "where your practice is meeting the standard and potential areas of improvement.");
        text2.getStyleClass().add("font-big");
        textFlow.getChildren().addAll(text1,text2);
        // The accessible text joins both Text parts with a space, so assistive technology reads
        // the whole sentence from the flow itself.
        textFlow.setAccessibleText(text1.getText() + " " + text2.getText());
        getChildren().add(textFlow);
    }
}
