/*
 * Runs the export of Code Review results as a two-page wizard. addPages builds a
 * destination-and-format page, seeded from saved dialog settings, and an options page.
 * performFinish reads the report, output file, result set and filtered-file count from them,
 * writes the report in a forked, non-cancelable progress run, then saves the settings and opens
 * the report.
 */
package com.ibm.r2a.internal.reporting.ui.wizards;

import com.ibm.r2a.internal.engine.IResultSet;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.RuleEngineView;
import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;
import com.ibm.r2a.internal.reporting.IUiReport;
import com.ibm.r2a.internal.reporting.ui.pages.DestinationAndFormatWizardPage;
import com.ibm.r2a.internal.reporting.ui.pages.ExportOptionsWizardPage;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Exports the results of the Code Review view as a report: the first page
 * picks the format and the destination directory, the second the files to
 * include; finishing writes the report and opens it.
 */
public class ExportWizard extends R2AWizard {

	private DestinationAndFormatWizardPage destinationPage;
	private ExportOptionsWizardPage optionsPage;

	public ExportWizard() {
		setWindowTitle(R2ARuleEnginePlugin.getDefault().getString(ExportWizard.class, "TITLE"));
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		// without the view there are no results to export
		IStatus environment = RuleEngineView.getInstance() == null
			? CoreRuntimeUtils.createErrorStatus(R2ARuleEnginePlugin.getDefault().getString(ExportWizard.class, "NO_RESULTS_ERROR_"))
			: CoreRuntimeUtils.createOkStatus();
		destinationPage = new DestinationAndFormatWizardPage(environment);
		destinationPage.readDialogSettings();
		addPage(destinationPage);
		optionsPage = new ExportOptionsWizardPage();
		addPage(optionsPage);
	}

	public boolean performFinish() {
		try {
			final IUiReport report = destinationPage.getReport();
			final File output = destinationPage.getOutputFile();
			// Either missing value keeps the wizard open, since false from performFinish does not
			// close it.
			if (report == null || output == null)
				return false;
			final IResultSet resultSet = optionsPage.getResultSet();
			report.setNumberOfFilteredFiles(optionsPage.getNumberOfFilteredFiles());
			// The one-element array lets the anonymous runnable hand an exception back, since the
			// locals it reads must be final.
			final Exception[] failure = new Exception[1];
			getContainer().run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException {
					try {
						report.create(resultSet, output, monitor);
					} catch (Exception e) {
						failure[0] = e;
					}
				}
			});
			// The exception is rethrown on the caller's thread so the catch below logs it and
			// shows the dialog; settings are stored and the report opened only after create
			// succeeds.
			if (failure[0] != null)
				throw failure[0];
			destinationPage.storeDialogSettings();
			report.open(destinationPage.getOpenMode());
			return true;
		} catch (Exception e) {
			R2ARuleEnginePlugin.getDefault().error(e);
			// String.valueOf turns a null message into the text "null", so the dialog always gets
			// a string.
			MessageDialog.openError(getShell(), getWindowTitle(), String.valueOf(e.getLocalizedMessage()));
			return false;
		}
	}
}
