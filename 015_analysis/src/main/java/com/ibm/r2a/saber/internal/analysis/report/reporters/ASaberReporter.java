/*
 * Base type for report sinks: subclasses take matches, uncaught exceptions and progress text,
 * while the base class keeps a report location string and an empty cleanup hook.
 */
package com.ibm.r2a.saber.internal.analysis.report.reporters;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.saber.internal.exception.SaberException;

public abstract class ASaberReporter
{
	private String reportLocation;

	/**
	 * Method reportMatch.
	 * @param model
	 */
	public abstract void reportMatch(IMatch model);

	/**
	 * Method visitUncaughtException.
	 * @param e
	 * @param s
	 */
	public abstract void visitUncaughtException(SaberException e, String s);

	public abstract void reportProgress(String s);

	public void setReportLocation(String s)
	{
		reportLocation = s;
	}

	public String getReportLocation()
	{
		return reportLocation;
	}

	/**
	 * ReporterHelper.analysisCompleted calls this; it is empty here, so subclasses override it
	 * only if they need it.
	 */
	public void cleanup()
	{
	}

}
