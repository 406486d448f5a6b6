/*
 * Builds a read-only detailed risk report screen from a DetailedReport. The constructor pulls the
 * summary risk analysis and its section list into fields, then build lays out the view top to
 * bottom. The layout runs as follows: a titled header, a text bar with a PDF export button, then a
 * scroll pane holding one collapsible panel per section, the practice details, the asset and
 * vendor tables, and a Back button wired to the assessment controller. Each section panel lists
 * its vulnerabilities with colour-coded threat ratings and a question-and-answer grid.
 */
package sra.tool.views;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Polygon;
import javafx.stage.FileChooser;

import sra.tool.models.Asset;
import sra.tool.models.DetailedReport;
import sra.tool.models.PracticeInformation;
import sra.tool.models.QADetail;
import sra.tool.models.SectionRiskAnalysis;
import sra.tool.models.SummaryRiskAnalysis;
import sra.tool.models.Threat;
import sra.tool.models.Vendor;
import sra.tool.models.Vulnerability;
import sra.tool.survey.Assessment;
import sra.tool.survey.Presentation;

/**
 * Screen shown for one DetailedReport; all node construction happens once in the constructor, so
 * the view does not refresh if the report data changes afterwards.
 */
public class DetailedReportScreen extends ContentContainer implements Presentation{
	/**
	 * Source of the summary data and the target of the PDF export action.
	 */
	DetailedReport report;
	/**
	 * Summary analysis read from the report; practices, assets and vendors come from here.
	 */
	SummaryRiskAnalysis riskAnalysis;
	/**
	 * Section list taken from riskAnalysis; each entry becomes one collapsible panel in
	 * buildDetailedReport.
	 */
	List<SectionRiskAnalysis> sectionRiskAnalyses;
	
	Assessment assessment;
	
	/**
	 * Handler that opens an InformationWindow over this screen's scene with fixed text; it needs
	 * the screen to be attached to a scene when fired.
	 */
	EventHandler<ActionEvent> openInfoWindow = new EventHandler<ActionEvent>(){
		@Override
		public void handle(ActionEvent e){
			InformationWindow iw = new InformationWindow(getScene(),"hello world!");
		}
	};
	
	/**
	 * Fields must be filled before build runs, because build and its helpers read riskAnalysis and
	 * sectionRiskAnalyses directly.
	 */
	public DetailedReportScreen(DetailedReport report, AssessmentControlContainer acc, Assessment assessment){
		this.report=report;
		this.assessment = assessment;
		riskAnalysis = report.getDetailedReportReportData();
		sectionRiskAnalyses = riskAnalysis.getSectionRiskAnalyses();
		build(acc);
	}
	
	/**
	 * Child order sets vertical order: the header, then the text bar, then the scroll pane, whose
	 * inner VBox receives every later block in sequence.
	 */
	private void build(AssessmentControlContainer acc){
		
		getChildren().add(new SRAScreenHeader("Detailed Report", 3));
    	
    	// Added before getMainContentNode so the PDF bar sits above the scrolling area rather than
    	// inside it.
    	this.buildDetailedReportTextHeader();
    	
    	VBox content = getMainContentNode();
    	
    	
    	content.getChildren().add(buildDetailedReport());
    	
    	
    	ContainerFluid c = new ContainerFluid();
    	c.setAlignment(Pos.CENTER_LEFT);
    	c.setPadding(new Insets(10,0,10,0));
    	// The label always reads "location" whatever the count, e.g. "Practice Information ( 2
    	// location )".
    	Label l = new Label("Practice Information ( " + riskAnalysis.getPractices().size()  + " location" + " )");
    	c.getChildren().add(l);
    	content.getChildren().add(c);
    	// Both branches add one getPInfo block per practice, in list order.
    	if(riskAnalysis.getPractices().size() == 1){
    		content.getChildren().add(getPInfo(riskAnalysis.getPractices().get(0)));
    	}else{
    		for(int i = 0; i < riskAnalysis.getPractices().size(); i++){
    			PracticeInformation p = riskAnalysis.getPractices().get(i);
    			content.getChildren().add(getPInfo(p));
    		}
    	}
    	
    	//asset table container
    	ContainerFluid c1 = new ContainerFluid();
    	c1.setAlignment(Pos.CENTER_LEFT);
    	c1.setPadding(new Insets(10,0,10,0));
		Label l1 = new Label("Asset Information"+" ( "+riskAnalysis.getAssets().size()+" total )");
		c1.getChildren().add(l1);
		content.getChildren().add(c1);

		// constructTable returns null for an empty list, so the grey wrapper is only added when
		// there is at least one asset; the count label above is shown either way.
		Node assetTable = constructTable(riskAnalysis.getAssets());
		if(assetTable!=null){
		VBox tableContainer = new VBox();
		
		tableContainer.setPadding(new Insets(10));
		tableContainer.setStyle("-fx-background-color:#e9eaeb;");
		tableContainer.getChildren().add(assetTable);
		content.getChildren().add(tableContainer);
		}
		//asset table container
		
		//vendor table container
    	ContainerFluid c2 = new ContainerFluid();
    	c2.setAlignment(Pos.CENTER_LEFT);
    	c2.setPadding(new Insets(10,0,10,0));
		Label l2 = new Label("Business Associates and Vendors"+" ( "+riskAnalysis.getVendors().size()+" total )");
		c2.getChildren().add(l2);
		content.getChildren().add(c2);
		// Same null check as for assets: with no vendors only the "( 0 total )" label appears.
		Node vendorTable = constructTable(riskAnalysis.getVendors());
		if(vendorTable!=null){
		VBox tableContainer = new VBox();
		tableContainer.setPadding(new Insets(10));
		tableContainer.setStyle("-fx-background-color:#e9eaeb;");
		tableContainer.getChildren().add(vendorTable);
    	content.getChildren().add(tableContainer);
		}
		//vendor table container
		//button to go back
    	ContainerFluid buttonContainer = new ContainerFluid();
    	buttonContainer.setAlignment(Pos.CENTER);
		Button back = new Button();
		back.getStyleClass().add("default-button-skin");
		back.setGraphic(new labeledIcon("Back","resources/Icons/menuIcons/left-arrow.png",false,14));
		// Navigation is delegated to the controller's previous-step handler; this screen keeps no
		// navigation state.
		back.setOnAction(acc.getPreviousEventHandler());
		buttonContainer.getChildren().add(back);
		content.getChildren().add(buttonContainer);
		//button to go back
	}
	
	/**
	 * Creates the scroll pane, appends it to this screen and returns its inner VBox, which is
	 * where all report content must be added.
	 */
	private VBox getMainContentNode(){
    	//main content infrastructure 
    	ScrollPane info = new ScrollPane();
    	// Fit to width makes wrapped labels inside reflow to the viewport instead of scrolling
    	// horizontally.
    	info.setFitToWidth(true);
    	VBox.setVgrow(info, Priority.ALWAYS);
    	info.setStyle("-fx-background-insets:0,0;-fx-background-color:white;");
    	VBox infoContent = new VBox();
    	
    	infoContent.setPadding(new Insets(10));
    	VBox.setVgrow(infoContent, Priority.ALWAYS);
    	info.setContent(infoContent);
    	getChildren().add(info);
    	return infoContent;
	}
	
	
	/**
	 * Wraps each section's panel in its own VBox and gives every panel except the first a 10px top
	 * margin, so there is no gap above the first section.
	 */
	private VBox buildDetailedReport(){
		VBox reportContainer = new VBox();
		
		
		boolean first = true;
		for(SectionRiskAnalysis section : sectionRiskAnalyses){
			VBox sectionContainer = new VBox();
			if(!first)
				VBox.setMargin(sectionContainer, new Insets(10,0,0,0));
			sectionContainer.getChildren().add(buildThreatsVulnerabilities(section));
			reportContainer.getChildren().add(sectionContainer);
			first = false;
		}
		
		return reportContainer;
	}

	/**
	 * Builds one section panel: a clickable header row with a disclosure triangle, title and risk
	 * score, then hidden content holding the threats and vulnerabilities list and the question
	 * grid.
	 */
	private Node buildThreatsVulnerabilities(SectionRiskAnalysis section){
		VBox tv = new VBox();
		
		HBox sectionHeaderLeft = new HBox();
		// Example text: "Section 3, Physical Security" for id "3" and that title.
		Label sectionHeaderLeftLabel = new Label("Section " + section.getSectionId() + ", " + section.getSectionTitle());
		VBox triangleContainer = new VBox();
		triangleContainer.setAlignment(Pos.CENTER);
		triangleContainer.setPadding(new Insets(0,5,0,5));
		// The points (0,0), (5,5), (10,0) draw a downward triangle; rotating it by -90 marks the
		// collapsed state and 0 marks the expanded one.
		Polygon triangle = new Polygon();
		triangle.rotateProperty().set(-90);
		triangle.getPoints().addAll(new Double[]{
			    0.0, 0.0,
			    5.0, 5.0,
			    10.0, 0.0
			});
		triangleContainer.getChildren().add(triangle);
		sectionHeaderLeft.getChildren().addAll(triangleContainer, sectionHeaderLeftLabel);
		// The score is shown exactly as the model returns it, with a percent sign appended.
		Label sectionHeaderRight = new Label("Risk Score: " + section.getPercentRiskScore() + "%");
		// Uses the Node overload of constructRow so the triangle and label group can sit on the
		// left.
		HBox sectionHeader = constructRow(sectionHeaderLeft, sectionHeaderRight, new Insets(10), "white");
		sectionHeader.setStyle("-fx-border-style:solid;-fx-border-color:#e9eaeb;");
		// Focus traversal lets keyboard users reach the header, which the ENTER handler below
		// relies on.
		sectionHeader.setFocusTraversable(true);
		VBox sectionContent = new VBox();
		VBox topContent = new VBox();
		topContent.setStyle("-fx-border-style:solid;-fx-border-color:#e9eaeb;-fx-border-width:0 1 1 1;");
		topContent.getChildren().add(constructRow("Threats & Vulnerabilities", "Risk Rating", new Insets(3, 10, 3, 10), "#e9eaeb"));
		// The section id is passed so the empty-list message can name the section.
		topContent.getChildren().add(getTVContent(section.getSectionId(), section.getSelectedVulnerabilities()));
		sectionContent.getChildren().add(topContent);
		sectionHeader.getStyleClass().add("clickable");
		
		// section expansion
		sectionHeader.setOnMouseClicked(e->{
			// Managed and visible are toggled together: managed false removes the content from
			// layout so the panel shrinks, and visible false hides it. The triangle rotation
			// tracks the same state.
			if(sectionContent.isManaged()){
				sectionContent.setManaged(false);
				sectionContent.setVisible(false);
				triangle.rotateProperty().set(-90);
			}else{
				sectionContent.setManaged(true);
				sectionContent.setVisible(true);
				triangle.rotateProperty().set(0);
			}
		});
		// Mirrors the mouse handler for ENTER, so both paths must be kept in step when the toggle
		// changes.
		sectionHeader.setOnKeyPressed(e->{
			if(e.getCode() == KeyCode.ENTER){
				if(sectionContent.isManaged()){
					sectionContent.setManaged(false);
					sectionContent.setVisible(false);
					triangle.rotateProperty().set(-90);
				}else{
					sectionContent.setManaged(true);
					sectionContent.setVisible(true);
					triangle.rotateProperty().set(0);
				}
			}
		});
		// section expansion
		
		VBox questionDump = getQuestionDump(section.getQaDetails());
		// The 10px top margin separates the question grid from the threats block above it.
		VBox.setMargin(questionDump, new Insets(10,0,0,0));
		sectionContent.getChildren().addAll(new ContainerFluid(5), questionDump);
		// Sections start collapsed, which matches the initial -90 triangle rotation set earlier.
		sectionContent.setManaged(false);
		sectionContent.setVisible(false);
		tv.getChildren().addAll(sectionHeader, sectionContent);
		VBox.setMargin(tv, new Insets(0,0,5,0));
		return tv;
	}
	
	/**
	 * Builds a grey block of label and value rows for one practice; a null practice yields null
	 * instead of a node.
	 */
	private Node getPInfo(PracticeInformation practice){
		if(practice == null){
			return null;
		}
		
		VBox innerContainer = new VBox();
		VBox.setMargin(innerContainer, new Insets(10,0,10,0));
		innerContainer.setStyle("-fx-background-color:#e9eaeb;");
		innerContainer.setPadding(new Insets(10));
		// Each row is also collected in this list, which the method does not read again.
		ArrayList<ReadOnlyRow> rows = new ArrayList<ReadOnlyRow>();
		
		ReadOnlyRow row1 = new ReadOnlyRow("Practice Name",1,"font-accept-alt");
		row1.setVal1(practice.getPracticeName());
		innerContainer.getChildren().add(row1);
		rows.add(row1);
		
		ReadOnlyRow row2 = new ReadOnlyRow("Address",1,"font-accept-alt");
		row2.setVal1(practice.getPracticeStreet());
		innerContainer.getChildren().add(row2);
		rows.add(row2);
		
		// The second ReadOnlyRow argument matches the number of setValN calls that follow: 3 here
		// for city, state and zip.
		ReadOnlyRow row3 = new ReadOnlyRow("City, State, Zip",3,"font-accept-alt");
		row3.setVal1(practice.getPracticeCity());
		row3.setVal2(practice.getPracticeState());
		row3.setVal3(practice.getPracticeZip());
		innerContainer.getChildren().add(row3);
		rows.add(row3);

		// This row takes the extra "font-accept" style class, which the other rows do not.
		ReadOnlyRow row4 = new ReadOnlyRow("Phone, Fax",2,"font-accept-alt");
		row4.getStyleClass().add("font-accept");
		row4.setVal1(practice.getPracticePhone());
		row4.setVal2(practice.getPracticeFax());
		innerContainer.getChildren().add(row4);
		rows.add(row4);

		ReadOnlyRow row5 = new ReadOnlyRow("Point of Contact",1,"font-accept-alt");
		row5.setVal1(practice.getContactName());
		innerContainer.getChildren().add(row5);
		rows.add(row5);

		ReadOnlyRow row6 = new ReadOnlyRow("Title/Role",1,"font-accept-alt");
		row6.setVal1(practice.getContactTitle());
		innerContainer.getChildren().add(row6);
		rows.add(row6);

		ReadOnlyRow row7 = new ReadOnlyRow("Phone",1,"font-accept-alt");
		row7.setVal1(practice.getContactPhone());
		innerContainer.getChildren().add(row7);
		rows.add(row7);

		
		ReadOnlyRow row8 = new ReadOnlyRow("Email",1,"font-accept-alt");
		row8.setVal1(practice.getContactEmail());
		innerContainer.getChildren().add(row8);
		rows.add(row8);

		return innerContainer;
	}
	
	/**
	 * Builds a five-column grid: one bold header row, then one row per QADetail with thin
	 * separators between rows but none after the last.
	 */
	private VBox getQuestionDump(List<QADetail> questions){
		VBox questionDump = new VBox();
		questionDump.setStyle("-fx-border-style:solid;-fx-border-color:#e9eaeb;");
		// "Compliance" here also triggers the guidance hyperlink in the list overload of
		// constructRow.
		ArrayList<String> header = new ArrayList<String>(Arrays.asList(new String[]{"Question", "Answer", "Compliance", "Username", "Date/Time"}));
		ArrayList<ArrayList<String>> args = new ArrayList<ArrayList<String>>();
		for(int i = 0; i < questions.size(); i++){
			QADetail q = questions.get(i);
			// The question cell is prefixed with its number, e.g. "Q4. " plus the text.
			// getAuditDate must be non-null, since toString is called on it.
			args.add(new ArrayList(Arrays.asList(new String[]{"Q" + q.getQuestionNumber() + ". " +  q.getQuestionText(), q.getAnswerText(), 
					q.getCompliance(), q.getUserName(), q.getAuditDate().toString()}))); 
		}
		// The boolean argument makes only the header labels bold.
		questionDump.getChildren().add(constructRow(header, new Insets(10), "#e9eaeb", true));
		//adding a separator between each row
		for(int i = 0; i < args.size(); i++){
			// A separator goes in after row i only while i+1 != size, so 3 rows get 2 separators
			// and 1 row gets none.
			questionDump.getChildren().add(constructRow(args.get(i), new Insets(10), "white", false));
			if(i+1 != args.size()){
				ContainerFluid c = new ContainerFluid(0);
				c.setPadding(new Insets(0));
				HBox.setMargin(c, new Insets(10));
				c.setStyle("-fx-border-style:solid;-fx-border-color:#e9eaeb;-fx-border-width:0 0 1 0;");
				questionDump.getChildren().add(c);
			}
		}
		//adding a separator between each row
		return questionDump;
	}
	/**
	 * Returns one colour per threat, flattened in vulnerability order and then threat order;
	 * getTVContent indexes this list with a running counter that walks the same order, so both
	 * loops must stay aligned.
	 */
	private ArrayList<String> getRatingColor(List<Vulnerability> vulnerabilities){
		ArrayList<String> ratingsColor = new ArrayList<String>();
		for(Vulnerability v: vulnerabilities)
			for(Threat t: v.getThreats())
			{
				String color = "";
				{
					// Each threat level is written to standard output as it is mapped.
					System.out.println("Threat Level: " + t.getThreatLevel());
					if(t.getThreatLevel() != null)
					{
						// Matching is exact and case-sensitive on "Low", "Medium", "High" and
						// "Critical"; a null or any other level keeps the empty string.
						switch(t.getThreatLevel())
						{
							case "Low": color="#19826e";    break;//Green
							case "Medium": color="#fbae17"; break;//yellow
							case "High": color="#c94747";   break;
							case "Critical": color="#7d201a";break;
							default:	break;
						}
					}
				}
				// An entry is added for every threat, matched or not, so the list length equals
				// the total threat count.
				ratingsColor.add(color);
			}
		return ratingsColor;
	}
	
	/**
	 * Renders the threats and vulnerabilities list for one section: a single N/A row when nothing
	 * was selected, otherwise each vulnerability title followed by its threats with rating badges.
	 */
	private Node getTVContent(String id, List<Vulnerability> vulnerabilities){
		VBox tvContent = new VBox();
		
		// Colours are computed up front; count below is the flat index into this list across all
		// vulnerabilities.
		ArrayList<String> ratingsColor = getRatingColor(vulnerabilities);
		int count = 0;
		//if no vulnerabilites or threats were rated
		if(vulnerabilities.isEmpty()){
			// This branch only runs for an empty list, so the loop below does nothing in that case
			// and the two never both produce rows.
			String threatText = "No Threats and Vulnerabilities were selected or rated in Section " + id + ".", 
					threatRisk = "N/A";
			ContainerFluid c1 = new ContainerFluid(0);
			c1.setPadding(new Insets(3,10,3,10));
			ContainerFluid c1a = new ContainerFluid(0);
			c1a.setAlignment(Pos.CENTER_LEFT);
			ContainerFluid c1b = new ContainerFluid(0);
			c1b.setAlignment(Pos.CENTER_RIGHT);
			Label threatLabel = new Label(threatText);
			threatLabel.setWrapText(true);
			c1a.getChildren().add(threatLabel);
			
			HBox threatRating = new HBox();
			threatRating.setAlignment(Pos.CENTER);			
			threatRating.setMinWidth(80);
			threatRating.setPadding(new Insets(3, 10, 3, 10));
			threatRating.setStyle("-fx-background-color:white;");
			Label threatRatingLabel = new Label(threatRisk);
			threatRatingLabel.getStyleClass().addAll("font");
			threatRating.getChildren().add(threatRatingLabel);
			
			c1b.getChildren().add(threatRating);
			c1.getChildren().addAll(c1a, c1b);
			tvContent.getChildren().add(c1);
			
		}
		
		//if vulnerabilites or threats were rated
		for(int vIndex = 0; vIndex < vulnerabilities.size(); vIndex++){
			// An underlined title row per vulnerability; a vulnerability with no threats shows
			// only this row.
			ContainerFluid c = new ContainerFluid(0);
			c.setPadding(new Insets(10,13,10,13));
			c.setAlignment(Pos.CENTER_LEFT);
			Label vulnerabilityLabel = new Label(vulnerabilities.get(vIndex).getText());
			vulnerabilityLabel.setUnderline(true);
			c.getChildren().add(vulnerabilityLabel);
			tvContent.getChildren().add(c);
			// Example: vulnerability A with 2 threats and B with 1 gives ratingsColor of size 3;
			// count takes 0 and 1 for A's threats and 2 for B's.
			for(int i = 0; i < vulnerabilities.get(vIndex).getThreats().size(); i++){
				String threatText = vulnerabilities.get(vIndex).getThreats().get(i).getThreatText(), 
						threatRisk = vulnerabilities.get(vIndex).getThreats().get(i).getThreatLevel();
				ContainerFluid c1 = new ContainerFluid(0);
				
				// Every threat except the last in its vulnerability gets a subtle bottom border,
				// which separates threats within a group.
				if(i < vulnerabilities.get(vIndex).getThreats().size()-1){
					c1.getStyleClass().add("bottom-bordered-subtle");
				}
				c1.setPadding(new Insets(3,10,3,10));
				
				ContainerFluid c1a = new ContainerFluid(0);
				c1a.setAlignment(Pos.CENTER_LEFT);
				
				ContainerFluid c1b = new ContainerFluid(0);
				c1b.setAlignment(Pos.CENTER_RIGHT);
				
				Label threatLabel = new Label(threatText);
				threatLabel.setWrapText(true);
				// The 100px left margin indents threats under their vulnerability title.
				HBox.setMargin(threatLabel, new Insets(0,0,0,100));
				c1a.getChildren().add(threatLabel);
				
				HBox threatRating = new HBox();
				threatRating.setAlignment(Pos.CENTER);			
				// Fixed 80 minimum width and 30 height keep the rating badges the same size
				// whatever the level text.
				threatRating.setMinWidth(80);
				threatRating.setMinHeight(30);
				threatRating.setMaxHeight(30);
				threatRating.setPadding(new Insets(3, 10, 3, 10));
				// Background comes from the precomputed colour at position count.
				threatRating.setStyle("-fx-background-color:"+ratingsColor.get(count)+";");
				// A null level shows "N/A" on the badge; its colour entry is the empty string.
				Label threatRatingLabel = new Label(threatRisk != null?threatRisk:"N/A");
				threatRatingLabel.getStyleClass().addAll("font", "white-font");
				threatRating.getChildren().add(threatRatingLabel);
				
				c1b.getChildren().add(threatRating);
				c1.getChildren().addAll(c1a, c1b);
				tvContent.getChildren().add(c1);
				// Advanced once per threat, in the same order that getRatingColor walked.
				count++;
			}
		}
		//if vulnerabilites or threats were rated
		
		return tvContent;
	}
	
	/**
	 * Two-cell row with a bold left label and a bold right label on the given background colour;
	 * used for the "Threats & Vulnerabilities / Risk Rating" bar.
	 */
	private HBox constructRow(String left, String right, Insets padding, String color){
		ContainerFluid c = new ContainerFluid();
		c.setPadding(padding);
		c.setStyle("-fx-background-color:" + color + ";");
		
		ContainerFluid c1 = new ContainerFluid(0);
		c1.setAlignment(Pos.CENTER_LEFT);
		
		ContainerFluid c2 = new ContainerFluid(0);
		c2.setAlignment(Pos.CENTER_RIGHT);
		
		Label sectionHeaderLeft = new Label(left);
		sectionHeaderLeft.getStyleClass().add("bold");
		Label sectionHeaderRight = new Label(right);
		sectionHeaderRight.getStyleClass().add("bold");
		
		c1.getChildren().add(sectionHeaderLeft);
		c2.getChildren().add(sectionHeaderRight);
		
		c.getChildren().addAll(c1, c2);
		
		return c;
	}
	
	//same as above except it takes any kind of node instead of just labels
	private HBox constructRow(Node sectionHeaderLeft, Node sectionHeaderRight, Insets padding, String color){
		// The caller supplies fully built nodes, so styling such as bold text is up to the caller.
		ContainerFluid c = new ContainerFluid();
		c.setPadding(padding);
		c.setStyle("-fx-background-color:" + color + ";");
		
		ContainerFluid c1 = new ContainerFluid(0);
		c1.setAlignment(Pos.CENTER_LEFT);
		
		ContainerFluid c2 = new ContainerFluid(0);
		c2.setAlignment(Pos.CENTER_RIGHT);
		
		
		
		c1.getChildren().add(sectionHeaderLeft);
		c2.getChildren().add(sectionHeaderRight);
		
		c.getChildren().addAll(c1, c2);
		
		return c;
	}
	
	/**
	 * One centred, wrapping cell per string; this serves both the header row (bold) and the data
	 * rows of the question grid.
	 */
	private Node constructRow(ArrayList<String> headerItems, Insets padding, String color, boolean bold){
		ContainerFluid c = new ContainerFluid();
		c.setPadding(padding);
		c.setStyle("-fx-background-color:" + color + ";");
		// The row gets as many cells as the list has items, so header and data rows line up only
		// when both have five entries.
		for(int i = 0; i < headerItems.size(); i++){
			ContainerFluid headerContainer = new ContainerFluid(0);
			headerContainer.setAlignment(Pos.CENTER);
			
			Label header = new Label(headerItems.get(i));
			header.setWrapText(true);
			if(bold)
				header.getStyleClass().add("bold");
			headerContainer.getChildren().add(header);
			
			//the Compliance header also gets a guidance link
			if(headerItems.get(i) != null){
				// The null check comes first so a null cell value skips the equals call. The match
				// is on cell text, so a data cell whose text is exactly "Compliance" would get the
				// link too.
				if(headerItems.get(i).equals("Compliance")){
			
					// The cell is cleared and rebuilt as a vertical stack, with the label on top
					// and the guidance link below.
					headerContainer.getChildren().clear();
					VBox linkContainer = new VBox();
					linkContainer.setAlignment(Pos.CENTER);
					linkContainer.getChildren().add(header);
					SRAHyperLink h = new SRAHyperLink("Guidance/Rule",
							"What is the Compliance/Rule?", "This is the cited HIPAA Security Rule specification and whether it is “required” or “addressable”."
							+ "\r\rIf an implementation specification is described as “required,” the specification must be implemented. "
							+ "\r\rIt an implementation specification is \"addressable\" there is additional flexibility with respect to compliance with the security standards.");
					linkContainer.getChildren().add(h);
					headerContainer.getChildren().add(linkContainer);
			
				}
			}
			c.getChildren().addAll(headerContainer);
			
		}
		return c;
	}
	
	/**
	 * Picks columns by the runtime type of the first item, Asset or Vendor. Every item is then
	 * cast to that type, so a mixed list throws ClassCastException. Any other type returns a table
	 * with no columns. An empty list returns null.
	 */
	private TableView constructTable(List items){
		TableView table = new TableView();
		table.setId("read-only-table");
		table.setMinHeight(30);
		
		if(items.isEmpty()){
			return null;
		}
		
		// Each property name is paired by index with the column title at the same position;
		// PropertyValueFactory reads that property from the row objects.
		if(items.get(0) instanceof Asset){
			ArrayList<String> assetColumns = new ArrayList<String>(
					Arrays.asList(new String[]{"ID#","Type","Status","ePHI","Encryption","Assignment"}));
			ArrayList<String> columnPropertyValues = 
					new ArrayList<String>(
							Arrays.asList(new String[]{"id","type","status","ePHI","encryption","assignment"}));
			
			for(int i = 0; i < assetColumns.size(); i ++){
				TableColumn temp = new TableColumn(assetColumns.get(i));
				table.getColumns().add(temp);
				temp.setCellValueFactory(new PropertyValueFactory(columnPropertyValues.get(i)));
			}
			ArrayList<SRAAssetTable.AssetUI> uiAssets = new ArrayList<SRAAssetTable.AssetUI>();
			SRAAssetTable assettable = new SRAAssetTable("null");
			for(Object o: items){
				// Each Asset is wrapped in an AssetUI inner-class instance, which needs an outer
				// SRAAssetTable instance to be created.
				Asset asset = (Asset) o;
				SRAAssetTable.AssetUI assetUI = assettable.new AssetUI(asset);
				uiAssets.add(assetUI);
			}
			
			//set height: 24 per row plus 30 for the header, without the extra 30
			//the rows alone are not shown properly
			double tableHeight = (uiAssets.size() * 24) + 30;
			// Example: 3 assets give 3 × 24 + 30 = 102 as the preferred height.
			table.setPrefHeight(tableHeight);
			table.setItems(FXCollections.observableArrayList(uiAssets));
			table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
			
		}else if(items.get(0) instanceof Vendor){
			// Four vendor columns bound by index to the property names in the list below.
			ArrayList<String> vendorColumns = new ArrayList<String>(
					Arrays.asList(new String[]{"Vendor Name","Vendor Type","Satisfactory Assurances Obtained","Risks Assessed"}));
			ArrayList<String> columnPropertyValues = 
					new ArrayList<String>(
							Arrays.asList(new String[]{"vendorName","serviceType","assuredText","riskAssessedText"}));
			
			for(int i = 0; i < vendorColumns.size(); i ++){
				TableColumn temp = new TableColumn(vendorColumns.get(i));
				table.getColumns().add(temp);
				temp.setCellValueFactory(new PropertyValueFactory(columnPropertyValues.get(i)));
			}
			ArrayList<SRAVendorTable.VendorUI> uiVendors = new ArrayList<SRAVendorTable.VendorUI>();
			SRAVendorTable vendorTable = new SRAVendorTable("null");
			for(Object o: items){
				Vendor vendor = (Vendor) o;
				SRAVendorTable.VendorUI vendorUI = vendorTable.new VendorUI(vendor);
				uiVendors.add(vendorUI);
			}
			// Same sizing rule as for assets: 2 vendors give 2 × 24 + 30 = 78.
			double tableHeight = (uiVendors.size() * 24) + 30;
			table.setPrefHeight(tableHeight);
			table.setItems(FXCollections.observableArrayList(uiVendors));
			table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
		}
		
		return table;
	}
	
	/**
	 * Adds a grey bar below the screen header with the expand hint on the left and a PDF export
	 * button on the right; both halves grow to share the width.
	 */
	private void buildDetailedReportTextHeader(){
    	ContainerFluid dashDescription = new ContainerFluid();
    	dashDescription.setStyle("-fx-background-color: #e9eaeb;");
    	VBox vleft = new VBox();
    	VBox vright = new VBox();
    	vleft.setPadding(new Insets(5));
    	vright.setPadding(new Insets(5));
    	Label label = new Label("Click each section to expand and review more details.");
    	label.setPadding(new Insets(0,0,0,3));
    	vleft.getChildren().add(label);
    	vleft.setAlignment(Pos.CENTER_LEFT);
    	Button b = new Button("");
    	b.getStyleClass().add("clickable");
    	labeledIcon graphic = new labeledIcon("","resources/Icons/menuIcons/pdf_icon.png");
    	b.setGraphic(graphic);
    	// Opens a save dialog limited to *.pdf; the file is written only if the user picks a path.
    	b.setOnAction(e->{
    		FileChooser fileChooser = new FileChooser();
    		fileChooser.setTitle("Save Detailed Report PDF");
    		FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("PDF files (*.pdf)", "*.pdf");
    		fileChooser.getExtensionFilters().add(extFilter);
    		// showSaveDialog blocks until closed and returns null on cancel. The screen must be in
    		// a window when the button is clicked.
    		File file = fileChooser.showSaveDialog(getScene().getWindow());
    		// The chosen absolute path goes straight to the report, which does the PDF writing.
    		if(file != null)
    			report.printDetailedReport(file.getAbsolutePath());
    	});
    	vright.getChildren().add(b);
    	vright.setAlignment(Pos.CENTER_RIGHT);
    	HBox.setHgrow(vleft, Priority.ALWAYS);
    	HBox.setHgrow(vright, Priority.ALWAYS);
    	dashDescription.getChildren().addAll(vleft, vright);
    	getChildren().add(dashDescription);
	}
	
	/**
	 * Writes every section, its question details and its selected vulnerabilities to standard
	 * output.
	 */
	private void printState(){
		System.out.println(riskAnalysis.getSectionRiskAnalyses());
		for(SectionRiskAnalysis section: riskAnalysis.getSectionRiskAnalyses()){
			System.out.println(section);
			System.out.println(section.getQaDetails());
			for(QADetail q: section.getQaDetails()){
				System.out.println(q.getQuestionText());
				System.out.println(q.getAnswerText());
				System.out.println(q.getAuditDate());
				System.out.println(q.getCompliance());
				System.out.println(q.getGuidance());
				System.out.println(q.getUserName());
			}
			for(Vulnerability v: section.getSelectedVulnerabilities()){
				System.out.println(v.getText());
				System.out.println(v.getExplanation());
				System.out.println(v.getThreats());
			}
		}
	}

	/**
	 * Leaving this screen triggers no cleanup: the Presentation exit hook has an empty body.
	 */
	@Override
	public void processOnExit() {
		
	}
	
}
