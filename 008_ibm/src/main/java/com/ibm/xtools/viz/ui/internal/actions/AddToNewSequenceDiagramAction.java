/*
 * Creates a sequence diagram through a wizard rather than by dropping elements. doRun is replaced,
 * so the base flow that creates a diagram and executes a drop command never runs here, and
 * getDiagramEditPart can return null. Instead, the interaction creation wizard is initialized with
 * the workbench and the current structured selection and shown in a dialog on the window's shell.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.ui.internal.util.Util;
import com.ibm.xtools.viz.ui.internal.wizards.InteractionCreationWizard;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;

public class AddToNewSequenceDiagramAction
		extends
			AddToNewVisualizationAction {

	/**
	 * Reports a busy indicator in place of the base class's cancelable progress monitor;
	 * progMonitor goes unused in doRun.
	 */
	public WorkIndicatorType getWorkIndicatorType() {
		return IRepeatableAction.WorkIndicatorType.BUSY;
	}

	protected DiagramEditPart getDiagramEditPart(List targetEl,
			IProgressMonitor monitor) {
		return null;
	}

	public void doRun(IProgressMonitor progMonitor) {
		InteractionCreationWizard interactionCreationWizard = 
			new InteractionCreationWizard();

		interactionCreationWizard.init(getPartWindow().getWorkbench(),
				getStructuredSelection(), true);
		
		WizardDialog dialog = new WizardDialog(getPartWindow()
				.getShell(), interactionCreationWizard);
        dialog.open();
	}
	
	protected IWorkbenchWindow getPartWindow() {
		return getWorkbenchPart().getSite().getWorkbenchWindow();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		super.selectionChanged(action, selection);
		// Runs after the inherited handler, so this check decides the final enablement.
		action.setEnabled(selection instanceof IStructuredSelection
				&& Util.canVisualizeOn((IStructuredSelection) selection,
						UMLDiagramKind.SEQUENCE_LITERAL));
		currentSelection = selection;
	}

}
