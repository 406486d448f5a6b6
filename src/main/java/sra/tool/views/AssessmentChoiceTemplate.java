package sra.tool.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import sra.tool.models.Answer;

/**
 * An instance of this class contains a series of
 * radio buttons based on a list of
 * {@link Answer} objects. An index can be used to
 * retrieve the write-up for each choice.
 * 
 */
public class AssessmentChoiceTemplate extends AssessmentChoiceTemplateBase{
    
    ArrayList<RadioButton> questionResponses = new ArrayList<>();
    
    List<Answer> responses;
    
    HashMap<RadioButton, Integer> answerChoiceIndices = new HashMap<>();
    
    RadioButton currentlySelected = null;
    
    Node focusTarget;
    
    /**
     * This is registered as a MOUSE_CLICKED filter, so it runs after the button's own press and
     * release handling. The buttons share no ToggleGroup, so this handler alone keeps at most one
     * selected and lets a click on the selected one clear it.
     */
    EventHandler<MouseEvent> handleMouse = new EventHandler<MouseEvent>(){
        @Override
        public void handle(MouseEvent me){
            RadioButton source = (RadioButton)me.getSource();
            //If there was no item previously selected, make this the selected item
            if(currentlySelected == null){
                currentlySelected = source;
                setEducationText(responses.get(getSelectedAnswer()).getGuidance());
            }
            //If this button is already selected, deselect it by clearing the
            //currently selected button
            else if(currentlySelected.equals(source)){
                    currentlySelected.setSelected(false);
                    currentlySelected = null;
            }
            //If this button is not the currently selected button,
            //remove the selection of the currently selected button.
            else{
                // With no ToggleGroup, fire() on the old selected button toggles it off.
                currentlySelected.fire();
                currentlySelected = source;
                setEducationText(responses.get(getSelectedAnswer()).getGuidance());
            }
        }
    };
    
    EventHandler<KeyEvent> handleKeyboard = new EventHandler<KeyEvent>(){
        @Override
        public void handle(KeyEvent ke){
            RadioButton source = (RadioButton)ke.getSource();
            // Enter selects by the same rules as a click but never deselects. Guidance text is
            // updated by the KEY_RELEASED filter instead. Consumed, or the button would toggle
            // itself again when ENTER is released.
            if(ke.getCode() == KeyCode.ENTER){
                if(currentlySelected == null){
                    currentlySelected = source;
                }else if(!currentlySelected.equals(source)){
                    currentlySelected.fire();
                    currentlySelected = source;
                }
                source.setSelected(true);
                ke.consume();
            }
        }
    };
    
    /**
     * This prefers the selected button and falls back to focusTarget. It re-posts itself with no
     * limit until focus is actually taken.
     */
    Runnable setFocusToTarget = new Runnable(){
        @Override
        public void run(){
            boolean focused = false;
            if(currentlySelected != null){
                currentlySelected.requestFocus();
                if(currentlySelected.isFocused()){
                    focused = true;
                }
            }else{
                focusTarget.requestFocus();
                if(focusTarget.isFocused()){
                    focused = true;
                }
            }
            //Retry on the next pulse until focus is taken
            if(!focused){
                Platform.runLater(setFocusToTarget);
            }
        }
    };
    
    /**
     * Creates a new choice template with one radio button per answer
     * @param responses the answers to display
     * @param answerIndex the index of the initially selected answer
     * @param controls the navigation controls shown below the choices
     */
    public AssessmentChoiceTemplate(List<Answer> responses, int answerIndex, AssessmentControlContainer controls){
        super();
        this.responses = responses;
        choiceContainer.getChildren().clear();
        choiceContainer.setId("assessment-radio");
        for(int i = 0;i<responses.size();i++){
            RadioButton response = new RadioButton(responses.get(i).getText());
            // The keys are the RadioButton instances themselves, mapping each button to its
            // position in responses.
            answerChoiceIndices.put(response, i);
            // Ids look like "0Text" and "1Text", one per index.
            response.setId(i+"Text");
            response.setWrapText(true);
            response.setFocusTraversable(true);
            response.setAlignment(Pos.TOP_LEFT);
            response.setPadding(new Insets(0,0,5,0));
            response.getStyleClass().add("font");
            response.addEventFilter(MouseEvent.MOUSE_CLICKED, handleMouse);
            response.addEventFilter(KeyEvent.KEY_PRESSED, handleKeyboard);
            // Any key released over a choice shows that choice's guidance, whether or not it is
            // selected.
            response.addEventFilter(KeyEvent.KEY_RELEASED, (KeyEvent keyEvent) -> {
                setEducationText(responses.get(answerChoiceIndices.get(keyEvent.getSource())).getGuidance());
            });
            // An answerIndex outside 0..size-1, such as -1, leaves every button unselected and
            // currentlySelected null.
            if(i == answerIndex){
                response.setSelected(true);
                currentlySelected = response;
            }
            choiceContainer.getChildren().add(response);
        }
        // The controls go below the choice list, in the same scrolling column.
        vBox.getChildren().add(controls);
    }
    
    public Node getFocusTarget(){
        return focusTarget;
    }
    
    public void setEducationText(String text){
        educationText.setText(text);
    }
    
    public void setReferenceText(String text){
        referenceText.setText(text);
    }
    
    /**
     * This requires a current selection. With none, the lookup returns null and unboxing it throws
     * NullPointerException.
     */
    public int getSelectedAnswer(){
        return answerChoiceIndices.get(currentlySelected);
    }
}
