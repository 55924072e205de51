package com.ibm.r2a.saber.internal.analysis.eclipse;

import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Iterator;

/**
 * Last observer of a run: reports completion and closes every class loader so file handles are
 * released.
 */
public class AnalysisEnd extends SaberAnalysisObserver {

	public void analysisComplete() {
		// The reporter is told of completion inside try so that a failure there still reaches the
		// class loader cleanup in finally.
		try {

			if (JCSLog.isTracing()) {
				String msgStr = "AnalysisEnd - Analyses Complete...";
				logAnalysisStart(msgStr);
				logAnalysisEnd(msgStr);
			}

			ReporterHelper.analysisCompleted();
		}
		finally {
			//Make sure we manually clean up any class loaders that might still
			//be open after analysis has completed to ensure that all file handles are closed.
			cleanUp();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver#visitUncaughtException(java.lang.Exception, com.ibm.r2a.saber.internal.engine.main.AnalysisObserver)
	 */
	public void visitUncaughtException(Exception exc, AnalysisObserver aoWithException) {
		try {
			String formatMsg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_TERM_AO", new String[] {aoWithException.getId()}); //$NON-NLS-1$

			// Errors are reported only when the failing observer's class is this class or a
			// superclass of it; cleanup still runs for every exception.
			if(aoWithException.getClass().isAssignableFrom(this.getClass())) {
				// A non-Saber exception is wrapped so the reporter always receives a
				// SaberException.
				SaberException exception = (exc instanceof SaberException) ? (SaberException) exc
						: new SaberException(SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_TERM"), exc); //$NON-NLS-1$
				ReporterHelper.reportErrors(exception, formatMsg);
			}
		}
		finally {
			//Make sure we manually clean up any class loaders that might still
			//be open after an exception to ensure that all file handles are closed.
			cleanUp();
		}
	}

	private void cleanUp() {
		// Only children of the primordial loader that are class loaders are closed; other children
		// are skipped.
		Iterator it = JCSClassLoader.getPrimordialClassLoader().getAllChildren();
		while (it.hasNext()) {
			Object tempObj = it.next();
			if (tempObj instanceof JCSClassLoader) {
				// TODO What should we do if the close fails???
				((JCSClassLoader) tempObj).close();
			}
		}
	}
}
