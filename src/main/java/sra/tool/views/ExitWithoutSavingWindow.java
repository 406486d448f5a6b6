package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

/**
 * Simple window that appears if the user tries to exit without saving.
 *
 */
public class ExitWithoutSavingWindow extends ChoiceWindow implements SRAPopUp {
	
	Stage stage;
	PopUpTemplate template;
	
	/**
	 * Sets up the popUp
	 * @param stage - the stage the popUp is shown on
	 * @param parentScene - the scene the popUp belongs to
	 */
	public ExitWithoutSavingWindow(Stage stage, Scene parentScene) {
		this.stage=stage;
		// getContent() runs while the constructor is still setting up, so the button handlers
		// capture this stage directly instead of relying on the field.
		this.template = new PopUpTemplate(stage,"Exit?", "logout", getContent(), parentScene);
		
	}
	
	/**
	 * Provides the content to be placed in the body of the popUp
	 * @return the body content
	 */
	private VBox getContent() {
		VBox content = new VBox();
		VBox.setVgrow(content, Priority.ALWAYS);
		content.setAlignment(Pos.CENTER);
		content.setStyle("-fx-background-insets:-1;-fx-background-color:white;");
		
		Label l = new Label("Are you sure you want to leave?");
		l.setPadding(new Insets(10));
		l.getStyleClass().addAll("font","font-danger");
		
		Label l2 = new Label("You may lose unsaved work. \nMake sure to save your progress before exiting.");
		l2.setWrapText(true);
		l2.setTextAlignment(TextAlignment.CENTER);
		l2.setPadding(new Insets(20,40,20,40));
		l2.setStyle("-fx-text-fill:#7f7f7f;");
		
		HBox h = new HBox();
		h.setAlignment(Pos.CENTER);
		
		Button b = new Button("Stay");
		// returnState is read by whoever opened the popUp once the stage closes; "Stay" sets it to
		// false so that exiting is cancelled.
		b.setOnAction(event->{returnState=false;stage.close();});
		// A focused button fires only on ENTER here, so pressing ENTER on "Stay" keeps the user in
		// the application.
		b.setOnKeyPressed(e->{if(e.getCode().equals(KeyCode.ENTER))b.fire();});
		b.setPadding(new Insets(5,40,5,40));
		b.getStyleClass().addAll("light-fill","light-fill-button");
		HBox.setMargin(b, new Insets(0,10,0,0));
		
		Button b2 = new Button("Leave");
		b2.setPadding(new Insets(5,40,5,40));
		// "Leave" sets returnState to true, which is the only path in this window that allows the
		// exit to go ahead.
		b2.setOnAction(event->{returnState=true;stage.close();});
		b2.setOnKeyPressed(e->{if(e.getCode().equals(KeyCode.ENTER))b2.fire();});
		b2.getStyleClass().addAll("danger-fill","white-font");
		
		h.getChildren().addAll(b,b2);
		content.getChildren().addAll(l,l2,h);
		return content;
	}
	

}
