package sra.tool.views;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import sra.tool.models.Asset;

/**
 * Form that adds an asset to the asset table or edits one of its rows: choice lists for type,
 * status, ePHI, disposal status, disposal date and encryption, text fields for the ID and the
 * assignment, and a comments box. returnState is true only after Add or Update.
 */
public class EditAssetWindow extends ChoiceWindow implements SRAPopUp {
	PopUpTemplate template;
	Stage stage;
	Scene parentScene;
	TableView table;
	TableCell cell;
	SRAAssetTable.AssetUI assetUI;
	boolean add = false;
	private final StackPane header = new StackPane();
	/**
	 * The press point inside the scene, so the same point of the window stays under the cursor
	 * while it is dragged.
	 */
	private double xOffset = 0;
	private double yOffset = 0;

	// record where the mouse was pressed within the scene
	EventHandler<MouseEvent> handleMouseDown = new EventHandler<MouseEvent>() {
		public void handle(MouseEvent t) {
			xOffset = t.getSceneX();
			yOffset = t.getSceneY();
		}
	};

	// drag stage by its header, kept inside the parent scene's bounds
	EventHandler<MouseEvent> handleMouseMovement = new EventHandler<MouseEvent>() {
		public void handle(MouseEvent t) {
			// The parent's root bounds in screen coordinates. With a parent spanning x 100 to 900
			// and a 300-wide window dragged to x 700, the right-edge test gives 700 + 300 > 900,
			// so x becomes 600.
			Bounds b = parentScene.getRoot().getBoundsInLocal();
			Bounds b2 = parentScene.getRoot().localToScreen(b);

			stage.setX(t.getScreenX() - xOffset);
			stage.setY(t.getScreenY() - yOffset);

			if (stage.getX() < b2.getMinX()) {
				stage.setX(b2.getMinX());
			} else if (stage.getX() + stage.getWidth() > b2.getMaxX()) {
				stage.setX(b2.getMaxX() - stage.getWidth());
			}
			if (stage.getY() < b2.getMinY()) {
				stage.setY(b2.getMinY());
			} else if (stage.getY() + stage.getHeight() > b2.getMaxY()) {
				stage.setY(b2.getMaxY() - stage.getHeight());
			}
		}
	};

	/**
	 * Edits the row of the cell, or adds a new asset to the table when cell is null.
	 */
	public EditAssetWindow(Stage stage, Scene parentScene, TableView table, TableCell cell) {
		this.stage = stage;
		this.parentScene = parentScene;
		this.table = table;
		this.cell = cell;
		// getContent reads cell and table, so both must be assigned before this call.
		template = new PopUpTemplate(stage, "Edit Asset", "edit-asset", table, cell, getContent());
	}

	/**
	 * Edits the given row; the table is not needed then.
	 */
	public EditAssetWindow(Stage stage, Scene parentScene, TableView table, SRAAssetTable.AssetUI assetUI) {
		this.stage = stage;
		this.parentScene = parentScene;
		this.table = table;
		this.assetUI = assetUI;
		template = new PopUpTemplate(stage, "Edit Asset", "edit-asset", getContent(), parentScene);
	}

	/**
	 * The asset of the edited or added row, also when the window was closed without saving.
	 * With a cell it is read from the row's current item.
	 */
	public Asset getAsset() {
		// Read from the row at call time, not from the assetUI field set when the window opened.
		if (cell != null) {
			return ((SRAAssetTable.AssetUI) cell.getTableRow().getItem()).getAsset();
		}
		return assetUI.getAsset();
	}

	private VBox getContent() {
		VBox content = new VBox();
		content.setOnKeyPressed(e -> {
			// Escape anywhere inside the content closes the window that holds it.
			if (e.getCode().equals(KeyCode.ESCAPE)) {
				stage.close();
			}
		});
		// Three cases: a cell gives its row, a given row is edited as is, and neither means a new
		// asset is added.
		String buttonText;
		String headText;
		if (cell != null) {
			// The row is found by the cell's index in the table's items, so the cell must be
			// showing a row; an index outside the items throws.
			assetUI = (SRAAssetTable.AssetUI) table.getItems().get(cell.getIndex());
			buttonText = "Update";
			headText = "Edit Asset";
		} else if (assetUI != null) {
			buttonText = "Update";
			headText = "Edit Asset";
		} else {
			// The new row takes the table's next unique id; it enters the table only after Add.
			assetUI = ((SRAAssetTable) table).new AssetUI();
			// Only in this case does Add put the row into the table; an edited row is already in
			// it.
			add = true;
			buttonText = "Add";
			headText = "Add Asset";
		}

		ContainerFluid headerTextContainer = new ContainerFluid();
		headerTextContainer.setPadding(new Insets(3, 0, 3, 10));
		headerTextContainer.setAlignment(Pos.CENTER_LEFT);
		headerTextContainer.setStyle("-fx-background-color:#127ab5;-fx-text-fill:white;");
		Label headerText = new Label(headText);
		headerText.getStyleClass().add("font-bold-14");
		headerText.setTextFill(Color.WHITE);
		headerTextContainer.getChildren().add(headerText);

		ContainerFluid headerCloseContainer = new ContainerFluid();
		headerCloseContainer.setPadding(new Insets(3, 0, 3, 0));
		headerCloseContainer.setAlignment(Pos.TOP_RIGHT);
		// Presses beside the button reach the text container below, which drags the window.
		headerCloseContainer.setPickOnBounds(false);

		Button closeButton = new Button("X");
		closeButton.setOnAction(event -> stage.close());
		closeButton.getStyleClass().addAll("font-bold-14", "clickable-no-hand");
		closeButton.setStyle("-fx-background-color:transparent;-fx-text-fill:white;");
		closeButton.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				closeButton.fire();
			}
		});
		headerCloseContainer.getChildren().add(closeButton);

		header.getChildren().addAll(headerTextContainer, headerCloseContainer);
		header.setOnMousePressed(handleMouseDown);
		header.setOnMouseDragged(handleMouseMovement);
		content.getChildren().add(header);

		VBox innerContainer = new VBox();
		innerContainer.setPadding(new Insets(10));

		// Indexes follow the order in getChoiceLists, so encryption is list 5 although it is shown
		// as the fifth row.
		ArrayList<ArrayList<String>> choiceLists = getChoiceLists();
		TextField id = new TextField(assetUI.getId());
		id.setPromptText("ID #");
		ComboBox<String> type = getChoiceBox(choiceLists.get(0), assetUI.getType());
		ComboBox<String> status = getChoiceBox(choiceLists.get(1), assetUI.getStatus());
		ComboBox<String> ePHI = getChoiceBox(choiceLists.get(2), assetUI.getEPHI());
		ComboBox<String> encryption = getChoiceBox(choiceLists.get(5), assetUI.getEncryption());
		TextField assignment = new TextField(assetUI.getAssignment());
		assignment.setPromptText("Assignment");
		ComboBox<String> disposalStatus = getChoiceBox(choiceLists.get(3), assetUI.getDisposalStatus());
		ComboBox<String> disposalDate = getChoiceBox(choiceLists.get(4), assetUI.getDisposalDate());

		// The on-screen row order differs from the order of the values passed to editAsset;
		// changing one does not change the other.
		innerContainer.getChildren().addAll(getRow("ID #", id), getRow("Type", type), getRow("Status", status),
				getRow("ePHI", ePHI), getRow("Encryption", encryption), getRow("Assignment", assignment),
				getRow("Disposal Status", disposalStatus), getRow("Disposal Date", disposalDate));

		ContainerFluid fluidContainerC = new ContainerFluid(0);
		fluidContainerC.setAlignment(Pos.CENTER_RIGHT);
		ContainerFluid fluidContainerC1 = new ContainerFluid(0);

		TextArea textArea = new TextArea();
		textArea.setAccessibleText("Comments");
		textArea.setPromptText("Comments");
		textArea.setText(assetUI.getComments());
		textArea.setPrefHeight(50);
		// tab moves focus to the next control instead of inserting a tab
		textArea.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
			// Shift+Tab is left to the default handling. The copy fired with Ctrl down is the text
			// area's own focus-next key, and the Ctrl test lets that copy pass this filter.
			if (event.getCode().equals(KeyCode.TAB) && !event.isShiftDown() && !event.isControlDown()) {
				// Consuming the original keeps the text area from inserting a tab character.
				event.consume();
				textArea.fireEvent(new KeyEvent(event.getSource(), event.getTarget(), event.getEventType(),
						event.getCharacter(), event.getText(), event.getCode(), event.isShiftDown(), true,
						event.isAltDown(), event.isMetaDown()));
			}
		});
		HBox.setHgrow(textArea, Priority.ALWAYS);

		Button actionButton = new Button(buttonText);
		actionButton.setMinWidth(100);
		actionButton.getStyleClass().addAll("default-button-skin", "font");
		actionButton.setOnAction(event -> {
			// The order is the one AssetUI.editAsset indexes: type, status, ePHI, disposal
			// status, disposal date, encryption, assignment, id, comments.
			ArrayList<String> values = new ArrayList<>(Arrays.asList(getValue(type), getValue(status),
					getValue(ePHI), getValue(disposalStatus), toDateText(getValue(disposalDate)),
					getValue(encryption), assignment.getText(), id.getText(), textArea.getText()));
			// editAsset runs before the add, so the new row enters the table with its values
			// already set.
			assetUI.editAsset(values);
			if (add) {
				table.getItems().add(assetUI);
			}
			// Closing by Escape or X leaves returnState unchanged, so callers see true only after
			// Add or Update.
			returnState = true;
			stage.close();
		});
		actionButton.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				actionButton.fire();
			}
		});
		fluidContainerC1.getChildren().add(textArea);
		fluidContainerC.getChildren().addAll(fluidContainerC1, actionButton);
		innerContainer.getChildren().add(fluidContainerC);

		content.getChildren().add(innerContainer);
		return content;
	}

	/**
	 * A label of fixed width followed by the control, which takes the rest of the row.
	 */
	private ContainerFluid getRow(String labelText, Control control) {
		ContainerFluid row = new ContainerFluid();
		row.setAlignment(Pos.CENTER_LEFT);
		Label label = new Label(labelText);
		// A fixed label width lines the controls up across all rows.
		label.setMinWidth(150);
		label.setLabelFor(control);
		control.setMaxWidth(Double.MAX_VALUE);
		HBox.setHgrow(control, Priority.ALWAYS);
		row.getChildren().addAll(label, control);
		return row;
	}

	/**
	 * A value outside the list (e.g. read from a CSV file) is shown as it is; an empty one
	 * leaves the box unselected.
	 */
	private ComboBox<String> getChoiceBox(List<String> choices, String value) {
		ComboBox<String> box = new ComboBox<>(FXCollections.observableArrayList(choices));
		if (!value.isEmpty()) {
			box.setValue(value);
		}
		return box;
	}

	private String getValue(ComboBox<String> box) {
		// An unselected box gives "", so the list passed to editAsset holds no null from a choice
		// box.
		return (box.getValue() == null) ? "" : box.getValue();
	}

	/**
	 * AssetUI.editAsset reads a disposal date only in Date.toString() form: "Today" and the
	 * MM/dd/yyyy choices become that form; the asset's own date, already in it, and "" stay.
	 */
	private String toDateText(String value) {
		// "Today" takes the current time, while a MM/dd/yyyy choice becomes midnight local time on
		// that day. A Date.toString() text starts with a weekday name, so it fails to parse and is
		// returned unchanged, as is "".
		if (value.equals("Today")) {
			return new Date().toString();
		}
		try {
			return new SimpleDateFormat("MM/dd/yyyy").parse(value).toString();
		} catch (ParseException e) {
			return value;
		}
	}

	/**
	 * The six choice lists, in the order type, status, ePHI, disposal status, disposal date,
	 * encryption: the same lists as the vendor window's.
	 */
	private ArrayList<ArrayList<String>> getChoiceLists() {
		ArrayList<String> atype = new ArrayList<>(Arrays.asList("Servers", "Desktop", "Laptop", "Tablet",
				"Mobile/Cell Phone", "Portable Device Assistant [PDA]", "Printer, Copier, Fax machine",
				"Ultrasonography", "ECG/EEG/EKG machine", "Radiology machine", "Imaging machine", "Medical devices",
				"EHR/EMR system", "Database", "Network Equipment", "Media backup", "Tapes/Cd's/DVD's/Thumb drives",
				"Other"));
		ArrayList<String> astatus = new ArrayList<>(Arrays.asList("Active [In-use and Assigned]",
				"Active [In-use and Unassigned]", "Inactive [Storage]", "Inactive [Not in Storage]", "Disposed",
				"Unknown"));
		ArrayList<String> ephiAccess = new ArrayList<>(Arrays.asList("Creates ePHI", "Receives ePHI", "Transmits ePHI",
				"Maintains ePHI", "Receives and transmits ePHI", "All of the above", "None of the above", "Unknown"));
		ArrayList<String> disposalStatus = new ArrayList<>(
				Arrays.asList("Disposed Properly", "Not Disposed", "Disposed Improperly", "Unknown", "Not applicable"));
		ArrayList<String> disposalDate = new ArrayList<>(Arrays.asList("Today", "12/25/2017"));
		ArrayList<String> aencryption = new ArrayList<>(
				Arrays.asList("Full disk encryption", "File level encryption", "Folder level encryption",
						"No encryption", "Unknown"));
		// The order of these adds fixes the indexes getContent uses to pick each list.
		ArrayList<ArrayList<String>> choiceLists = new ArrayList<>();
		choiceLists.add(atype);
		choiceLists.add(astatus);
		choiceLists.add(ephiAccess);
		choiceLists.add(disposalStatus);
		choiceLists.add(disposalDate);
		choiceLists.add(aencryption);
		return choiceLists;
	}
}
