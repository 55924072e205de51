/*
 * Opens the session facade creation wizard for the current workbench selection. The workbench
 * first supplies state through selectionChanged and setActivePart. run then builds an
 * SBFCreationDataModel from all selected elements and shows CreateSBFWizard in a dialog parented
 * on the stored shell.
 */
package com.ibm.etools.ejb.sbf.ui.actions;

import com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel;
import com.ibm.etools.ejb.sbf.ui.wizard.CreateSBFWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class CreateSBFAction implements IObjectActionDelegate {

	private Shell shell;

	private ISelection currentSelection;


	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// A null or non-structured selection makes the action do nothing, because the data model
		// can only be built from a structured selection's element array.
		if (!(currentSelection instanceof IStructuredSelection)) {
			return;
		}
		
		IStructuredSelection iStructSel = (IStructuredSelection) currentSelection;
		iStructSel.iterator();

		SBFCreationDataModel sbfCreationData = new SBFCreationDataModel();
		sbfCreationData.initializeFromSelection(iStructSel.toArray());

		CreateSBFWizard wiz = new CreateSBFWizard(sbfCreationData);
		// shell is set only by setActivePart, so it is null if that has not been called before
		// run.
		WizardDialog dialog = new WizardDialog(shell, wiz);
		//Open the wizard
		dialog.open();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		currentSelection = selection;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

		shell = targetPart.getSite().getShell();
	}

}
