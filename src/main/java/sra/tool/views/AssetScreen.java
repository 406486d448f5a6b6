/*
 * Builds the practice asset inventory screen: a header, instructions with help links, four action
 * buttons, a total bar and an SRAAssetTable over the wrapper's assets, with the passed controls
 * placed last. Add Asset opens a modal popup and, when it is confirmed, passes the result to the
 * wrapper. The three file buttons share assetMasterHandler, which tells them apart by their label
 * text and hands CSV export, template download and CSV import to Assessment. Failures are logged
 * and shown in an error prompt, and after an import, successful or not, the table is reloaded from
 * the model.
 */
package sra.tool.views;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.FileChooser;

import sra.tool.models.Asset;
import sra.tool.models.AssetWrapper;
import sra.tool.survey.Assessment;
import sra.tool.survey.Presentation;
import sra.tool.survey.SRAException;

public class AssetScreen extends ContentContainer implements Presentation {

    /**
     * Source of the table's rows and the target of popup adds; assets is its list as read at
     * construction.
     */
    AssetWrapper wrapper;
    Assessment assessment;
    List<Asset> assets;

    SimpleStringProperty assetTotal;
    SRAAssetTable table;

    /**
     * Dispatch is by exact button label, so a label changed in build but not here leaves that
     * button doing nothing.
     */
    EventHandler<ActionEvent> assetMasterHandler = new EventHandler<ActionEvent>() {
        @Override
        public void handle(ActionEvent e) {
            System.out.println(e.getSource());
            // The cast assumes the event comes from a Button; in build this handler is only set
            // through getButton().
            Button b = (Button) e.getSource();
            if (b.getText().equals("Export Asset List")) {
                
                try {
                    // The security notice is shown before the save dialog opens.
                    new InformationWindow(b.getScene(), "Keeping your information secure...",
                            "The SRA Tool allows users to export information from the tool, such as the asset list or vendor list. "
                            + "It is advised that upon export, "
                            + "the file is saved in a secure location and encrypted.", true);
                    // Only .csv files are offered by the dialog's filter.
                    FileChooser fileChooser = new FileChooser();
                    fileChooser.setTitle("Export assets to CSV");

                    FileChooser.ExtensionFilter extFilter
                            = new FileChooser.ExtensionFilter("CSV files (*.csv)",
                                    "*.csv");

                    fileChooser.getExtensionFilters().add(extFilter);

                    File file = fileChooser.showSaveDialog(((Node) e.getSource()).getScene().getWindow());
                    // A cancelled dialog returns null, so nothing is written.
                    if (file != null) {
                        assessment.saveAssetsToCSV(file.getAbsolutePath());
                    }
                } catch (SRAException ex) {
                    new ErrorPromptNotify(table.getScene(), ex.getMessage());
                    Logger.getLogger(AssetScreen.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (b.getText().equals("Download Asset Template")) {
                // Same flow as export but without the notice; Assessment writes the template to
                // the chosen path.
                try {
                    FileChooser fileChooser = new FileChooser();

                    fileChooser.setTitle("Download asset template");

                    FileChooser.ExtensionFilter extFilter
                            = new FileChooser.ExtensionFilter("CSV files (*.csv)",
                                    "*.csv");

                    fileChooser.getExtensionFilters().add(extFilter);

                    File file = fileChooser.showSaveDialog(((Node) e.getSource()).getScene().getWindow());
                    if (file != null) {
                        assessment.downloadAssetTemplate(file.getAbsolutePath());
                    }
                } catch (SRAException ex) {
                    Logger.getLogger(AssetScreen.class.getName()).log(Level.SEVERE, null, ex);
                    new ErrorPromptNotify(table.getScene(), ex.getMessage());
                }
            } else if (b.getText().equals("Upload Asset Template")) {
                try {
                    FileChooser fileChooser = new FileChooser();

                    fileChooser.setTitle("Import assets from CSV");

                    FileChooser.ExtensionFilter extFilter
                            = new FileChooser.ExtensionFilter("CSV files (*.csv)",
                                    "*.csv");

                    fileChooser.getExtensionFilters().add(extFilter);

                    // An open dialog rather than a save dialog, since the file to import must
                    // already exist.
                    File file = fileChooser.showOpenDialog(((Node) e.getSource()).getScene().getWindow());
                    if (file != null) {
                        System.out.println("before " + wrapper.getAssets().size());                       
                        assessment.addAssetsFromCSV(file.getAbsolutePath());
                        // The table is reloaded from the model first and then refreshed, so the
                        // imported rows render.
                        table.updateAssets();
                        table.refresh();
                        System.out.println("After " + wrapper.getAssets().size());                       
                    }
                } catch (Exception ex) {
                    Logger.getLogger(AssetScreen.class.getName()).log(Level.SEVERE, null, ex);
                    // The rows read before the failing one are already in the model.
                    table.updateAssets();
                    // SRAException messages are shown as they are, and any other failure gets a
                    // generic message asking the user to check the file.
                    if(ex instanceof SRAException) {
                        new ErrorPromptNotify(table.getScene(), ex.getMessage());
                    } else {
                        new ErrorPromptNotify(table.getScene(), "Something happened during the upload process causing it to fail. Please review your document and/or try again.");
                    }
                    
                }
            }
        }
    };

    /**
     * The order fixes the layout: header first, then the content from build, then the controls at
     * the bottom.
     */
    public AssetScreen(AssetWrapper wrapper, AssessmentControlContainer controls,
            Assessment assessment) {

        this.wrapper = wrapper;
        this.assets = wrapper.getAssets();

        this.assessment = assessment;

        getChildren().add(new SRAScreenHeader("Practice Assets", 1));

        build();

        getChildren().add(controls);
    }

    /**
     * Adds, top to bottom, the instruction band, the button grid, the total bar and the table. The
     * add handler refers to table, which is only assigned further down, but it runs on click,
     * after build has finished.
     */
    private void build() {
        HBox h1 = new HBox();
        h1.setPadding(new Insets(0, 10, 0, 10));
        h1.setStyle("-fx-background-color:#e9eaeb;");

        VBox v1 = new VBox();
        v1.setAlignment(Pos.CENTER_LEFT);

        TextFlow textflow1 = new TextFlow();
        Label l1 = new Label("Enter your practice's");
        l1.getStyleClass().addAll("font-big");

        SRAHyperLink link = new SRAHyperLink("assets.",
                "What's an Asset?",
                "Assets you might include in this section are laptop "
                + "and desktop comupters, tablets, servers, medical "
                + "equipment, and other items that might store or "
                + "transmit ePHI.  You can keep an inventory of "
                + "your organization’s IT assets within this section.");

        textflow1.getChildren().addAll(l1, link);

        Label l3 = new Label("Consider all contexts of assets, such as your "
                + "practice's location(s), department(s), equipment, people, "
                + "materials, and more.");
        l3.getStyleClass().addAll("font");

        link.getStyleClass().addAll("font-big");
        // Wrapping lets the long hint break over lines instead of being cut short.
        l3.setWrapText(true);

        TextFlow textflow2 = new TextFlow();
        Label l10 = new Label("Want to");
        l10.getStyleClass().addAll("font");

        // Body text for the bulk-add help popup; the map gives style classes per node, and here
        // only the second line is bold.
        ArrayList<Node> textNodes = new ArrayList<>();
        HashMap<Node, List<String>> textNodesStyles = new HashMap<>();
        // The \r\n\r\n endings leave a blank line between the steps.
        Text one = new Text("Download the Asset Template and fill in all your practice's asset information in one file.\r\n\r\n");
        Text two = new Text("Make sure to save the file as a .csv format.\r\n\r\n");
        Text three = new Text("Then upload it into the SRA tool. It's that simple!");
        textNodes.addAll(Arrays.asList(one, two, three));

        textNodesStyles.put(two, Arrays.asList("bold"));

        SRAHyperLink link2 = new SRAHyperLink("add more than one asset",
                "Want to add assets faster?", textNodes, textNodesStyles);

        Label lv2 = new Label("at a time?");
        lv2.getStyleClass().addAll("font");

        textflow2.getChildren().addAll(l10, link2, lv2);

        v1.getChildren().addAll(textflow1, l3, textflow2);
        h1.setMinHeight(125.0);
        h1.getChildren().add(v1);
        getChildren().add(h1);

        HBox assetButtonContainer = new HBox();
        assetButtonContainer.setAlignment(Pos.CENTER);
        assetButtonContainer.setPadding(new Insets(20,50,20,50));

        VBox assetButtons1 = new VBox();
        assetButtons1.setAlignment(Pos.CENTER);

        AssetScreenButton addAsset = new AssetScreenButton("Add Asset",
                "resources/Icons/menuIcons/sized/responsive60.png");

        addAsset.getButton().setOnAction(event -> {
            // showAndWait blocks until the popup closes, and the asset is stored only when
            // getReturnState is true.
            PopUpSpecific popup = new PopUpSpecific(getScene(), "edit-asset", table, null);
            popup.showAndWait();

            if (popup.getReturnState()) {
                wrapper.addEditAsset(popup.getAsset());
                table.setAssetTotal(999);
            }
        });

        AssetScreenButton exportAssetList = new AssetScreenButton("Export Asset List",
                "resources/Icons/menuIcons/sized/responsive60.png");

        exportAssetList.getButton().setOnAction(assetMasterHandler);

        // The left column holds add and export and the right column the two template actions; both
        // columns grow with the row.
        assetButtons1.getChildren().addAll(addAsset, exportAssetList);
        assetButtonContainer.getChildren().add(assetButtons1);

        VBox assetButtons2 = new VBox();
        assetButtons2.setAlignment(Pos.CENTER);

        AssetScreenButton downloadAssetTemplate = new AssetScreenButton("Download Asset Template",
                "resources/Icons/menuIcons/file-asset-down2.png");
        downloadAssetTemplate.getButton().setOnAction(assetMasterHandler);

        AssetScreenButton uploadAssetTemplate = new AssetScreenButton("Upload Asset Template",
                "resources/Icons/menuIcons/file-asset2.png");
        uploadAssetTemplate.getButton().setOnAction(assetMasterHandler);

        assetButtons2.getChildren().addAll(downloadAssetTemplate, uploadAssetTemplate);

        assetButtonContainer.getChildren().add(assetButtons2);

        HBox.setHgrow(assetButtons1, Priority.ALWAYS);
        HBox.setHgrow(assetButtons2, Priority.ALWAYS);

        getChildren().add(assetButtonContainer);

        // Strip above the table that shows the asset count.
        ContainerFluid c1 = new ContainerFluid();
        c1.getStyleClass().add("accept-fill");
        c1.setPadding(new Insets(3, 5, 3, 5));
        // Created after the buttons but before the total label, which binds to it just below.
        table = new SRAAssetTable(wrapper);

        TextFlow t2 = new TextFlow();

        Label l4 = new Label("Total Assets [");
        l4.getStyleClass().addAll("font", "white-font");
        Label l5 = new Label();
        // Bound, so the count follows the table without manual updates.
        l5.textProperty().bind(table.getAssetTotal());
        l5.getStyleClass().addAll("font", "white-font");
        Label l6 = new Label("]");
        l6.getStyleClass().addAll("font", "white-font");
        t2.getChildren().addAll(l4, l5, l6);

        c1.getChildren().add(t2);
        getChildren().add(c1);

        // Holds the table with no padding so it can use the full width.
        ContainerFluid c2 = new ContainerFluid();
        c2.setPadding(new Insets(0));

        HBox.setHgrow(table, Priority.ALWAYS);
        c2.getChildren().add(table);
        getChildren().add(c2);
    }

    public SimpleStringProperty getAssetTotal() {
        return assetTotal;
    }

    public void setAssetTotal(SimpleStringProperty assetTotal) {
        this.assetTotal = assetTotal;
    }
    
    @Override
    public void processOnExit() {

    }
}
