/*
 * Builds the body of an update popup: a blue header with a close button, two instruction labels, a
 * box with the installed tool version, a hidden success line and two action buttons. The first
 * button opens a web page in the system browser. The second lets the user pick an .xml file,
 * passes its absolute path to Assessment.UploadNewContent and then shows the success line. The
 * constructor gives BarebonesPopup a fixed 400 by 450 size and installs the tree returned by
 * buildUpdateWindow as the popup's content.
 */
package sra.tool.views;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import sra.tool.survey.Assessment;

public class UpdateWindow extends BarebonesPopup {
	Stage stage;
	Scene parentScene;
	String toolVersion="3.0";
	String contentVersion="2.1";
	Node confirmationNode;
	
	public UpdateWindow(Scene parentScene, String headerText) {
		super(parentScene, new Dimension(400,450), true, true, false);
		// Field initializers run after super returns and before this line, so toolVersion already
		// holds "3.0" when the version label is built.
		setContent(buildUpdateWindow(headerText));
	}

	/**
	 * Returns the whole popup body. It also stores the success line in confirmationNode, which the
	 * Apply Update File handler reads later, when it is clicked.
	 */
	private VBox buildUpdateWindow(String headerText) {
		VBox content = new VBox();
		VBox.setVgrow(content, Priority.ALWAYS);
		content.setAlignment(Pos.CENTER);
		
		ContainerFluid c = new ContainerFluid();
		
		ContainerFluid labelContainer = new ContainerFluid();
		ContainerFluid closeContainer = new ContainerFluid();
		
		labelContainer.setPadding(new Insets(0));
		closeContainer.setPadding(new Insets(0));
		Button b = new Button("X");
		
		b.getStyleClass().add("white-font");
		b.setOnAction(event -> {
			this.close();
		});
		// Releasing Enter while the X button has focus also closes the popup, alongside the action
		// handler above.
		b.setOnKeyReleased(event -> {
			if(event.getCode().equals(KeyCode.ENTER)){
				this.close();
			}
		});
		
		b.getStyleClass().add("clickable-no-hand");
		closeContainer.getChildren().add(b);
		closeContainer.setAlignment(Pos.CENTER_RIGHT);
		labelContainer.setAlignment(Pos.CENTER_LEFT);
		
		c.getStyleClass().add("bottom-bordered-subtle");
		// An inline style outranks stylesheet rules, so this blue fill wins over any background
		// set by the bottom-bordered-subtle class.
		c.setStyle("-fx-background-color:#127ab5");
		content.getStyleClass().add("accept-fill");
		
		ContainerFluid contentContainer = new ContainerFluid();
		VBox.setVgrow(contentContainer,Priority.ALWAYS);
		Label l = new Label(headerText);
		
		l.getStyleClass().add("white-font");
		
		labelContainer.getChildren().add(l);
		
		c.getChildren().addAll(labelContainer, closeContainer);
		
		VBox mainContainer = new VBox();
		
		//bootstrap container-fluid + labels for the main message
		VBox mainLabelContainer = new VBox();
		VBox.setVgrow(mainLabelContainer, Priority.ALWAYS);
		
		Label mainLabel1 = new Label("Content updates are applied in the form of update files. Click \u201cCheck For Update\u201d to visit ONC\u2019s download page for new content. \u200b");
		Label mainLabel2 = new Label("Once the update file has been downloaded, click \u201cApply Update File\u201d, and select the downloaded file to update your SRA Tool.\u200b");
		mainLabel1.setWrapText(true);
		mainLabel1.setPadding(new Insets(10));
		mainLabel2.setWrapText(true);
		mainLabel2.setPadding(new Insets(10));

		mainLabelContainer.getChildren().addAll(mainLabel1,mainLabel2);
		//bootstrap container-fluid + label for the installed version
		ContainerFluid c1 = new ContainerFluid();

		c1.setAlignment(Pos.CENTER);
		VBox v1 = new VBox();

		v1.setAlignment(Pos.CENTER);
		v1.setPadding(new Insets(3,10,3,10));
		v1.setStyle("-fx-background-color:#333332");
		
		Label c1Label = new Label("Current Installed Version");
		c1Label.setUnderline(true);
		c1Label.getStyleClass().add("white-font");
		
		Label c1LabelTool = new Label("SRA Tool: "+this.toolVersion);
		c1LabelTool.getStyleClass().add("white-font");
		
		v1.getChildren().addAll(c1Label,c1LabelTool);

		c1.getChildren().add(v1);

		//success confirmation, hidden until an update is applied
		VBox statusContainer = new VBox();
		VBox.setVgrow(statusContainer, Priority.ALWAYS);
		HBox container = new HBox();
		// The resource path has no leading slash, so it resolves relative to this class's package.
		// If the image is not found, getResource returns null and toExternalForm throws, so the
		// window is never built.
		ImageView imageView = new ImageView(new Image(getClass().getResource("resources/Icons/menuIcons/success24.png").toExternalForm()));
		HBox.setMargin(imageView, new Insets(0,5,0,0));
		Text statusText = new Text("Update Successful");
		statusText.setFill(Color.WHITE);
		container.setAlignment(Pos.CENTER);
		container.getChildren().addAll(imageView,statusText);		
		statusContainer.getChildren().add(container);
		
		confirmationNode = statusContainer;
		// Only visibility is turned off, so the node stays managed and keeps its space in the
		// layout; showing it later does not shift the buttons below.
		confirmationNode.setVisible(false);
		//bootstrap container-fluid for buttons
		ContainerFluid c2 = new ContainerFluid();
		c2.setAlignment(Pos.CENTER);
		
		Button button1 = new Button("Check for Update");
		button1.setOnAction(event -> {
	        Desktop desktop = Desktop.getDesktop();
	         try {
	             desktop.browse(new URI("https://www.healthit.gov/topic/privacy-security-and-hipaa/security-risk-assessment"));
	         } catch (IOException | URISyntaxException e) {    

	         }
		});
		button1.getStyleClass().add("gray-button-alt");
		
		Button button2 = new Button("Apply Update File");
		button2.getStyleClass().add("gray-button-alt");
		button2.setOnAction(event -> {
			FileChooser fileChooser = new FileChooser();
			
			//Set extension filter
			fileChooser.setTitle("Choose your update file (.xml)");
			FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("XML files (*.xml)", "*.xml");
			fileChooser.getExtensionFilters().add(extFilter);
			
			//Show file chooser dialog
			File file = fileChooser.showOpenDialog(this.getScene().getWindow());
			
			if (file != null) {
				Assessment.UploadNewContent(file.getAbsolutePath());
				// Reached only when UploadNewContent returns without throwing.
				confirmationNode.setVisible(true);
			}
		});
		HBox.setMargin(button2, new Insets(0,0,0,10));
		c2.getChildren().addAll(button1, button2);

		// Child order sets the vertical order: instructions, installed version, success line, then
		// the two buttons.
		mainContainer.getChildren().addAll(mainLabelContainer, 
				c1,
				statusContainer,
				c2);
		mainContainer.setPadding(new Insets(10));
		contentContainer.getChildren().add(mainContainer);
		// Inline text-fill overrides any label color from stylesheets, so the instructions stay
		// white like the other labels here.
		mainLabel1.setStyle("-fx-text-fill:white;");
		mainLabel2.setStyle("-fx-text-fill:white;");
		content.getChildren().addAll(c, contentContainer);
		
		return content;
	}

}
