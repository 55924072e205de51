/*
 * Lets the user pick an .xmi report file and opens it. run shows a file dialog filtered to *.xmi
 * and stops if the user cancels. Otherwise it calls load under a busy cursor, and load wraps the
 * chosen path in an XmiReport and opens it. The view passed to the constructor is not stored.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.reporting.ui.XmiReport;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class ReportLoadAction extends Action {

	public ReportLoadAction(RuleEngineView view) {
		super(R2ARuleEnginePlugin.getDefault().getString(
				ReportLoadAction.class, "TEXT"), IAction.AS_UNSPECIFIED); //$NON-NLS-1$
		setToolTipText(R2ARuleEnginePlugin.getDefault().getString(
				ReportLoadAction.class, "TOOLTIP_TEXT")); //$NON-NLS-1$ 
	}

	public void run() {
		FileDialog dialog = new FileDialog(Display.getCurrent()
				.getActiveShell());
		dialog.setText(R2ARuleEnginePlugin.getDefault().getString(
				ReportLoadAction.class, "DIALOG_TITLE")); //$NON-NLS-1$
		dialog.setFilterExtensions(new String[] { "*.xmi" }); //$NON-NLS-1$

		final String file = dialog.open();
		// FileDialog.open returns null on cancel, and the empty-string check also drops a blank
		// name. In either case nothing is loaded.
		if (file == null || file.equals("")) //$NON-NLS-1$
			return;

		// BusyIndicator runs load synchronously on the UI thread and shows a busy cursor
		// meanwhile. file is final so the anonymous Runnable can capture it.
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				load(file);
			}
		});

	}

	protected void load(String file) {

		// Path parses the dialog's platform string, and toFile yields the java.io.File handed to
		// the report.
		IPath path = new Path(file);
		XmiReport report = new XmiReport();
		report.setDocumentFile(path.toFile());
		report.open(3);
	}

}
