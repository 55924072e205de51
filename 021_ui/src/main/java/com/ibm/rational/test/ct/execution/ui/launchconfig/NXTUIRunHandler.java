/*
 * Implements the execution callbacks of IRunHandler on the UI side. Questions and errors are shown
 * as SWT message boxes on the display thread, and the calling thread waits for the user. After a
 * run, results can be selected and the TDT view opened, depending on a preference. Pre-run work
 * for a suite and trace launching are passed on to RunHandler and PDCoreUtil.
 */
package com.ibm.rational.test.ct.execution.ui.launchconfig;

import com.ibm.rational.test.ct.execution.launchconfig.IRunHandler;
import com.ibm.rational.test.ct.execution.launchconfig.NXTSessionProcess;
import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;
import com.ibm.rational.test.ct.execution.ui.bonus.RunHandler;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.navigator.NXTNavigatorUtils;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments;
import org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public class NXTUIRunHandler implements IRunHandler{
	public void aboutToRun(ILaunch launch){
	}
	
	/**
	 * A local class with a field is used because the Runnable must hand the user's answer back.
	 * syncExec blocks until the dialog closes, so reading keep afterwards sees the final value.
	 */
	public boolean shoudKeepExecutionProject(String errorReason){
		class PromptRunnable implements Runnable {
			public boolean keep = false;
			public void run() {
				MessageBox _errorDlg = new MessageBox(
						NXTExecutionUiPlugin.getDefault().
						getWorkbench().getActiveWorkbenchWindow().getShell(),
						SWT.ICON_QUESTION | SWT.YES | SWT.NO);
				_errorDlg.setText(NXTExecutionUiPlugin.getString("NXTExecutionSessionManager.executionErrorTitle")); //$NON-NLS-1$
				_errorDlg.setMessage(new StringBuffer().append(errorReason).append("\n").append(//$NON-NLS-1$ 
						NXTExecutionUiPlugin.getString("NXTExecutionSessionManager.keepTempProjectQuestion")).toString()); //$NON-NLS-1$
				// Only an explicit Yes keeps the project; No or closing the box returns false.
				keep =  _errorDlg.open() == SWT.YES;
					
			}
		}
		PromptRunnable runnable = new PromptRunnable();
		Display.getDefault().syncExec(runnable);
		return runnable.keep;
	}
	
	public void error(String errorReason){
		// syncExec makes the caller wait until the user dismisses the error box.
		Display.getDefault().syncExec(new Runnable(){
			public void run() {
				MessageBox _errorDlg = new MessageBox(
						NXTExecutionUiPlugin.getDefault().
						getWorkbench().getActiveWorkbenchWindow().getShell(),
						SWT.ICON_ERROR | SWT.OK);
				_errorDlg.setText(NXTExecutionUiPlugin.getString("NXTExecutionSessionManager.executionErrorTitle")); //$NON-NLS-1$
				_errorDlg.setMessage(errorReason);
				_errorDlg.open();	
			}
		});		
	}
	
	public void runCompleted(ILaunch launch){
		// Auto-selection happens only when the "autoSelectResults" preference is true and the
		// launch's "executionResult" attribute names an existing workspace file.
		if (NXTUiPlugin.getDefault().getPluginPreferences().getBoolean(
        		"autoSelectResults")) { //$NON-NLS-1$
			String resultName = launch.getAttribute("executionResult"); //$NON-NLS-1$
			if (resultName != null) {
				// The attribute is read as a path relative to the workspace root.
				final IFile resultFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path (resultName));
				if (resultFile != null && resultFile.exists()) {
					// asyncExec does not block the caller; the selection and view opening run
					// later on the UI thread.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							IWorkbenchWindow window = NXTExecutionUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
							// No active window by then means nothing is selected or opened.
							if (window != null){
								NXTNavigatorUtils.selectFirstIndividualTestIn(window, resultFile);
								try {
									window.getActivePage().showView("com.ibm.rational.test.ct.ui.TDTView"); //$NON-NLS-1$
								} catch (PartInitException e) {
									// The failure is logged with code -1 and without the
									// exception, and the result selection made above is kept.
									Log.error(NXTUiPlugin.getDefault(),
											-1,
											"Unable to show TDT view"); //$NON-NLS-1$
								}
							}
						}
					});
				}
			}
		}
	}
	
	public void testSuiteRunCompleted(TPFTestSuite suite, NXTSessionProcess process){
	}

	/**
	 * Before a suite runs, the work is handed to RunHandler.run.
	 */
	public void aboutToRun(org.eclipse.hyades.models.common.testprofile.TPFTestSuite testsuite) {
		RunHandler.run(testsuite);
	}
	
	public boolean launchTrace(TraceArguments args, ArrayList ilogJars, Vector remoteJars, String traceDirectory, String host, ILaunch parentLaunch){
		// Trace launching is delegated unchanged, and its result is returned.
		return PDCoreUtil.launchTrace(args, ilogJars, remoteJars, traceDirectory, host, parentLaunch);
	}
}
