/*
 * Lays out one assessment page as a row of four columns: an empty growing spacer, a choices
 * column, a 200-pixel side panel, and a second growing spacer. The choices column is a scroll pane
 * around vBox, whose first child is choiceContainer. AssessmentChoiceTemplate clears
 * choiceContainer, fills it with radio buttons and appends its navigation controls to vBox, so the
 * controls appear below the choices. The side panel stacks an Education header, a scrolling
 * education text, a Reference header and a scrolling reference text; subclasses replace the two
 * texts through setEducationText and setReferenceText. Every node is a final field and is wired
 * once in the constructor.
 */
package sra.tool.views;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public abstract class AssessmentChoiceTemplateBase extends HBox {

    protected final HBox hBox = new HBox();
    protected final AnchorPane anchorPane = new AnchorPane();
    protected final ScrollPane scrollPane = new ScrollPane();
    protected final VBox vBox = new VBox();
    protected final VBox choiceContainer = new VBox();
    protected final AnchorPane anchorPane0 = new AnchorPane();
    protected final VBox vBox1 = new VBox();
    protected final VBox vBox2 = new VBox();
    protected final Label educationHeader = new Label();
    protected final VBox vBox3 = new VBox();
    protected final ScrollPane scrollPane0 = new ScrollPane();
    protected final VBox vBox4 = new VBox();
    protected final Label educationText = new Label();
    protected final VBox vBox5 = new VBox();
    protected final Label referenceHeader = new Label();
    protected final VBox vBox6 = new VBox();
    protected final ScrollPane referenceScrollPane = new ScrollPane();
    protected final VBox vBox7 = new VBox();
    protected final Label referenceText = new Label();
    protected final HBox hBox0 = new HBox();

    public AssessmentChoiceTemplateBase() {

        setMinHeight(350.0);

        // With zero minimum and preferred width, this spacer only takes leftover space; hBox0
        // grows the same way, so surplus width is split between them and the two middle columns
        // stay centered.
        HBox.setHgrow(hBox, javafx.scene.layout.Priority.ALWAYS);
        hBox.setMinHeight(0.0);
        hBox.setMinWidth(0.0);
        hBox.setPrefWidth(0.0);

        anchorPane.setMinHeight(0.0);
        anchorPane.setMinWidth(0.0);
        // 610 matches the choices content: vBox prefers 590 wide plus 10 left and 10 right
        // padding, 590 + 20 = 610.
        anchorPane.setPrefWidth(610.0);

        // Anchoring all four sides at 0 makes the scroll pane fill the anchor pane.
        AnchorPane.setBottomAnchor(scrollPane, 0.0);
        AnchorPane.setLeftAnchor(scrollPane, 0.0);
        AnchorPane.setRightAnchor(scrollPane, 0.0);
        AnchorPane.setTopAnchor(scrollPane, 0.0);
        // Fit to width sizes the content to the viewport so wrapped radio button text reflows
        // instead of scrolling sideways.
        scrollPane.setFitToWidth(true);
        scrollPane.setStyle("-fx-border-color: transparent;");

        // Double.NEGATIVE_INFINITY is Region.USE_PREF_SIZE, so vBox is capped at its 590 preferred
        // width even when the viewport is wider.
        vBox.setMaxWidth(Double.NEGATIVE_INFINITY);
        vBox.setNodeOrientation(javafx.geometry.NodeOrientation.LEFT_TO_RIGHT);
        vBox.setPrefWidth(590.0);
        vBox.setSpacing(8.0);
        vBox.setStyle("-fx-border-color: transparent;");
        // Keeps at least 250 pixels for the choices even when there are only a few answers.
        choiceContainer.setMinHeight(250.0);
        vBox.setPadding(new Insets(30.0, 10.0, 0.0, 10.0));
        vBox.setOpaqueInsets(new Insets(0.0));
        scrollPane.setContent(vBox);
        // setStyle replaces the whole inline style, so this background rule supersedes the
        // transparent border set earlier on the same scroll pane.
        scrollPane.setStyle("-fx-background-color:white;");

        // Fixed at 200 by both minimum and preferred width; with no grow priority, it takes none
        // of the surplus width.
        anchorPane0.setMinWidth(200.0);
        anchorPane0.setPrefWidth(200.0);

        // Anchored on all sides so the side panel stack fills its anchor pane.
        AnchorPane.setLeftAnchor(vBox1, 0.0);
        AnchorPane.setRightAnchor(vBox1, 0.0);
        AnchorPane.setTopAnchor(vBox1, 0.0);
        AnchorPane.setBottomAnchor(vBox1, 0.0);
        vBox1.setMinHeight(0.0);
        vBox1.setMinWidth(0.0);
        vBox1.setPrefWidth(100.0);

        vBox2.setAlignment(javafx.geometry.Pos.CENTER);
        vBox2.setMinHeight(30.0);
        vBox2.setStyle("-fx-background-color: c94747;");

        educationHeader.setId("educationHeaderText");
        educationHeader.setText("Education");
        educationHeader.setTextFill(javafx.scene.paint.Color.WHITE);
        educationHeader.setFont(new Font("Segoe UI Bold", 16.0));

        vBox3.setStyle("-fx-background-color: e9eaeb;");

        // Takes effect inside vBox3; together with vBox3's own Vgrow in vBox1, the education area
        // absorbs spare height while the reference area keeps its size.
        VBox.setVgrow(scrollPane0, javafx.scene.layout.Priority.ALWAYS);
        scrollPane0.setFitToWidth(true);
        // Two background layers: transparent at full size, and white inset one pixel from the
        // left, which leaves a one-pixel strip as a left edge.
        scrollPane0.setStyle("-fx-background-color:transparent, white;-fx-background-insets:0,0 0 0 1 ;");

        educationText.setAlignment(javafx.geometry.Pos.TOP_LEFT);
        // Made focus traversable with a dedicated style class so keyboard users can tab to the
        // guidance text, which a Label does not allow by default.
        educationText.setFocusTraversable(true);
        educationText.getStyleClass().add("non-standard-focusable");
        educationText.setId("educationText");
        // Initial text; AssessmentChoiceTemplate overwrites it through setEducationText when an
        // answer is chosen or a key is released on one.
        educationText.setText("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer in vulputate leo. Vivamus imperdiet rutrum urna eu posuere. Sed et pulvinar odio, et sollicitudin ipsum. Aenean venenatis neque semper, vehicula erat ut, aliquam purus. Integer et odio quis lorem tempor mollis. Quisque vestibulum maximus efficitur. Donec porttitor maximus leo, ut aliquam dolor dignissim quis. Duis molestie nibh ac rutrum eleifend. Class aptent taciti sociosqu ad litora torquent per conubia nostra, per inceptos himenaeos. Etiam ac diam varius, mollis tortor eget, mattis lectus. Integer a lobortis magna. Proin gravida, justo id tincidunt euismod, arcu turpis mattis tellus, a pellentesque erat augue eu felis. Sed ac leo ut mi porta luctus et sit amet leo.");
        educationText.setTextFill(javafx.scene.paint.Color.BLACK);
        educationText.setWrapText(true);
        educationText.setPadding(new Insets(10.0));
        // vBox4 receives educationText further down, so the scroll pane sizes a box rather than
        // the bare label.
        scrollPane0.setContent(vBox4);

        vBox5.setAlignment(javafx.geometry.Pos.CENTER);
        vBox5.setMinHeight(30.0);
        vBox5.setStyle("-fx-background-color: c94747;");

        referenceHeader.setId("referenceHeaderText");
        referenceHeader.setText("Reference");
        referenceHeader.setTextFill(javafx.scene.paint.Color.WHITE);
        referenceHeader.setFont(new Font("Segoe UI Bold", 16.0));

        vBox6.setStyle("-fx-background-color: e9eaeb;");

        VBox.setVgrow(referenceScrollPane, javafx.scene.layout.Priority.ALWAYS);
        referenceScrollPane.setFitToWidth(true);
        // The scroll pane is skipped by Tab, so focus goes straight to referenceText, which is
        // traversable.
        referenceScrollPane.setFocusTraversable(false);
        referenceScrollPane.setStyle("-fx-background-color:transparent, white;-fx-background-insets:0,0 0 0 1 ;");

        referenceText.setAlignment(javafx.geometry.Pos.TOP_LEFT);
        referenceText.setId("referenceText");
        referenceText.setText("For additional information, see Security Rule 45 CFR XXX.YYY");
        referenceText.setFocusTraversable(true);
        referenceText.getStyleClass().add("non-standard-focusable");
        referenceText.setTextFill(javafx.scene.paint.Color.BLACK);
        referenceText.setWrapText(true);
        referenceText.setPadding(new Insets(10.0));
        HBox.setHgrow(hBox0, javafx.scene.layout.Priority.ALWAYS);

        // Children are added left to right as hBox, anchorPane, anchorPane0, hBox0, and this order
        // fixes the column order.
        getChildren().add(hBox);

        // choiceContainer enters vBox before any subclass code runs, so nodes a subclass appends
        // to vBox land under the choices.
        vBox.getChildren().add(choiceContainer);

        anchorPane.setId("choices");

        anchorPane.getChildren().add(scrollPane);

        getChildren().add(anchorPane);

        vBox2.getChildren().add(educationHeader);

        vBox1.getChildren().add(vBox2);

        vBox4.getChildren().add(educationText);

        // The reference area keeps at least 100 pixels; this setStyle replaces vBox6's earlier
        // grey background with white.
        vBox6.setMinHeight(100.0);
        vBox6.setStyle("-fx-background-color:white");

        VBox.setVgrow(vBox3, javafx.scene.layout.Priority.ALWAYS);

        vBox3.getChildren().add(scrollPane0);

        vBox1.getChildren().add(vBox3);

        vBox5.getChildren().add(referenceHeader);

        vBox1.getChildren().add(vBox5);

        vBox7.getChildren().add(referenceText);

        referenceScrollPane.setContent(vBox7);

        vBox6.getChildren().add(referenceScrollPane);

        vBox1.getChildren().add(vBox6);

        anchorPane0.getChildren().add(vBox1);

        getChildren().add(anchorPane0);

        getChildren().add(hBox0);

    }
}
