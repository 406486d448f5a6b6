/*
 * Checks the summary dashboard, the risk report, the detailed report and the PDF against values
 * worked out from the survey content. A single walk, built once before all tests, first gets
 * practice details, two assets and one vendor straight into the assessment's wrappers, then
 * answers every section through the screens. The threat levels its ratings should give are
 * recorded alongside. The tests read each screen's texts as lines and look up what follows a given
 * line, and the PDF test pulls text out of the file's compressed page streams.
 */
package sra.tool.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javafx.scene.Node;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.text.Text;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sra.tool.models.Asset;
import sra.tool.models.AssetWrapper;
import sra.tool.models.PracticeInformation;
import sra.tool.models.PracticeInformationWrapper;
import sra.tool.models.Vendor;
import sra.tool.models.VendorWrapper;

import survey.XAction;
import survey.XAnswer;
import survey.XSection;
import survey.XThreat;

/**
 * The summary dashboard, the risk report, the detailed report and its PDF after a user has
 * answered every section through the screens (see ScreenWalk.walk for the answers and ratings).
 */
public class ReportScreensTest {

	/**
	 * Static so the BeforeAll method can use it; every file in the class lives in this one folder.
	 */
	@TempDir
	static Path dir;

	static ScreenWalk w;

	/** Threat text to the level its rating gives, in walk order. */
	static final Map<String, String> levels = new LinkedHashMap<>();

	@BeforeAll
	static void answerEverySection() throws Exception {
		Fx.start();
		w = Fx.call(() -> {
			ScreenWalk walk = new ScreenWalk(dir.resolve("reports.sra"), "Ann");
			// Practice details, assets and the vendor are set before the walk so the reports show
			// them.
			PracticeInformation practice = new PracticeInformation();
			practice.setPracticeName("Lakeside Clinic");
			practice.setContactEmail("dana@example.org");
			((PracticeInformationWrapper) walk.client.assessment.getPracticeInformationForPresentation())
					.addEditPractice(practice);
			AssetWrapper assets = (AssetWrapper) walk.client.assessment.getAssetInformationForPresentation();
			assets.addEditAsset(new Asset("1", "A-1", "Laptop", "Active", "Yes", "No", "Front desk", "", "", null));
			// The table and PDF checks below expect these constructor values back, for instance
			// A-1, Laptop, Active, Yes, No and Front desk in one PDF line.
			assets.addEditAsset(new Asset("2", "S-2", "Server", "Inactive", "Yes", "Yes", "Back room", "", "Disposed",
					new java.util.Date(0)));
			((VendorWrapper) walk.client.assessment.getVendorInformationForPresentation()).addEditVendor(new Vendor("1",
					"Acme Billing", "Billing", "", "", "", "", "", "", "", "", "", "", "", "", true, false, ""));
			walk.root.getAssessmentIntro();
			walk.next();
			// The walk runs until the summary dashboard is on screen.
			walk.walk(n -> n instanceof SummaryDashboard);
			return walk;
		});
		// The rating index runs on across sections: each threat of a section's first vulnerability
		// takes the next RATINGS row's third entry, wrapping round, so with three rows the fourth
		// threat would reuse the first row.
		int rating = 0;
		for (XSection s : w.content.getXSection()) {
			// Sections with no vulnerability list add no threats and leave the index where it was.
			if (s.getXVulnerabilityList() != null) {
				for (XThreat t : s.getXVulnerabilityList().getXVulnerability().get(0).getXThreatList().getXThreat()) {
					levels.put(t.getXContent().getValue(), ScreenWalk.RATINGS[rating++ % ScreenWalk.RATINGS.length][2]);
				}
			}
		}
	}

	@AfterAll
	static void close() throws Exception {
		Fx.run(() -> w.stage.close());
	}

	/** The risk score each section must show: one answer for review of its questions. */
	private static int percent(XSection s) {
		// Integer division: a section of 4 questions shows 25, one of 3 shows 33.
		return 100 / s.getXActionList().getXAction().size();
	}

	/** The line that follows a line (and its repeats) in the texts of a screen. */
	private static String after(String texts, String line) {
		return after(texts, line, 1).get(0);
	}

	/**
	 * The count lines that follow a line in the texts of a screen; a label's text shown again by
	 * its text node counts once.
	 */
	private static List<String> after(String texts, String line, int count) {
		List<String> lines = Arrays.asList(texts.split("\n"));
		// indexOf takes the first occurrence, and a line not found fails the assertion.
		int i = lines.indexOf(line);
		assertTrue(i >= 0, line);
		List<String> following = new ArrayList<>();
		// previous starts as the line itself, so its repeats are skipped and only changes of line
		// are collected; for lines A, A, B, B, C, after(A, 2) gives B and C.
		for (String previous = line; following.size() < count; i++) {
			if (!lines.get(i).equals(previous)) {
				following.add(lines.get(i));
				previous = lines.get(i);
			}
		}
		return following;
	}

	private static void assertThreatLevels(String texts) {
		levels.forEach((threat, level) -> assertEquals(level, after(texts, threat), threat));
	}

	@Test
	void dashboardShowsTheRiskOfTheAnswersGivenAndNoSectionsBeforeAny() throws Exception {
		Fx.call(() -> {
			ScreenWalk fresh = new ScreenWalk(dir.resolve("fresh.sra"), "Bob");
			// A fresh assessment with nothing answered shows the no-sections text; its window
			// closes before the shared walk is used.
			fresh.root.getSummaryDashboard();
			assertTrue(fresh.texts().contains("No Sections Completed"));
			fresh.stage.close();

			w.root.getSummaryDashboard();
			List<XSection> sections = w.content.getXSection();
			// Each section counts one answer in its score, so the header's first cell is sections
			// × 100 / questions, truncated: 5 sections over 20 questions give 25%. The other cells
			// are the section count and the count of sections with a vulnerability list.
			int questions = sections.stream().mapToInt(s -> s.getXActionList().getXAction().size()).sum();
			int ticked = (int) sections.stream().filter(s -> s.getXVulnerabilityList() != null).count();
			assertEquals(List.of(sections.size() * 100 / questions + "%", Integer.toString(sections.size()),
					Integer.toString(ticked)),
					w.nodes(SummaryDashboard.DashboardHeader.DashboardHeaderCell.class).stream()
							.map(c -> c.cellLabel.getText()).collect(Collectors.toList()));

			// Progress is compared as float so the double each bar holds matches percent / 100f;
			// bars are taken in section order.
			assertEquals(sections.stream().map(s -> percent(s) / 100f).collect(Collectors.toList()),
					w.nodes(ProgressBar.class).stream().map(b -> (float) b.getProgress()).collect(Collectors.toList()));
			for (XSection s : sections) {
				String title = "Section " + s.getId() + ": " + s.getXContent().getValue();
				Label label = w.nodes(Label.class).stream().filter(l -> l.getText().equals(title)).findFirst()
						.orElseThrow();
				// The title is shown whole, not cut short by the bar beside it.
				assertEquals(title, ((Text) label.lookup(".text")).getText());
				// The line after each title is its own percentage.
				assertEquals(percent(s) + "%", after(w.texts(), title));
			}
			return null;
		});
	}

	@Test
	void riskReportShowsTheLevelCountsTheVulnerabilitiesAndTheAnswersForReview() throws Exception {
		Fx.run(() -> {
			((Button) w.root.nav.getNodeByID("Risk Report")).fire();
			assertInstanceOf(RiskReportScreen.class, w.screen());
			List<Double> counts = new ArrayList<>();
			// Counts in the order Low, Medium, High, Critical, the order the pie's data must list
			// them in.
			for (String level : List.of("Low", "Medium", "High", "Critical")) {
				counts.add((double) levels.values().stream().filter(level::equals).count());
			}
			assertEquals(counts, w.nodes(PieChart.class).get(0).getData().stream().map(PieChart.Data::getPieValue)
					.collect(Collectors.toList()));

			String texts = w.texts();
			assertThreatLevels(texts);
			for (XSection s : w.content.getXSection()) {
				// Only each section's first question is checked here; its chosen answer is the one
				// ScreenWalk.plain gives for choice 0, followed in the texts by that answer's
				// explanation.
				XAction review = s.getXActionList().getXAction().get(0);
				XAnswer answer = review.getXAnswerList().getXAnswer().get(ScreenWalk.plain(review, 0));
				assertEquals(answer.getXContent().getValue(),
						after(texts, "Q" + review.getId() + ". " + review.getXContent().getValue()));
				assertEquals(answer.getXExplanation().getValue(), after(texts, answer.getXContent().getValue()));
			}
		});
	}

	@Test
	void detailedReportShowsEachSectionAndThePracticeAssetsAndVendors() throws Exception {
		Fx.run(() -> {
			((Button) w.root.nav.getNodeByID("Detailed Report")).fire();
			assertInstanceOf(DetailedReportScreen.class, w.screen());
			// Each section opens with a click on its title.
			for (XSection s : w.content.getXSection()) {
				// Here the title has a comma where the dashboard uses a colon.
				String title = "Section " + s.getId() + ", " + s.getXContent().getValue();
				ScreenWalk.click(w.nodes(Label.class).stream().filter(l -> l.getText().equals(title)).findFirst()
						.orElseThrow());
				assertEquals("Risk Score: " + percent(s) + "%", after(w.texts(), title));
			}
			String texts = w.texts();
			for (XSection s : w.content.getXSection()) {
				List<XAction> actions = s.getXActionList().getXAction();
				for (XAction q : actions) {
					// A section's first question was answered with choice 0 and the others with
					// choice 1; each question line is followed by the answer, the compliance
					// status and the user name.
					XAnswer answer = q.getXAnswerList().getXAnswer().get(ScreenWalk.plain(q, q == actions.get(0) ? 0 : 1));
					assertEquals(List.of(answer.getXContent().getValue(),
							q.getXExplanation().getStandardComplianceStatus(), "Ann"),
							after(texts, "Q" + q.getId() + ". " + q.getXContent().getValue(), 3));
				}
			}
			assertThreatLevels(texts);
			assertEquals("Lakeside Clinic", after(texts, "Practice Name"));
			assertEquals("dana@example.org", after(texts, "Email"));

			// Tables in node order: the assets table first, then the vendors'.
			List<TableView<?>> tables = w.nodes().stream().filter(TableView.class::isInstance)
					.map(t -> (TableView<?>) t).collect(Collectors.toList());
			assertEquals(List.of("A-1", "S-2"), column(tables.get(0), "ID#"));
			assertEquals(List.of("Active", "Inactive"), column(tables.get(0), "Status"));
			assertEquals(List.of("Acme Billing"), column(tables.get(1), "Vendor Name"));
			// The vendor's boolean flags show as Yes and No.
			assertEquals(List.of("Yes"), column(tables.get(1), "Satisfactory Assurances Obtained"));
			assertEquals(List.of("No"), column(tables.get(1), "Risks Assessed"));
		});
	}

	private static List<String> column(TableView<?> table, String title) {
		TableColumn<?, ?> column = table.getColumns().stream().filter(c -> c.getText().equals(title)).findFirst()
				.orElseThrow();
		List<String> values = new ArrayList<>();
		for (int row = 0; row < table.getItems().size(); row++) {
			// String.valueOf turns a null cell into the text null rather than failing.
			values.add(String.valueOf(column.getCellData(row)));
		}
		return values;
	}

	@Test
	void pdfHoldsTheSectionsThePracticeTheAssetsAndTheVendors() throws Exception {
		// The PDF icon's save dialog hands the chosen file name to the report.
		Path pdf = dir.resolve("report.pdf");
		Fx.run(() -> {
			((Button) w.root.nav.getNodeByID("Detailed Report")).fire();
			((DetailedReportScreen) w.screen()).report.printDetailedReport(pdf.toString());
		});
		String text = pdfText(pdf);
		// PDF headings are checked against each section's position in the list, counted from 1,
		// not against its id; the PDF also puts a space before the % sign.
		int position = 1;
		for (XSection s : w.content.getXSection()) {
			assertTrue(text.contains("Section " + position++ + ", " + s.getXContent().getValue() + " Risk Score: "
					+ percent(s) + " %"), s.getXContent().getValue());
			for (XAction q : s.getXActionList().getXAction()) {
				assertTrue(text.contains("Q" + q.getId() + ". " + q.getXContent().getValue()), q.getXContent().getValue());
			}
		}
		levels.forEach((threat, level) -> assertTrue(text.contains(threat + " " + level), threat));
		assertTrue(text.contains("Practice Name Lakeside Clinic"));
		assertTrue(text.contains("A-1 Laptop Active Yes No Front desk"));
		assertTrue(text.contains("S-2 Server Inactive Yes Yes Back room"));
		assertTrue(text.contains("Acme Billing Billing Yes No"));
	}

	/** The text the pages show, from the text operators of the PDF's compressed page streams. */
	private static String pdfText(Path pdf) throws Exception {
		// ISO-8859-1 maps each byte to one char and back, so the binary stream data survives the
		// trip through a String when turned back into bytes below.
		String raw = new String(Files.readAllBytes(pdf), StandardCharsets.ISO_8859_1);
		assertTrue(raw.startsWith("%PDF"));
		StringBuilder text = new StringBuilder();
		// DOTALL lets a stream span lines, and the lazy match stops each one at the first
		// endstream.
		Matcher streams = Pattern.compile("stream\r?\n(.*?)endstream", Pattern.DOTALL).matcher(raw);
		while (streams.find()) {
			// Each stream gets its own Inflater; one that is not zlib data throws
			// DataFormatException and is skipped.
			Inflater inflater = new Inflater();
			inflater.setInput(streams.group(1).getBytes(StandardCharsets.ISO_8859_1));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			try {
				// Inflates until the stream ends or the input runs out, so a truncated stream
				// yields what it holds.
				while (!inflater.finished() && !inflater.needsInput()) {
					out.write(buffer, 0, inflater.inflate(buffer));
				}
			} catch (DataFormatException notCompressed) {
				continue;
			}
			// Only text drawn with TJ arrays is read; the strings of one array are joined, the
			// numbers between them dropped, and a space closes the array.
			Matcher shown = Pattern.compile("\\[(.*?)\\] TJ").matcher(out.toString(StandardCharsets.ISO_8859_1));
			while (shown.find()) {
				// A string ends at the first ) without a backslash before it, so escaped
				// parentheses stay inside.
				Matcher strings = Pattern.compile("\\((.*?)(?<!\\\\)\\)").matcher(shown.group(1));
				while (strings.find()) {
					text.append(strings.group(1));
				}
				text.append(' ');
			}
		}
		// Escaped parentheses are restored and runs of spaces collapsed, so checks such as
		// "Practice Name" followed by the name match with single spaces.
		return text.toString().replace("\\(", "(").replace("\\)", ")").replaceAll(" +", " ");
	}
}
