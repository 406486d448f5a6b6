/*
 * Turns a slider into a low/medium/high chooser: the progress bar's fill is bound to the slider
 * value, and a label names the chosen level.
 */
package sra.tool.views;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

public class choiceToggleAlt extends choiceToggleAltBase {
	
	public choiceToggleAlt() {
		super();
		progressBar0.progressProperty().bind(slider.valueProperty());
		slider.addEventFilter(KeyEvent.KEY_RELEASED, new EventHandler<KeyEvent>(){
		    @Override
				public void handle(KeyEvent ke) {
		         if( ke.getCode() == KeyCode.LEFT
		        	|| ke.getCode() == KeyCode.RIGHT
		        	|| ke.getCode() == KeyCode.UP
		        	|| ke.getCode() == KeyCode.DOWN){
		             double sliderVal = slider.valueProperty().getValue();
		             // After an arrow key, only the exact values 0, 0.5 and 1.0 set the label; any
		             // other value leaves it unchanged.
		             if(sliderVal==0){
		            	 label.setText("low"); 
		             } else if(sliderVal == 0.5){
		            	 label.setText("medium");
		             } else if(sliderVal == 1.0){
		            	 label.setText("high");    	 
		             }
		         }
		     }
		});
		
		//update the label from the slider position when the mouse is released
		slider.addEventFilter(MouseEvent.MOUSE_RELEASED, new EventHandler<MouseEvent>() {
		     @Override public void handle(MouseEvent me) {
		    	 double sliderVal = slider.valueProperty().getValue();
		    	 // Mouse release uses ranges instead. For example, 0.6 is above 0.25 and below
		    	 // 0.75, so it reads medium.
		    	 if(sliderVal <= 0.25){
			    		 label.setText("low");
			    	}else if(sliderVal >= 0.75){
			    		label.setText("high");
			    	} else{
			    		label.setText("medium");
			    	}
		         }
		    });
		
	}
	
}
