/*
 * Opens the export wizard in a dialog over the active workbench window. It first initializes the
 * wizard with the workbench and an empty selection, then creates and opens the dialog.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.reporting.ui.wizards.ExportWizard;
import com.ibm.r2a.internal.reporting.ui.wizards.R2AWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ReportExportAction extends Action {

	public ReportExportAction() {
		super(R2ARuleEnginePlugin.getDefault().getString(
				ReportExportAction.class, "TEXT"), IAction.AS_UNSPECIFIED); //$NON-NLS-1$
		setImageDescriptor(R2ARuleEnginePlugin.getDefault()
				.getImageDescriptor("etool16/report_wiz.gif")); //$NON-NLS-1$
		setToolTipText(R2ARuleEnginePlugin.getDefault().getString(
				ReportExportAction.class, "TOOLTIP_TEXT")); //$NON-NLS-1$
	}

	public void run() {

		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		// With no active workbench window there is no shell to parent the dialog, so the action
		// does nothing.
		if (window == null)
			return;
		Shell shell = window.getShell();
		R2AWizard wizard = new ExportWizard();
		// init must run before create, because create builds the wizard's pages and controls.
		wizard.init(window.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		// open blocks until the user finishes or cancels the wizard.
		dialog.open();
	}
}
