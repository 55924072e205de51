/*
 * Stand-in for the Hyades/TPTP report situation (org.eclipse.hyades.logging.events.cbe.ReportSituation).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * A situation in which a component reports something (a log entry).
 */
public class ReportSituation {

	private String reasoningScope;
	private String reportCategory;

	public String getReasoningScope() { return reasoningScope; }
	public void setReasoningScope(String scope) { reasoningScope = scope; }
	public String getReportCategory() { return reportCategory; }
	public void setReportCategory(String category) { reportCategory = category; }
}
