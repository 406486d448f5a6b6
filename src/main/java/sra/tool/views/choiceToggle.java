package sra.tool.views;

import javafx.scene.control.ToggleGroup;

/**
 * Three radio buttons share one ToggleGroup, so at most one of low, medium or high is selected.
 */
public class choiceToggle extends choiceToggleBase {

	ToggleGroup t=new ToggleGroup();
	
	public choiceToggle() {
		super();
		radioButton.setToggleGroup(t);
		radioButton0.setToggleGroup(t);
		radioButton1.setToggleGroup(t);
		
		radioButton.getStyleClass().addAll("choiceToggle", "choiceToggleLow");
		radioButton0.getStyleClass().addAll("choiceToggle", "choiceToggleMed");
		radioButton1.getStyleClass().addAll("choiceToggle", "choiceToggleHigh");
	}
	
	public choiceToggle(int index) {
		super();
		radioButton.setToggleGroup(t);
		radioButton0.setToggleGroup(t);
		radioButton1.setToggleGroup(t);
		
		radioButton.getStyleClass().addAll("choiceToggle", "choiceToggleLow");
		radioButton0.getStyleClass().addAll("choiceToggle", "choiceToggleMed");
		radioButton1.getStyleClass().addAll("choiceToggle", "choiceToggleHigh");
		
		setToggle(index);
	}

	  /**
	   * The index is 1-based and follows Threat's choice order: 1 is high, 2 is medium, 3 is low.
	   * Any other value leaves nothing selected.
	   */
	  private void setToggle(int index){
			if(index==3)radioButton.fire();
			else if(index==2)radioButton0.fire();
			else if(index==1)radioButton1.fire();
		}
	  
	  /**
	   * Returns index of selected toggle.
	   * @return selectedIndex
	   */
	  public int getToggleIndex() {
		  // Returns 0-based values in Threat's choice order (0 high, 1 medium, 2 low), one less than
		  // setToggle's index. Call validate() first: with nothing selected, this comparison throws
		  // NullPointerException.
		  if(t.getSelectedToggle().equals(radioButton)) {
			  return 2;
		  } else if(t.getSelectedToggle().equals(radioButton0)) {
			  return 1;
		  } else  {
			  return 0;
		  }
	  }
	  
	  /**
	   * Checks whether a toggle choice was selected.
	   * @return true if a toggle is selected
	   */
	  public final boolean validate() {
		  if(t.getSelectedToggle()==null) return false;
		  else return true;
	  }
}
