package sra.tool.views;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import sra.tool.survey.Presentation;

/**
 * The HomeScreen class is the root object for the entire "Home" screen.
 * Currently, it consists of a header to display the title, an instance
 * of the HomeScreenForeground class, and an instance of the HomeScreenBackground class.
 *
 */
public class HomeScreen extends ContentContainer implements Presentation{

	/**
	 * The handler is passed to the foreground's "Next" button, so it decides what happens when the
	 * user leaves this screen.
	 */
	public HomeScreen(EventHandler<ActionEvent> e) {
		build(e);
	}
	
	
	private void build(EventHandler<ActionEvent> e) {
	    StackPane s = new StackPane();
	    s.setAlignment(Pos.TOP_CENTER);
		//Setup the container for the background and foreground in the particular order for correct display
	    s.getChildren().add(new HomeScreenBackground());
	    s.getChildren().add(new HomeScreenForeground(e));		
		//configure layout
		VBox.setVgrow(s, Priority.ALWAYS);
		SRAScreenHeader homeHeader = new SRAScreenHeader("Welcome!",0);
		this.getChildren().add(homeHeader);
		this.getChildren().add(s);			
	}
	

	@Override
	public void processOnExit() {
		
	}
	
	
}
