/*
 * Arranges Back and Next buttons in a centered row and keeps the two handlers it was built with.
 * setNextEvent and setPreviousEvent change the buttons' current handlers, while the getters still
 * return the constructor's originals, so a caller can swap a handler and later restore it.
 * fireNext triggers whatever handler Next currently has.
 */
package sra.tool.views;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import sra.tool.survey.SurveyClientUI;

/**
 * This is just a container for the Back and Next buttons
 * in the {@link AssessmentChoiceTemplate} class.
 * 
 */
public class AssessmentControlContainer extends HBox 
{
    Button buttonNext;
    Button buttonPrevious;
    SurveyClientUI surveyClientUI;
    EventHandler<javafx.event.ActionEvent> prev;
    EventHandler<javafx.event.ActionEvent> next;
    
    public AssessmentControlContainer(EventHandler<javafx.event.ActionEvent> previous, EventHandler<javafx.event.ActionEvent> next){
        this.prev = previous;
        this.next = next;
        buttonNext = new Button();
        buttonNext.setGraphic(new labeledIcon("Next", "resources/Icons/menuIcons/right-arrow.png", true , 14));
        buttonNext.setOnAction(next);
        buttonNext.getStyleClass().add("default-button-skin");
        buttonNext.setAccessibleText("Next");
        buttonPrevious = new Button();
        buttonPrevious.setGraphic(new labeledIcon("Back", "resources/Icons/menuIcons/left-arrow.png", false , 14));
        buttonPrevious.setOnAction(previous);
        buttonPrevious.getStyleClass().add("default-button-skin");
        buttonPrevious.setAccessibleText("Back");
        // A one-space label serves as the gap between the two buttons.
        Label spacer = new Label(" ");
        // 25 pixels above and below the row.
        setPadding(new Insets(25,0,25,0));
        getChildren().addAll(new Node[]{buttonPrevious,spacer,buttonNext});
        setAlignment(Pos.CENTER);
    }
    
    /**
     * Button.fire runs the current onAction handler unless the button is disabled.
     */
    public void fireNext(){
        buttonNext.fire();
    }
    
    public void setNextEvent(EventHandler<javafx.event.ActionEvent> e){
        buttonNext.setOnAction(e);
    }
    
    public void setPreviousEvent(EventHandler<javafx.event.ActionEvent> e){
        buttonPrevious.setOnAction(e);
    }
    
    /**
     * Returns the constructor's handler even after setPreviousEvent has installed a different one.
     */
    public EventHandler<javafx.event.ActionEvent> getPreviousEventHandler(){
        return prev;
    }
    
    public EventHandler<javafx.event.ActionEvent> getNextEventHandler(){
        return next;
    };
    
}
