/*
 * Builds a JavaFX risk report screen from a RiskReport's summary data. It shows a header and a
 * text banner, then a scrolling body that holds a risk-breakdown pie chart, a likelihood/impact
 * rating key, and two collapsible panels: one lists vulnerabilities with their threats, the other
 * lists areas for review with their questions and answers. The constructor stores the summary and
 * its section list and then calls build() once, so every helper can read those fields. Nodes added
 * to the screen itself stack above the scroll pane, and nodes added to the content box appear
 * inside it. Three constructRow overloads lay out two-column or many-column rows.
 */
package sra.tool.views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Polygon;
import javafx.scene.text.TextFlow;

import sra.tool.models.QADetail;
import sra.tool.models.RiskReport;
import sra.tool.models.SectionRiskAnalysis;
import sra.tool.models.SummaryRiskAnalysis;
import sra.tool.models.Threat;
import sra.tool.models.Vulnerability;
import sra.tool.survey.Assessment;
import sra.tool.survey.Presentation;

/**
 * Screen that is also a Presentation, so the survey flow can call processOnExit on it; it extends
 * ContentContainer and adds its header, banner and scroll pane through getChildren().
 */
public class RiskReportScreen extends ContentContainer  implements Presentation
{
    /**
     * Assessment controls passed in by the caller; build() appends them as the last child of the
     * scrolling content, below both panels.
     */
    AssessmentControlContainer acc;
    /**
     * Summary pulled from the report; its low/medium/high/critical counts feed the pie chart.
     */
    SummaryRiskAnalysis summary;
    /**
     * Per-section analyses taken from the summary; each dropdown walks them in list order, so
     * sections appear in that order on screen.
     */
    List<SectionRiskAnalysis> sections;
    Assessment assessment;
    RiskReport report;

    /**
     * Scrolling body; buildMainContent wraps it in the scroll pane, and the graphic, both
     * dropdowns and the controls are all added to it.
     */
    VBox content;

    /**
     * The report must not be null and must return a summary, because the summary's section list is
     * read right away; build() runs last, after every field is set.
     */
    public RiskReportScreen( RiskReport report, AssessmentControlContainer acc, Assessment assessment )
    {
        this.acc = acc;
        this.report = report;
        this.summary = report.getRiskReportData();
        this.sections = summary.getSectionRiskAnalyses();
        this.assessment = assessment;
        this.content = new VBox();
        // A 10-pixel inset on all sides keeps the scrolled content off the scroll pane's edges.
        content.setPadding( new Insets( 10 ) );

        build();
    }

    /**
     * Adds the screen's parts in a fixed order: header and text banner on the screen itself, then
     * the scroll pane, whose content receives the graphic, the Vulnerabilities panel, the Areas
     * for Review panel and finally the assessment controls.
     */
    private void build() 
    {
        // build header
        getChildren().add( new SRAScreenHeader( "Risk Report", 3 ) );

        // The banner is added before buildMainContent, so it sits above the scroll pane and stays
        // in place while the body scrolls.
        buildRiskReportTextHeader();

        // Main content of risk report
        buildMainContent();

        // build drop down for Vulnerabilities
        buildDropdown( "Vulnerabilities", true );

        // build drop down for Areas for Review
        buildDropdown( "Areas for Review", false );

        // Add the assessment controls at the end of the content
        content.getChildren().add( this.acc );
    }

    /////////////////////////////////////////////
    ///                   UI bundles        ////
    ///////////////////////////////////////////
    private void buildMainContent() 
    {
        // The scroll pane fits its width to the viewport, so only vertical scrolling is needed,
        // and it grows vertically to take whatever height the header and banner leave.
        ScrollPane p = new ScrollPane();
        p.setFitToWidth( true );
        VBox.setVgrow( p, Priority.ALWAYS );
        p.setContent( content );
        p.setStyle("-fx-background-color:white;-fx-background-insets:0,0;");

        getChildren().add( p );
        
        // The graphic is added to content after the scroll pane already wraps it; later additions
        // still show, because the pane holds a reference to the same content box.
        buildRiskReportGraphic();
    }

    /**
     * Builds the grey banner: a link that opens an explanation of the results, then two wrapped
     * labels, all laid out in one TextFlow so they read as one sentence.
     */
    private void buildRiskReportTextHeader( ) 
    {
        //init container for text in risk report header
        ContainerFluid dashDescription = new ContainerFluid();
        dashDescription.setStyle( "-fx-background-color: #e9eaeb;" );
        VBox vleft = new VBox();
        // A preferred width of 1200 gives the text room to run across the banner before it wraps.
        vleft.setPrefWidth( 1200 );
        vleft.setPadding( new Insets( 5 ) );

        SRAHyperLink sraLink = new SRAHyperLink("Understand your security risk assessment", "Understand your SRA results...", "The results of this security risk assessment are intended to help your practice identify and mitigate security deficiencies within your risk management process, based on the HIPAA Security Rule and standards specified at 45 CFR Parts §160, §162, and §164.\r\n\r\n" + "The assessment results within this report show your exploitable vulnerabilities, threat risk ratings, and risk exposures. These are areas where improvements within your practice could be made to increase compliance and mitigate risk. ");
        Label label = new Label(" by reviewing the matrix below.");
        label.setWrapText(true);

        Label label2 = new Label("Click within each section to view your areas of review and corrective action plans.");
        label2.setPadding( new Insets(0,0,0,5) );
        label2.setWrapText(true);

        TextFlow flow = new TextFlow();
        // The TextFlow lays its children out inline in this order, so the link text runs straight
        // into " by reviewing the matrix below."
        flow.getChildren().addAll( sraLink, label, label2 );

        vleft.getChildren().add( flow );
        dashDescription.getChildren().add( vleft );
        getChildren().add( dashDescription );
    }
    
    /**
     * Builds a row holding two boxes. On the left is a 300x300 pie chart of risk counts. On the
     * right is a rating key: the likelihood levels run down the side, the impact levels sit under
     * an Impact heading, and a 3x3 grid of colored risk levels fills the rest.
     */
    private void buildRiskReportGraphic() 
    {
        ContainerFluid c = new ContainerFluid( 0 );
        VBox.setMargin( c, new Insets( 0,0,10,0 ) );
        VBox left = new VBox(  );
        // left container pie chart
        left.setStyle("-fx-border-color:silver;-fx-border-width: 1px;");
        left.setPrefWidth( 300 );
        left.setMaxWidth( 300 );
        left.setPrefHeight( 300 );
        left.setMaxHeight( 300 );

        left.setAlignment( Pos.CENTER );
        // One slice per level, in the order Low, Medium, High, Critical; each slice is named with
        // its own count, so with 4 low risks the first slice is named "4" and sized 4.
        ObservableList<PieChart.Data> pieChartData =
                FXCollections.
                        observableArrayList(
                                new PieChart.Data( Integer.toString( summary.getNumLow() ), summary.getNumLow()),
                                new PieChart.Data( Integer.toString( summary.getNumMedium() ), summary.getNumMedium() ),
                                new PieChart.Data( Integer.toString( summary.getNumHigh() ), summary.getNumHigh() ),
                                new PieChart.Data( Integer.toString( summary.getNumCritical() ), summary.getNumCritical() ));

        PieChart chart = new PieChart(pieChartData);
        // Drawing starts at 90 degrees, so the first slice (Low) begins at the top; slice labels
        // are hidden and the chart legend shows the count names instead.
        chart.setStartAngle( 90 );
        chart.setLabelsVisible( false );

        Label chartLabel = new Label( "Risk Breakdown" );
        // The negative bottom margin pulls the chart up under the title and tightens the space
        // inside the fixed 300-pixel box.
        VBox.setMargin( chartLabel, new Insets( 10,0,-10,0 ) );
        chartLabel.getStyleClass().add( "font-big" );

        left.getChildren().addAll( chartLabel, chart);
        left.setAlignment( Pos.CENTER );

        // right container risk report key
        HBox right = new HBox( );
        right.setStyle   ( "-fx-background-color:red;" );
        right.setPrefHeight( 300 );
        // The second setStyle call replaces the whole inline style, so only the silver border
        // remains.
        right.setStyle   ("-fx-border-color:silver;-fx-border-width: 1px;");

        // inner left
        VBox innerLeft = new VBox(  );
        innerLeft.setPrefWidth( 150 );
        // inner right
        VBox innerRight = new VBox(  );

        // The inner right column takes all the extra width, and the inner left column keeps about
        // 150 pixels for the key labels.
        HBox.setHgrow( innerRight, Priority.ALWAYS );

        // l1
        VBox innerLeftTextContainer = new VBox(  );
        innerLeftTextContainer.setPadding( new Insets( 0,14,2,5 ));
        innerLeftTextContainer.setStyle ("-fx-border-color:silver;-fx-border-width: 1 0 0 1;");
        Label innerLeftText = new Label( "Risk \nAssessment \nRating Key" );
        innerLeftText.getStyleClass().add( "bold" );
        innerLeftText.setPadding( new Insets( 0,0,0,5 ) );
        innerLeftText.setWrapText( true );
        innerLeftTextContainer.setAlignment( Pos.CENTER_LEFT );
        innerLeftTextContainer.getChildren().add( innerLeftText );

        // l2
        HBox innerLeftTableContainer = new HBox(  );

        // rotate likelihood
        Group leftTableLabelContainer = new Group();
        Label leftTableLabel = new Label( "Likelihood" );
        leftTableLabel.getStyleClass().add( "bold" );
        innerLeftTableContainer.setStyle( "-fx-background-color:#e9eaeb" );

        leftTableLabelContainer.getChildren().add( leftTableLabel );
        // Wrapping the label in a Group before rotating it by 270 degrees lets layout use the
        // rotated bounds, so "Likelihood" reads bottom-to-top and takes up little width.
        leftTableLabelContainer.setRotate( 270 );

        VBox ltc = new VBox(  );
        ltc.setAlignment( Pos.CENTER );
        ltc.getChildren().add( leftTableLabelContainer );

        // labels
        VBox ltc2 = new VBox();
        ltc2.setStyle( "-fx-background-color:white" );
        // A minimum width of 120 keeps the Improbable/Possible/Probable descriptions from
        // squeezing when the row narrows.
        ltc2.setMinWidth( 120 );

        ContainerFluid c1 = new ContainerFluid( 0 );
        c1.setPadding( new Insets(0) );
        VBox c1Content = new VBox();
        HBox.setHgrow( c1Content, Priority.ALWAYS );
        Label l1 = new Label( "Improbable" );
        l1.getStyleClass().add( "bold" );
        Label l2 = new Label( "risk unlikely to occur" );
        l2.setStyle( "-fx-font-size:11px" );
        c1Content.getChildren().addAll( l1,l2);
        c1.getChildren().add( c1Content );
        ltc2.getChildren().add( c1 );
        c1.setStyle( "-fx-border-color:silver;-fx-border-width: 1px, 0px, 0px, 0px;" );

        ContainerFluid c2 = new ContainerFluid( 0 );
        c2.setPadding( new Insets(0) );
        VBox c2Content = new VBox();
        HBox.setHgrow( c2Content, Priority.ALWAYS );
        Label l3 = new Label( "Possible" );
        l3.getStyleClass().add( "bold" );
        Label l4 = new Label( "risk likely to occur" );
        l4.setStyle( "-fx-font-size:11px" );
        c2Content.getChildren().addAll( l3,l4);
        c2.getChildren().add( c2Content );
        ltc2.getChildren().add( c2 );
        c2.setStyle( "-fx-border-color:silver;-fx-border-width:0 1 0 1;" );

        ContainerFluid c3 = new ContainerFluid( 0 );
        c3.setPadding( new Insets(0) );
        VBox c3Content = new VBox();
        HBox.setHgrow( c3Content, Priority.ALWAYS );
        Label l5 = new Label( "Probable" );
        l5.getStyleClass().add( "bold" );
        Label l6 = new Label( "risk will occur" );
        l6.setStyle( "-fx-font-size:11px" );
        c3Content.getChildren().addAll( l5,l6);
        c3.getChildren().add( c3Content );
        ltc2.getChildren().add( c3 );
        c3.setStyle( "-fx-border-color:silver" );
        c1Content.setAlignment( Pos.CENTER );
        c2Content.setAlignment( Pos.CENTER );
        c3Content.setAlignment( Pos.CENTER );
        
        innerLeftTableContainer.getChildren().addAll( ltc, ltc2);

        innerLeft.getChildren().addAll( innerLeftTextContainer, innerLeftTableContainer );

        //r1
        VBox labelContainer = new VBox();
        // Grey band labelled Impact at the top of the right column; the impact levels are placed
        // beneath it.
        ContainerFluid top = new ContainerFluid( 0 );
        top.setStyle( "-fx-background-color:#e9eaeb" );
        Label topLabel = new Label( "Impact" );
        topLabel.getStyleClass().add( "bold" );
        top.setAlignment( Pos.CENTER );
        top.getChildren().add( topLabel );

        //r2
        ContainerFluid bottom = new ContainerFluid( 0 );
        bottom.setPadding( new Insets( 0 ) );

        ContainerFluid bottom1 = new ContainerFluid(  );
        bottom1.setPadding( new Insets( 0 ) );
        VBox bottom1Content = new VBox();
        bottom1Content.setAlignment( Pos.CENTER );
        HBox.setHgrow( bottom1Content, Priority.ALWAYS );
        Label bottom1Label1 = new Label( "Acceptable" );
        bottom1Label1.getStyleClass().add( "bold" );
        Label bottom1Label2 = new Label( "little to no effect" );
        bottom1Label2.setStyle( "-fx-font-size:11px" );
        bottom1Content.getChildren().addAll( bottom1Label1,bottom1Label2);
        bottom1.getChildren().add( bottom1Content );
        // This adds the box to ltc2 for now; the addAll on bottom later moves it, because a JavaFX
        // node can have only one parent.
        ltc2.getChildren().add( bottom1 );
        bottom1.setStyle( "-fx-border-color:silver" );

        ContainerFluid bottom2 = new ContainerFluid(  );
        bottom2.setPadding( new Insets( 0 ) );
        VBox bottom2Content = new VBox();
        bottom2Content.setAlignment( Pos.CENTER );
        HBox.setHgrow( bottom2Content, Priority.ALWAYS );
        Label bottom2Label1 = new Label( "Tolerable" );
        bottom2Label1.getStyleClass().add( "bold" );
        Label bottom2Label2 = new Label( "moderate effect" );
        bottom2Label2.setStyle( "-fx-font-size:11px" );
        bottom2Content.getChildren().addAll( bottom2Label1,bottom2Label2);
        bottom2.getChildren().add( bottom2Content );
        ltc2.getChildren().add( bottom2 );
        bottom2.setStyle( "-fx-border-color:silver;-fx-border-width: 1 0 1 0;" );

        ContainerFluid bottom3 = new ContainerFluid(  );
        bottom3.setPadding( new Insets( 0 ) );
        VBox bottom3Content = new VBox();
        bottom3Content.setAlignment( Pos.CENTER );
        HBox.setHgrow( bottom3Content, Priority.ALWAYS );
        Label bottom3Label1 = new Label( "Intolerable" );
        bottom3Label1.getStyleClass().add( "bold" );
        Label bottom3Label2 = new Label( "critical effect" );
        bottom3Label2.setStyle( "-fx-font-size:11px" );
        bottom3Content.getChildren().addAll( bottom3Label1,bottom3Label2);
        bottom3.getChildren().add( bottom3Content );
        ltc2.getChildren().add( bottom3 );
        bottom3.setStyle( "-fx-border-color:silver" );

        // Adding these three boxes here takes them out of ltc2, so they end up side by side under
        // the Impact heading rather than in the likelihood column.
        bottom.getChildren().addAll( bottom1, bottom2, bottom3 );
        labelContainer.getChildren().addAll( top, bottom );

        innerRight.getChildren().add( labelContainer );

        // l2
        VBox innerTable = new VBox(  );
        // Nine labels in row-major order for the 3x3 grid: row i and column j read index i*3+j, so
        // row 1, column 2 is index 5, "Critical".
        ArrayList<String> tableLabels = new ArrayList<String>(Arrays.asList( "Low", "Medium", "High",
                "Low", "Medium", "Critical",
                "Medium", "High", "Critical" ));

        // A running index across both loops picks the next label, so it goes 0 to 8 in row-major
        // order.
        int count = 0;
        for ( int i = 0; i<3; ++i )
        {
            ContainerFluid cont = new ContainerFluid(  );
            cont.setPadding( new Insets( 0 ) );

            for ( int j = 0; j<3; ++j)
            {
                ContainerFluid contInner = new ContainerFluid(  );
                contInner.setPadding( new Insets( 7, 0, 7, 0 ) );
                contInner.setAlignment( Pos.CENTER );
                Label l = new Label( tableLabels.get( count ) );
                l.getStyleClass().add( "white-font" );

                contInner.getChildren().add( l );
                // The background color comes from getColor, so each cell is tinted by its risk
                // level and the label shows in white on top.
                contInner.setStyle("-fx-border-color:white;-fx-background-color: " + getColor( tableLabels.get( count ) ));
                ++count;
                // Horizontal and vertical grow (the Vgrow is set on each row below) make the nine
                // cells share the available space evenly.
                HBox.setHgrow( contInner, Priority.ALWAYS );
                cont.getChildren().add( contInner );

            }

            VBox.setVgrow( cont, Priority.ALWAYS );

            innerTable.getChildren().add( cont );
        }

        innerRight.getChildren().add( innerTable );

        right.setPadding( new Insets( 30,10,30,10 ) );
        innerTable.setStyle("-fx-border-color:silver;-fx-border-width: 0 1 1 0;-fx-padding:1px;");

        right.getChildren().addAll( innerLeft, innerRight );

        left.setMinWidth( 260 );
        HBox.setHgrow( left, Priority.ALWAYS );
        HBox.setMargin( right, new Insets( 0,0,0,10 ) );
        c.getChildren().addAll( left, right );
        // A maximum height of 250 caps the graphic row, so the pie and key boxes (preferred height
        // 300) are held to it.
        c.setMaxHeight( 250 );
        content.getChildren().add( c );
    }

    /**
     * Maps one of the four level names to a hex color; any other string, including one that
     * differs only in case, gets an empty string, which leaves the inline background-color with no
     * value.
     */
    private String getColor( String riskLevel)
    {
        String color = "";
    	switch ( riskLevel )
        {
            case "Critical":
                color = "#7d201a";
                break;
            case "High":
                color = "#c94747";
                break;
            case "Medium":
                color = "#fbae17";
                break;
            case "Low":
                color = "#19826e";
                break;
        }

        return color;
    }

    /**
     * Builds one collapsible panel. When type is true, each section's vulnerabilities go in; when
     * false, each section's review questions go in. A section that returns null is skipped. If
     * every section is skipped, or the summary is null, the panel shows a "No ... to Display" line
     * instead.
     */
    private void buildDropdown( String label, boolean type ) 
    {
        VBox tv = new VBox();
        HBox sectionHeaderLeft = new HBox();
        Label sectionHeaderLeftLabel = new Label( label );
        sectionHeaderLeftLabel.setTextFill( Paint.valueOf( "#FFFFFF" ) );
        VBox triangleContainer = new VBox();
        triangleContainer.setAlignment( Pos.CENTER );
        triangleContainer.setPadding( new Insets( 0, 5, 0,5 ) );
        Polygon triangle = new Polygon();
        triangle.setFill( Paint.valueOf( "#FFFFFF" ) );
        // The triangle starts rotated -90 degrees, the collapsed pose; the toggles below set it to
        // 0 when expanded.
        triangle.rotateProperty().set( -90 );
        triangle.getPoints().addAll(new Double[]{
                0.0, 0.0,
                5.0, 5.0,
                10.0, 0.0 });
        triangleContainer.getChildren().add( triangle );

        sectionHeaderLeft.getChildren().addAll( triangleContainer, sectionHeaderLeftLabel );
        Label sectionHeaderRight =  new Label( "" );

        VBox sectionContent = new VBox();

        VBox topContent = new VBox(  );
        topContent.setStyle("-fx-border-style:solid;" + "-fx-border-color:#e9eaeb;" + "-fx-border-width:0 1 1 1;");

        // The flag stays true until at least one section produces a node; it controls both the
        // placeholder message and whether the panel opens expanded.
        boolean empty = true;

        if ( summary != null )
        {
            for ( SectionRiskAnalysis s : sections )
            {
                if ( type )
                {
                    Node result = buildVulnerabilities( s );

                    if ( result != null )
                    {
                        empty = false;
                        topContent.getChildren().add( result );
                    }
                }
                else
                {
                    Node result = getQuestionDump( s.getQaReviewDetails(), s.getSectionId() );

                    if ( result != null )
                    {
                        empty = false;
                        topContent.getChildren().add( result );
                    }
                }
            }
        }

        if ( empty )
        {
            Label emptyMessage = new Label( "No " + (type ? "Vulnerabilities" : "Areas for Review") + " to Display" );
            topContent.setPadding( new Insets( 10 ) );
            topContent.getChildren().add( emptyMessage );
        }

        sectionContent.getChildren().add( topContent );

        // The header row puts the triangle and title on the left and an empty label on the right,
        // with a white background.
        HBox sectionHeader = constructRow( sectionHeaderLeft, sectionHeaderRight, new Insets( 10 ), "white" );
        sectionHeader.setStyle("-fx-border-style:solid;" + "-fx-border-color:#e9eaeb;");
        sectionHeader.getStyleClass().add( "accept-fill" );
        // Making the header focus-traversable lets keyboard users tab to it, so the ENTER handler
        // below can toggle the panel.
        sectionHeader.setFocusTraversable( true );
        sectionHeader.getStyleClass().add( "clickable" );

        // Clicking toggles managed and visible together: an unmanaged node takes no layout space,
        // so a collapsed panel shrinks rather than leaving a blank gap.
        sectionHeader.setOnMouseClicked( event -> {
             if ( sectionContent.isManaged() )
             {
                 sectionContent.setManaged( false );
                 sectionContent.setVisible( false );
                 triangle.rotateProperty().set( -90 );
             }
             else
             {
                 sectionContent.setManaged( true );
                 sectionContent.setVisible( true );
                 triangle.rotateProperty().set( 0 );
             }
        } );

        // Keyboard counterpart of the click handler; only ENTER toggles, and other keys are
        // ignored.
        sectionHeader.setOnKeyPressed( event -> {

            if ( event.getCode() == KeyCode.ENTER )
            {
                if ( sectionContent.isManaged() )
                {
                    sectionContent.setManaged( false );
                    sectionContent.setVisible( false );
                    triangle.rotateProperty().set( -90 );
                }
                else
                {
                    sectionContent.setManaged( true );
                    sectionContent.setVisible( true );
                    triangle.rotateProperty().set( 0 );
                }

            }

        } );

        // Sets the panel's first state: collapsed with the triangle at -90 when nothing was found,
        // and expanded with the triangle at 0 otherwise.
        if ( empty )
        {
            sectionContent.setManaged( false );
            sectionContent.setVisible( false );
            triangle.rotateProperty().set( -90 );
        }
        else
        {
            sectionContent.setManaged( true );
            sectionContent.setVisible( true );
            triangle.rotateProperty().set( 0 );
        }

        tv.getChildren().addAll( sectionHeader, sectionContent );
        VBox.setMargin( tv, new Insets( 0,0,5,0 ) );
        content.getChildren().add( tv );
    }
    
    /**
     * Returns null when the section has no selected vulnerabilities, which tells buildDropdown to
     * skip it. Otherwise it returns a bold section heading, then one block per vulnerability, with
     * each of its threats on a row showing a colored rating badge.
     */
    private Node buildVulnerabilities( SectionRiskAnalysis section )
    {
        List<Vulnerability> vulnerabilities = section.getSelectedVulnerabilities();
        VBox tvContent = null;

        if ( vulnerabilities != null && !vulnerabilities.isEmpty() )
        {
            tvContent = new VBox();

            ContainerFluid sectionHeaderContainer = new ContainerFluid();
            sectionHeaderContainer.setAlignment( Pos.CENTER_LEFT );
            sectionHeaderContainer.setPadding( new Insets( 10, 13, 10, 13 ) );

            VBox labelContainer = new VBox();

            Label sectionHeader = new Label( "Section " + section.getSectionId() + ": " + section.getSectionTitle() );
            Label sectionHeader2 = new Label("Vulnerabilities & Threats");

            sectionHeader.getStyleClass().add( "bold" );
            sectionHeader2.getStyleClass().add( "bold" );

            labelContainer.getChildren().addAll( sectionHeader, sectionHeader2 );

            sectionHeaderContainer.getChildren().add( labelContainer );
            sectionHeaderContainer.getStyleClass().add( "bottom-bordered" );

            tvContent.getChildren().add( sectionHeaderContainer );

            // Colors are computed once for all threats in this section, in the order the nested
            // loops below visit them.
            ArrayList<String> ratingsColor = getRatingColor( vulnerabilities );

            // Running index over every threat of every vulnerability; with two vulnerabilities
            // holding 2 and 3 threats it goes 0 to 4, matching the five entries from
            // getRatingColor.
            int count = 0;

            for ( int index = 0; index < vulnerabilities.size(); ++index )
            {
                VBox vulContainer = new VBox();
                vulContainer.setPadding( new Insets( 10, 0, 10, 0 ) );

                ContainerFluid c = new ContainerFluid( 0 );
                c.setPadding( new Insets( 10, 13, 10, 13 ) );
                c.setAlignment( Pos.CENTER_LEFT );

                Label vulnerabilityLabel = new Label( vulnerabilities.get( index ).getText() );
                vulnerabilityLabel.setUnderline( true );

                c.getChildren().add( vulnerabilityLabel );

                vulContainer.getChildren().add( c );

                for ( int i = 0; i < vulnerabilities.get( index ).getThreats().size(); ++i )
                {
                    String threatText = vulnerabilities.get( index ).getThreats().get( i ).getThreatText();
                    String threatRisk = vulnerabilities.get( index ).getThreats().get( i ).getThreatLevel();

                    ContainerFluid c1 = new ContainerFluid( 0 );

                    // add bottom border only for if collection is further traversable
                    if ( i < vulnerabilities.get( index ).getThreats().size() - 1 )
                    {
                        c1.getStyleClass().add( "bottom-bordered-subtle" );
                    }

                    c1.setPadding( new Insets( 3, 10, 3, 10 ) );

                    ContainerFluid c1a = new ContainerFluid( 0 );
                    c1a.setAlignment( Pos.CENTER_LEFT );

                    ContainerFluid c1b = new ContainerFluid( 0 );
                    c1b.setAlignment( Pos.CENTER_RIGHT );

                    Label threatLabel = new Label( threatText );
                    threatLabel.setWrapText( true );
                    // The 100-pixel left margin indents threat text under its vulnerability
                    // heading.
                    HBox.setMargin( threatLabel, new Insets( 0,0,0,100 ) );

                    c1a.getChildren().add( threatLabel );

                    HBox threatRating = new HBox();
                    threatRating.setAlignment( Pos.CENTER );
                    threatRating.setMinWidth( 80 );
                    threatRating.setMinHeight( 30 );
                    threatRating.setMaxHeight( 30 );
                    threatRating.setPadding( new Insets( 3, 10, 3, 10 ) );

                    threatRating.setStyle( "-fx-background-color:" + ratingsColor.get( count ) + ";" );

                    // A null threat level shows as "N/A"; its color entry is then an empty string,
                    // so the badge has no background color from this style.
                    Label threatRatingLabel = new Label( threatRisk != null ? threatRisk : "N/A" );
                    threatRatingLabel.getStyleClass().addAll( "font", "white-font" );

                    threatRating.getChildren().add( threatRatingLabel );

                    c1b.getChildren().add( threatRating );

                    c1.getChildren().addAll( c1a, c1b );
                    vulContainer.getChildren().add( c1 );

                    ++count;
                }

                tvContent.getChildren().add( vulContainer );
            }
        }

        return tvContent;
    }

    /**
     * Flattens the threats of all given vulnerabilities into one list of hex colors, in iteration
     * order. Levels outside Critical/High/Medium/Low, and null levels, give an empty string, so
     * the list length always equals the total threat count. Each level is also printed to standard
     * output.
     */
    private ArrayList<String> getRatingColor( List<Vulnerability> vulnerabilities )
    {
        ArrayList<String> ratingsColor = new ArrayList<>();

        for( Vulnerability v : vulnerabilities )
        {
            for ( Threat t : v.getThreats() )
            {
                String color = "";
                System.out.println( "Threat Level: " + t.getThreatLevel() );

                if ( t.getThreatLevel() != null )
                {
                    switch ( t.getThreatLevel() )
                    {
                        case "Critical":
                            color = "#7d201a";
                            break;
                        case "High":
                            color = "#c94747";
                            break;
                        case "Medium":
                            color = "#fbae17";
                            break;
                        case "Low":
                            color = "#19826e";
                            break;
                    }
                }

                ratingsColor.add( color );
            }
        }

        return ratingsColor;
    }
    
    /**
     * Returns null for a null or empty question list, which makes buildDropdown skip the section.
     * Otherwise it builds a four-column table (Section, Question, Your Answer, Education) with a
     * grey bold header row and one white row per question.
     */
    private VBox getQuestionDump( List<QADetail> questions, String sectionNum )
    {
        if (questions != null && !questions.isEmpty())
        {
            VBox questionDump = new VBox();
            questionDump.setStyle("-fx-border-style:solid;" + "-fx-border-color:#e9eaeb;");

            ArrayList<String> header = new ArrayList<String>(Arrays.asList("Section", "Question", "Your Answer", "Education"));
            ArrayList<ArrayList<String>> args = new ArrayList<ArrayList<String>>();

            for (int i = 0; i < questions.size(); ++i )
            {
                QADetail q = questions.get( i );
                 // Each row holds the section id, then "Q" plus the question number and text (for
                 // example "Q3. text"), then the answer and the education text, in the header's
                 // column order.
                 args.add( new ArrayList(Arrays.asList( sectionNum, "Q" + q.getQuestionNumber() + ". " + q.getQuestionText() , q.getAnswerText(), q.getEducation() ) ) );
            }

            questionDump.getChildren().add( constructRow( header, new Insets( 10 ), "#e9eaeb", true ) );

            for (int i = 0; i < args.size(); ++i )
            {
                questionDump.getChildren().add( constructRow( args.get( i ), new Insets( 10 ), "white", false ) );

                // Divider lines go only between rows: three questions produce row, divider, row,
                // divider, row, with none after the last.
                if ( i + 1 != args.size() )
                {
                    ContainerFluid c = new ContainerFluid(0);
                    c.setPadding(new Insets(0));
                    HBox.setMargin(c, new Insets(10));
                    c.setStyle("-fx-border-style:solid;" + "-fx-border-color:#e9eaeb;" + "-fx-border-width:0 0 1 0;");
                    questionDump.getChildren().add(c);
                }
            }

            return questionDump;
        }

        return null;
    }

    /////////////////////////////////////////////
    /// Node constructor                    ////
    ///////////////////////////////////////////

    private HBox constructRow( String left, String right, Insets padding, String color  )
    {
        // Two-part row: left text aligned left and right text aligned right, both bold, on the
        // given background color.
        ContainerFluid c = new ContainerFluid();
        c.setPadding( padding );
        c.setStyle("-fx-background-color:" + color + ";" );

        ContainerFluid c1 = new ContainerFluid( 0 );
        c1.setAlignment( Pos.CENTER_LEFT );

        ContainerFluid c2 = new ContainerFluid( 0 );
        c2.setAlignment( Pos.CENTER_RIGHT );

        Label sectionHeaderLeft = new Label(  left );

        sectionHeaderLeft.getStyleClass().add( "bold" );
        Label sectionHeaderRight = new Label( right );
        sectionHeaderRight.getStyleClass().add( "bold" );

        c1.getChildren().add( sectionHeaderLeft );
        c2.getChildren().add( sectionHeaderRight );

        c.getChildren().addAll( c1, c2 );

        return c;
    }

    /**
     * Same layout as the text version, but it places caller-built nodes such as the
     * triangle-and-title box directly.
     */
    private HBox constructRow( Node sectionHeaderLeft, Node sectionHeaderRight, Insets padding, String color  )
    {
        ContainerFluid c = new ContainerFluid();
        c.setPadding( padding );
        c.setStyle("-fx-background-color:" + color + ";" );

        ContainerFluid c1 = new ContainerFluid( 0 );
        c1.setAlignment( Pos.CENTER_LEFT );

        ContainerFluid c2 = new ContainerFluid( 0 );
        c2.setAlignment( Pos.CENTER_RIGHT );

        c1.getChildren().add( sectionHeaderLeft );
        c2.getChildren().add( sectionHeaderRight );

        c.getChildren().addAll( c1, c2 );

        return c;
    }


    /**
     * One centered, wrapping label per item, so the number of columns equals the list size; null
     * items are allowed, and the equals check is guarded.
     */
    private Node constructRow( ArrayList<String> headerItems, Insets padding, String color, boolean bold ) {
        ContainerFluid c = new ContainerFluid();
        c.setPadding( padding );
        c.setStyle("-fx-background-color:" + color + ";");

        for ( int i = 0; i < headerItems.size(); ++i )
        {

            ContainerFluid headerContainer = new ContainerFluid(0);
            headerContainer.setAlignment( Pos.CENTER );
            Label header = new Label( headerItems.get( i ) );
            header.setWrapText( true );

            if ( bold )
            {
                header.getStyleClass().add( "bold" );
            }

            headerContainer.getChildren().add( header );

            // A cell whose text is exactly "Compliance" has its content replaced by a box that
            // stacks the same label above a help link explaining the rule citation.
            if ( headerItems.get( i ) != null && headerItems.get( i ).equals( "Compliance" ) )
            {
                headerContainer.getChildren().clear();

                VBox linkContainer = new VBox(  );
                linkContainer.setAlignment( Pos.CENTER );
                linkContainer.getChildren().add( header );

                SRAHyperLink h = new SRAHyperLink("Guidance/Rule", "What is the Compliance/Rule?", "This is the cited HIPAA Security Rule specification and whether it is required or addressable.\n" + "\n" + "It an implementation specification is \"addressable\" there is additional flexibility with respect to compliance with the security standards.");

                linkContainer.getChildren().add( h );

                headerContainer.getChildren().add( linkContainer );
            }
            c.getChildren().addAll( new Node[] { headerContainer } );
        }

        return c;
    }

    ////////////////////////////////////////
    ///       Controller Methods        ///
    //////////////////////////////////////

    /**
     * Nothing yet.
     */
    @Override
    public void processOnExit()
    {
    }
}
