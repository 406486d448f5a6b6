/*
 * Builds one section's summary screen inside a scroll pane. The content holds a progress bar,
 * success and review accordions, a comments box, an add-document button with its table, and the
 * navigation controls. The constructor must call create() before copying saved comments, because
 * create() is what makes the TextArea. processText writes the comments back into the
 * SectionSummary. Documents picked through the file chooser go straight into the SectionSummary
 * and the table. processOnExit does nothing.
 */
package sra.tool.views;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import sra.tool.models.Question;
import sra.tool.models.SRADocument;
import sra.tool.models.SectionSummary;
import sra.tool.models.User;
import sra.tool.survey.Presentation;
import sra.tool.survey.UserManager;

/**
 * This class handles the rendering of the individual
 * assessment section summary pages. 
 *
 */
public class AssessmentSummaryTemplate extends ContentContainer implements Presentation {

	ScrollPane mainContent;
	SectionSummary summaryObject;
	TextArea comments;
	VBox successAccordion;
	VBox reviewAccordion;
	/**
	 * Each call to buildSummaryAccordion adds one panel here, so after construction the list holds
	 * the success panel and then the review panel.
	 */
	List<AccordianPanelwHeader> accordionPanels = new ArrayList<AccordianPanelwHeader>();
	/**
	 * Also stamped onto each newly added document as the section it belongs to.
	 */
	String sectionHeaderId;
	
	
	public AssessmentSummaryTemplate(SectionSummary s, List<Question> success, List<Question> review, 
			AssessmentControlContainer acc, 
			String sectionHeaderText, 
			String sectionHeaderId, 
			String sectionTitle) {
		
		this.summaryObject = s;
		this.sectionHeaderId = sectionHeaderId;
		this.getChildren().add(new SRAScreenHeader(sectionHeaderText));
		this.getChildren().add(new TextBoxHeader(sectionHeaderId, sectionTitle));
		mainContent = new ScrollPane();
		mainContent.setFitToWidth(true);
		mainContent.setPrefHeight(1200);
		// Must come before the comments check below, since comments is only assigned inside
		// create() and would otherwise be null.
		mainContent.setContent(create(success, review, acc));
		if(summaryObject.getComments()!=null) {
			comments.setText(summaryObject.getComments());
		}
		this.getChildren().add(mainContent);
		this.layoutChildren();
	}

	public void processText() {
		// An empty text area is stored only over earlier comments, so clearing the box clears
		// them, while a summary never commented on keeps null.
		if(!comments.getText().equals("") || summaryObject.getComments() != null) {
			summaryObject.setComments(comments.getText());
		}
	}
	
	private Node create(List<Question> success, 
			List<Question> review, 
			AssessmentControlContainer acc) {

		VBox content = new VBox();
		// The bar receives the two counts, for example 7 answers in success and 3 in review.
		content.getChildren().add(new LabeledProgressBar(success.size(), review.size()));
		
		ContainerFluid c = new ContainerFluid();
		ContainerFluid c2 = new ContainerFluid("S");
		List<String> accordianHeaderStyles = new ArrayList<String>(Arrays.asList("font", "font-accept"));
		// The cast holds because buildSummaryAccordion always builds and returns a VBox.
		successAccordion = (VBox)buildSummaryAccordion("Areas of Success", "#176ea3", success);
		c2.setContent(successAccordion);
		ContainerFluid c3 = new ContainerFluid("s");
		reviewAccordion = (VBox)buildSummaryAccordion("Areas for Review", "#c94747", review);
		c3.setContent(reviewAccordion);

		c.getChildren().addAll(c2,c3);
		content.getChildren().add(c);
		List<String> writeTextAreaStyles = new ArrayList<String>(Arrays.asList("font", "font-neutral"));
		TextHeader t = new TextHeader("Additional Information", "gray");
		t.setPadding(new Insets(0, 20, 0, 20));
		content.getChildren().add(t);

		comments = new TextArea();
		comments.setAccessibleText("Comments");
		comments.setPrefHeight(100);
		comments.setPrefWidth(1900);
		
		VBox documentButtonContainer = new VBox();
		documentButtonContainer.setPadding(new Insets(10,10,10,10));
		documentButtonContainer.setMinWidth(150);
		Button b = new Button("+");
		VBox.setVgrow(b, Priority.NEVER);
		b.setStyle("-fx-background-radius:100px;-fx-font-size:32px;");
		b.getStyleClass().addAll("alt-button-skin-2", "white-font");
		Label docs = new Label("Documents");
		docs.setStyle("-fx-font-size:16px");
		documentButtonContainer.getChildren().addAll(b,docs);
		documentButtonContainer.setAlignment(Pos.CENTER);
		VBox.setVgrow(documentButtonContainer, Priority.ALWAYS);
		

		ContainerFluid textAreaContainer = new ContainerFluid();
		textAreaContainer.getChildren().addAll(comments, documentButtonContainer);
		content.getChildren().add(textAreaContainer);
		
		ContainerFluid tableContainer = new ContainerFluid();
		tableContainer.setPadding(new Insets(0));
		content.getChildren().add(tableContainer);
		// The table is built even when the section has no documents. It is attached only if
		// documents exist (below) or after the first successful add.
		SRADocumentTable table = new SRADocumentTable(summaryObject.getSectionDocuments(), new sra.tool.models.DocumentWrapper(summaryObject.getDocuments()));
		HBox.setHgrow(table, Priority.ALWAYS);
		b.setOnAction(e -> {
			FileChooser fileChooser = new FileChooser();

			fileChooser.setTitle("Add a Document");

			// The dialog blocks until closed and returns null on cancel, in which case nothing is
			// added.
			File file = fileChooser.showOpenDialog(((Node)e.getSource()).getScene().getWindow());

			if(file!=null) {				
				User user = UserManager.getInstance().getCurrentUser();
				// The new record takes a fresh id from the summary, the file's name and absolute
				// path, the current user's name, this section's id and the current time.
				SRADocument newDocument = new SRADocument(summaryObject.getNewDocumentUniqueId(), 
						file.getName(), 
						file.getAbsolutePath(), 
						user.getName(), 
						sectionHeaderId, 
						new Date());

				summaryObject.addEditDocument(newDocument);
				// The table is handed the section's updated document list, then rebuilt and
				// redrawn so the new row shows.
				table.setDocuments(summaryObject.getSectionDocuments());
				table.updateDocuments();
				table.refresh();
				// JavaFX rejects the same node twice in one children list, so the table is
				// attached only on the first add.
				if(!tableContainer.getChildren().contains(table)) {
					tableContainer.getChildren().add(table);
				}
				System.out.println("Added Successfully");
			}
		});
		table.setMaxHeight(100);
		if(summaryObject.getSectionDocuments().size()!=0) {
			tableContainer.getChildren().add(table);
		}

		// With no controls supplied, a fresh AssessmentControlContainer built with two nulls takes
		// their place.
		if(acc == null) {
			content.getChildren().add(new AssessmentControlContainer(null, null));
		} else {
			content.getChildren().add(acc);
		}

		return content;

	}

	/**
	 * builds an accordian panel
	 * @param headerText
	 * @param color
	 * @param questionList
	 * @return
	 */
	private Node buildSummaryAccordion(String headerText, String color, List<Question> questionList) {
		VBox v = new VBox();
		v.setAlignment(Pos.TOP_CENTER);

		AccordianPanelwHeader temp = 
				new AccordianPanelwHeader(headerText, questionList, color);
		// The panel is kept in accordionPanels as well as placed in the returned VBox.
		accordionPanels.add(temp);
		
		v.getChildren().add(temp);

		return v;

	}

	@Override
	public void processOnExit() {
	}
}
