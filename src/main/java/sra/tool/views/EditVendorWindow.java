/*
 * Builds and runs a pop-up form for adding or editing one vendor shown in an SRAVendorTable. A
 * constructor stores the stage, parent scene and table, plus either a table cell or a VendorUI. It
 * then calls getContent, which picks edit or add mode from those fields, fills the rows from the
 * vendor, wires the buttons, and hands the finished VBox to a PopUpTemplate. The rows list built
 * there is kept in a field so validate can later check it by position. The action button runs
 * validate and, on success, applies the form values to the vendor, appends it to the table in add
 * mode, and closes the stage.
 */
package sra.tool.views;

import java.util.ArrayList;
import java.util.Arrays;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.TextFlow;
import javafx.stage.Stage;

import sra.tool.models.Vendor;

public class EditVendorWindow implements SRAPopUp {
	PopUpTemplate template;
	Stage stage;
	Scene parentScene;
	ArrayList<Node> input = new ArrayList<Node>();
	/**
	 * Set only in add mode by getContent; the action button then appends the vendor to the table
	 * items as well as updating it.
	 */
	boolean add = false;
	private Label headerText;
	private final StackPane header = new StackPane();
	private ContainerFluid headerTextContainer;
	private ContainerFluid headerCloseContainer;
	SRAVendorTable table;
	/**
	 * When non-null, getContent and getVendor read the vendor from this cell's position in the
	 * table rather than from the vendor field.
	 */
	TableCell cell;
	SRAVendorTable.VendorUI vendor;
	/**
	 * Holds the nine form rows in the order getContent adds them; validate picks each row's checks
	 * by its position in this list, so the two orders must stay aligned.
	 */
	ArrayList<Row> rows;
	/**
	 * True while the second-contact rows are shown; starts true when the vendor already has any
	 * second-contact value and is flipped by the toggle button.
	 */
	boolean toggle;
	/**
	 * Scene coordinates of the last mouse press on the header, subtracted during a drag so the
	 * pressed point of the window stays under the cursor.
	 */
	private double xOffset = 0;
	private double yOffset = 0;
	
	EventHandler toggleCheckBox = new EventHandler<MouseEvent>() {
		public void handle(MouseEvent t) {
			
		}
	};
	
	// record where the mouse was pressed within the scene
	EventHandler handleMouseDown = new EventHandler<MouseEvent>() {
		public void handle(MouseEvent t) {
			xOffset = t.getSceneX();
			yOffset = t.getSceneY();
		}
	};
	
	// drag stage by its header, kept inside the parent scene's bounds
	EventHandler handleMouseMovement = 
			new EventHandler<MouseEvent>() {
				public void handle(MouseEvent t) {
					
					//perform calculations
					Bounds b = parentScene.getRoot().getBoundsInLocal();
					// Converts the parent root's local bounds into screen coordinates, the same
					// space as the stage's X and Y, so they can be compared directly.
					Bounds b2 = parentScene.getRoot().localToScreen(b);
					
					// drag the stage
					stage.setX(t.getScreenX() - xOffset);
					stage.setY(t.getScreenY() - yOffset);
					
					// check intersection with root bounds
					//   left edge
					if(stage.getX() < b2.getMinX()) {
						stage.setX(b2.getMinX());
					}
					//   right edge
					else if (stage.getX() + stage.getWidth() > b2.getMaxX()) {
						// Example: with the root spanning screen X 100 to 900 and a 300-wide stage
						// dragged to X 700, the right edge would reach 1000, past 900, so X
						// becomes 600.
						stage.setX(b2.getMaxX() - stage.getWidth());
					}
					//   top edge
					if(stage.getY() < b2.getMinY()) {
						// Top is likewise tested before bottom, so a stage taller than the root is
						// pinned to the root's top.
						stage.setY(b2.getMinY());
					}
					//   bottom edge
					else if (stage.getY() + stage.getHeight() > b2.getMaxY()) {
						stage.setY(b2.getMaxY() - stage.getHeight());
					}
			}
	};
	
	/**
	 * The fields are set before getContent is called, because it reads cell and table to load the
	 * vendor in edit mode; the template is built last from the finished content.
	 */
	public EditVendorWindow(Stage stage, Scene parentScene, SRAVendorTable table, TableCell cell) {
		this.stage = stage;
		this.parentScene = parentScene;
		this.table = table;
		this.cell = cell;
		template = new PopUpTemplate(stage, "Edit Vendor", "edit-vendor", table, cell, getContent());
	}

	/**
	 * With a non-null v the form opens in edit mode on that vendor; a null v leaves getContent in
	 * add mode with a fresh VendorUI.
	 */
	public EditVendorWindow(Stage stage, Scene parentScene, SRAVendorTable table, SRAVendorTable.VendorUI v) {
		this.stage = stage;
		this.parentScene = parentScene;
		this.table = table;
		this.vendor = v;
		template = new PopUpTemplate(stage, "Edit Vendor", "edit-vendor", getContent(), parentScene);
	}

	/**
	 * Reads the vendor from the cell's table row when the window was opened from a cell, and
	 * otherwise from the vendor field.
	 */
	public Vendor getVendor() {
		if (cell != null) {
			return ((SRAVendorTable.VendorUI) cell.getTableRow().getItem()).getVendor();
		}
		return vendor.getVendor();

	}

	/**
	 * Chooses the mode, builds the header and form rows from the vendor, and wires the buttons; it
	 * also sets the rows field that validate depends on, so it must run before validate.
	 */
	private VBox getContent() {
		boolean isnew = false;
		// define everything
		VBox content = new VBox();
		// The window is looked up when the key is pressed, since the content has no scene while
		// getContent is still building it.
		content.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ESCAPE)) {
				Stage s = (Stage) content.getScene().getWindow();
				s.close();
			}
		});
		String buttonText;
		String headText;
		// A cell takes the vendor at its index in the table items, an existing vendor is edited as
		// is, and with neither a new VendorUI is created and add and isnew are set, which also
		// leaves both yes/no pairs unchecked.
		if (cell != null) {
			vendor = table.getItems().get(cell.getIndex());
			buttonText = "Update";
			headText = "Edit Vendor";
		} else if (vendor != null) {
			buttonText = "Update";
			headText = "Edit Vendor";
		} else {
			vendor = table.new VendorUI();
			add = true;
			buttonText = "Add";
			headText = "Add Vendor";
			isnew = true;
		}
		headerTextContainer= new ContainerFluid();
		headerTextContainer.setPadding(new Insets(3, 0, 3, 10));
		headerTextContainer.setAlignment(Pos.CENTER_LEFT);
		headerTextContainer.setStyle("-fx-background-color:#127ab5;-fx-text-fill:white;");
		headerText = new Label(headText);
		headerText.getStyleClass().add("font-bold-14");
		headerText.setTextFill(Color.WHITE);
		headerTextContainer.getChildren().add(headerText);
		
		headerCloseContainer= new ContainerFluid();
		headerCloseContainer.setPadding(new Insets(3, 0, 3, 0));
		headerCloseContainer.setAlignment(Pos.TOP_RIGHT);
		// Lets presses on the empty part of this overlay layer reach the layer below; either way
		// they bubble up to the header's drag handlers.
		headerCloseContainer.setPickOnBounds(false);
		
		Button closeButton = new Button("X");
		closeButton.setOnAction(event -> {
			stage.close();
		});
		closeButton.getStyleClass().addAll("font-bold-14", "clickable-no-hand");
		closeButton.setStyle("-fx-background-color:transparent;-fx-text-fill:white;");
		closeButton.setOnKeyReleased(e ->{
			if(e.getCode().equals(KeyCode.ENTER)){
				stage.close();
			}
		});
		headerCloseContainer.getChildren().add(closeButton);
		
		// The StackPane draws the close container over the title container, so the X button sits
		// at the top right of the same blue bar.
		header.getChildren().addAll(headerTextContainer, headerCloseContainer);
		
		// Both handlers sit on the header only, so the window is dragged by its title bar and not
		// by the form body.
		header.setOnMousePressed(handleMouseDown);
		header.setOnMouseDragged(handleMouseMovement);
		content.getChildren().add(header);
		
		// inner container
		VBox innerContainer = new VBox();
		innerContainer.setPadding(new Insets(10));
		
		// DEFINE ALL ROWS
		ArrayList<Row> rows = new ArrayList<Row>();
		// row 0
		Row vendorName = new Row("Vendor Name", 1, "");
		vendorName.setVal1(vendor.getVendorName(), "Vendor Name");
		innerContainer.getChildren().add(vendorName);
		rows.add(vendorName);
		// row1
		Row serviceType = new Row("Service Type Provided", 1, "");
		serviceType.setVal1(vendor.getServiceType(), "Service Type Provided");
		innerContainer.getChildren().add(serviceType);
		rows.add(serviceType);
		// row2
		Row vendorAddress = new Row("Vendor Address", 1, "");
		vendorAddress.setVal1(vendor.getAddress(), "Vendor Address");
		innerContainer.getChildren().add(vendorAddress);
		rows.add(vendorAddress);
		// row3
		Row row3 = new Row("City, State, Zip", 3, "");
		row3.setVal1(vendor.getCity(), "City");
		row3.setVal2(vendor.getState(), "State");
		row3.setVal3(vendor.getZip(), "Zip Code");
		innerContainer.getChildren().add(row3);
		rows.add(row3);
		// row4
		Row phoneFax = new Row("Phone, Fax", 2, "");
		phoneFax.setVal1(vendor.getPhone(), "Phone");
		phoneFax.setVal2(vendor.getFax(), "Fax");
		innerContainer.getChildren().add(phoneFax);
		rows.add(phoneFax);
		// row5
		Row contactNameTitle = new Row("Contact Name/Title", 2, "");
		contactNameTitle.setVal1(vendor.getContactName1(), "Contact Name");
		contactNameTitle.setVal2(vendor.getContactTitle1(), "Contact Title");
		innerContainer.getChildren().add(contactNameTitle);
		rows.add(contactNameTitle);
		// row6
		Row contactEmail = new Row("Contact Email", 1, "");
		contactEmail.setVal1(vendor.getContactEmail1(), "Contact Email");
		innerContainer.getChildren().add(contactEmail);
		rows.add(contactEmail);
		// rows 7 and 8 - second contact, shown only when toggled, kept in a
		// separate container
		toggle = false;
		// Any non-empty second-contact value opens the section, so stored second-contact data is
		// shown when the form opens.
		if (!(vendor.getContactName2().isEmpty()) || !(vendor.getContactTitle2().isEmpty())
				|| !(vendor.getContactEmail2().isEmpty())) {
			toggle = true;
		}

		VBox secondContactContainer = new VBox();
		VBox secondContact = new VBox();
		secondContact.setVisible(false);

		// These rows go into rows even while hidden, so validate sees all nine rows and the action
		// button saves their values whether or not the section is shown.
		Row contactNameTitle2 = new Row("Contact 2 Name/Title", 2, "");
		contactNameTitle2.setVal1(vendor.getContactName2(), "Contact 2 Name");
		contactNameTitle2.setVal2(vendor.getContactTitle2(), "Contact 2 Title");
		rows.add(contactNameTitle2);
		Row contactEmail2 = new Row("Contact 2 Email", 1, "");
		contactEmail2.setVal1(vendor.getContactEmail2(), "Contact 2 Email");
		rows.add(contactEmail2);

		secondContact.getChildren().addAll(contactNameTitle2, contactEmail2);
		// button that shows or hides the second contact
		this.rows = rows;
		ContainerFluid addContact = new ContainerFluid(1);
		addContact.setPadding(new Insets(5));
		addContact.setAlignment(Pos.CENTER_RIGHT);
		Button addAnotherContact = new Button("+ Second Contact");
		addAnotherContact.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				addAnotherContact.fire();
			}
		});
		addAnotherContact.getStyleClass().add("gray-button");
		// Showing puts the rows above the button and hiding puts the button first; the container
		// is cleared and refilled each time to set that order.
		addAnotherContact.setOnAction(event -> {
			if (toggle) {
				secondContact.setVisible(false);
				secondContactContainer.getChildren().clear();
				secondContactContainer.getChildren().addAll(addContact, secondContact);
				addAnotherContact.setText("+ Second Contact");
				toggle = false;
			} else {
				secondContact.setVisible(true);
				secondContactContainer.getChildren().clear();
				secondContactContainer.getChildren().addAll(secondContact, addContact);
				addAnotherContact.setText("- Second Contact");
				toggle = true;

			}
		});
		addContact.getChildren().add(addAnotherContact);
		secondContactContainer.getChildren().add(addContact);
		secondContactContainer.getChildren().add(secondContact);

		innerContainer.getChildren().add(secondContactContainer);

		// Applies the starting state held in toggle with the same layout the button uses, without
		// flipping toggle.
		if (toggle == false) {
			secondContact.setVisible(false);
			secondContactContainer.getChildren().clear();
			secondContactContainer.getChildren().addAll(addContact, secondContact);
			addAnotherContact.setText("+ Second Contact");
		} else {
			secondContact.setVisible(true);
			secondContactContainer.getChildren().clear();
			secondContactContainer.getChildren().addAll(secondContact, addContact);
			addAnotherContact.setText("- Second Contact");
		}

		// row 9
		// create container
		ContainerFluid fluidContainerA = new ContainerFluid(0);
		HBox fluidContainerA1 = new HBox();
		HBox.setHgrow(fluidContainerA1, Priority.ALWAYS);
		
		TextFlow flow = new TextFlow();
		SRAHyperLink link = new SRAHyperLink("satisfactory assurances", "What are satisfactory assurances?",
			"The Privacy Rule requires that a covered entity obtain satisfactory assurances " + 
			"from its business associate that the business associate will appropriately " + 
			"safeguard the protected health information it receives or creates on behalf of the " + 
			"covered entity. The satisfactory assurances must be in writing, whether in the form of a contract or other agreement between the covered entity and the business associate.");
		Label l1 = new Label("Have");
		Label l2 = new Label("been obtained for this vendor?");
		flow.getChildren().addAll(l1, link, l2);
		flow.setMaxHeight(20);
		l2.setWrapText(false);

		fluidContainerA1.getChildren().add(flow);
		HBox fluidContainerA2 = new HBox();
		CheckBox no = new CheckBox("No");
		HBox.setMargin(no, new Insets(0, 5, 0, 5));
		CheckBox yes = new CheckBox("Yes");
		// Enter clears the partner box and then fires this one, which toggles it, so Enter acts
		// like a mouse choice on the box.
		yes.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				no.setSelected(false);
				yes.fire();
			}
		});
		no.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				yes.setSelected(false);
				no.fire();
			}
		});
		HBox.setMargin(yes, new Insets(0, 5, 0, 5));
		// Restores the saved answer only when editing and a value is stored; a null answer or a
		// new vendor leaves both boxes clear, matching the null that is saved when neither is
		// checked.
		if (isnew == false && vendor.isAssured() != null) {
			if (vendor.isAssured() == true) {
				no.setSelected(false);
				yes.setSelected(true);
			} else {
				no.setSelected(true);
				yes.setSelected(false);
			}
		} else {
			no.setSelected(false);
			yes.setSelected(false);
		}

		fluidContainerA2.setAlignment(Pos.CENTER_RIGHT);
		fluidContainerA2.getChildren().addAll(yes, no);
		fluidContainerA.getChildren().addAll(fluidContainerA1, fluidContainerA2);

		innerContainer.getChildren().add(fluidContainerA);
		// row 10
		ContainerFluid fluidContainerB = new ContainerFluid(0);
		HBox fluidContainerB1 = new HBox();
		HBox.setHgrow(fluidContainerB1, Priority.ALWAYS);
		fluidContainerB1.getChildren().add(new Label("Have additional risks been assessed for this vendor?"));
		HBox fluidContainerB2 = new HBox();
		CheckBox no1 = new CheckBox("No");

		HBox.setMargin(no1, new Insets(0, 5, 0, 5));
		CheckBox yes1 = new CheckBox("Yes");
		yes1.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				no1.setSelected(false);
				yes1.fire();
			}
		});
		no1.setOnKeyPressed(e -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				yes1.setSelected(false);
				no1.fire();
			}
		});
		HBox.setMargin(yes1, new Insets(0, 5, 0, 5));
		// Same restore rule as the assurance pair, applied to the risk-assessment answer.
		if (isnew == false && vendor.isRiskAssessed() != null) {
			if (vendor.isRiskAssessed() == true) {
				no1.setSelected(false);
				yes1.setSelected(true);
			} else {
				no1.setSelected(true);
				yes1.setSelected(false);
			}
		} else {
			no1.setSelected(false);
			yes1.setSelected(false);
		}

		// yes/no boxes act as a pair: pressing one clears the other
		no.setOnMousePressed(event -> {
			yes.setSelected(false);
		});

		yes.setOnMousePressed(event -> {
			no.setSelected(false);
		});

		no1.setOnMousePressed(event -> {
			yes1.setSelected(false);
		});

		yes1.setOnMousePressed(event -> {
			no1.setSelected(false);
		});

		fluidContainerB2.setAlignment(Pos.CENTER_RIGHT);
		fluidContainerB2.getChildren().addAll(yes1, no1);
		fluidContainerB.getChildren().addAll(fluidContainerB1, fluidContainerB2);

		innerContainer.getChildren().add(fluidContainerB);
		// row 11
		// create container
		ContainerFluid fluidContainerC = new ContainerFluid(0);
		fluidContainerC.setAlignment(Pos.CENTER_RIGHT);

		ContainerFluid fluidContainerC1 = new ContainerFluid(0);

		TextArea textArea = new TextArea();
		textArea.setAccessibleText("Comments");
		textArea.setText(vendor.getComments());
		textArea.setPrefHeight(50);
		// tab moves focus to the next control instead of inserting a tab
		textArea.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				// Shift+Tab is left to the default handling. Consuming the event keeps a tab
				// character out of the text; the copy fired with Ctrl down is the text area's own
				// focus-next key, and the Ctrl test lets that copy pass this filter.
				if (event.getCode().equals(KeyCode.TAB) && !event.isShiftDown() && !event.isControlDown()) {
					event.consume();
					textArea.fireEvent(new KeyEvent(event.getSource(), event.getTarget(), event.getEventType(),
							event.getCharacter(), event.getText(), event.getCode(), event.isShiftDown(), true,
							event.isAltDown(), event.isMetaDown()));
				}
			}
		});

		HBox.setHgrow(textArea, Priority.ALWAYS);
		Button actionButton = new Button(buttonText);
		actionButton.setMinWidth(100);
		actionButton.getStyleClass().addAll("default-button-skin", "font");
		// When validate fails the form stays open, with each field left in the state its validate
		// call set; only a passing form is saved and closed.
		actionButton.setOnAction(event -> {
			if (validate()) {
				System.out.println("Table val: " + table);
				// Each yes/no pair becomes null when neither box is checked and otherwise the yes
				// state; for example No checked alone gives false.
				SRAVendorTable.VendorUI arg = table.new VendorUI(vendorName.value1, serviceType.value1,
						vendorAddress.value1, row3.value1, row3.value2, row3.value3, phoneFax.value1, phoneFax.value2,
						contactNameTitle.value1, contactNameTitle.value2, contactEmail.value1, contactNameTitle2.value1,
						contactNameTitle2.value2, contactEmail2.value1,
						(!yes.isSelected() && !no.isSelected()) ? null : yes.isSelected(),
						(!yes1.isSelected() && !no1.isSelected()) ? null : yes1.isSelected(), textArea.getText());
				// The values reach the table through vendor, not arg: in edit mode vendor is the
				// object already in the table items, and in add mode it is the object appended
				// below.
				vendor.editVendor(arg);
				if (add) {
					table.getItems().add(vendor);
				}
				stage.close();

			}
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
	 * Walks rows by position, runs the checks for that index, marks each field through its
	 * validate call, stores one result per row, and returns true only when all nine results are
	 * true.
	 */
	public boolean validate() {
		// One slot per row; a slot left unset stays false, so fewer than nine rows would make the
		// whole form fail.
		boolean[] results = new boolean[9];
		int count = 0;
		for (Row r : rows) {
			// Called on each row before any of its values are read by the checks below.
			r.getText();
			switch (count) {
			case 0:
				// vfield1 = allowAnything
				boolean valid = true;
				// Rows 0 to 2 accept any text; the call still marks the field as valid.
				r.vfield1.validate(valid);
				results[count] = valid;
				count++;
				break;
			case 1:
				// vfield1 = allowAnything
				valid = true;
				r.vfield1.validate(valid);
				results[count] = valid;
				count++;
				break;
			case 2:

				// vfield1 = allowAnything
				valid = true;
				r.vfield1.validate(valid);
				results[count] = valid;
				count++;
				break;
			case 3:
				// vfield1 = cityState
				boolean rowValidation = true;
				valid = true;
				r.vfield1.validate(valid);
				r.vfield2.validate(valid);
				results[count] = rowValidation;
				count++;
				break;
			case 4:
				// vfield1 = number
				rowValidation = true;
				valid = true;
				// Phone and fax accept only digits, parentheses, hyphens and whitespace, and an
				// empty value passes; for example "(555) 123-4567" passes and "555.1234" fails on
				// the dot.
				for (char c : r.value1.toCharArray()) {
					if(!Character.isDigit(c) && c != '(' && c != ')' && c != '-' && !Character.isWhitespace(c)) {
						valid = false;
						rowValidation = false;
					}
				}
				r.vfield1.validate(valid);
				// vfield2 = number
				valid = true;
				for (char c : r.value2.toCharArray()) {
					if(!Character.isDigit(c) && c != '(' && c != ')' && c != '-' && !Character.isWhitespace(c)) {
						valid = false;
						rowValidation = false;
					}
				}
				r.vfield2.validate(valid);
				// The row fails if either number fails, while each field is marked by its own
				// result.
				results[count] = rowValidation;
				count++;
				break;
			case 5:
				// vfield1 = allowAnything
				// vfield2 = allowAnything
				rowValidation = true;
				valid = true;
				r.vfield1.validate(valid);
				r.vfield2.validate(valid);
				results[count] = rowValidation;
				count++;
				break;
			case 6:
				// vfield1 = email, must contain '@' when not empty
				valid = true;
				// Passes when the value is empty or contains '@' anywhere; "a@b" passes and "ab"
				// fails, with no other format check.
				for (char c : r.value1.toCharArray()) {
					if (r.value1.length() > 0 && r.value1.indexOf('@') < 0) {
						valid = false;
					}
				}
				r.vfield1.validate(valid);
				results[count] = valid;
				count++;
				break;
			case 7:
				// second contact name/title
				rowValidation = true;
				valid = true;
				r.vfield1.validate(valid);
				r.vfield2.validate(valid);
				results[count] = rowValidation;
				count++;
				break;
			case 8:
				// second contact email, must contain '@' when not empty
				valid = true;
				// Same rule as the first contact's email, applied even when the second-contact
				// section is hidden.
				for (char c : r.value1.toCharArray()) {
					if (r.value1.length() > 0 && r.value1.indexOf('@') < 0) {
						valid = false;
					}
				}
				r.vfield1.validate(valid);
				results[count] = valid;
				count++;
				break;
			}
		}
		count = 0;
		boolean result = true;
		// Any false slot makes the result false, and every slot is still visited.
		for (boolean b : results) {
			System.out.println("Index[" + count + "]: " + b);
			count++;
			if (!b) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Returns six fixed lists in a set order, asset types first and encryption options last; a
	 * caller tells them apart only by position.
	 */
	private ArrayList<ArrayList<String>> getChoiceLists() {
		// define choice name lists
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
