package sra.tool.views;

import java.util.HashMap;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

/**
 * The Header superclass is inherited to serve as headers throughout the application.  Current implementation uses two HBoxes
 * inside of a containing HBox, one containing a Header title and the other containing the generic progress bar.
 *
 */
public abstract class Header extends HBox {
	
	HBox box1; //header title
	HBox box2; // progress bar
	HBox box3; // additional content
	Label headerText; 
	SRAProgressBar progress;
	
	
	/**
	 * Base header constructor
	 * @param text - the text to be displayed on the header title
	 * @param n - currently unused
	 */
	public Header(String text, Node n) {
		// Min, max and pref sizes are all pinned to the preferred size, so the header stays at 50
		// by 790 whatever its parent offers.
		this.setMaxHeight(Region.USE_PREF_SIZE);
		this.setMaxWidth(Region.USE_PREF_SIZE);
		this.setMinHeight(Region.USE_PREF_SIZE);
		this.setMinWidth(Region.USE_PREF_SIZE);
		this.setPrefHeight(50);
		this.setPrefWidth(790);	

		// The loop runs twice in fixed order, so the title box is always added before the progress
		// bar box and sits on the left.
		for(int i = 0; i<2; ++i) {
			if(i==0) {
				box1 = new HBox();
				box1.setAlignment(Pos.CENTER_LEFT);
				box1.setPadding(new Insets(0,0,0,10));
				headerText = new Label(text);
				headerText.setTextFill(Color.valueOf("#176ea3"));
				headerText.getStyleClass().add("font-bold-big");
				box1.getChildren().add(headerText);
				// HBox lays out its children itself, so these layout offsets are replaced when the
				// layout runs.
				box1.setLayoutX(10);
				box1.setLayoutY(10);
				box1.setPrefWidth(790);
				
				this.getChildren().add(box1);
			}else if(i==1) {
				//setup the second box to be added to the header
				box2 = new HBox();
				box2.setAlignment(Pos.CENTER_RIGHT);
				box2.setPadding(new Insets(0,10,0,0));
				progress = new SRAProgressBar();
				box2.getChildren().add(progress);
				box2.setLayoutX(10);
				box2.setLayoutY(10);
				box2.setPrefWidth(790);
				
				this.getChildren().add(box2);
			}
		}
	}
	
	/**
	 * Simplest version of Header creation, doesn't load the progress bar.
	 * @param labelText - string value to display in the label.
	 */
	public Header(String labelText) {
		box1 = new HBox();
		this.setMaxHeight(Region.USE_PREF_SIZE);
		this.setMaxWidth(Region.USE_PREF_SIZE);
		this.setMinHeight(Region.USE_PREF_SIZE);
		this.setMinWidth(Region.USE_PREF_SIZE);
		this.setPrefHeight(50);
		// This header is 700 wide while box1 still prefers 790, so a long title can reach past the
		// header edge.
		this.setPrefWidth(700);
		//setup first box to be added
		
		box1.setAlignment(Pos.CENTER_LEFT);
		//padding is allowed to prevent strict adhesion to the left side of the display
		box1.setPadding(new Insets(0,0,0,15));

		headerText = new Label(labelText);
		// With wrapping on and clipping as the overrun style, long titles break onto new lines
		// instead of ending in an ellipsis.
		headerText.setTextOverrun(OverrunStyle.CLIP);
		headerText.setWrapText(true);
		headerText.getStyleClass().add("font-bold");
		//styling for the labels can be done by creating a custom CSS file and applying the font class to the label.
		box1.getChildren().add(headerText);
		box1.setLayoutX(10);
		box1.setLayoutY(10);
		box1.setPrefWidth(790);
		
		this.getChildren().add(box1);
	}
	
	/**
	 * Custom constructor for building headers with custom content. Allows for multiple HBox containers
	 * if desired.
	 * @param columns - number of columns to include (should equal size of each HashMap)
	 * @param items - HashMap containing the content for each column to be added to the header
	 * @param alignment - HashMap containing the alignment values for each column
	 */
	public Header(int columns,HashMap<Integer,Object> items, HashMap<Integer,Object> alignment) {
		//configuring attributes
		for(int i = 0; i<columns; ++i) {
			HBox box = new HBox();
			// These sizing calls run on every pass but have the same effect each time; if columns
			// is 0 they never run and no sizes are pinned.
			this.setMaxHeight(Region.USE_PREF_SIZE);
			this.setMaxWidth(Region.USE_PREF_SIZE);
			this.setMinHeight(Region.USE_PREF_SIZE);
			this.setMinWidth(Region.USE_PREF_SIZE);
			this.setPrefHeight(50);
			this.setPrefWidth(790);
			
			//configuring the containers
			if(i==0) {
				box.setAlignment((Pos) alignment.get(i));
				box.setPadding(new Insets(0,0,0,15));
				box.getChildren().add((Node) items.get(i));
				
			}else if(i==1) {
				box.setAlignment((Pos) alignment.get(i));
				box.getChildren().add((Node) items.get(i));
				
			}else {
				box.setAlignment((Pos) alignment.get(i));
				box.getChildren().add((Node) items.get(i));
			}
			box.setLayoutX(10);
			box.setLayoutY(10);
			box.setPrefWidth(790);
			
			this.getChildren().add(box);
		}	
	}


}
