/*
 * Runs practice information, assets and vendors through the main window as a user would, and
 * checks both the screens and the assessment's wrappers behind them. Before each test a main
 * window opens over new.sra in a fresh temporary folder, and after it the stage closes, so no test
 * sees another's data. The editors are modal, so inPopup queues the opening step, polls for the
 * owned window, acts on it and then waits for the step to return. The CSV tests call the
 * assessment's upload methods directly and refresh the tables by hand.
 */
package sra.tool.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.Asset;
import sra.tool.models.Vendor;
import sra.tool.survey.SRAException;
import sra.tool.survey.SurveyClientUI;

/**
 * Practice information, assets and vendors in the main window over a new assessment, as a user
 * runs them: the form, the tables with their Add, Edit and Delete buttons and the editors they
 * open, and the CSV uploads behind the file dialogs.
 */
public class PracticeAssetsVendorsTest {

	/**
	 * Column order for asset uploads; each test row follows it, so the third value is the asset
	 * ID.
	 */
	private static final String ASSET_HEADER = "Type,Assignment,ID,Asset Status,ePHI,Encryption,Comments,Disposal Status,Disposal Date";
	/**
	 * Seventeen columns; Assured and Risk Assessed are the fifteenth and sixteenth.
	 */
	private static final String VENDOR_HEADER = "Vendor Name,Service Type,Address,City,State,Zipcode,Phone,Fax,"
			+ "Contact Name 1,Contact Title 1,Contact Email 1,Contact Name 2,Contact Title 2,Contact Email 2,"
			+ "Assured,Risk Assessed,Comments";

	@TempDir
	Path dir;

	Stage stage;
	SurveyClientUI client;
	SRARoot root;

	@BeforeAll
	static void startFx() {
		Fx.start();
	}

	@BeforeEach
	void openMainWindow() throws Exception {
		root = Fx.call(() -> Fx.mainWindow(dir.resolve("new.sra"), Fx.shown(new VBox()), "Ann"));
		client = root.surveyClientUI;
		stage = (Stage) root.getScene().getWindow();
	}

	@AfterEach
	void closeMainWindow() throws Exception {
		// Closing the stage keeps this test's main window from lingering into the next test.
		Fx.run(() -> stage.close());
	}

	@Test
	void practiceInformationIsStoredByNextShownAgainAndReported() throws Exception {
		Fx.run(() -> {
			((Button) screen().lookupAll(".button").stream().filter(b -> ((Button) b).getGraphic() instanceof labeledIcon)
					.findFirst().orElseThrow()).fire();
			PracticeInfo form = (PracticeInfo) screen();
			form.practiceName.vfield1.setText("Oak Clinic");
			form.address.vfield1.setText("1 Main St");
			form.cityStateZip.vfield1.setText("Springfield");
			form.cityStateZip.vfield2.setText("IL");
			form.cityStateZip.vfield3.setText("62701");
			form.phoneFax.vfield1.setText("(217) 555-0100");
			form.phoneFax.vfield2.setText("(217) 555-0101");
			form.contactName.vfield1.setText("Dr Lee");
			form.contactTitle.vfield1.setText("Owner");
			form.contactPhone.vfield1.setText("(217) 555-0102");
			form.contactEmail.vfield1.setText("lee@oak.example");
			// Next moves on to the asset screen and marks the practice section done.
			controls(form).fireNext();
			assertEquals(AssetScreen.class, screen().getClass());
			assertTrue(form.wrapper.isDone());

			((Button) root.nav.getNodeByID("Practice Info")).fire();
			PracticeInfo again = (PracticeInfo) screen();
			// After reopening through the menu, the form shows what was entered before.
			assertEquals("Oak Clinic", again.practiceName.vfield1.getText());
			assertEquals("lee@oak.example", again.contactEmail.vfield1.getText());
			controls(again).buttonPrevious.fire();
			assertEquals(HomeScreen.class, screen().getClass());

			// The detailed report is put into the centre directly; CSS and layout run first so its
			// cells and skins exist before the texts are read.
			root.centerContentContainer.getChildren().setAll((Node) client.getDetailedReport());
			root.applyCss();
			root.layout();
			String report = Fx.texts(screen());
			for (String value : List.of("Oak Clinic", "1 Main St", "Springfield", "IL", "62701", "(217) 555-0100",
					"(217) 555-0101", "Dr Lee", "Owner", "(217) 555-0102", "lee@oak.example")) {
				// Each value is its own failure message.
				assertTrue(report.contains(value), value);
			}
		});
	}

	@Test
	void assetsAreAddedEditedInPlaceDeletedAndFlaggedWithoutEncryption() throws Exception {
		AssetScreen screen = (AssetScreen) open("Assets");
		Button add = button(screen, "Add Asset");
		addAsset(add, "PC-1", "No encryption");
		addAsset(add, "LT-2", "Full disk encryption");
		// The editor, opened a third time and closed by its X, adds nothing: the list below still
		// holds two assets.
		Fx.answer(add::fire, "X");
		assertEquals(List.of("PC-1", "LT-2"), screen.wrapper.getAssets().stream().map(Asset::getId).toList());
		assertEquals("2", screen.table.getAssetTotal().get());
		// The flag is on for the asset with no encryption and off for the fully encrypted one,
		// rows in the order added.
		assertEquals(List.of(true, false),
				screen.table.getItems().stream().map(a -> ((SRAAssetTable.AssetUI) a).isFlag()).toList());

		inPopup(() -> buttons(screen.table, "Edit").get(1).fire(), form -> {
			// Combo box 3 is the encryption box, as addAsset fills it; setting Unknown turns the
			// second row's flag on, so Unknown is flagged like no encryption.
			combos(form).get(3).setValue("Unknown");
			button(form, "Update").fire();
		});
		assertEquals("Unknown", screen.wrapper.getAssets().get(1).getEncryption());
		// Still two rows: Update edits the row in place rather than adding one.
		assertEquals(2, screen.table.getItems().size());
		assertTrue(((SRAAssetTable.AssetUI) screen.table.getItems().get(1)).isFlag());

		// Delete on the first row, once confirmed, removes the first asset from both the wrapper
		// and the total.
		Fx.answer(() -> buttons(screen.table, "Delete").get(0).fire(), "Delete");
		assertEquals(List.of("LT-2"), screen.wrapper.getAssets().stream().map(Asset::getId).toList());
		assertEquals("1", screen.table.getAssetTotal().get());
	}

	@Test
	void enterOnTheAssetTableEditsFromTheEditColumnAndDeletesFromTheDeleteColumn() throws Exception {
		AssetScreen screen = (AssetScreen) open("Assets");
		addAsset(button(screen, "Add Asset"), "PC-1", "No encryption");

		// leaf columns: flag 0, Delete 1, Edit 2
		assertTrue(Fx.answer(() -> enter(screen.table, 2), "X").contains("Edit Asset"));
		// ENTER in the Delete column asks for confirmation and, once confirmed, empties both the
		// wrapper and the table.
		Fx.answer(() -> enter(screen.table, 1), "Delete");
		assertTrue(screen.wrapper.getAssets().isEmpty());
		assertTrue(screen.table.getItems().isEmpty());
	}

	@Test
	void uploadedAssetsJoinTheTableAndAnAssetAddedLaterReplacesNone() throws Exception {
		AssetScreen screen = (AssetScreen) open("Assets");
		Button add = button(screen, "Add Asset");
		addAsset(add, "PC-1", "No encryption");
		// Two valid rows; the second leaves its disposal date empty, which the upload accepts.
		Path upload = Files.writeString(dir.resolve("assets.csv"), ASSET_HEADER + "\n"
				+ "Servers,Back room,SRV-9,Active,Maintains ePHI,No encryption,,Not Disposed,01/15/2020\n"
				+ "Printer,Office,PR-3,Active,None of the above,Unknown,,Not applicable,\n");
		// A disposal date that is not a date, which the upload refuses.
		Path badDate = Files.writeString(dir.resolve("bad.csv"), ASSET_HEADER + "\n"
				+ "Tablet,Nurse,TB-7,Active,Creates ePHI,Unknown,,Not Disposed,someday\n");

		// the step behind Upload Asset Template's file dialog
		Fx.run(() -> {
			try {
				// SRAException is checked, so it is rethrown as an AssertionError from inside the
				// lambda; updateAssets then reloads the table from the assessment.
				client.assessment.addAssetsFromCSV(upload.toString());
			} catch (SRAException e) {
				throw new AssertionError(e);
			}
			screen.table.updateAssets();
		});
		// One asset added plus two uploaded gives a total of 3.
		assertEquals("3", screen.table.getAssetTotal().get());
		addAsset(add, "LT-4", "Unknown");
		// The asset added after the upload is appended, and every earlier ID keeps its place.
		assertEquals(List.of("PC-1", "SRV-9", "PR-3", "LT-4"),
				screen.wrapper.getAssets().stream().map(Asset::getId).toList());

		SRAException e = assertThrows(SRAException.class, () -> client.assessment.addAssetsFromCSV(badDate.toString()));
		// The message comes from the date conversion, so the failure lies in the disposal date.
		assertEquals("Exception in FileUtil:convertStringToDate: Failed to parse date.", e.getMessage());
	}

	@Test
	void vendorFormMarksBadPhoneAndEmailAndRowButtonsActOnTheirOwnRow() throws Exception {
		VendorScreen screen = (VendorScreen) open("Vendors");
		Button add = button(screen, "Add Vendor or BA");
		// An editor closed by X leaves the vendor list empty.
		Fx.answer(add::fire, "X");
		assertTrue(screen.wrapper.getVendors().isEmpty());

		inPopup(add::fire, form -> {
			List<TextField> f = fields(form);
			// Fourteen values for the fourteen text fields in form order; index 6 is a phone with
			// letters and index 10 an email with no @, both meant to be refused.
			String[] values = { "Acme Billing", "Billing", "5 Elm Rd", "Dayton", "OH", "45402", "555-CALL",
					"(937) 555-0199", "Sam Roe", "Manager", "sam.acme.example", "Kim Poe", "Clerk", "kim@acme.example" };
			for (int i = 0; i < values.length; i++) {
				f.get(i).setText(values[i]);
			}
			List<Node> boxes = List.copyOf(form.lookupAll(".check-box"));
			((CheckBox) boxes.get(0)).setSelected(true);
			((CheckBox) boxes.get(3)).setSelected(true);
			((TextArea) form.lookup(".text-area")).setText("handles claims");
			// With bad fields, Add keeps the window open and puts the invalid style class on just
			// those two; once they are corrected, the second Add closes it and lets inPopup
			// return.
			button(form, "Add").fire();
			assertTrue(form.getScene().getWindow().isShowing());
			assertEquals(List.of(6, 10), List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13).stream()
					.filter(i -> f.get(i).getStyleClass().contains("invalid")).toList());
			f.get(6).setText("(937) 555-0100");
			f.get(10).setText("sam@acme.example");
			button(form, "Add").fire();
		});
		Vendor acme = screen.wrapper.getVendors().get(0);
		assertEquals(List.of("Acme Billing", "(937) 555-0100", "sam@acme.example", "Kim Poe", "kim@acme.example", "handles claims"),
				List.of(acme.getVendorName(), acme.getPhone(), acme.getContactEmail1(), acme.getContactName2(),
						acme.getContactEmail2(), acme.getComments()));
		// With boxes 0 and 3 selected, the vendor comes out assured and not risk assessed.
		assertEquals(Boolean.TRUE, acme.isAssured());
		assertEquals(Boolean.FALSE, acme.isRiskAssessed());

		inPopup(add::fire, form -> {
			fields(form).get(0).setText("Beta IT");
			// A vendor with only a name is accepted.
			button(form, "Add").fire();
		});
		assertEquals("2", screen.table.getVendorTotal().get());
		inPopup(() -> buttons(screen.table, "Edit").get(1).fire(), form -> {
			fields(form).get(1).setText("Helpdesk");
			button(form, "Update").fire();
		});
		// Editing row 1 changes only the second vendor; the first keeps its service type.
		assertEquals(List.of("Billing", "Helpdesk"), screen.wrapper.getVendors().stream().map(Vendor::getServiceType).toList());
		Fx.answer(() -> buttons(screen.table, "Delete").get(0).fire(), "Delete");
		// Deleting row 0 leaves only the second vendor, and the total drops to 1.
		assertEquals(List.of("Beta IT"), screen.wrapper.getVendors().stream().map(Vendor::getVendorName).toList());
		assertEquals("1", screen.table.getVendorTotal().get());
	}

	@Test
	void uploadedVendorsJoinTheTableAndAnUnknownAssuredValueIsRefused() throws Exception {
		VendorScreen screen = (VendorScreen) open("Vendors");
		Path upload = Files.writeString(dir.resolve("vendors.csv"), VENDOR_HEADER + "\n"
				+ "Beta IT,IT support,,,,,,,,,,,,,no,yes,\n"
				+ "Delta Shred,Shredding,,,,,,,,,,,,,maybe,no,\n");

		// the step behind Upload Vendor Template's file dialog
		SRAException e = assertThrows(SRAException.class, () -> client.assessment.addVendorsFromCSV(upload.toString()));
		// The upload fails on the second row, yet the refreshed total is 1: the row before it was
		// kept.
		assertEquals("Exception in FileUtil:getVendorsFromCSV: unknown value for assured.", e.getMessage());
		Fx.run(() -> screen.table.updateVendors());
		assertEquals("1", screen.table.getVendorTotal().get());
		inPopup(button(screen, "Add Vendor or BA")::fire, form -> {
			fields(form).get(0).setText("Acme Billing");
			button(form, "Add").fire();
		});
		// A vendor added after the failed upload follows the uploaded one.
		assertEquals(List.of("Beta IT", "Acme Billing"),
				screen.wrapper.getVendors().stream().map(Vendor::getVendorName).toList());
	}

	/** The screen in the centre of the main window. */
	private Node screen() {
		// The first child of the centre container is the screen shown.
		return root.centerContentContainer.getChildren().get(0);
	}

	private Node open(String menuItem) throws Exception {
		return Fx.call(() -> {
			((Button) root.nav.getNodeByID(menuItem)).fire();
			// CSS and layout build the new screen's skins, so lookups find the nodes inside them.
			root.applyCss();
			root.layout();
			return screen();
		});
	}

	private static AssessmentControlContainer controls(Parent screen) {
		// The control bar is taken to be the screen's last child.
		return (AssessmentControlContainer) screen.getChildrenUnmodifiable().get(screen.getChildrenUnmodifiable().size() - 1);
	}

	private static Button button(Node parent, String text) {
		return buttons(parent, text).get(0);
	}

	/** The buttons with the text below the node, in order; a table lays out its rows first. */
	private static List<Button> buttons(Node parent, String text) {
		// Table rows and their cell buttons exist only after CSS and layout have run, so a table
		// is laid out before the lookup.
		if (parent instanceof TableView) {
			((TableView<?>) parent).applyCss();
			((TableView<?>) parent).layout();
		}
		return parent.lookupAll(".button").stream().map(b -> (Button) b).filter(b -> text.equals(b.getText())).toList();
	}

	private static List<TextField> fields(Parent form) {
		return form.lookupAll(".text-field").stream().map(f -> (TextField) f).toList();
	}

	@SuppressWarnings("unchecked")
	private static List<ComboBox<String>> combos(Parent form) {
		return form.lookupAll(".combo-box").stream().map(c -> (ComboBox<String>) c).toList();
	}

	/** Adds an asset holding ePHI through the asset editor: ID, type, status, ePHI, encryption. */
	private static void addAsset(Button add, String id, String encryption) throws Exception {
		inPopup(add::fire, form -> {
			fields(form).get(0).setText(id);
			List<ComboBox<String>> boxes = combos(form);
			boxes.get(0).setValue("Laptop");
			boxes.get(1).setValue("Active [In-use and Assigned]");
			boxes.get(2).setValue("Creates ePHI");
			boxes.get(3).setValue(encryption);
			// Add closes the editor, which is what lets the opening step return.
			button(form, "Add").fire();
		});
	}

	/** Presses ENTER on the first row's cell in the leaf column. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void enter(TableView table, int column) {
		// The focused cell's column decides what ENTER does, so focus goes to row 0 in the chosen
		// visible leaf column before the key is fired.
		table.getFocusModel().focus(0, table.getVisibleLeafColumn(column));
		// A KEY_PRESSED event for ENTER with no character, text or modifiers, fired at the table
		// itself.
		table.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
	}

	/**
	 * Runs the step, which waits in a modal window, then acts on the window's content on the
	 * JavaFX thread (the act closes the window) and waits for the step to end.
	 */
	private static void inPopup(Runnable step, Consumer<Parent> act) throws Exception {
		// The step is queued with runLater instead of run here, since it stays inside its modal
		// window until that window closes; the FutureTask lets this thread wait for it and see any
		// exception it throws.
		FutureTask<Void> task = new FutureTask<>(step, null);
		Platform.runLater(task);
		// Up to 200 polls 50 ms apart, about 10 seconds, before giving up.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			// A showing stage with an owner counts as the popup; if several match, the last in the
			// window list is taken.
			Parent form = Fx.call(() -> Window.getWindows().stream()
					.filter(w -> w instanceof Stage && ((Stage) w).getOwner() != null && w.isShowing())
					.map(w -> w.getScene().getRoot()).reduce((first, last) -> last).orElse(null));
			if (form != null) {
				Fx.run(() -> act.accept(form));
				// Waits up to 30 seconds for the step to return; a step that throws surfaces here
				// as an ExecutionException.
				task.get(30, TimeUnit.SECONDS);
				return;
			}
		}
		throw new AssertionError("no window opened");
	}
}
