/*
 * Shows a wrapper's assets as rows of a JavaFX table with a status icon column, per-row Delete and
 * Edit buttons, and text columns. It keeps the wrapper in step when rows are deleted or edited.
 * Each constructor sets up the wrapper and then calls build. build sets tooltip timing, creates
 * the columns, calls updateAssets to wrap each Asset in an AssetUI row and install the items, then
 * installs the cell factories and key handling. Deleting a row removes it from the items and the
 * wrapper, then recomputes the row-count text in assetTotal. AssetUI holds string properties for
 * the table and writes edits back to its Asset through editAsset, whose argument order must match
 * its values list.
 */
package sra.tool.views;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.util.Callback;
import javafx.util.Duration;

import sra.tool.models.Asset;
import sra.tool.models.AssetWrapper;

/**
 * Custom TableView
 *
 * The TableView is customized to use graphics in the cells such as a
 * 'Delete' button in each cell. The keyboard allows the use of ENTER to push
 * shortcuts.
 */
public class SRAAssetTable extends TableView {

    /**
     * Row count as text, recomputed from assetItems by setAssetTotal after the items are built and
     * after each delete; callers can bind to it.
     */
    SimpleStringProperty assetTotal = new SimpleStringProperty();
    /**
     * Only the list-taking constructor stores a caller's list here, and its elements are also
     * copied into a new wrapper, which is what the table actually reads.
     */
    ArrayList<Asset> assets;
    AssetWrapper wrapper;
    /**
     * Rows built by populateAssets on each updateAssets; the table shows a separate observable
     * list holding the same AssetUI objects, so removing a table row leaves this list unchanged.
     */
    ArrayList<AssetUI> uiassets;
    ObservableList<AssetUI> assetItems;
    /**
     * Next unique id to hand out: populateAssets sets it one past the largest existing id and
     * buildAsset advances it for each newly created AssetUI.
     */
    int uniqueID=0;

    /**
     * Starts with an empty wrapper, so the table opens with no rows and uniqueID stays 0.
     */
    public SRAAssetTable() {
        assets = new ArrayList<>();
        wrapper = new AssetWrapper();
        build();
    }
    
    public SRAAssetTable(String s){
        
    }

    /**
     * Uses the caller's wrapper object itself, so deletes and edits made in the table change that
     * same wrapper.
     */
    public SRAAssetTable(AssetWrapper wrapper) {
        assets = new ArrayList<>();
        this.wrapper = wrapper;
        build();
    }
    
    public SRAAssetTable(ArrayList<Asset> assets){
        this.assets = assets;
        wrapper = new AssetWrapper();
        wrapper.getAssets().addAll(assets);
        build();
    }
    
    private void populateAssets(){
        // Each asset's unique id must be numeric text, or parseInt throws. The next id comes after
        // the largest. For ids "3", "7", "5" the next id is 8.
        if (!wrapper.getAssets().isEmpty()) {
            uiassets.clear();
            int num = 0;
            for (Asset a : wrapper.getAssets()) {
                uiassets.add(new AssetUI(a));
                num = Math.max(num, Integer.parseInt(a.getUniqueId()));
            }
            // With a single asset whose id is "0", num stays 0 and the next id becomes 1; with no
            // assets this block is skipped and uniqueID keeps its value.
            uniqueID = num;
            uniqueID++;
        }
    }
   
    /**
     * Lays out the table in one pass: tooltip timing, columns, initial rows, ENTER handling, cell
     * value factories, cell factories, then the resize policy.
     */
    private void build() {
        // shorten the tooltip show delay and lengthen its display time
        try {
            // Reads the private behavior object of Tooltip and its activation and hide timelines
            // by reflection; the class and field names must exist in the JavaFX runtime in use,
            // and any failure is printed and leaves the default timing.
            Tooltip tooltip = new Tooltip();
            Field fieldBehavior = tooltip.getClass().getDeclaredField("BEHAVIOR");
            fieldBehavior.setAccessible(true);
            Object objBehavior = fieldBehavior.get(tooltip);

            Field fieldTimer = objBehavior.getClass().getDeclaredField("activationTimer");
            fieldTimer.setAccessible(true);
            Timeline activateTimer = (Timeline)fieldTimer.get(objBehavior);            

            Field fieldTimer2 = objBehavior.getClass().getDeclaredField("hideTimer");
            fieldTimer2.setAccessible(true);
            Timeline hideTimer = (Timeline)fieldTimer2.get(objBehavior);            

            // Replacing the key frames sets each timeline's length: 100 ms before a tooltip
            // appears and 20000 ms, that is 20 seconds, before it hides.
            activateTimer.getKeyFrames().clear();
            activateTimer.getKeyFrames().add(new KeyFrame(new Duration(100)));
            hideTimer.getKeyFrames().clear();
            hideTimer.getKeyFrames().add(new KeyFrame(new Duration(20000)));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        final TableView table = this;
        table.setId("asset-table");
        // Cell selection lets the focus model report a single cell, which the ENTER handler uses
        // to tell the Delete column from the Edit column.
        table.getSelectionModel().setCellSelectionEnabled(true);

       
        TableColumn flag = new TableColumn("");
        
        // columns
        TableColumn manage = new TableColumn("Manage Assets");
        
        TableColumn delete = new TableColumn("");
        delete.getStyleClass().add("table-button");
        delete.setStyle("-fx-pref-height:0;");

        TableColumn edit = new TableColumn("");
        edit.getStyleClass().add("table-button");
        edit.setStyle("-fx-pref-height:0;");
        
        //add delete and edit columns to column MANAGE
        manage.getColumns().addAll(delete, edit);
        
        TableColumn id = new TableColumn("ID #");
        TableColumn type = new TableColumn("Type");
        TableColumn status = new TableColumn("Status");
        TableColumn ePHI = new TableColumn("ePHI");
        TableColumn encryption = new TableColumn("Encryption");
        TableColumn assignment = new TableColumn("Assignment");
        
        // Sets assetItems and the table items before any handler runs; setAssetTotal reads
        // assetItems and would fail if it were still null.
        updateAssets();
       
        // Leaf column order is flag, delete, edit, id, type, status, ePHI, encryption, assignment,
        // so the focused-cell indexes 1 and 2 in the key handler are Delete and Edit.
        getColumns().addAll(flag, manage, id, type, status, ePHI, encryption, assignment);
        
        /*
         Allow delete and edit using button and enter on specific cell
         Finds the location of the focused cell and shows proper dialog
         */
        table.setOnKeyPressed((KeyEvent e) -> {

            // ENTER on any other column does nothing beyond the console print.
            if (e.getCode().equals(KeyCode.ENTER)) {
                TablePosition t = table.getFocusModel().getFocusedCell();
                System.out.println("Column: " + t.getColumn() + ", Row: " + t.getRow());
                // focused on Delete
                if (t.getColumn() == 1) {
                    // The row is removed only after the dialog closes and getReturnState reports
                    // confirmation; the total is recomputed after the removal so it shows the new
                    // row count.
                    PopUpSpecific popup = new PopUpSpecific(this.getScene(), "delete");
                    popup.showAndWait();
                    if (popup.getReturnState()) {
                        // The AssetUI is read before removal because remove shifts later rows up;
                        // its Asset is then dropped from the wrapper as well.
                        AssetUI asset = (AssetUI) table.getItems().get(t.getRow());
                        table.getItems().remove(t.getRow());
                        wrapper.deleteAsset(asset.getAsset());
                        setAssetTotal(999);
                    }
                }
                // focused on Edit
                if (t.getColumn() == 2) {
                    AssetUI asset = (AssetUI) table.getItems().get(t.getRow());
                    // showAndWait blocks until the dialog closes, then whatever Asset the popup
                    // returns goes to wrapper.addEditAsset; unlike delete, there is no
                    // confirmation check here.
                    PopUpSpecific popup = new PopUpSpecific(this.getScene(), "edit-asset-programmatically", this, asset, 0);
                    popup.showAndWait();
                    wrapper.addEditAsset(popup.getAsset());
                }
            }
        });

        // used for getter methods of assets
         flag.setCellValueFactory(
                new PropertyValueFactory("flag"));
        
        // PropertyValueFactory looks up a matching getter on AssetUI, for example "id" reads getId
        // and "ePHI" reads getEPHI; AssetUI has no property methods, so values are read per cell
        // update and later changes need a refresh.
        id.setCellValueFactory(
                new PropertyValueFactory("id"));

        type.setCellValueFactory(
                new PropertyValueFactory("type"));

        status.setCellValueFactory(
                new PropertyValueFactory("status"));

        ePHI.setCellValueFactory(
                new PropertyValueFactory("ePHI"));

        // The capitalised names still resolve, since the lookup capitalises the first letter
        // anyway to form getEncryption and getAssignment.
        encryption.setCellValueFactory(
                new PropertyValueFactory("Encryption"));

        assignment.setCellValueFactory(
                new PropertyValueFactory("Assignment"));
     
        // DELETE button on each cell of column
        Callback<TableColumn<AssetUI, String>, TableCell<AssetUI, String>> cellFactory
                = new Callback<TableColumn<AssetUI, String>, TableCell<AssetUI, String>>() {
                    @Override
                    public TableCell call(final TableColumn<AssetUI, String> param) {

                        // Each cell owns one Delete button; cells are reused for different rows,
                        // so getIndex is read at click time to find the row the cell currently
                        // shows.
                        final TableCell<AssetUI, String> cell = new TableCell<AssetUI, String>() {
                            final Button btn = new Button("Delete");

                            @Override
                            public void updateItem(String item, boolean empty) {

                                super.updateItem(item, empty);
                                // Empty cells, such as rows past the end of the items, show no
                                // button.
                                if (empty) {
                                    setGraphic(null);
                                    setText(null);
                                } else {

                                    // Not focus-traversable, so keyboard focus stays on the table
                                    // cells and ENTER handling decides what to press.
                                    btn.setFocusTraversable(false);
                                    btn.setOnAction(t -> {

                                        PopUpSpecific popup = new PopUpSpecific(this.getScene(), "delete");
                                        popup.showAndWait();
                                        if (popup.getReturnState()) {
                                            // getIndex is read before remove, because after the
                                            // removal this cell may be reused for another row.
                                            AssetUI asset = (AssetUI) table.getItems().get(getIndex());
                                            table.getItems().remove(getIndex());
                                            wrapper.deleteAsset(asset.getAsset());
                                            setAssetTotal(999);
                                        }
                                    });

                                    // allow ENTER keystroke to push buttons
                                    setOnKeyPressed(e -> {
                                        // ENTER while this cell has focus fires the same action as
                                        // a mouse click.
                                        if (e.getCode().equals(KeyCode.ENTER)) {
                                            btn.fire();
                                        }
                                    });

                                    getStyleClass().add("delete-cell-style");
                                    setGraphic(btn);
                                    setText(null);
                                }
                            }
                        };

                        return cell;
                    }
                   
          };
        // EDIT button on each cell of column
        Callback<TableColumn<AssetUI, String>, TableCell<AssetUI, String>> cellFactory2
                = new Callback<TableColumn<AssetUI, String>, TableCell<AssetUI, String>>() {
                    @Override
                    public TableCell call(final TableColumn<AssetUI, String> param) {

                        final TableCell<AssetUI, String> cellEdit = new TableCell<AssetUI, String>() {
                            final Button btnEdit = new Button("Edit");

                            @Override
                            public void updateItem(String item, boolean empty) {

                                super.updateItem(item, empty);
                                if (empty) {
                                    setGraphic(null);
                                    setText(null);
                                } else {

                                    btnEdit.setFocusTraversable(false);
                                    btnEdit.setOnAction(t -> {

                                        // The popup receives the table and this cell, while the
                                        // keyboard path passes the AssetUI and 0; the returned
                                        // Asset goes to the wrapper after the dialog closes.
                                        PopUpSpecific popup = new PopUpSpecific(this.getScene(), "edit-asset", table, this);
                                        popup.showAndWait();
                                        wrapper.addEditAsset(popup.getAsset());
                                    });

                                    getStyleClass().add("edit-cell-style");
                                    setGraphic(btnEdit);
                                    setText(null);
                                }
                            }
                        };

                        return cellEdit;
                    }
                };
       
        //TEXT FLAG
         Callback<TableColumn<AssetUI, String>, TableCell<AssetUI, String>> cellFactory3
                = new Callback<TableColumn<AssetUI, String>, TableCell<AssetUI, String>>() {
                    @Override
                    public TableCell call(final TableColumn<AssetUI, String> param) {

                        // Items here are the Boolean returned by AssetUI.isFlag through the flag
                        // column's value factory.
                        final TableCell<AssetUI, Boolean> cellFlagged = new TableCell<AssetUI, Boolean>() {

                            @Override
                            public void updateItem(Boolean item, boolean empty) {

                                super.updateItem(item, empty);
                                getStyleClass().add("edit-cell-style");
                                if (empty) {
                                    setGraphic(null);
                                    setText(null);
                                } else {
                                    setText(null);
                                    // true shows the error icon with advice to add encryption;
                                    // false shows the success icon.
                                    if(item == true){
                                        Tooltip t = new Tooltip("This asset creates, maintains, or transmits ePHI and does NOT have encryption. "
                                                + "To reduce this assets risk level, implement a mechanism to encrypt and decrypt ePHI. If it is unreasonable"
                                                + " or not appropriate to implement encryption for this asset, document the alternative used and reason why.");
                                        t.setWrapText(true);
                                        t.setPrefWidth(300);
                                        this.setTooltip(t);
                                        
                                        // Class.getResource resolves this relative path against
                                        // the class's package, so the icon must sit under that
                                        // package; otherwise getResource returns null and
                                        // toExternalForm fails.
                                        ImageView imageview = new ImageView (new Image (this.getClass().getResource("resources/Icons/menuIcons/error14.png").toExternalForm()));
                                        this.setGraphic(imageview);
                                    } else{
                                        Tooltip t = new Tooltip("This asset creates, maintains, or transmits ePHI and has some level of encryption. "
                                                + "There are many encryption methods, continue to evaluate whether full disk encryption, volume "
                                                + "and virtual disk encryption, and file/folder encryption are appropriate and reasonable for this asset.");
                                        t.setWrapText(true);
                                        t.setPrefWidth(300);
                                        this.setTooltip(t);
                                        ImageView imageview = new ImageView (new Image (this.getClass().getResource("resources/Icons/menuIcons/success14.png").toExternalForm()));
                                        this.setGraphic(imageview);
                                    }
                                }
                            }
                        };

                        return cellFlagged;
                    }
                };
        
        
        
        // The delete and edit columns have no value factory, so their cell item is null and only
        // the empty flag decides whether a button shows.
        delete.setCellFactory(cellFactory);
        edit.setCellFactory(cellFactory2);
        flag.setCellFactory(cellFactory3);
       
        //columns resize with size of view
        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
    }
    
    /**
     * Rebuilds the rows from the wrapper each time: a fresh uiassets, a new observable list
     * holding its elements, the total, then setItems, which replaces the previous item list
     * entirely.
     */
    public void updateAssets(){
        uiassets = new ArrayList<>();
        populateAssets();
        assetItems = FXCollections.observableArrayList(uiassets);
        setAssetTotal(999);
        setItems(assetItems);
    }
    
    /**
     * Returns the rows built by the last updateAssets, not the table's current items.
     */
    public ArrayList<AssetUI> getAssets(){
        return this.uiassets;
    }
    
    /**
     * Replaces only the stored list; the table keeps its current items, and the next updateAssets
     * overwrites this field with a new list.
     */
    public void setAssets(ArrayList<AssetUI> assets){
        this.uiassets = assets;
    }

    public SimpleStringProperty getAssetTotal() {
        return assetTotal;
    }

    // the argument is ignored; the total is taken from the current item count
    public void setAssetTotal(int total) {
        assetTotal.set(Integer.toString(assetItems.size()));

    }
    
    /**
     * One table row: string properties copied from an Asset plus a flag shown as an icon;
     * editAsset updates both the properties and the Asset.
     */
    public class AssetUI {
        Asset asset;
        SimpleStringProperty id, type, status, ePHI, encryption, assignment, comments, disposalDate, disposalStatus;
        /**
         * Fixed order: type, status, ePHI, disposalStatus, disposalDate, encryption, assignment,
         * id, comments; the indexes 0 to 8 in editAsset rely on it.
         */
        ArrayList<SimpleStringProperty> values = new ArrayList();
        /**
         * True when the asset is marked as holding ePHI without encryption, as decided by
         * computeFlag.
         */
        boolean flag = false;
        
        /**
         * Builds a blank row and a new Asset via buildAsset, using and advancing the table's
         * uniqueID; buildAsset must run after the fields are set, since it reads them through the
         * getters.
         */
        public AssetUI(){
            id = new SimpleStringProperty("");
            type = new SimpleStringProperty("");
            status = new SimpleStringProperty("");
            ePHI = new SimpleStringProperty("");
            encryption = new SimpleStringProperty("");
            assignment = new SimpleStringProperty("");
            comments = new SimpleStringProperty("");
            disposalDate = new SimpleStringProperty("");
            disposalStatus = new SimpleStringProperty("");
            buildAsset();
            
            values.addAll(Arrays.asList(type,status,ePHI,disposalStatus, disposalDate, encryption,assignment,id, comments));
        }
        
        public AssetUI(Asset asset) {
            this.asset = asset;
            this.id = new SimpleStringProperty(asset.getId());
            this.type = new SimpleStringProperty(asset.getType());
            this.status = new SimpleStringProperty(asset.getAssetStatus());
            this.ePHI = new SimpleStringProperty(asset.getePHI());
            this.encryption = new SimpleStringProperty(asset.getEncryption());
            this.assignment = new SimpleStringProperty(asset.getAssignment());
            this.comments = new SimpleStringProperty(asset.getComments());
            // A missing disposal date becomes empty text; otherwise Date.toString produces the
            // form that editAsset parses back.
            this.disposalDate = new SimpleStringProperty((asset.getDisposalDate() != null) ? asset.getDisposalDate().toString() : "");
            this.disposalStatus = new SimpleStringProperty(asset.getDisposalStatus());
            
            this.flag = computeFlag(asset);
            
            values.addAll(Arrays.asList(type,status,ePHI,disposalStatus, disposalDate, encryption,assignment,id, comments));
        }

        /**
         * The id property is set to "0" whatever id is passed, and no Asset is created here, so
         * asset stays null; editAsset needs an Asset.
         */
        public AssetUI(String id, String type, String status, String ePHI, String encryption, String assignment) {
            this.id = new SimpleStringProperty("0");
            this.type = new SimpleStringProperty(type);
            this.status = new SimpleStringProperty(status);
            this.ePHI = new SimpleStringProperty(ePHI);
            this.encryption = new SimpleStringProperty(encryption);
            this.assignment = new SimpleStringProperty(assignment);
            this.comments = new SimpleStringProperty("");
            this.disposalDate = new SimpleStringProperty("");
            this.disposalStatus = new SimpleStringProperty("");
            
            values.addAll(Arrays.asList(this.type,this.status, this.ePHI, disposalStatus, disposalDate, this.encryption, this.assignment, this.id,comments));
        }

        /**
         * values must hold new text in the same order as this.values, with at least nine entries.
         * Only entries that differ from the current text are written, each to both the property
         * and the matching Asset setter; a new entry at index 5 updates encryption and calls
         * asset.setEncryption. The flag is then recomputed, and refresh on the enclosing table
         * redraws the getter-based cells.
         */
        public void editAsset(ArrayList<String> values) {
            for (int i = 0; i<this.values.size(); i++) {
                SimpleStringProperty current = this.values.get(i);
                String update = values.get(i);
                if (!current.getValue().equals(update)) {
                    //change ui
                    current.setValue(update);
                    //update the values 
                    this.values.get(i).setValue(update);
                    
                    

                    //change asset
                    switch (i) {
                        case 0:
                            asset.setType(update);
                            break;
                        case 1:
                            asset.setAssetStatus(update);
                            break;
                        case 2:
                            asset.setePHI(update);
                            break;
                        case 3:
                            asset.setDisposalStatus(update);
                            break;
                        case 4:
                            try {
                                // Empty text clears only the shown date; the Asset keeps its
                                // previous disposal date.
                                if(update.isEmpty()){
                                    disposalDate.set(update);
                                    break;
                                }
                                // The pattern matches Date.toString output in US English, the form
                                // the AssetUI(Asset) constructor stores; other text fails to parse
                                // and is logged, leaving the Asset's date unchanged while the
                                // shown text changes.
                                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);
                                asset.setDisposalDate(formatter.parse(update));

                            } catch (ParseException ex) {
                                Logger.getLogger(SRAAssetTable.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            break;
                        case 5:
                            asset.setEncryption(update);
                            break;
                        case 6:
                            asset.setAssignment(update);
                            break;
                        case 7:
                            asset.setId(update);
                            break;
                        case 8:
                            asset.setComments(update);
                            break;
                        default:
                            break;
                    }
                    
                }
                //reset flag
                if((asset.getePHI().equals("None of the above") || asset.getePHI().isEmpty()) || 
                        (!(asset.getEncryption().equals("No encryption")) && !(asset.getEncryption().equals("Unknown")))) {
                    // Evaluated after each index, so the final value reflects the Asset after all
                    // updates; the rule is the same as in computeFlag.
                    flag = false;
                } else {
                    flag = true;
                }
            }
            //update table
            refresh();

        }
        
        /**
         * Returns true only when ePHI is non-empty and not "None of the above", and encryption is
         * "No encryption" or "Unknown"; for ePHI "None of the above" it is false whatever the
         * encryption.
         */
        public boolean computeFlag(Asset asset){
          if((asset.getePHI().equals("None of the above") || asset.getePHI().isEmpty()) || 
                        (!(asset.getEncryption().equals("No encryption")) && !(asset.getEncryption().equals("Unknown")))) {
                    return false;
          }
          return true;
        }
        
        /**
         * Creates an Asset only once, passing the current uniqueID as text, the row's current
         * field values and the current time; calling it again on a row that already has an Asset
         * does nothing.
         */
        public void buildAsset(){
            if(asset==null){
                asset = new Asset(Integer.toString(uniqueID),getId(),getType(),getStatus(),getEPHI(),getEncryption(), getAssignment(),getComments(),getDisposalStatus(),new Date());
                uniqueID++;
            }
            
        }

        public Asset getAsset() {
            return asset;
        }

        public String getId() {
            return id.get();
        }

        public void setId(String id) {
            this.id.set(id);
        }

        public String getType() {
            return type.get();
        }

        public void setType(String type) {
            this.type.set(type);
        }

        public String getStatus() {
            return status.get();
        }

        public void setStatus(String status) {
            this.status.set(status);
        }

        public String getEPHI() {
            return ePHI.get();
        }

        public void setEPHI(String ePHI) {
            this.ePHI.set(ePHI);
        }

        public String getEncryption() {
            return encryption.get();
        }

        public void setEncryption(String encryption) {
            this.encryption.set(encryption);
        }

        public String getAssignment() {
            return assignment.get();
        }

        public void setAssignment(String assignment) {
            this.assignment.set(assignment);
        }

        public String getComments() {
            return comments.getValue();
        }

        public void setComments(String comments) {
            this.comments.setValue(comments);
        }

        public String getDisposalDate() {
            return disposalDate.getValue();
        }

        public void setDisposalDate(String disposalDate) {
            this.disposalDate.setValue(disposalDate);
        }

        public String getDisposalStatus() {
            return disposalStatus.getValue();
        }

        public void setDisposalStatus(String disposalStatus) {
            this.disposalStatus.set(disposalStatus);
        }

        /**
         * Read by the flag column's value factory when the status icon cell is drawn.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
