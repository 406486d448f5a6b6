package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

import sra.tool.models.Asset;

/**
 * Asks before the asset of a table cell's row is deleted. Delete takes the row out of the table;
 * Cancel leaves it. getAsset() gives the row's asset, so the opener can remove it from the
 * assessment too.
 */
public class DeleteAssetWindow implements SRAPopUp {

	Stage stage;
	PopUpTemplate template;
	TableView table;
	SRAAssetTable.AssetUI assetUI;

	/**
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 * @param table - the asset table holding the row
	 * @param cell - a cell of the row to delete
	 */
	public DeleteAssetWindow(Stage stage, Scene parentScene, TableView table, TableCell cell) {
		this.stage = stage;
		this.table = table;
		// Read now: once the row is removed the cell may show another row or none.
		this.assetUI = (SRAAssetTable.AssetUI) cell.getTableRow().getItem();
		// getContent reads assetUI, so assetUI must be set before this line.
		this.template = new PopUpTemplate(stage, "Delete?", "delete-asset", getContent(), parentScene);
	}

	/**
	 * Returns the row's asset whichever button was pressed, since this window records no answer of
	 * its own.
	 */
	public Asset getAsset() {
		return assetUI.getAsset();
	}

	private VBox getContent() {
		VBox content = new VBox();
		VBox.setVgrow(content, Priority.ALWAYS);
		content.setAlignment(Pos.CENTER);
		content.setStyle("-fx-background-insets:-1;-fx-background-color:white;");

		Label l = new Label("Are you sure you want to delete this asset?");
		l.setPadding(new Insets(10));
		l.getStyleClass().addAll("font", "font-danger");

		Label l2 = new Label("Asset " + assetUI.getId() + " will be removed from your assessment.");
		l2.setWrapText(true);
		l2.setTextAlignment(TextAlignment.CENTER);
		l2.setPadding(new Insets(20, 40, 20, 40));
		l2.setStyle("-fx-text-fill:#7f7f7f;");

		HBox h = new HBox();
		h.setAlignment(Pos.CENTER);

		Button b = new Button("Cancel");
		// Cancel only closes the window and leaves the table untouched.
		b.setOnAction(event -> stage.close());
		b.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				b.fire();
			}
		});
		b.setPadding(new Insets(5, 40, 5, 40));
		b.getStyleClass().addAll("light-fill", "light-fill-button");
		HBox.setMargin(b, new Insets(0, 10, 0, 0));

		Button b2 = new Button("Delete");
		b2.setPadding(new Insets(5, 40, 5, 40));
		b2.setOnAction(event -> {
			// Only the table's items change here. Removing the asset from the assessment is left
			// to the opener, through getAsset().
			table.getItems().remove(assetUI);
			stage.close();
		});
		b2.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				b2.fire();
			}
		});
		b2.getStyleClass().addAll("danger-fill", "white-font");

		h.getChildren().addAll(b, b2);
		content.getChildren().addAll(l, l2, h);
		return content;
	}
}
