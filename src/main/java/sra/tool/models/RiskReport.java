package sra.tool.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sra.tool.survey.ActionFlow;

/**
 * The Class RiskReport.
 */
public class RiskReport extends Action implements Serializable {
	
	/**
	 * Instantiates a new risk report.
	 */
	private RiskReport() {
		super("99995");
	}

	private List<ActionFlow> sections;

	/**
	 * Instantiates a new risk report.
	 *
	 * @param sections the sections
	 */
	public RiskReport(List<ActionFlow> sections) {
		this();
		this.sections = sections;
	}

	/**
	 * Gets the risk report data.
	 *
	 * @return the risk report data
	 */
	public SummaryRiskAnalysis getRiskReportData() {
	
		SummaryRiskAnalysis sa = new SummaryRiskAnalysis();

		// Plain sums of the section counts. A section with a null analysis adds nothing and is
		// left out of the section list.
		int numCritical = 0, numHigh = 0, numMedium = 0, numLow = 0;

		List<SectionRiskAnalysis> sectionRisk = new ArrayList<>();

		for (ActionFlow section : sections) {
			// Only survey sections carry a risk analysis
			if (section.isSurveySection()) {
				// Get section level risk analysis
				SectionRiskAnalysis sra = section.getRiskAssessmentReportAnalysis();
				if (sra != null) {
					sectionRisk.add(sra);

					// Consolidate the various types of risk reported at the section level
					numCritical += sra.getNumCritical();
					numHigh += sra.getNumHigh();
					numMedium += sra.getNumMedium();
					numLow += sra.getNumLow();
				}
			}
		}

		// The section list keeps the order of the sections that were passed in.
		sa.setSectionRiskAnalyses(sectionRisk);
		sa.setNumCritical(numCritical);
		sa.setNumHigh(numHigh);
		sa.setNumMedium(numMedium);
		sa.setNumLow(numLow);
		
		System.out.println("Inside getRiskReportData");
		System.out.println("Num sections : "+sa.getSectionRiskAnalyses().size());
		System.out.println("Num Critical : "+sa.getNumCritical());
		System.out.println("Num High : "+sa.getNumHigh());
		System.out.println("Num Medium : "+sa.getNumMedium());
		System.out.println("Num Low : "+sa.getNumLow());

		return sa;
	}

	/* (non-Javadoc)
	 * @see sra.tool.models.Action#isDone()
	 */
	@Override
	public boolean isDone() {
		// Always done, so the flow never waits on this action.
		return true;
	}

	/* (non-Javadoc)
	 * @see sra.tool.models.Action#getActionType()
	 */
	@Override
	public String getActionType() {
		return "RiskAssessmentReport";
	}
}
