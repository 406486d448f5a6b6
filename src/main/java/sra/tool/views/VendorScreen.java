/*
 * Builds the vendor and business-associate screen: an intro band with two help links, four action
 * buttons, a total-count bar, the vendor table and, last, the caller's assessment controls. Add
 * Vendor opens a modal editor and records a vendor in the wrapper only if the table gained a row.
 * Export, template download and template upload share vendorMasterHandler, which picks its branch
 * from the clicked button's text and calls assessment to write or read CSV files, refreshing the
 * table after an import. The table is created from the same wrapper the screen keeps, and the
 * count label is bound to the table's total property.
 */
package sra.tool.views;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.FileChooser;

import sra.tool.models.Vendor;
import sra.tool.models.VendorWrapper;
import sra.tool.survey.Assessment;
import sra.tool.survey.Presentation;
import sra.tool.survey.SRAException;

public class VendorScreen extends ContentContainer implements Presentation
{
	Assessment assessment;
	VendorWrapper wrapper;
	List<Vendor> vendors;
	SimpleStringProperty vendorTotal;

	//table
	SRAVendorTable table;
		
	//Handles the export, template download and template upload buttons, dispatched by button text
	EventHandler<ActionEvent> vendorMasterHandler = new EventHandler<ActionEvent>()
	{			
		// Every branch needs the event source to be a Button, because the cast below throws
		// ClassCastException otherwise. Text that matches none of the three labels does nothing.
		@Override
		public void handle(ActionEvent e)
		{
			System.out.println(e.getSource());
			Button b = (Button) e.getSource();
			
			// The comparison is exact and case-sensitive against the button's current text.
			if(b.getText().equals("Export Vendor List"))//Convert this to ENUM
			{							
				try
				{
					// The window is created before the save dialog opens.
					new InformationWindow(b.getScene(), "Keeping your information secure...", 
							"The SRA Tool allows users to export information from the tool, such as the asset list or vendor list. "
							+ "It is advised that upon export, the file is saved in a secure location and encrypted.", true);
					FileChooser fileChooser = new FileChooser();
					//Set extension filter
				   	fileChooser.setTitle("Export vendors to CSV");
				   	FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("CSV files (*.csv)", "*.csv");
				    fileChooser.getExtensionFilters().add(extFilter);
	
				   	//Show save file dialog
				   	File file = fileChooser.showSaveDialog(((Node)e.getSource()).getScene().getWindow());
				   	
				   	//Save
				   	if(file != null)
				   	{
				   		// An SRAException from the write is logged, and its message is shown in an
				   		// error prompt over the table's scene.
				   		assessment.saveVendorsToCSV(file.getAbsolutePath());
				   	}
				}
				catch(SRAException ex)
				{
					Logger.getLogger(AssetScreen.class.getName()).log(Level.SEVERE, null, ex);
					new ErrorPromptNotify(table.getScene(), ex.getMessage());
				}

			}
			else if(b.getText().equals("Download Vendor Template"))//Convert to enum
			{
				//File chooser
		    	FileChooser fileChooser = new FileChooser();
		    	
		    	//Set extension filter
		    	fileChooser.setTitle("Download vendor template");
		    	FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("CSV files (*.csv)", "*.csv");
		        fileChooser.getExtensionFilters().add(extFilter);
		 
		        //Show save file dialog
		        File file = fileChooser.showSaveDialog(((Node)e.getSource()).getScene().getWindow());
		 
		        //Save vendor CSV template
		        if(file != null)
		        {
		        	try
		        	{
		        		// Runs only after a target file was chosen; a cancelled dialog skips both
		        		// the write and the error handling.
		        		assessment.downloadVendorsTemplate(file.getAbsolutePath());
		        	}
		        	catch(SRAException ex)
		        	{
		        		Logger.getLogger(VendorScreen.class.getName()).log(Level.SEVERE, null, ex);
		        		new ErrorPromptNotify(table.getScene(), ex.getMessage());
		        	}
		        }
				System.out.println(b.getText());
			}
			else if(b.getText().equals("Upload Vendor Template"))//Convert to enum
			{
				//Load in vendors
				try
				{
					FileChooser fileChooser = new FileChooser();
				   	
					//Set extension filter
				   	fileChooser.setTitle("Import vendors from CSV");
				   	FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("CSV files (*.csv)", "*.csv");
				    fileChooser.getExtensionFilters().add(extFilter);
	
				   	//Show file chooser dialog
				   	File file = fileChooser.showOpenDialog(((Node)e.getSource()).getScene().getWindow());
				   	
				   	if (file != null)
				   	{
				   		// The table is updated and refreshed only after the import returns. A
				   		// failing import skips both calls and goes to the catch block.
				   		assessment.addVendorsFromCSV(file.getAbsolutePath());
				   		table.updateVendors();
				   		table.refresh();
				   	}
				}	
				catch(Exception ex)
				{
					Logger.getLogger(AssetScreen.class.getName()).log(Level.SEVERE, null, ex);
					// The rows read before the failing one are already in the model.
					table.updateVendors();
					// Exception is caught here, not only SRAException, so runtime failures during
					// parsing also reach the user. SRAException messages are shown as they are;
					// anything else gets a generic retry message.
					if(ex instanceof SRAException)
					{
						new ErrorPromptNotify(table.getScene(), ex.getMessage());
					}
					else
					{
						new ErrorPromptNotify(table.getScene(), 
								"Something happened during the upload process causing it to fail. Please review your"
								+ " document and/or try again.");
					}
				}
			}
		}
	};
	
	/**
	 * Children are added in order: the header, the rows that build adds, then the controls passed
	 * in, so the controls come after the table.
	 */
	public VendorScreen(VendorWrapper wrapper, AssessmentControlContainer controls, Assessment assessment)
	{
		this.assessment = assessment;
		this.wrapper = wrapper;
		vendors = wrapper.getVendors();		
		//Header
		SRAScreenHeader header = new SRAScreenHeader("Practice Vendors & Business Associates", 1);
		getChildren().add(header);
		
		//Table
		build();
		
		getChildren().add(controls);
	}
	

	/**
	 * Must finish before any button can be clicked, because the Add Vendor lambda and
	 * vendorMasterHandler read the table field, which is only assigned near the end of this
	 * method.
	 */
	private void build()
	{
		
		HBox h1 = new HBox();
		h1.setPadding(new Insets(0, 10, 0, 10));
		h1.setStyle("-fx-background-color:#e9eaeb;");
		
		VBox v1 = new VBox();
		v1.setAlignment(Pos.CENTER_LEFT);
		
		TextFlow textflow1 = new TextFlow();
		
		Label l1 = new Label("Enter your practice's");
		l1.getStyleClass().addAll("font-big");
		
		SRAHyperLink link = new SRAHyperLink("business associates & vendor information.", "What are business associates & vendors?", 
				"A business associate or vendor is a person or entity that performs functions or activities for your practice. This can "
				+ " involve the use or disclosure of protected information on behalf of, or provide services to, a covered entity. "
				+ "You can keep a list of your organization's business associates & vendors within this section. ");
		link.getStyleClass().addAll("font-big");
		textflow1.getChildren().addAll(l1, link);
		
		
		TextFlow textflow2 = new TextFlow();
		
		Label l3 = new Label("Consider all contexts of vendors & BAs, such as your practice's location(s), department(s), equipment, people, materials,\n"
				+ "and more.");
		l3.getStyleClass().addAll("font");
		l3.setWrapText(true);
		
		Label l10 = new Label("Want to");
		l10.getStyleClass().addAll("font");
		
		ArrayList<Node> textNodes = new ArrayList<Node>();
		HashMap<Node, List<String>> textNodesStyles = new HashMap<Node, List<String>>();

		// The doubled line breaks leave a blank line between the three parts of the help text.
		Text one= new Text("Download the Vendor/BA Template and fill in all your practice's business associate & vendor information in one file.\r\n" + 
				"\r\n");
		
		Text two = new Text("Make sure to save the file as a .csv format.\r\n" + 
				"\r\n");
		
		Text three = new Text("Then upload it into the SRA tool. It's that simple!");
	    textNodes.addAll(Arrays.asList(one,two,three));
	    // Only the second part is bold. The map is keyed by the Text node itself, so the style
	    // attaches to that exact node.
	    textNodesStyles.put(two, Arrays.asList("bold"));		

		SRAHyperLink link2 = new SRAHyperLink("add more than one vendor/BA",
				"Want to add vendors faster?",
				textNodes,
				textNodesStyles);
		
		Label l5 = new Label("at a time?");
		l5.getStyleClass().addAll("font");
		
		textflow2.getChildren().addAll(l3, l10, link2, l5);
		
		v1.getChildren().addAll(textflow1, textflow2);
		h1.setMinHeight(125);
		h1.getChildren().add(v1);
		this.getChildren().add(h1);

		HBox vendorButtonContainer = new HBox();
		vendorButtonContainer.setAlignment(Pos.CENTER);
		vendorButtonContainer.setPadding(new Insets(20, 50, 20, 50));
		
		VBox vendorButtons1 = new VBox();
		vendorButtons1.setAlignment(Pos.CENTER);
		AssetScreenButton addVendor = new AssetScreenButton("Add Vendor or BA","resources/Icons/menuIcons/sized/employee60.png");
		
		addVendor.getButton().setOnAction(event ->{
			System.out.println("Add vendor");
			
			// The popup gets the table itself, which is why the row count below can show whether a
			// vendor was added.
			PopUpSpecific popup = new PopUpSpecific(this.getScene(),"edit-vendor",table,null);
			// Row count taken while the editor is still closed. showAndWait then blocks until the
			// editor closes, so the comparison below sees the sizes before and after.
			int rows = table.getItems().size();
			popup.showAndWait();
			// Only Add puts the new row in the table; closing with X or ESC adds no vendor.
			if (table.getItems().size() > rows) {
				wrapper.addEditVendor(popup.getVendor());
			}
			table.setVendorTotal(999);
		});
		AssetScreenButton exportVendorList = new AssetScreenButton("Export Vendor List","resources/Icons/menuIcons/sized/group60.png");
		exportVendorList.getButton().setOnAction(vendorMasterHandler);
		
		vendorButtons1.getChildren().addAll(addVendor, exportVendorList);
		vendorButtonContainer.getChildren().add(vendorButtons1);
		
		VBox vendorButtons2 = new VBox();
		vendorButtons2.setAlignment(Pos.CENTER);
		
		AssetScreenButton downloadVendorTemplate = new AssetScreenButton("Download Vendor Template","resources/Icons/menuIcons/file-asset-down2.png");
		downloadVendorTemplate.getButton().setOnAction(vendorMasterHandler);
		AssetScreenButton uploadVendorTemplate = new AssetScreenButton("Upload Vendor Template","resources/Icons/menuIcons/file-asset2.png");
		uploadVendorTemplate.getButton().setOnAction(vendorMasterHandler);
		
		vendorButtons2.getChildren().addAll(downloadVendorTemplate, uploadVendorTemplate);
		
		vendorButtonContainer.getChildren().add(vendorButtons2);
		
		// Both button columns grow equally, so they split the row's spare width between them.
		HBox.setHgrow(vendorButtons1, Priority.ALWAYS);
		HBox.setHgrow(vendorButtons2, Priority.ALWAYS);
		this.getChildren().add(vendorButtonContainer);

		ContainerFluid c1 = new ContainerFluid();
		c1.getStyleClass().add("accept-fill");
		c1.setPadding(new Insets(3,5,3,5));

		// The table is built from the same wrapper that the Add Vendor handler writes to.
		table = new SRAVendorTable(wrapper);
		
		TextFlow t2 = new TextFlow();
		Label l7 = new Label("Total Vendors/BAs [");
		l7.getStyleClass().addAll("font", "white-font");
		Label l8 = new Label();
		// Because the label is bound, its count follows the table's total property, and setting
		// l8's text directly would now throw.
		l8.textProperty().bind(table.getVendorTotal());
		l8.getStyleClass().addAll("font", "white-font");
		Label l6 = new Label("]");
		l6.getStyleClass().addAll("font", "white-font");
		t2.getChildren().addAll(l7, l8, l6);
		c1.getChildren().add(t2);
		this.getChildren().add(c1);
		
		ContainerFluid tableContainer = new ContainerFluid();
		tableContainer.setPadding(new Insets(0));
		
		
		HBox.setHgrow(table,Priority.ALWAYS);
		tableContainer.getChildren().add(table);
		this.getChildren().add(tableContainer);

	}

	
	/**
	 * This class never assigns vendorTotal itself, so the result is null until setVendorTotal is
	 * called.
	 */
	public SimpleStringProperty getVendorTotal()
	{
		return vendorTotal;
	}


	public void setVendorTotal(SimpleStringProperty vendorTotal)
	{
		this.vendorTotal = vendorTotal;
	}

	/**
	 * Leaving the screen does no cleanup; the handlers above pass each change to wrapper or
	 * assessment when it happens.
	 */
	@Override
	public void processOnExit()
	{
	}

}
