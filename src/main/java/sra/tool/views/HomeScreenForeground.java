package sra.tool.views;

import java.util.ArrayList;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

/**
 * The HomeScreenForeground class is the container class for the home screen's primary display.
 *
 */
public class HomeScreenForeground extends ContentContainer {
	
	public HomeScreenForeground(EventHandler<ActionEvent> e) {
		build(e);
	}
	
	private void build(EventHandler<ActionEvent> e) {
		//Top container, consisting of the image and the paragraph beside it
	    HBox h = new HBox();
	    h.setAlignment(Pos.TOP_CENTER);
	    //padding to push the foreground items down from the header
	    h.setPadding(new Insets(60,0,0,0));
		
	    //Setups the image that is left aligned
	    ImageView imageView = new ImageView();
		imageView.setFitHeight(220);
		// Keeping the ratio with a fit height of 220 means the width follows from the image's own
		// proportions.
		imageView.setPreserveRatio(true);
		// getResource resolves relative to this class's package. If the file is missing it returns
		// null and toExternalForm throws.
		imageView.setImage(new Image(getClass().getResource("resources/Icons/menuIcons/sra_home_image.jpg").toExternalForm()));
		
		//the text is placed in an additional VBox to allow for better control and structure
		VBox rightContainer = new VBox();
		rightContainer.setPrefWidth(350);
		Label label = new Label("What's a Security Risk Assessment?");
		label.setTextAlignment(TextAlignment.CENTER);
		label.getStyleClass().addAll("white-font","font-big");
		label.setPadding(new Insets(20,0,20,10));
		label.setWrapText(true);
		rightContainer.getChildren().add(label);
		Label label2 = new Label("A security risk analysis is the foundation upon which to build the security activities to protect ePHI." 
	    								+ "  This tool will help you identify and assess the risks to ePHI in your practice so that you can implement"
	    								+ " appropriate safeguards. ");
		label2.getStyleClass().addAll("font-accept","font");
		label2.setPadding(new Insets(15,20,3,10));
		label2.setWrapText(true);
		rightContainer.getChildren().add(label2);
		HBox.setMargin(imageView, new Insets(0,25,0,0));
		//Adds the sub-containers to the parent HBox
		h.getChildren().addAll(imageView,rightContainer);
	    this.getChildren().add(h);
	    
	    HBox h2 = new HBox();
	    h2.setPadding(new Insets(30,0,0,0));
		h2.setAlignment(Pos.CENTER);
		
		VBox v2 = new VBox();
		v2.setPrefWidth(500);
		Label label3 = new Label("The SRA tool has 3 core steps:");
		label3.setPadding(new Insets(0,0,0,10));
		label3.getStyleClass().addAll("font-bigger","font-accept","bold");
		v2.getChildren().add(label3);
		
		ArrayList<String> coreSteps = new ArrayList<>();
		coreSteps.add("Enter your practice information.");
		coreSteps.add("Answer the assessment questions.");
		coreSteps.add("Review your final risk report.");
		
		v2.setPadding(new Insets(0,0,0,72));
		// The counter starts at 1 so the labels read "Step 1" to "Step 3".
		int counter = 1;
		VBox tfContainer = new VBox();
		tfContainer.setPadding(new Insets(0,0,0,40));
		
		for(String s: coreSteps) {
			TextFlow tf = new TextFlow();
			Label l1 = new Label("Step "+ counter +": ");
			l1.getStyleClass().addAll("bold","font-accept","font-big");
			Label l2 = new Label(s);
			l2.getStyleClass().addAll("font-accept","font");
			tf.getChildren().addAll(l1,l2);
			tf.setPadding(new Insets(5));
			tfContainer.getChildren().add(tf);
			counter++;
		}
		v2.getChildren().add(tfContainer);
		
		h2.getChildren().add(v2);
		
		VBox v21 = new VBox();
		v21.setAlignment(Pos.CENTER);
		v21.setPrefWidth(400);
		
		//this section creates an X icon using 2 lines
		//stack pane allows the lines and the icons to overlap
		StackPane stack = new StackPane();
	
		VBox lines = new VBox();
		lines.setPadding(new Insets(30,20,0,20));
		lines.setMaxWidth(100);
		VBox.setVgrow(lines, Priority.ALWAYS);
		// These lines cross at x 30, y 65, forming an X that sits behind the icon column in the
		// same StackPane.
		Line line1 = new Line(0,100,60,30);
		Line line2 = new Line(0,30,60,100);
		line1.setStroke(Color.web("#c94747"));
		line2.setStroke(Color.web("#c94747"));
		lines.getChildren().addAll(line1,line2);
		stack.getChildren().add(lines);
		
		ArrayList<String> icons = new ArrayList<>();
		icons.add("hospital-buildings24");
		icons.add("check-form24");
		icons.add("line-chart24");
		// The counter is reused from 0 here, so the first and third icons align right and the
		// second aligns left. This zig-zags across the X.
		counter = 0;
		
		VBox iconContainer = new VBox();
		iconContainer.setMaxWidth(100);

		//a simple loop that adds each icon above in an alternating orientation to the sub container
		for(String s: icons) {
			HBox temp = new HBox();
			VBox temp2 = new VBox();
			// Each row sizes itself to its contents.
			temp.setPrefWidth(Region.USE_COMPUTED_SIZE);
			temp.setPadding(new Insets(10,0,10,0));
			temp2.setPadding(new Insets(10));
			ImageView tempImage = new ImageView();
			tempImage.setFitWidth(24);
			tempImage.setFitHeight(24);
			// Each icon name maps to resources/Icons/menuIcons/sized/<name>.png. Adding a name
			// without a matching file throws when the screen is built.
			tempImage.setImage(new Image(getClass().getResource("resources/Icons/menuIcons/sized/"+s+".png").toExternalForm()));
			// A radius of 100px is far larger than the 44px box (24 icon plus 10 padding each
			// side), so the background draws as a circle.
			temp2.setStyle("-fx-background-color:#c94747;-fx-background-radius:100px;");
			temp2.getChildren().add(tempImage);
			if(counter%2==0)temp.setAlignment(Pos.CENTER_RIGHT);
			else temp.setAlignment(Pos.CENTER_LEFT);
			
			temp.getChildren().add(temp2);
			iconContainer.getChildren().add(temp);
			counter+=1;
		}
		stack.getChildren().add(iconContainer);
		//adds the X icon and the icons to the screen beside the core steps
		v21.getChildren().add(stack);
		h2.getChildren().add(v21);
		this.getChildren().add(h2);
	
		HBox buttonContainer = new HBox();
		buttonContainer.setAlignment(Pos.CENTER);
		Button next = new Button();
		next.getStyleClass().add("default-button-skin");
		next.setGraphic(new labeledIcon("Next","resources/Icons/menuIcons/right-arrow.png",true,14));
	
		next.setOnAction(e);
		buttonContainer.getChildren().add(next);
		//spacers are used to ensure that the button is always at the bottom of the home frame.
		VBox spacer = new VBox();
		VBox spacer2 = new VBox();
		spacer2.setPrefHeight(50);
		// The growing spacer takes all spare height, and the fixed 50 spacer keeps the "Next"
		// button that far above the bottom edge.
		VBox.setVgrow(spacer, Priority.ALWAYS);
		VBox.setVgrow(spacer2, Priority.NEVER);
		this.getChildren().add(spacer);
		this.getChildren().add(buttonContainer);
		this.getChildren().add(spacer2);	
		
		
	}
}
