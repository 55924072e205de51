package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.modeler.internal.ui.dialogs.TopicCreationWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * This action delegate opens the topic creation wizard for the current selection.
 */
public class NewUMLModelTopicDiagramActionDelegate
	extends AbstractActionDelegate
	implements IViewActionDelegate
{
	/**
	 * Opens the topic creation wizard in a dialog.
	 */
	protected void doRun(IProgressMonitor progressMonitor)
	{

		// Unlike the editor action, no separate context is set; the wizard only sees the selection
		// passed to init.
		TopicCreationWizard wizard = new TopicCreationWizard();
		wizard.init(getPartWindow().getWorkbench(),
			getStructuredSelection());

		WizardDialog dialog = new WizardDialog(getPartWindow().getShell(),
			wizard);
		dialog.open();
	}

	protected IWorkbenchWindow getPartWindow()
	{
		// Assumes the delegate has a workbench part; without one this call throws a
		// NullPointerException.
		return getWorkbenchPart().getSite().getWorkbenchWindow();
	}
}
