package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.output.html1.SourceListing;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Converts the Java source code into HTML.
 */

public class SourceToHtml extends SaberAnalysisObserver {

    private static final String copyright =
        "Copyright (c) 2000-2004 Sample Vendor. Licensed Program Material. All Rights Reserved.";

/**
 * this is called when the configFile has been parsed
 * @param configFile java.util.Properties
 * @param properties java.util.Properties
 */
    public void visitPostConfigFile(Properties configFile, Properties properties) {

        logAnalysisStart("SourceToHtml - Generating HTML version of source");
        String sourceLocation = configFile.getProperty("sourceLocation");
        String reportLocation = configFile.getProperty("reportLocation");
        // With no reportLocation set, the output goes to the current directory.
        if (reportLocation == null) reportLocation = ".";
        if (sourceLocation == null) {
            if (JCSSys.isTracing()) JCSSys.out("SourceToHtml.visitPostConfigFile() - No source specified, HTML will not be generated");
        } else {
            if (JCSSys.isTracing()) JCSSys.out("SourceToHtml.visitPostConfigFile() - Generating HTML for: " + sourceLocation);
            //  First argument is the report location, followed by each source location.
            StringTokenizer st = new StringTokenizer(sourceLocation, ",;");
            // The array gets one extra slot, because index 0 holds the report location ahead of
            // the sources.
            String[] args = new String[st.countTokens()+1];
            args[0] = reportLocation;
            int i = 1;
            while (st.hasMoreTokens()) {
                args[i++] = st.nextToken();
            }
            SourceListing.main(args);
        }
        logAnalysisEnd("SourceToHtml - Generating HTML version of source");
    }
    
    public void visitUncaughtException(Exception exception, AnalysisObserver ao) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_TERM_AO", 
                                                                new Object[] { ao.getId() });
        // Errors are reported only when the failing observer's class is this class or a superclass
        // of it; any other exception type is wrapped in a SaberException.
        if (ao.getClass().isAssignableFrom(getClass())) {
            ReporterHelper.reportErrors(exception instanceof SaberException ? (SaberException)exception : new SaberException(exception.getMessage(), exception), msg);
        }
    }
}
