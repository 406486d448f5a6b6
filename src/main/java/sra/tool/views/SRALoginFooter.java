/*
 * Places "About" and "Check for updates" links at the bottom right of the login screen. The first
 * opens an AboutWindow and the second an UpdateWindow titled "Content Update Center", both given
 * the current scene.
 */
package sra.tool.views;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class SRALoginFooter extends ContentContainer
{
	public SRALoginFooter()
	{
		// A zero minimum lets a parent layout shrink the footer below its 600 preferred height.
		setMinHeight(0);
		setPrefHeight(600);
		HBox hbox = new HBox();
		hbox.setId("login-page-footer");
		Hyperlink h = new Hyperlink("About");
		Hyperlink h2 = new Hyperlink("Check for updates");
		h.setUnderline(true);
		h.setOnAction(aboutPopup);
		h2.setOnAction(updatePopup);
		h2.setUnderline(true);
		hbox.getChildren().addAll(h,h2);
		hbox.setAlignment(Pos.BOTTOM_RIGHT);
		VBox.setMargin(hbox, new Insets(0, 50, 0, 0));
		HBox.setMargin(h, new Insets(0, 10, 0, 10));
		HBox.setMargin(h2, new Insets(0, 10, 0, 10));
		// With pick-on-bounds off, clicks are matched against what the footer draws rather than
		// its whole rectangle, so its blank area need not block the login panel stacked beneath it
		// in SRALogin.
		setPickOnBounds(false);
		setAlignment(Pos.BOTTOM_RIGHT);
		getChildren().addAll(hbox);
	}
	
	EventHandler<ActionEvent> aboutPopup = 
        	new EventHandler<ActionEvent>() 
			{
				@Override
	            public void handle(ActionEvent e) 
				{
					AboutWindow a = new AboutWindow(getScene()); 
				}
	    };
	    
		EventHandler<ActionEvent> updatePopup = 
	          	new EventHandler<ActionEvent>() 
				{
					@Override
		            public void handle(ActionEvent e) 
					{
						
						UpdateWindow information = new UpdateWindow(getScene(), "Content Update Center");
					}
			};   
}
