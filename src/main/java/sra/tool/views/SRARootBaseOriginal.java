/*
 * Builds a menu-driven layout: a BorderPane with a menu bar at the top, a center content area and
 * a bottom bar holding a Next button. Every menu item whose text is not Exit is bound to one local
 * handler that replaces the center content: items under the Assessment menu show a new
 * AssessmentContentScreen, and any other item shows a label with its own text. The two Exit items
 * end the process instead.
 */
package sra.tool.views;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import sra.tool.models.SecurityRiskAssessment;

/**
 * The base node for the overall layout, with a top menu bar,
 * a center content container and a bottom control container.
 */
public class SRARootBaseOriginal extends BorderPane {
    
    SecurityRiskAssessment sra = new SecurityRiskAssessment();
    
    protected final HBox bottomContentContainer;
    protected final VBox centerContentContainer;
    protected final FlowPane flowPane;
    protected final MenuBar staticTopMenuBar;
    protected final Menu menuButtonHome;
    protected final MenuItem menuItem;
    protected final Menu menuButtonPracticeInformation;
    protected final MenuItem menuItem0;
    protected final MenuItem menuItem1;
    protected final MenuItem menuItem2;
    protected final MenuItem menuItem3;
    protected final Menu menuButtonAssessment;
    protected final MenuItem menuItem4;
    protected final MenuItem menuItem4Start;
    protected final MenuItem menuItem4Import;
    protected final MenuItem menuItem4Export;
    protected final Menu menuButtonReports;
    protected final MenuItem menuItem5;
    protected final Menu menuButtonLogout;
    protected final MenuItem menuItem6;

    public SRARootBaseOriginal() {

        bottomContentContainer = new HBox();
        centerContentContainer = new VBox();
        flowPane = new FlowPane();
        staticTopMenuBar = new MenuBar();
        menuButtonHome = new Menu();
        menuItem = new MenuItem();
        menuButtonPracticeInformation = new Menu();
        menuItem0 = new MenuItem();
        menuItem1 = new MenuItem();
        menuItem2 = new MenuItem();
        menuItem3 = new MenuItem();
        menuButtonAssessment = new Menu();
        menuItem4 = new MenuItem();
        menuItem4Start = new MenuItem();
        menuItem4Import = new MenuItem();
        menuItem4Export = new MenuItem();
        menuButtonReports = new Menu();
        menuItem5 = new MenuItem();
        menuButtonLogout = new Menu();
        menuItem6 = new MenuItem();
        
        // Chooses by the clicked item's parent menu text: Assessment items build a fresh
        // AssessmentContentScreen on each click, everything else shows a Label with the item's
        // text, so clicking Assets shows a label reading Assets.
        EventHandler<ActionEvent> screenChangeRequestHandler = new EventHandler<ActionEvent>() {


            @Override
            public void handle(ActionEvent e) {
                
                // The cast limits this handler to MenuItem sources.
                MenuItem source = (MenuItem)e.getSource();
                System.out.println(source.getText());
                
                // getParentMenu is set once an item sits in a Menu, which happens below before any
                // click can occur.
                if(source.getParentMenu().getText().equals("Assessment")){
                    
                    centerContentContainer.getChildren().clear();
                    centerContentContainer.getChildren().add(new AssessmentContentScreen());
                }
                else
                {
                
                    centerContentContainer.getChildren().clear();
                    centerContentContainer.getChildren().add(new Label(source.getText()));
                    
                }
                
            }
        };



        setPrefHeight(700.0);
        setPrefWidth(900.0);
        setStyle("-fx-background-color: white");

        BorderPane.setAlignment(bottomContentContainer, Pos.CENTER);
        // CENTER_RIGHT places the Next button at the right end of the bar.
        bottomContentContainer.setAlignment(Pos.CENTER_RIGHT);
        bottomContentContainer.setPrefHeight(66.0);
        bottomContentContainer.setPrefWidth(900.0);
        setBottom(bottomContentContainer);

        BorderPane.setAlignment(centerContentContainer, Pos.CENTER);
        centerContentContainer.setPrefHeight(322.0);
        centerContentContainer.setPrefWidth(820.0);
        // Left and right 25-pixel margins keep the bottom bar away from the window edges.
        BorderPane.setMargin(bottomContentContainer, new Insets(0.0, 25.0, 0.0, 25.0));
        
        Button button = new Button("Next");
        button.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent e) {
                System.out.println("Perform Operation");
            }
        });
        bottomContentContainer.getChildren().add(button);

        centerContentContainer.setStyle("-fx-background-color:white");
        setCenter(centerContentContainer);

        BorderPane.setAlignment(flowPane, Pos.CENTER);
        flowPane.setPrefHeight(0.0);
        flowPane.setPrefWidth(900.0);

        staticTopMenuBar.setId("topMenu");
        staticTopMenuBar.setMinHeight(25.0);
        // With pick-on-bounds off, mouse events hit the bar only where it is drawn, not anywhere
        // in its bounding box.
        staticTopMenuBar.setPickOnBounds(false);
        staticTopMenuBar.setPrefHeight(30.0);
        staticTopMenuBar.setPrefWidth(900.0);

        menuButtonHome.setMnemonicParsing(false);
        menuButtonHome.setText("Home");
        

        // This handler has to be set before menuItem6 copies it below; read any earlier, the copy
        // would be null.
        menuItem.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent e) {
                System.exit(0);
            }
        });
        menuItem.setMnemonicParsing(false);
        menuItem.setText("Exit");
      
        menuButtonPracticeInformation.setMnemonicParsing(false);
        menuButtonPracticeInformation.setText("Practice Information");

        menuItem0.setMnemonicParsing(false);
        menuItem0.setText("User Information");
        menuItem0.setOnAction(screenChangeRequestHandler);
        
        menuItem1.setMnemonicParsing(false);
        menuItem1.setText("Practice Details");

        menuItem2.setMnemonicParsing(false);
        menuItem2.setText("Assets");

        menuItem3.setMnemonicParsing(false);
        menuItem3.setText("Business Associates");

        menuButtonAssessment.setMnemonicParsing(false);
        menuButtonAssessment.setText("Assessment");

        menuItem4.setMnemonicParsing(false);
        menuItem4.setText("New Assessment");

        menuItem4Start.setMnemonicParsing(false);
        menuItem4Start.setText("Continue Assessment");

        menuItem4Import.setMnemonicParsing(false);
        menuItem4Import.setText("Import Assessment");

        menuItem4Export.setMnemonicParsing(false);
        menuItem4Export.setText("Export Assessment");

        menuButtonReports.setMnemonicParsing(false);
        menuButtonReports.setText("Reports");

        menuItem5.setMnemonicParsing(false);
        menuItem5.setText("View");

        menuButtonLogout.setMnemonicParsing(false);
        menuButtonLogout.setText("Logout");

        menuItem6.setMnemonicParsing(false);
        menuItem6.setText("Exit");
        // The Logout menu's Exit item does the same as the Home menu's.
        menuItem6.setOnAction(menuItem.getOnAction());
        staticTopMenuBar.setOpaqueInsets(new Insets(0.0));
        staticTopMenuBar.setPadding(new Insets(2.0, 0.0, 0.0, 15.0));
        // The FlowPane holding the menu bar, not the bar itself, fills the top region.
        setTop(flowPane);

        // Menus are added in the order they appear left to right: Home, Practice Information,
        // Assessment, Reports, Logout.
        menuButtonHome.getItems().add(menuItem);
        staticTopMenuBar.getMenus().add(menuButtonHome);
        menuButtonPracticeInformation.getItems().add(menuItem0);
        menuButtonPracticeInformation.getItems().add(menuItem1);
        menuButtonPracticeInformation.getItems().add(menuItem2);
        menuButtonPracticeInformation.getItems().add(menuItem3);
        staticTopMenuBar.getMenus().add(menuButtonPracticeInformation);
        menuButtonAssessment.getItems().add(menuItem4);
        menuButtonAssessment.getItems().add(menuItem4Start);
        menuButtonAssessment.getItems().add(menuItem4Import);
        menuButtonAssessment.getItems().add(menuItem4Export);
        staticTopMenuBar.getMenus().add(menuButtonAssessment);
        menuButtonReports.getItems().add(menuItem5);
        staticTopMenuBar.getMenus().add(menuButtonReports);
        menuButtonLogout.getItems().add(menuItem6);
        staticTopMenuBar.getMenus().add(menuButtonLogout);
        flowPane.getChildren().add(staticTopMenuBar);
        // Binding the bar's preferred width to this pane's width keeps it spanning the window as
        // it resizes, overriding the fixed 900 set earlier.
        staticTopMenuBar.prefWidthProperty().bind(widthProperty());
        
        
        //exit items are skipped here;
        //all other items are bound to screenChangeRequestHandler
        for(Menu m : staticTopMenuBar.getMenus())
            for(MenuItem i : m.getItems()){
                // Items are matched by their exact text, case-sensitive, so renaming an Exit item
                // would bind it to the screen handler and stop it from exiting; every other item,
                // menuItem0 included, gets screenChangeRequestHandler here.
                if(i.getText().equals("Exit")){
                } else{
                i.setOnAction(screenChangeRequestHandler);
                }
            }
            
    }
}
