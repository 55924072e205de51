package com.ibm.r2a.saber.internal.analysis.eclipse;

import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Iterator;

/**
 * Final observer that reports completion and then blocks the analysis thread until notified or
 * interrupted.
 */
public class AnalysisSuspend extends SaberAnalysisObserver {

	public synchronized void visitPreExit() {
		if (JCSLog.isTracing()) {
			String msgStr = "AnalysisSuspend - Analyses Finished...";
			logAnalysisStart(msgStr);
			logAnalysisEnd(msgStr);
		}

		// Pass the message to the EclipseReporter...wake up the
		// calling thread if sleeping.
		ReporterHelper.analysisCompleted();

		// Now we suspend till someone asks us for info...
		try {
			// Waiting holds this object's monitor; another caller must notify on this same
			// instance to resume the thread.
			this.wait();
		}
		catch (InterruptedException exc) {
			// An interrupt only ends the wait; it is traced and not passed on.
			if (JCSSys.isTracing())
				JCSSys.out("Analysis thread interrupted");
		}
		finally {
			//Make sure we manually clean up any class loaders that might still
			//be open after analysis has completed to ensure that all file handles are closed.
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

	/* (non-Javadoc)
	 * @see com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver#visitUncaughtException(java.lang.Exception, com.ibm.r2a.saber.internal.engine.main.AnalysisObserver)
	 */
	public void visitUncaughtException(Exception exc, AnalysisObserver obs) {

		// Reports only when the failing observer's class is this class or a superclass; the cast
		// assumes the exception is a SaberException and fails otherwise.
		if(obs.getClass().isAssignableFrom(this.getClass())) {
			// should already be a SaberException
			SaberException exception = (SaberException) exc;

			ReporterHelper.reportErrors(exception, SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "EXC_TERM_AO", new Object[] {obs.getId()})); //$NON-NLS-1$
		}
	}

}
