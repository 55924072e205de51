/*
 * HTML report that adds only the DETAILS bit to the mode, reusing the parent's template and
 * writer.
 */
package com.ibm.r2a.internal.reporting.jscrib;

public class HtmlDetailedReport extends HtmlCompleteReport
{

    protected IReportContents getReportContents()
    {
        setMode(getMode() | IReportContents.DETAILS);
        return new ReportContents(this);
    }
}
