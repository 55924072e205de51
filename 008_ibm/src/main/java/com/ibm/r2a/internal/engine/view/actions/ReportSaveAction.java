/*
 * Saves the view's current results as an .xmi report file. run asks for a target file through a
 * dialog filtered to *.xmi and, unless the user cancels, calls save under a busy cursor. save
 * forces the xmi extension and builds a result set from the view's results and rule engine. It
 * writes the set with XmiReport and shows an IOException to the user as an error instead of
 * throwing it.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.reporting.ui.ResultSetUtils;
import com.ibm.r2a.internal.reporting.ui.XmiReport;

import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class ReportSaveAction extends Action {

	/**
	 * Used both as the dialog's filter pattern and as the extension forced onto the saved file.
	 */
	public static final String FILE_EXTENSION = "xmi"; //$NON-NLS-1$

	/**
	 * save reads this view on every call, so the results saved are the ones present when the user
	 * saves.
	 */
	RuleEngineView view;

	public ReportSaveAction(RuleEngineView view) {
		super(R2ARuleEnginePlugin.getDefault().getString(
				ReportSaveAction.class, "TEXT"), IAction.AS_UNSPECIFIED); //$NON-NLS-1$
		this.view = view;
		setToolTipText(R2ARuleEnginePlugin.getDefault().getString(
				ReportSaveAction.class, "TOOLTIP_TEXT")); //$NON-NLS-1$
	}

	public void run() {

		FileDialog dialog = new FileDialog(Display.getCurrent()
				.getActiveShell());
		dialog.setText(R2ARuleEnginePlugin.getDefault().getString(
				ReportSaveAction.class, "DIALOG_TITLE")); //$NON-NLS-1$
		dialog.setFilterExtensions(new String[] { "*." + FILE_EXTENSION }); //$NON-NLS-1$

		final String file = dialog.open();

		// A cancelled dialog returns null, and a blank name is also rejected. Neither case writes
		// a file.
		if (file == null || file.equals("")) //$NON-NLS-1$
			return;

		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				save(file);
			}
		});

	}

	protected void save(String file) {

		IPath path = new Path(file);
		String ext = path.getFileExtension();
		// A missing or different extension gets xmi appended rather than replaced. "report"
		// becomes "report.xmi", "report.txt" becomes "report.txt.xmi", and "report.xmi" stays
		// unchanged. The comparison is case-sensitive, so "report.XMI" becomes "report.XMI.xmi".
		if ( (ext != null && !ext.equals(FILE_EXTENSION)) || ext == null) {
			path = path.addFileExtension(FILE_EXTENSION);
		}

		// The results are converted together with the view's engine, and only after the target
		// path is settled.
		IResultSet resultSet = ResultSetUtils.convertToResulSet(view
				.getResults(), view.getRuleEngine());
		try {
			XmiReport report = new XmiReport();
			// A NullProgressMonitor is passed, so no progress is shown beyond the busy cursor.
			report.create(resultSet, path.toFile(), new NullProgressMonitor());
		} catch (IOException e) {
			(R2ARuleEnginePlugin.getDefault()).userError((R2ARuleEnginePlugin.getDefault())
					.getString(getClass(), "CREATION_ERROR_"), e);

		}
	}

}
