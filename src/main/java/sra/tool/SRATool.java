package sra.tool;

import javafx.application.Application;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import sra.tool.views.PopUpSpecific;
import sra.tool.views.SRALogin;

/**
 * Application entry point: builds the login scene, wires keyboard handling and close confirmation,
 * and sizes the main window.
 */
public class SRATool extends Application {
	Stage rootStage;
	Scene rootScene;
	
	// Ask for confirmation before closing the window
	EventHandler<WindowEvent> exitWithoutSaving = new EventHandler<WindowEvent>() {
		@Override
		public void handle(WindowEvent e) {
			PopUpSpecific popup = new PopUpSpecific(rootScene, "exitWithoutSaving");
			// Blocks until the user answers, so the return state read next is final.
			popup.showAndWait();

			// Do not exit if popup is not closed properly
			if (!popup.getReturnState()) {
				e.consume();
			}
		}
	};
	
	/**
	 * Registered as a scene-wide event filter, so it sees ENTER before any focused control's own
	 * handlers. ENTER then activates whichever button, radio button or combo box has focus.
	 */
	EventHandler<KeyEvent> fireSource = new EventHandler<KeyEvent>() {
		@Override
		public void handle(KeyEvent ke) {
			if (ke.getCode() == KeyCode.ENTER) {
				// If we are on a button then fire the handler
				if (rootScene.focusOwnerProperty().get() instanceof Button) {
					 ((Button)rootScene.focusOwnerProperty().get()).fire();
					 // Consumed, or the button would fire again itself when ENTER is released.
					 ke.consume();
				}
				// If we are on an RadioButton then fire the handler
				else if (rootScene.focusOwnerProperty().get() instanceof RadioButton) {
					 ((RadioButton)rootScene.focusOwnerProperty().get()).fire();
				}
				// Toggle the popup of a combo box
				else if (rootScene.focusOwnerProperty().get() instanceof ComboBox) {
					// Toggles the combo box, so repeated ENTER presses alternately open and close
					// its list.
					if (((ComboBox)rootScene.focusOwnerProperty().get()).isShowing()) {
						System.out.println("Box is open -- closing...");
						((ComboBox)rootScene.focusOwnerProperty().get()).hide();
					}
					else {
						System.out.println("Box is closed -- opening...");
						((ComboBox)rootScene.focusOwnerProperty().get()).show();
					}
				}
			}
		}
	};

	/**
	 * The scene must exist before the key filter, stylesheet and stage settings are applied to it.
	 */
	@Override
	public void start(Stage primaryStage) throws Exception {
		SRALogin sraLogin = new SRALogin();
		rootStage = primaryStage;
		rootScene = new Scene(sraLogin);
		rootScene.addEventFilter(KeyEvent.KEY_PRESSED, fireSource);
		
		// Add stylesheets to the root scene
		rootScene.getStylesheets().clear();
		rootScene.getStylesheets().add("sra/tool/resources/sra-main.css");
		
		primaryStage.setTitle("Security Risk Assessment");
		primaryStage.setMinHeight(350);
		primaryStage.setMinWidth(420);
		primaryStage.setHeight(658);
		primaryStage.setWidth(968);
		primaryStage.setScene(rootScene);
		
		// Register exit the popup if user presses Exit button unsaved
		primaryStage.setOnCloseRequest(exitWithoutSaving);
		
		// Register the ESC button for exiting
		rootScene.getRoot().setOnKeyPressed((KeyEvent e) -> {
			if (e.getCode().equals(KeyCode.ESCAPE)) {
				PopUpSpecific popup = new PopUpSpecific(rootScene, "exitWithoutSaving");
				popup.showAndWait();

				// Do not exit if popup is not closed properly
				if (!popup.getReturnState()) {
					e.consume();
				}
				else {
					primaryStage.close();
				}
			}
		});
		
		// Keeps the login view as tall as the window as the window is resized.
		sraLogin.prefHeightProperty().bind(primaryStage.heightProperty());
		primaryStage.show();
		
		// Runs after show() so the real shown width is read. This fixes the maximum width at the
		// initial width; only the height stays freely resizable.
		primaryStage.setMaxWidth(primaryStage.getWidth());
	}

	public static void main(String[] args) {
		launch(args);
	}
}
