/*
 * A transparent pop-up stage, owned by a parent window, whose content is chosen by a type string.
 * Each constructor stores the parent scene and whatever extra data that type needs. Then build()
 * creates the matching window object, wraps its template in a styled transparent Scene and fades
 * it in. Most constructors also queue a centering pass on the FX thread. Callers read results
 * afterwards through getReturnState, getAsset and getVendor, which delegate to the window object
 * kept for types that set choiceWindow or window.
 */
package sra.tool.views;

import javafx.animation.FadeTransition;
import javafx.animation.Interpolator;
import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.scene.Scene;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.effect.DropShadow;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import sra.tool.models.Asset;
import sra.tool.models.Vendor;

public class PopUpSpecific extends Stage {
    FadeTransition ft;
    public Scene parentScene;
    PopUpTemplate content;
    String contentType;
    String title;
    boolean blur = true;
    TableView table;
    TableCell cell;


    SRAAssetTable.AssetUI assetUI;
    SRAVendorTable.VendorUI vendorUI;
    Exception ex;
    ChoiceWindow choiceWindow;
    SRAPopUp window;

    /**
     * Each constructor must set the fields its type reads before calling build(), because
     * setContent takes table, cell, assetUI, vendorUI or ex from those fields.
     */
    public PopUpSpecific(Scene parentScene, String type) {
        super(StageStyle.TRANSPARENT);
        this.parentScene = parentScene;
        initOwner(parentScene.getWindow());
        this.contentType = type;
        build();
        // runLater runs centering after the current event finishes, by which time a caller showing
        // the stage has given it the height that openInCenterOfParent reads.
        Platform.runLater(() -> openInCenterOfParent(true));
    }

    public PopUpSpecific(Scene parentScene, String type, String title) {
        super(StageStyle.TRANSPARENT);
        this.parentScene = parentScene;
        initOwner(parentScene.getWindow());
        this.contentType = type;
        this.title = title;
        build();
        Platform.runLater(() -> openInCenterOfParent(true));
    }

    public PopUpSpecific(Scene parentScene, String type, Exception ex) {
        super(StageStyle.TRANSPARENT);
        this.parentScene = parentScene;
        initOwner(parentScene.getWindow());
        this.contentType = type;
        this.ex = ex;
        build();
    }

    public PopUpSpecific(Scene parentScene, String type, TableView table, TableCell cell) {
        super(StageStyle.TRANSPARENT);
        this.parentScene = parentScene;
        initOwner(parentScene.getWindow());
        this.contentType = type;
        this.table = table;
        this.cell = cell;
        build();
        Platform.runLater(() -> openInCenterOfParent(true));
    }

    /**
     * The extra int is not read; it only gives this signature a different shape from the
     * table-and-cell constructor.
     */
    public PopUpSpecific(Scene parentScene, String type, TableView table, SRAAssetTable.AssetUI assetUI, int extra) {
        super(StageStyle.TRANSPARENT);
        this.parentScene = parentScene;
        initOwner(parentScene.getWindow());
        this.contentType = type;
        this.table = table;
        this.assetUI = assetUI;
        build();
    }

    public PopUpSpecific(Scene parentScene, String type, TableView table, SRAVendorTable.VendorUI vendorUI, int extra) {
        super(StageStyle.TRANSPARENT);
        this.parentScene = parentScene;
        initOwner(parentScene.getWindow());
        this.contentType = type;
        this.table = table;
        this.vendorUI = vendorUI;
        build();
        Platform.runLater(() -> openInCenterOfParent(true));

    }

    /**
     * Centers horizontally on the parent's root node, using the content's preferred width.
     * Vertically it centers on the parent window, shifted up 20 pixels, and falls back to 10 below
     * the window top when there is no room. Example: window at y=100 with height 800 and pop-up
     * height 300 gives 400-20-150=230, so y=330; a pop-up 900 high gives -70, so y=110.
     */
    private void openInCenterOfParent(boolean big) {
        Bounds bounds = parentScene.getRoot().getBoundsInLocal();
        Bounds boundsToScreen = parentScene.getRoot().localToScreen(bounds);

        double centerx = boundsToScreen.getMinX() + (boundsToScreen.getWidth() / 2) - (content.getPrefWidth() / 2);
        double centery;
        if (parentScene.getWindow().getHeight() / 2.0 - 20 - getHeight() / 2.0 >= 0) {
            centery = parentScene.getWindow().getY() +  (parentScene.getWindow().getHeight() / 2.0 - 20 - getHeight() / 2.0);
        } else {
            centery = parentScene.getWindow().getY() + 10;
        }
        setX(centerx);
        setY(centery);
    }

    /**
     * Only the types that set choiceWindow (both edit-asset types, delete, logout and
     * exitWithoutSaving) report a state; every other type returns false.
     */
    public boolean getReturnState() {
        if (choiceWindow != null) {
            return choiceWindow.getReturnState();
        }
        return false;
    }

    /**
     * Returns the asset from a delete-asset or edit-asset window, and null for any other type.
     */
    public Asset getAsset() {
        if (window instanceof DeleteAssetWindow) {
            return ((DeleteAssetWindow) window).getAsset();
        } else if (window instanceof EditAssetWindow) {
            return ((EditAssetWindow) window).getAsset();
        }
        return null;
    }

    public Vendor getVendor() {
        if (window instanceof EditVendorWindow) {
            return ((EditVendorWindow) window).getVendor();
        }
        return null;
    }

    /**
     * Content must exist before initialize, because the fade animates that node.
     */
    private void build() {
        setContent(contentType);
        initialize();
    }

    /**
     * Each case creates its window with this stage and the parent scene, uses its template as the
     * scene root, and keeps it in choiceWindow and/or window when its results are read later. An
     * unrecognised type leaves content null.
     */
    private void setContent(String type) {
        switch(type) {
            case "confirmation":
                ConfirmationWindow window = new ConfirmationWindow(this, parentScene);
                content = window.template;
                break;
            case "edit-asset":
                EditAssetWindow editAsset = new EditAssetWindow(this, parentScene, table, cell);
                choiceWindow = editAsset;
                content = editAsset.template;
                this.window = editAsset;
                blur = false;
                break;
            case "edit-asset-programmatically":
                EditAssetWindow editAsset2 = new EditAssetWindow(this, parentScene, table, assetUI);
                choiceWindow = editAsset2;
                content = editAsset2.template;
                this.window = editAsset2;
                blur = false;
                break;
            case "edit-vendor":
                // Both vendor cases cast table to SRAVendorTable, so callers must pass one.
                EditVendorWindow editVendor = new EditVendorWindow(this, parentScene, ((SRAVendorTable) table), cell);
                content = editVendor.template;
                this.window = editVendor;
                blur = false;
                break;
            case "edit-vendor-programmatically":
                EditVendorWindow editVendor2 = new EditVendorWindow(this, parentScene, ((SRAVendorTable) table), vendorUI);
                content = editVendor2.template;
                this.window = editVendor2;
                blur = false;
                break;
            case "delete":
                DeleteWindow deleteWindow = new DeleteWindow(this, parentScene);
                choiceWindow = deleteWindow;
                content = deleteWindow.template;
                break;
            case "logout":
                LogoutWindow logoutWindow = new LogoutWindow(this, parentScene);
                choiceWindow = logoutWindow;
                content = logoutWindow.template;
                break;
            case "exitWithoutSaving":
                ExitWithoutSavingWindow windowExit = new ExitWithoutSavingWindow(this, parentScene);
                choiceWindow = windowExit;
                content = windowExit.template;
                break;
            case "delete-asset":
                DeleteAssetWindow ownWindow = new DeleteAssetWindow(this, parentScene, table, cell);
                content = ownWindow.template;
                this.window = ownWindow;
                break;
            case "save":
                StatusWindow statusWindow = new StatusWindow(this, parentScene, "Security Risk Assessment");
                content = statusWindow.template;
                break;
            case "error":
                // ErrorWindow is assigned directly, so it is itself the template node.
                content = new ErrorWindow(this, parentScene, "Error", ex);
                break;
        }
        if (content != null) {
            Scene popUp = new Scene(content);
            popUp.getStylesheets().add("sra/tool/resources/sra-main.css");
            // The transparent fill and the transparent stage style let the 10-pixel background
            // insets and the drop shadow show around the content instead of a window frame.
            popUp.setFill(Color.TRANSPARENT);
            setScene(popUp);
        } else {
            System.out.println("Error: popup window initialization failed");
        }
        content.setStyle("-fx-background-insets:10;");
        DropShadow dropShadow = new DropShadow();
        dropShadow.setColor(Color.rgb(0, 0, 0, 0.25));
        content.setEffect(dropShadow);
    }

    private void initialize() {
        // Fades the content's opacity from 0 to 1 over 280 ms with ease-in; it starts from
        // build(), inside the constructor.
        ft = new FadeTransition(Duration.millis(280), content);
        ft.setInterpolator(Interpolator.EASE_IN);
        ft.setFromValue(0.0);
        ft.setToValue(1.0);
        ft.play();
    }
}
