/*
 * Opens the interaction creation wizard for sequence diagrams in a dialog, starting from the
 * workbench and the current structured selection. doRun gets the workbench and parent shell
 * through getPartWindow, which this class overrides to use the window of the workbench part's
 * site.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.viz.ui.internal.wizards.InteractionCreationWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Opens the sequence diagram creation wizard on the current selection.
 */
public class NewSequenceDiagramActionDelegate extends AbstractActionDelegate implements IViewActionDelegate {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		InteractionCreationWizard wizard = new InteractionCreationWizard();
		// Unlike the other creation wizards here, this init takes a third argument, passed as
		// false.
		wizard.init(getPartWindow().getWorkbench(), getStructuredSelection(), false);
		WizardDialog dialog = new WizardDialog(getPartWindow().getShell(), wizard);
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
