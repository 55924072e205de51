/*
 * HTML report that adds only the SCORE_CARD bit to the mode instead of the parent's COMPLETE bits.
 */
package com.ibm.r2a.internal.reporting.jscrib;

/**
 *  HTML Score Card report generator
 */

public class HtmlScoreCardReport extends HtmlCompleteReport
{

    protected IReportContents getReportContents()
    {
        setMode(getMode() | IReportContents.SCORE_CARD);
        return new ReportContents(this);
    }

}
