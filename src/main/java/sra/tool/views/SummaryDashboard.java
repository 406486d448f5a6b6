package sra.tool.views;

import java.util.ArrayList;
import java.util.Arrays;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Arc;
import javafx.scene.shape.ArcType;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;

import sra.tool.models.SectionRiskAnalysis;
import sra.tool.models.SummaryReport;
import sra.tool.models.SummaryRiskAnalysis;
import sra.tool.survey.Assessment;
import sra.tool.survey.Presentation;

/**
 * The class that represents the summary/recap screen of the application.
 * It shows a page header, a text header, the dashboard header cells,
 * a recap bar for each completed section and the assessment controls.
 * 
 * @see DashboardHeader
 */
public class SummaryDashboard extends ContentContainer implements Presentation{

	SummaryReport report;
	SummaryRiskAnalysis reportInfo;
	AssessmentControlContainer acc;

	Assessment assessment;

	/**
	 * base constructor
	 * 
	 * @param report The summary report info object
	 * @param acc The control container that goes on the bottom of the screen
	 * @param assessment The assesment object
	 */
	public SummaryDashboard(SummaryReport report, AssessmentControlContainer acc, Assessment assessment) {
		this.report = report;
		this.reportInfo = report.getSummaryReportData();
		this.acc = acc;
		this.assessment = assessment;
		// build() runs last because DashboardHeader's field initializers read report through this
		// outer instance, so report must already be assigned.
		build();
	}

	private void printState() {
		System.out.println("Percent Risk Score: "+report.getSummaryReportData().getPercentRiskScore());
		System.out.println("Areas for Review: "+report.getSummaryReportData().getAreasForReview());
		System.out.println("Percent Vulnerable: "+report.getSummaryReportData().getPercentVulnerable());
		System.out.println("Vulnerablities: " +report.getSummaryReportData().getNumVulnerabilities());

	}

	/**
	 * Children are added in display order: screen header, text header, then one scroll pane
	 * holding the dashboard cells, the section recap and the assessment controls.
	 */
	private void build() {

		getChildren().add(new SRAScreenHeader("Security Risk Assessment Summary",3)); // The top of the page

		buildSummaryDashTextHeader();

		VBox content = new VBox();
		ScrollPane p = new ScrollPane();
		p.setStyle("-fx-background-insets:0,0;-fx-background-color: white;");
		// Fit-to-width sizes the content to the viewport width. The Vgrow hint lets the scroll
		// pane take the leftover height when its parent is a VBox.
		p.setFitToWidth(true);
		VBox.setVgrow(p, Priority.ALWAYS);

		DashboardHeader dashHeader = new DashboardHeader(); // The main overview of the summary screen
		content.getChildren().add(dashHeader);


		content.getChildren().add(buildSummaryRecapBySection());
		// The controls sit inside the scrolled content, so they scroll with the page rather than
		// staying pinned at the bottom.
		content.getChildren().add(acc);
		p.setContent(content);

		getChildren().add(p);

	}

	private void buildSummaryDashTextHeader() {
		ContainerFluid dashDescription = new ContainerFluid();
		dashDescription.setStyle("-fx-background-color: e9eaeb;");
		VBox vleft = new VBox();
		vleft.setPadding(new Insets(5));
		Label l1 = new Label("Where is your risk?");
		l1.setStyle("-fx-font-size:32px;");
		vleft.getChildren().add(l1);
		Label l2 = new Label("Click next for a more detailed report.");
		l2.setPadding(new Insets(0,0,0,13));
		vleft.getChildren().add(l2);
		dashDescription.getChildren().add(vleft);
		getChildren().add(dashDescription);
	}

	/**
	 * Builds one white bar per section risk analysis, in list order. Each element is cast to
	 * SectionRiskAnalysis, so any other element type throws ClassCastException. An empty list
	 * shows a gray placeholder instead.
	 */
	private Node buildSummaryRecapBySection() {
		//Getting report data
		VBox content = new VBox();
		content.setPadding(new Insets(10));
		content.setStyle("-fx-background-color: #e9eaeb;");
		// The minimum height keeps the recap area visible when it holds only the short empty-state
		// text.
		content.setMinHeight(175);
		SummaryRiskAnalysis sra = report.getSummaryReportData();
		//For each section
		for (SectionRiskAnalysis s : sra.getSectionRiskAnalyses()) {
			//Create a new container
			ContainerFluid c = new ContainerFluid(0);
			c.setPrefHeight(50);
			//Styling information, this could be put into a style class
			c.setStyle("-fx-background-color:white;-fx-border-width:0px 0px 0px 2px;-fx-border-style:solid;-fx-border-color:#c94747;");
			
			//Creating the labels to be placed in the box
			ContainerFluid labelContainer = new ContainerFluid();
			labelContainer.setAlignment(Pos.CENTER_LEFT);
			
			Label sectionLabel = new Label("Section " + s.getSectionId() + ": " + s.getSectionTitle());
			sectionLabel.getStyleClass().addAll("font","font-neutral");
			// Keeps the whole title: the bar beside it would otherwise shrink it to "...".
			sectionLabel.setMinWidth(Label.USE_PREF_SIZE);
			labelContainer.getChildren().add(sectionLabel);
			
			//Creating the score percentage bars and the progress bars
			ContainerFluid resultsContainer = new ContainerFluid();
			resultsContainer.getStyleClass().add("summary-dashboard-section-tiles");
			resultsContainer.setAlignment(Pos.CENTER);
			
			Label sectionScore = new Label(Integer.toString(s.getPercentRiskScore()) + "%");
			sectionScore.getStyleClass().addAll("font","font-neutral");
			sectionScore.setMinWidth(50);
			
			ProgressBar bar = new ProgressBar();
			bar.setPrefWidth(1920); //should probably be fit to parent
			// Float division turns the 0–100 score into ProgressBar's 0–1 range, for example 45
			// becomes 0.45. In JavaFX a negative progress value shows the indeterminate animation.
			bar.setProgress(s.getPercentRiskScore() / 100f);
			
			resultsContainer.getChildren().addAll(sectionScore, bar);
			
			//Adding the sections to the box
			c.getChildren().addAll(labelContainer, resultsContainer);
			
			//Adding the box with margin to the page
			content.getChildren().add(c);
			VBox.setMargin(c, new Insets(5,0,5,0));
		}
		
		//Adding an empty state incase there are no sections
		if (sra.getSectionRiskAnalyses().size() <= 0) {
			Label num = new Label("No Sections Completed");
			num.setTextFill(Color.GRAY);
			num.setUnderline(true);
			Label empty = new Label("assessment sections you complete will appear here");
			empty.setTextFill(Color.GRAY);
			content.setAlignment(Pos.CENTER);
			content.getChildren().addAll(num, empty);
		}
		
		return content;
	}
	/**
	 * The header of the content frame
	 * 
	 * <hr style="padding:20%;">
	 * 
	 *                    
	 *	  _____________   _____________    _____________ 
	 *   |			 |  |             |   |             |
	 *   |     70%		 |  |      18     |   |     50%     |
	 *   |             |  |             |   |             |
	 *   |_____________|  |_____________|   |_____________|
	 *  
	 *    Risk Score       To be reviewed    vulnerabilites
	 *    
	 *    TODO: Format this to be scaleable
	 */
	public class DashboardHeader extends ContainerFluid{

		ArrayList<String>   cellLabels        = new ArrayList<String>(Arrays.asList("Risk Score",  "Areas for Review", "Vulnerabilities"));
		/**
		 * These field initializers run before the DashboardHeader constructor body and read the
		 * outer report. Index i across all arrays describes one cell. build() loops over
		 * cellLabels.size(), so every array needs at least that many entries.
		 */
		int[]			    cellPercentValues = new int[]{report.getSummaryReportData().getPercentRiskScore(), report.getSummaryReportData().getPercentRiskScore(), report.getSummaryReportData().getPercentVulnerable()};
		int[]               cellValues		  = new int[]{report.getSummaryReportData().getPercentRiskScore(), report.getSummaryReportData().getAreasForReview(), report.getSummaryReportData().getNumVulnerabilities()};
		int[]               cellValuesMax     = new int[]{100, 100, 100};
		String[]		    cellValuesColor   = new String[]{"#b24444","#b24444","#b24444"};
		/**
		 * A true flag makes a cell print percentValue followed by "%". A false flag makes it print
		 * the raw value, so only the first cell shows a percentage.
		 */
		boolean[]			cellFlags		  = new boolean[]{true, false, false, false};
		ArrayList<DashboardHeaderCell> cells = new ArrayList<DashboardHeaderCell>();

		public DashboardHeader() {
			SummaryRiskAnalysis sra = report.getSummaryReportData();
			for (SectionRiskAnalysis s : sra.getSectionRiskAnalyses()) {
				System.out.println(s.getPercentRiskScore());
			}
			build();
		}

		private void build() {
			// Each cell is wrapped in its own padded container, which spaces the three cells
			// apart.
			for (int i = 0; i < cellLabels.size(); i++) {
				ContainerFluid c = new ContainerFluid(0);
				c.setPadding(new Insets(15, 10, 15, 10));
				DashboardHeaderCell tempCell = new DashboardHeaderCell(cellPercentValues[i], cellValues[i], cellValuesMax[i],cellValuesColor[i],cellFlags[i],cellLabels.get(i));
				cells.add(tempCell);

				c.getChildren().add(tempCell);
				getChildren().add(c);
			}
		}
		/**
		 * Stacked pane version of the circle thingy
		 * <hr>
		 * 
		 *	
		 *         *******
		 *     ***         ***
		 *    **  *********   **
		 *   *       50%       *
		 *  *						 *
		 * * 												*
		 * *													*
		 *  *													*
		 *   *                         *
		 *	  ***              ***
		 *      *************
		 *      
		 *   Class param: percentValue
		 *   Fancy Event: None
		 *         Size: Infered but, may break screen to large of number is passed in.
		 */
		public class DashboardHeaderCell extends VBox {

			Label cellLabel;
			Label cellBottomLabel;
			Arc percentDisplay;
			String label,color;
			int value;
			int percentValue;
			int valueMax;
			boolean percent;

			public DashboardHeaderCell(int percentValue, int value, int valueMax, String color,boolean percent,String label) {
				this.label = label;
				this.value = value;
				this.percentValue = percentValue;
				this.color = color;
				this.valueMax = valueMax;
				this.percent = percent;
				build();
			}

			private void build() {
				StackPane parentStackPane = new StackPane();

				StackPane circleStack = new StackPane();
				// A zero minimum size lets the stack be laid out smaller than the 120px circle.
				circleStack.setMinSize(0, 0); 
				
				Group g = new Group();
				// The transparent 120x120 square fixes the group's bounds to the full circle.
				// Without it the group would shrink to the arc's bounds and the StackPane would
				// center the arc off the background circle.
				Rectangle r = new Rectangle(120, 120);
				r.setFill(Color.TRANSPARENT);

				Circle c = new Circle();
				c.setFill(Color.web("#e9eaeb"));
				c.setRadius(60);
				circleStack.getChildren().add(c);


				
				// Sweep angle is the fraction of valueMax scaled to 360 degrees, so 25 of 100
				// gives 90. Float division means a valueMax of 0 yields Infinity or NaN, not an
				// exception.
				float sweepAngle = ((float)percentValue/valueMax) * 360f;
				percentDisplay = new Arc();
				// Centered at (60,60), the middle of the 120x120 square.
				percentDisplay.setLayoutX(60);
				percentDisplay.setLayoutY(60);

				percentDisplay.setFill(Color.web(color));
				// Radius 59 against the 60px background circle leaves a 1px gray rim.
				percentDisplay.setRadiusX(59);
				percentDisplay.setRadiusY(59);
				// Starting at 90 degrees (12 o'clock) with a negative length sweeps clockwise.
				percentDisplay.setStartAngle(90);
				percentDisplay.setLength(-sweepAngle);
				percentDisplay.setSmooth(true);

				percentDisplay.setType(ArcType.ROUND);


				g.getChildren().addAll(r,percentDisplay);
				circleStack.getChildren().add(g);
				parentStackPane.getChildren().add(circleStack);


				Circle innerCircle = new Circle();
				innerCircle.setFill(Color.web("#FFF"));
				// The white disc of radius 52 covers the center, so only a 7px ring of the arc (59
				// − 52) stays visible, with the label on top.
				innerCircle.setRadius(52);


				parentStackPane.getChildren().add(innerCircle);

				cellLabel = new Label(percent ? Integer.toString(percentValue) +"%" : Integer.toString(value));
				cellLabel.setStyle("-fx-font-size:24px;-fx-text-fill:"+color);
				parentStackPane.getChildren().add(cellLabel);
				getChildren().add(parentStackPane);
				
				ContainerFluid bottomLabel  = new ContainerFluid();
				bottomLabel.setAlignment(Pos.CENTER);

				cellBottomLabel = new Label(label);
				cellBottomLabel.getStyleClass().addAll("font");
				bottomLabel.getChildren().add(cellBottomLabel);
				getChildren().add(bottomLabel);

			}
		}
	}

	@Override
	public void processOnExit() {
	}
}
