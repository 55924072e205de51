package com.ibm.rational.test.ct.ui.navigator;

import com.ibm.rational.test.ct.core.facade.execution.ExecutionUtils;
import com.ibm.rational.test.ct.core.facade.execution.NXTEquivalenceClassEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTIndividualTestEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestCaseEventInfo;
import com.ibm.rational.test.ct.core.facade.execution.NXTTestSuiteEventInfo;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.ui.internal.navigator.INavigator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * Static helpers for locating the Test Navigator view and moving its selection.
 */
public class NXTNavigatorUtils {

	/**
	 * Shows the Test Navigator and selects the first individual test found in the given execution file.
	 */
	public static void selectFirstIndividualTestIn(IWorkbenchWindow window, IFile file) {
		// Passing true opens the view if it is not already shown.
		IViewPart testNavView = getTestNavigatorView(window, true);
		// The view is activated before the selection is computed; if opening it failed, the view
		// is null here.
		window.getActivePage().activate(testNavView);
		NXTIndividualTestEventInfo nxtEvent = getFirstIndividualTest(file);
		// Selection is skipped when the view is absent, is not a navigator, or the file holds no
		// individual test.
		if (testNavView != null && testNavView instanceof INavigator && nxtEvent != null) {
			INavigator navigator = (INavigator) testNavView;
			// The second argument makes the viewer reveal the selected element.
			navigator.getViewer().setSelection(new StructuredSelection(new Object[] {nxtEvent}), true);
		}
	}

	/**
	 * Returns the first individual test of the first equivalence class of the first test case
	 * of the first suite in the execution file, or null if there is none.
	 */
	private static NXTIndividualTestEventInfo getFirstIndividualTest(IFile file) {
		NXTTestSuiteEventInfo[] nxtSuites = ExecutionUtils.loadExecutionFile(file);
		// Each level is checked for emptiness so that an empty suite, case or class returns null
		// rather than throwing.
		if (nxtSuites.length > 0) {
			List nxtCases = nxtSuites[0].getTestCases();
			if (nxtCases.size() > 0) {
				List nxtClasses = ((NXTTestCaseEventInfo) nxtCases.get(0)).getEquivalenceClasses();
				if (nxtClasses.size() > 0) {
					List nxtTests =
						((NXTEquivalenceClassEventInfo) nxtClasses.get(0)).getIndividualTests();
					if (nxtTests.size() > 0) {
						return (NXTIndividualTestEventInfo) nxtTests.get(0);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Finds the Test Navigator view in the active page, opening it when it is missing and
	 * <code>activate</code> is true.
	 */
	public static IViewPart getTestNavigatorView(IWorkbenchWindow window, boolean activate) {
		IViewPart testNavView =
			window.getActivePage().findView(
				"org.eclipse.hyades.test.ui.TestNavigator");
		// With activate false a missing view is not opened and null is returned.
		if (testNavView == null && activate) {
			try {
				// Mode 3 is passed to showView as given.
				testNavView =
					window.getActivePage().showView(
						"org.eclipse.hyades.test.ui.TestNavigator",
						null,
						3);

			} catch (PartInitException e) {
				// A failure to open is logged and null is returned, so callers must handle a
				// missing view.
				Log.error(
					NXTUiPlugin.getDefault(),
					-1,
					"Exception caught when opening Test Navigator view",
					e);
			}
		}
		return testNavView;
	}
}
