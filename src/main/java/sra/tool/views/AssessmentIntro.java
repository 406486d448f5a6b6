/*
 * Builds the opening screen of the assessment: a header, a grey description box with an inline
 * link, then a scrolling list of five instruction items with icons, followed by the supplied
 * control container. The constructor adds the header and then calls build(), which adds the
 * description box before the scroll pane. The children therefore stack as header, description box,
 * then the scrolling list. Each instruction body comes from getItemText, which puts styled Text
 * runs in order and passes them to RichText.generate. The Node overload of buildItem then places
 * that body beside an icon under a bold label. processOnExit does nothing, so leaving this screen
 * stores no state.
 */
package sra.tool.views;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import sra.tool.survey.Presentation;

/**
 * Class that handles the introduction to the assessment.  Displays
 * some basic instructions for navigating sections and the summary.  
 */
public class AssessmentIntro extends ContentContainer implements Presentation {

	/**
	 * The navigation controls passed in. They are added as the last child of the scrolled content,
	 * so they scroll with the instructions rather than staying fixed at the bottom.
	 */
	AssessmentControlContainer acc;

	/**
	 * Constructor.  The control container is shown at the bottom
	 * of the introduction.
	 * @param acc
	 */
	public AssessmentIntro(AssessmentControlContainer acc) {
		this.acc = acc;
		// Added before build() so the header is the first child; build() then appends the
		// description box and the scroll pane below it.
		this.getChildren().add(new SRAScreenHeader("Assessment", 2));
		build();
	}

	/**
	 * Build the various containers for the assessment introduction.
	 */
	private void build() {
		// Must run before the scroll pane is added so the description box sits above the
		// instruction list in this container's children.
		buildTextbox();

		ScrollPane s = new ScrollPane();
		// Fitting to width makes the content VBox match the viewport width, so the wrapping labels
		// wrap instead of pushing out a horizontal scroll.
		s.setFitToWidth(true);
		// Lets the scroll pane take the leftover height when its parent lays children out by VBox
		// rules.
		VBox.setVgrow(s, Priority.ALWAYS);
		VBox content = new VBox();
		s.setContent(content);
		s.setStyle("-fx-background-color:white;-fx-background-insets:0,0;");
		this.getChildren().add(s);
				
		// Each number picks one case in getItemText's switch. Because getItemText returns a Node,
		// the Node overload of buildItem is the one called here.
		content.getChildren().add(buildItem("Navigating the assessment:", getItemText(1), "resources/Icons/menuIcons/sized/compass24.png"));
		content.getChildren().add(buildItem("Understanding the assessment logic:", getItemText(2), "resources/Icons/menuIcons/sized/leafy-tree24.png"));
		content.getChildren().add(buildItem("Seeing your progress:", getItemText(3), "resources/Icons/menuIcons/sized/check-form24.png"));
		content.getChildren().add(buildItem("Picking up where you left off:", getItemText(4), "resources/Icons/menuIcons/verified24x24.png"));
		content.getChildren().add(buildItem("Reviewing your final SRA summary:", getItemText(5), "resources/Icons/menuIcons/sized/line-chart24.png"));
		// A JavaFX node has one parent at a time, so adding acc here takes it out of any container
		// it was already in.
		content.getChildren().add(acc);
		
	}

	/**
	 * Fetches the text for each Navigation instruction.
	 * These are all hard coded as a part of a template.
	 * @param item -- which instruction set should be returned.
	 * @return
	 */
	private Node getItemText(int item) {
		// The list order is the reading order of the fragments; the map attaches style classes to
		// individual nodes by identity, and nodes with no entry get none.
		ArrayList<Node> textNodes = new ArrayList<Node>();
		HashMap<Node, List<String>> textNodesStyles = new HashMap<Node, List<String>>();
		// The shared "Next " and "Back " runs end in a space so they join the next fragment. Cases
		// that do not use them leave their style entries unused in the map.
		Text next = new Text("Next ");
		textNodesStyles.put(next, Arrays.asList("font-accept-alt", "italic"));
		Text back = new Text("Back ");
		textNodesStyles.put(back, Arrays.asList("font-accept-alt", "italic"));
		
		// An item outside 1 to 5 matches no case, so textNodes stays empty and RichText.generate
		// receives an empty list.
		switch(item) {
		case 1:
			Text one = new Text("Navigate between questions and assessment sections by use of the ");
			Text three = new Text("and ");
			Text five = new Text("buttons at the bottom of the screen.");
			// For example, case 1 reads "...by use of the " + "Next " + "and " + "Back " +
			// "buttons at the bottom of the screen."; the spaces inside each fragment supply the
			// word breaks.
			textNodes.addAll(Arrays.asList(one,next,three,back,five));
			break;
		case 2:
			Text one2 = new Text("The security risk assessment tool contains logic to create a customized set of questions."
					+ " In order to proceed to the next question or section, you must first complete the current question. "
					+ "You may go ");
			Text three2 = new Text("and review previous answers. If you change a previous answer it may change the next question presented.");
			textNodes.addAll(Arrays.asList(one2,back,three2));
			break;
		case 3:
			Text one4 = new Text("Each assessment section has a summary screen with your results and score for the section. "
					+ "Once a section is complete, a checkmark will appear next to it in the navigation panel on the left "
					+ "side of the screen.");
			textNodes.add(one4);
			break;
		case 4:
			Text one3 = new Text("If you are unable to finish all sections of the assessment in one sitting, "
					+ "the SRA tool is designed to return users to the last point "
					+ "of progress ");
			Text two2 = new Text("(section summary screens are presented before taking the user to the next section/question"
					+ " to be completed).");
			// Only the parenthetical gets the italic class; one3 has no map entry, so it stays
			// plain.
			textNodesStyles.put(two2, Arrays.asList("italic"));
			textNodes.addAll(Arrays.asList(one3,two2));
			break;
		case 5:
			Text five5 = new Text("The final summary section will become available once all assessment sections are complete.");
			textNodes.add(five5);
			break;
		}
		return RichText.generate(textNodes, textNodesStyles);
	}

	/**
	 * Build The textbox at the top of the screen.
	 */
	private void buildTextbox() {
		// The grey box holds a single paragraph whose closing words are the link.
		ContainerFluid dashDescription = new ContainerFluid();
		dashDescription.setStyle("-fx-background-color: #e9eaeb;");
		VBox vleft = new VBox();
		// A wide preferred width lets the paragraph spread across the screen before the TextFlow
		// wraps it.
		vleft.setPrefWidth(1200);
		vleft.setPadding(new Insets(15));
		// The first argument is the link's visible text, which finishes the sentence in the Text
		// before it. The heading, the long body text (broken with \r\n) and the 500 by 600 size go
		// to SRAHyperLink, which decides how they are shown.
		SRAHyperLink sraLink = new SRAHyperLink("HIPAA Security Rule.", 
				"What is the HIPAA Security Rule?", 
				"Your practice is responsible for taking the necessary steps to protect the confidentiality, integrity, and availability of ePHI maintained within your practice. It is important to have strong security safeguards in place to protect patient information, organizational assets, your practice operations and personnel, and of course to comply with the HIPAA Security Rule.\r\n" + 
						"\r\n" + 
						"The Security Rule has several types of safeguards and requirements:\r\n" + 
						"Administrative Safeguards \u2013 Administrative safeguards are administrative actions, policies, and procedures to prevent, detect, contain, and correct security violations. \r\n" + 
						"Physical Safeguards\u2013 These safeguards are physical measures, policies, and procedures to protect electronic information systems and related buildings and equipment from natural and environmental hazards and unauthorized intrusion. \r\n" + 
						"Organizational Standards \u2013 These standards require a Covered Entities (CEs) to have contracts or other arrangements with Business Associates (BAs) that will have access to the CE\u2019s ePHI. The standards provide the specific criteria required for written contracts or other arrangements. \r\n" + 
						"Policies and Procedures \u2013 These standards require a CE to adopt reasonable and appropriate policies and procedures to comply with the provisions of the Security Rule. For a full overview of security standards and required protections for ePHI under the HIPAA Security Rule, visit HIPAA Security Rule.\r\n", 
						new Dimension(500, 600));
		// A TextFlow lets the plain Text and the link run inline and wrap together as one
		// paragraph.
		TextFlow flow = new TextFlow();
		Text text = new Text("Answer the assessment questions and evaluate your organization's ongoing security activities to help your practice meet the requirements of the ");
		text.getStyleClass().add("font");
		flow.getChildren().addAll(text, sraLink);
		vleft.getChildren().add(flow);


		dashDescription.getChildren().add(vleft);
		this.getChildren().add(dashDescription);
	}

	/**
	 * Builds an individual item given a header, sub header text and the image url 
	 * for the icon to display.
	 * @param headerText
	 * @param subText
	 * @param imageUrl
	 * @return
	 */
	private Node buildItem(String headerText, String subText, String imageUrl) {
		// This overload turns plain subtext into a wrapping Label with the "font" class, and gives
		// the header only the "bold" class.
		ContainerFluid cont = new ContainerFluid();
		cont.setPadding(new Insets(10, 30, 10, 30));

		// The inner VBox carries the "icon-alt" style class, and the outer one centres it.
		VBox imageHolder = new VBox();
		VBox imageHolderHolder = new VBox();
		imageHolderHolder.setAlignment(Pos.CENTER);
		ImageView imageView = new ImageView();
		imageHolder.getStyleClass().add("icon-alt");
		// Class.getResource resolves the path relative to this class's package. A path it cannot
		// find returns null, and toExternalForm then throws, which stops construction of the whole
		// screen.
		imageView.setImage(new Image(this.getClass().getResource(imageUrl).toExternalForm()));
		imageHolder.getChildren().add(imageView);
		imageHolderHolder.getChildren().add(imageHolder);
		cont.getChildren().add(imageHolderHolder);

		VBox textHolder = new VBox();
		textHolder.setPadding(new Insets(5,10,5,10));
		Label header = new Label(headerText);
		header.setWrapText(true);
		header.getStyleClass().add("bold");
		Label subtext = new Label(subText);
		subtext.setWrapText(true);
		subtext.getStyleClass().add("font");
		textHolder.getChildren().addAll(header, subtext);
		cont.getChildren().add(textHolder);

		return cont;

	}

	/**
	 * Overloads the buildItem method for (using a combination of text and nodes)
	 * @param headerText
	 * @param subText
	 * @param imageUrl
	 * @return
	 */
	private Node buildItem(String headerText, Node subText, String imageUrl) {
		// Same icon layout as the String overload, but the subtext node is added as given, so the
		// styling applied by RichText is kept.
		ContainerFluid cont = new ContainerFluid();
		cont.setPadding(new Insets(10, 30, 10, 30));

		VBox imageHolder = new VBox();
		VBox imageHolderHolder = new VBox();
		imageHolderHolder.setAlignment(Pos.CENTER);
		ImageView imageView = new ImageView();
		imageHolder.getStyleClass().add("icon-alt");
		imageView.setImage(new Image(this.getClass().getResource(imageUrl).toExternalForm()));
		imageHolder.getChildren().add(imageView);
		imageHolderHolder.getChildren().add(imageHolder);
		cont.getChildren().add(imageHolderHolder);

		VBox textHolder = new VBox();
		textHolder.setPadding(new Insets(5,10,5,10));
		Label header = new Label(headerText);
		header.setWrapText(true);
		// This header also gets "font", unlike the String overload's header.
		header.getStyleClass().addAll("bold", "font");
		textHolder.getChildren().addAll(header, subText);
		cont.getChildren().add(textHolder);

		return cont;

	}

	@Override
	public void processOnExit() {
	}

}
