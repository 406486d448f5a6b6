package sra.tool.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sra.tool.report.Report;
import sra.tool.survey.ActionFlow;
import sra.tool.survey.Assessment;

/**
 * The Class DetailedReport.
 */
public class DetailedReport extends Action implements Serializable {
	
	/**
	 * Instantiates a new detailed report.
	 */
	private DetailedReport() {
		super(Assessment.DETAILED_REPORT_SECTION_ID);
	}

	/**
	 * The caller owns this list. It is not copied, and a null list makes
	 * getDetailedReportReportData throw.
	 */
	private List<ActionFlow> sections;
	/**
	 * Stays null until getDetailedReportReportData runs; printDetailedReport depends on it being
	 * filled.
	 */
	private SummaryRiskAnalysis sa = null;

	/**
	 * Instantiates a new detailed report.
	 *
	 * @param sections the sections
	 */
	public DetailedReport(List<ActionFlow> sections) {
		this();
		this.sections = sections;
	}

	/**
	 * Gets the detailed report report data.
	 *
	 * @return the detailed report data
	 */
	public SummaryRiskAnalysis getDetailedReportReportData() {
	
		int totalNumRiskScore = 0, totalNumQuestions = 0;
		int totalVulnerabilitiesSelected = 0, totalVulnerabilities = 0;
		List<SectionRiskAnalysis> sectionRisk = new ArrayList<SectionRiskAnalysis>();
		sa = new SummaryRiskAnalysis();

		for (ActionFlow section : sections) {
			// Survey sections carry the section level risk analysis
			if (section.isSurveySection()) {
				// Get section level risk analysis
				SectionRiskAnalysis sra = section.getDetailedRiskAnalysis();
				if (sra != null) {
					totalNumRiskScore += sra.getNumRiskScore();
					totalNumQuestions += sra.getTotalQuestions();
					totalVulnerabilitiesSelected += sra.getNumVulnerabilities();
					totalVulnerabilities += sra.getTotVulnerabilities();
					sectionRisk.add(sra);
				}
			} else {
				// Collect the practice, asset and vendor information
				if (section.getSectionType().equals("PracticeInformationWrapper")) {
					// The cast relies on the section type name matching the class of the starting
					// action.
					sa.setPractices(((PracticeInformationWrapper) section.getStartingActionForPresentation()).getPractices());
					System.out.println("Added practices to detailed report in summaryRiskAnalysis");
				} else if (section.getSectionType().equals("AssetWrapper")) {
					sa.setAssets(((AssetWrapper) section.getStartingActionForPresentation()).getAssets());
					System.out.println("Added assets to detailed report in summaryRiskAnalysis");
				} else if (section.getSectionType().equals("VendorWrapper")) {
					sa.setVendors(((VendorWrapper) section.getStartingActionForPresentation()).getVendors());
					System.out.println("Added vendors to detailed report in summaryRiskAnalysis");
				}
			}
		}


		// Areas for review as num of risk scores
		sa.setAreasForReview(totalNumRiskScore);

		// Number of vulnerabilities selected
		sa.setNumVulnerabilities(totalVulnerabilitiesSelected);

		// Compute percent of risk score
		if (totalNumQuestions > 0) {
			// Integer percentage rounded down: 7 risk scores out of 20 questions gives 35. The
			// value -1 marks that there were no questions.
			sa.setPercentRiskScore((totalNumRiskScore * 100) / totalNumQuestions);
		} else {
			sa.setPercentRiskScore(-1);
		}

		// Compute percent of vulnerability
		if (totalVulnerabilities > 0) {
			sa.setPercentVulnerable((totalVulnerabilitiesSelected * 100) / totalVulnerabilities);
		}
		
		// Set data holder for section level data
		sa.setSectionRiskAnalyses(sectionRisk);

		System.out.println("Num sections : "+sa.getSectionRiskAnalyses().size());

		return sa;
	}

	/**
	 * Prints the detailed report.
	 *
	 * @param fileName the file name
	 */
	public void printDetailedReport(String fileName) {
		// Prints nothing unless getDetailedReportReportData has been called first.
		if (sa != null) {
			//Create report specific information and print report
			Report report = new Report();
			report.generatePDF(sa, fileName);
		}
	}

	/* (non-Javadoc)
	 * @see sra.tool.models.Action#isDone()
	 */
	@Override
	public boolean isDone() {
		return true;
	}

	/* (non-Javadoc)
	 * @see sra.tool.models.Action#getActionType()
	 */
	@Override
	public String getActionType() {
		return "DetailedReport";
	}
}
