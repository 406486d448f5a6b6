package sra.tool.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sra.tool.survey.ActionFlow;
import sra.tool.survey.Assessment;

/**
 * The Class SummaryReport.
 */
public class SummaryReport extends Action implements Serializable {
	
	/**
	 * Instantiates a new summary report.
	 */
	private SummaryReport() {
		super(Assessment.SUMMARY_REPORT_SECTION_ID);
	}

	private List<ActionFlow> sections;

	/**
	 * Instantiates a new summary report.
	 *
	 * @param sections the sections
	 */
	public SummaryReport(List<ActionFlow> sections) {
		this();
		this.sections = sections;
	}

	/**
	 * Gets the summary report data.
	 *
	 * @return the summary report data
	 */
	public SummaryRiskAnalysis getSummaryReportData() {
	
		SummaryRiskAnalysis sa = new SummaryRiskAnalysis();

		// Sums across survey sections. Sections with a null analysis are skipped both here and in
		// the section list.
		int totalNumRiskScore = 0, totalNumQuestions = 0;
		int totalVulnerabilitiesSelected = 0, totalVulnerabilities = 0;
		List<SectionRiskAnalysis> sectionRisk = new ArrayList<>();

		for (ActionFlow section : sections) {
			// Only survey sections carry a risk analysis
			if (section.isSurveySection()) {
				// Get section level risk analysis
				SectionRiskAnalysis sra = section.getRiskAnalysis();
				if (sra != null) {
					totalNumRiskScore += sra.getNumRiskScore();
					totalNumQuestions += sra.getTotalQuestions();
					totalVulnerabilitiesSelected += sra.getNumVulnerabilities();
					totalVulnerabilities += sra.getTotVulnerabilities();
					sectionRisk.add(sra);
				}
			}
		}


		// Areas for review as num of risk scores
		sa.setAreasForReview(totalNumRiskScore);

		// Number of vulnerabilities selected
		sa.setNumVulnerabilities(totalVulnerabilitiesSelected);
		// Compute percent of risk score

		if (totalNumQuestions > 0) {
			// Rounded down: 3 out of 8 gives 37. The value -1 means no questions were counted.
			sa.setPercentRiskScore((totalNumRiskScore*100)/totalNumQuestions);
		} else {
			sa.setPercentRiskScore(-1);
		}

		// Compute percent of vulnerability
		if (totalVulnerabilities > 0) {
			sa.setPercentVulnerable((totalVulnerabilitiesSelected*100)/totalVulnerabilities);
			System.out.println("Percent Vulnerability for the assessment : "+sa.getPercentVulnerable());
		}
		
		// Set data holder for section level data
		sa.setSectionRiskAnalyses(sectionRisk);

		System.out.println("Num sections : "+sa.getSectionRiskAnalyses().size());

		return sa;
	}

	/* (non-Javadoc)
	 * @see sra.tool.models.Action#isDone()
	 */
	@Override
	public boolean isDone() {
		// Always done, so the flow can pass this action without input.
		return true;
	}

	/* (non-Javadoc)
	 * @see sra.tool.models.Action#getActionType()
	 */
	@Override
	public String getActionType() {
		return "SummaryReport";
	}
}
