/*
 * Opens the topic diagram creation wizard in a dialog, starting from the workbench and the current
 * structured selection. doRun gets the workbench and parent shell through getPartWindow, which
 * this class overrides to use the window of the workbench part's site.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.viz.ui.internal.wizards.TopicCreationWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Opens the topic diagram creation wizard on the current selection.
 */
public class NewTopicDiagramActionDelegate extends AbstractActionDelegate implements IViewActionDelegate {

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		TopicCreationWizard wizard = new TopicCreationWizard();
		// Unlike the diagram-based topic action, this one sets no context on the wizard, only the
		// initial selection.
		wizard.init(getPartWindow().getWorkbench(), getStructuredSelection());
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
