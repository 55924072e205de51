package com.ibm.r2a.saber.internal.analysis.report.reporters.xslt;

/**
 * Base for the transformers that ReporterHelper picks by class name (the
 * "transformer" configuration property) to turn the report a reporter wrote
 * into its final form once the analysis ends; a subclass needs a public
 * no-argument constructor because it is built with newInstance.
 */
public abstract class ASAXTransformer
{
	/**
	 * Null until setReportLocation is called, so it has to be set before transformReport runs.
	 */
	private String reportLocation;

	/**
	 * Sets where the reporter wrote the report to transform.
	 * @param s the report location
	 */
	public void setReportLocation(String s)
	{
		reportLocation = s;
	}

	/**
	 * @return where the report to transform is
	 */
	public String getReportLocation()
	{
		return reportLocation;
	}

	/**
	 * Transforms the report at the report location.
	 * @throws Exception when the report cannot be read, transformed or written
	 */
	public abstract void transformReport() throws Exception;
}
