/*
 * Adds three document references on section 1's summary and deletes them through each screen's row
 * Delete buttons. The first delete is on the summary's table; the second is on the Documents
 * screen opened from the side menu. Each delete opens a modal confirmation, so it runs through
 * Fx.answer from the test thread. The assessment's own document list is then checked. The root and
 * client fields carry the main window between the JavaFX thread and the test thread.
 */
package sra.tool.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.SRADocument;
import sra.tool.models.SectionSummary;
import sra.tool.survey.Presentation;
import sra.tool.survey.SurveyClientUI;

/**
 * Document references added on a section summary: the summary's own table and the Documents
 * screen list them, and each row's Delete removes that row's document from the assessment.
 */
public class DocumentsTest {

	@TempDir
	Path dir;

	SRARoot root;
	SurveyClientUI client;

	@BeforeAll
	static void startFx() {
		Fx.start();
	}

	@Test
	void eachDeleteButtonRemovesItsOwnDocumentOnTheSummaryAndOnTheDocumentsScreen() throws Exception {
		Stage stage = Fx.call(() -> {
			// A shown window with a placeholder VBox whose scene the main window then takes over.
			root = Fx.mainWindow(dir.resolve("docs.sra"), Fx.shown(new VBox()), "Ann");
			client = root.surveyClientUI;

			// Section 1 with the first answers, to its summary
			Presentation p = client.getAssessmentIntro();
			// Only question screens get an answer (choice 0); any other screen is simply read
			// again.
			while (!(p instanceof AssessmentSummaryTemplate)) {
				if (p instanceof AssessmentQuestionTemplate) {
					client.processInput(0);
				}
				p = client.getCurrentActionPresentation();
			}
			// what "+ Documents" records for each chosen file
			SectionSummary summary = ((AssessmentSummaryTemplate) p).summaryObject;
			// All three documents belong to section "1".
			for (String name : List.of("policy.pdf", "plan.docx", "log.txt")) {
				summary.addEditDocument(new SRADocument(summary.getNewDocumentUniqueId(), name, "/docs/" + name, "Ann",
						"1", new Date()));
			}
			// The summary screen is rebuilt so its table lists the three new documents.
			show(new AssessmentSummaryTemplate(summary, summary.getCompliantQandA(), summary.getNonCompliantQandA(),
					null, "Section 1:  Complete!", "1", "Security Management"));
			return (Stage) root.getScene().getWindow();
		});

		// Row 1 is plan.docx. Its Delete asks for confirmation, and the window's own "Delete"
		// button is pressed.
		Fx.answer(() -> deleteButtons().get(1).fire(), "Delete");
		assertEquals(List.of("policy.pdf", "log.txt"), names());

		Fx.run(() -> {
			((Button) root.nav.getNodeByID("Documents")).fire();
			// Applying CSS and laying out builds the new screen's nodes so its texts can be read.
			root.applyCss();
			root.layout();
			String shown = Fx.texts(screen());
			assertTrue(shown.contains("policy.pdf") && shown.contains("log.txt") && shown.contains("Ann"), shown);
			// Only policy.pdf and log.txt remain, so the table's total reads "2".
			assertEquals("2", ((DocumentScreen) screen()).table.getDocumentTotal().get());
		});
		// On the Documents screen, row 1 is now log.txt.
		Fx.answer(() -> deleteButtons().get(1).fire(), "Delete");
		assertEquals(List.of("policy.pdf"), names());
		assertEquals("1", Fx.call(() -> ((DocumentScreen) screen()).table.getDocumentTotal().get()));

		Fx.run(stage::close);
	}

	private Node screen() {
		return root.centerContentContainer.getChildren().get(0);
	}

	private void show(Node screen) {
		root.centerContentContainer.getChildren().setAll(screen);
		root.applyCss();
		root.layout();
	}

	/** The Delete buttons of the document table on the screen shown, in row order. */
	private List<Button> deleteButtons() {
		// The table is found by its id and cast to the program's table type.
		Node table = screen().lookup("#document-table");
		table.applyCss();
		((SRADocumentTable) table).layout();
		return table.lookupAll(".button").stream().map(b -> (Button) b).filter(b -> "Delete".equals(b.getText()))
				.toList();
	}

	/** The names of the assessment's documents. */
	private List<String> names() {
		// Reads the assessment's documents directly, so the check does not depend on what a table
		// shows.
		return client.assessment.getDocuments().stream().map(SRADocument::getDocumentName).toList();
	}
}
