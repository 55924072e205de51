/*
 * Opens the deployment diagram creation wizard in a dialog, starting from the workbench and the
 * current structured selection. doRun gets both the workbench and the dialog's parent shell
 * through getPartWindow, which this class overrides to use the window of the workbench part's
 * site.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.viz.ui.internal.wizards.DeploymentCreationWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Opens the deployment diagram creation wizard on the current selection.
 */
public class NewDeploymentDiagramActionDelegate extends AbstractActionDelegate implements IViewActionDelegate {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		DeploymentCreationWizard wizard = new DeploymentCreationWizard();
		wizard.init(getPartWindow().getWorkbench(), getStructuredSelection());
		WizardDialog dialog = new WizardDialog(getPartWindow().getShell(), wizard);
		// A JFace dialog blocks on open by default, so doRun returns only after the wizard closes.
		dialog.open();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#getPartWindow()
	 */
	protected IWorkbenchWindow getPartWindow() {
		// The window comes from the site of the part this delegate is bound to, so a workbench
		// part must be set before doRun runs.
		return getWorkbenchPart().getSite().getWorkbenchWindow();
	}
}
