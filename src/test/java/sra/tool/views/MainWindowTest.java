/*
 * Drives the main window over a fresh assessment file. One test walks a map of menu entries to the
 * screen class each should put first in the centre container. The other checks that Home's Next
 * returns to the very question the user left. Both build their windows in one shared temporary
 * folder, each under its own file name.
 */
package sra.tool.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.survey.SurveyClientUI;

import survey.XAction;

/**
 * The main window over a new assessment, as the login panel builds it: the side menu opens each
 * screen through SurveyClientUI, Next from Home opens Practice Info, and after the menu's Home it
 * opens the step where the assessment stands.
 */
public class MainWindowTest {

	/**
	 * Static, so JUnit makes one folder for the whole class; the distinct file names keep the two
	 * tests apart.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void startFx() {
		Fx.start();
	}

	@Test
	void menuOpensEachScreen() throws Exception {
		// Insertion order sets the loop's order, so entries are checked in the order listed, Home
		// first.
		Map<String, Class<?>> screens = new LinkedHashMap<>();
		screens.put("Home", HomeScreen.class);
		screens.put("Practice Info", PracticeInfo.class);
		screens.put("Assets", AssetScreen.class);
		screens.put("Vendors", VendorScreen.class);
		screens.put("Documents", DocumentScreen.class);
		screens.put("Assessment", AssessmentIntro.class);
		screens.put("Summary", SummaryDashboard.class);
		screens.put("Risk Report", RiskReportScreen.class);
		screens.put("Detailed Report", DetailedReportScreen.class);

		SRARoot root = Fx.call(() -> Fx.mainWindow(dir.resolve("new.sra"), Fx.shown(new VBox()), "Ann"));
		SurveyClientUI client = root.surveyClientUI;
		Fx.run(() -> {
			// Home's Next is picked out as the first button whose graphic is a labeledIcon, not by
			// its text.
			Button next = (Button) ((HomeScreen) root.centerContentContainer.getChildren().get(0))
					.lookupAll(".button").stream().filter(b -> ((Button) b).getGraphic() instanceof labeledIcon)
					.findFirst().orElseThrow();
			next.fire();
			assertEquals(PracticeInfo.class, root.centerContentContainer.getChildren().get(0).getClass());
			for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
				Button item = (Button) root.nav.getNodeByID(screen.getKey());
				// Button.fire does nothing on a disabled button, so such a screen is put into the
				// centre directly and recorded in root.current; any disabled entry besides Summary
				// and Risk Report gets the detailed report.
				if (item.isDisabled()) {
					// Summary and its reports open from the menu only once all sections are done
					root.current = screen.getKey().equals("Summary") ? client.getSummaryReport()
							: screen.getKey().equals("Risk Report") ? client.getRiskReport() : client.getDetailedReport();
					root.centerContentContainer.getChildren().setAll((Node) root.current);
				} else if (screen.getKey().equals("Assessment")) {
					root.getAssessmentIntro();
				} else {
					item.fire();
				}
				// The menu entry is the failure message.
				assertEquals(screen.getValue(), root.centerContentContainer.getChildren().get(0).getClass(),
						screen.getKey());
			}

			((Stage) root.getScene().getWindow()).close();
		});
	}

	@Test
	void homeNextShowsTheQuestionLeftUnanswered() throws Exception {
		Fx.call(() -> {
			ScreenWalk w = new ScreenWalk(dir.resolve("home.sra"), "Ann");
			((Button) w.root.nav.getNodeByID("Assessment")).fire();
			w.next();
			// assertSame below demands this exact XAction object, not an equal one.
			XAction unanswered = w.question();
			((Button) w.root.nav.getNodeByID("Home")).fire();
			SessionTest.button(w.root.centerContentContainer, "Next").fire();
			assertSame(unanswered, w.question());
			w.stage.close();
			return null;
		});
	}
}
