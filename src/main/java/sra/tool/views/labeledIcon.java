/*
 * Wraps the base view's label and image view into a captioned icon: each constructor with
 * arguments stores the caption and a classpath icon path, styles the label, then loads both
 * through updateLabel, and the optional arguments reverse the child order and fix the icon size.
 */
package sra.tool.views;

import java.util.ArrayList;

import javafx.scene.Node;
import javafx.scene.image.Image;

public class labeledIcon extends labeledIconBase{
	
	public String labelText;
	public String iconPath;
	
	/**
	 * Leaves labelText and iconPath null and loads nothing, since updateLabel is not called.
	 */
	public labeledIcon() {
		super();
	}

	public labeledIcon(String labelText, String iconPath){
		super();
		this.labelText = labelText;
		this.iconPath = iconPath;
		this.label.setStyle("-fx-text-fill:white;-fx-font-size:16px;");
		this.getStyleClass().add("labeled-icon");
		updateLabel();
	}
	public labeledIcon(String labelText, String iconPath, boolean reverse){
		super();
		this.labelText = labelText;
		this.iconPath = iconPath;
		this.label.setStyle("-fx-text-fill:white;-fx-font-size:14px;");
		this.getStyleClass().add("labeled-icon");
		updateLabel();
		if (reverse) {
			// Swap the first two children so the order of icon and label is reversed
			ArrayList<Node> listOfNodes = new ArrayList<Node>();
			
			this.getChildren().forEach(n->{
				listOfNodes.add(n);
			});
			
			this.getChildren().clear();
			this.getChildren().add(listOfNodes.get(1));
			this.getChildren().add(listOfNodes.get(0));
			
		}
	}
	
	public labeledIcon(String labelText, String iconPath, boolean reverse, double imageSize){
		super();
		this.labelText = labelText;
		this.iconPath = iconPath;
		this.label.setStyle("-fx-text-fill:white;-fx-font-size:14px;");
		this.getStyleClass().add("labeled-icon");
		updateLabel();
		if (reverse) {
			// Swap the first two children so the order of icon and label is reversed
			ArrayList<Node> listOfNodes = new ArrayList<Node>();
			
			this.getChildren().forEach(n->{
				listOfNodes.add(n);
			});
			
			this.getChildren().clear();
			this.getChildren().add(listOfNodes.get(1));
			this.getChildren().add(listOfNodes.get(0));
			
		}
		// Setting both fit dimensions to imageSize bounds the icon within a square box, so 24
		// gives at most 24 by 24.
		this.imageView.setFitHeight(imageSize);
		this.imageView.setFitWidth(imageSize);
	}

	private void updateLabel() {
		this.label.setText(labelText);
		// getResource resolves iconPath against this class's package unless it starts with a
		// slash; a path that is not found yields null and a NullPointerException here.
		this.imageView.setImage(new Image(getClass().getResource(iconPath).toExternalForm()));
	}
	
}
