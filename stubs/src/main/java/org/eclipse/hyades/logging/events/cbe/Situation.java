/*
 * Stand-in for the Hyades/TPTP event situation (org.eclipse.hyades.logging.events.cbe.Situation).
 */
package org.eclipse.hyades.logging.events.cbe;

/**
 * The kind of situation an event reports.
 */
public class Situation {

	private String categoryName;
	private ReportSituation situationType;

	public String getCategoryName() { return categoryName; }
	public void setCategoryName(String name) { categoryName = name; }
	public ReportSituation getSituationType() { return situationType; }
	public void setSituationType(ReportSituation type) { situationType = type; }
}
