/*
 * Draws a bar that splits successes from reviews: a ProgressBar filled to the success fraction,
 * with an overlay row of two containers holding the rounded success and review percentages, left-
 * and right-aligned. The constructor must compute progress and difference before calling build,
 * because build reads them to fill the bar and size both label containers.
 */
package sra.tool.views;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

public class LabeledProgressBar extends StackPane{
    
    ContainerFluid parentContainer, progressBarContainer, progressBarContainerReview, progressBarContainerSuccess;
    int successPercentage, reviewPercentage;
    float difference, progress;
    
    public LabeledProgressBar(int successes, int reviews){
        
        this.setPrefWidth(1920);
        this.setPrefHeight(50);
        
        int total = successes+reviews;
        // For 3 successes and 1 review, total is 4, progress 0.75 and difference 0.25. With both
        // counts zero the float division gives NaN, Math.round turns the percentages into 0, and
        // the bar falls to the 0.95 branch in build.
        progress = (float) successes/total;
        difference = 1f - progress;
        // Each share is rounded on its own, so the two may not add to 100: 1 and 7 give 12.5 and
        // 87.5, which round half up to 13 and 88.
        successPercentage = Math.round((float) successes/total * 100);
        reviewPercentage = Math.round((float) reviews/total * 100);
        
        build(Integer.toString(successPercentage), Integer.toString(reviewPercentage));
        
    }

    private void build(String successPercent, String reviewPercent) {
        
        // The overlay containers are given progress and difference times 810, which sum to 810;
        // for 3:1 that is 607.5 and 202.5.
        double containerWidth = 810;
        
        
        parentContainer = new ContainerFluid();
        parentContainer.setAlignment(Pos.CENTER);
        ProgressBar progressBar;
        // Fractions outside 0.1 to 0.9 are drawn at 0.05 or 0.95 so both sides stay visible, while
        // the labels still show the real figures. For example 0 successes and 5 reviews draws the
        // bar at 0.05 but labels it 0% and 100%.
        if (progress >= 0.1 && progress <=0.9){
            progressBar = new ProgressBar(progress);
        }
        else {
            progressBar = new ProgressBar(progress< 0.1? 0.05:0.95);
        }
        progressBar.setPrefWidth(1920);
        progressBar.setPrefHeight(50);
        
        progressBarContainer = new ContainerFluid();
        progressBarContainer.getStyleClass().add("section-summary");
        progressBarContainer.getChildren().add(progressBar);
        // The bar is added first, so the percentage row added at the end of build is drawn over it
        // in the StackPane.
        this.getChildren().add(progressBarContainer);
        
        progressBarContainerSuccess = new ContainerFluid(progress*containerWidth);
        progressBarContainerSuccess.setAlignment(Pos.CENTER_LEFT);
        progressBarContainerSuccess.setPadding(new Insets(0,0,0,10));
        
        Label successPercentageLabel = new Label(successPercent+"%");
        successPercentageLabel.setMinWidth(30);
        successPercentageLabel.getStyleClass().addAll("white-font", "font");
        
        
        progressBarContainerSuccess.getChildren().add(successPercentageLabel);

        progressBarContainerReview = new ContainerFluid(difference * containerWidth);
        progressBarContainerReview.setAlignment(Pos.CENTER_RIGHT );
        progressBarContainerReview.setPadding(new Insets(0,10,0,0));
        
        HBox percentContainer = new HBox();
        
        Label reviewPercentageLabel = new Label(reviewPercent+"%");
        reviewPercentageLabel.getStyleClass().addAll("white-font", "font");
        
        // The minimum width is set on the wrapping HBox rather than on the label, keeping the
        // review figure right-aligned inside at least 30 pixels.
        percentContainer.setMinWidth(30);
        percentContainer.setAlignment(Pos.CENTER_RIGHT);
        percentContainer.getChildren().add(reviewPercentageLabel);
        
        progressBarContainerReview.getChildren().add(percentContainer);
 
        parentContainer.getChildren().add(progressBarContainerSuccess);
        parentContainer.getChildren().add(progressBarContainerReview);
        this.getChildren().add(parentContainer);
    }
       
       
}
