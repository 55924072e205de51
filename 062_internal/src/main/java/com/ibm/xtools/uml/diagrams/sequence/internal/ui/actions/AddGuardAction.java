/*
 * Adds a guard to a selected interaction operand. It asks the operand's edit part for a command
 * that creates an interaction constraint, then executes that command. selectionChanged records the
 * operand edit part and enables the action only when the operand resolves and has no guard yet.
 * run then uses that stored edit part.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.InteractionOperand;

public class AddGuardAction implements IObjectActionDelegate{

	private InteractionOperandEditPart interactionOperandEditPart = null;

	public AddGuardAction() {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		
	}

	public void run(IAction action) {
		CreateViewAndElementRequest createViewAndElementRequest = new CreateViewAndElementRequest(UMLType.INTERACTION_CONSTRAINT);
		// The edit part's GEF command is wrapped in XtoolsProxyCommand so it can run as an
		// ICommand with a progress monitor.
		ICommand command = new XtoolsProxyCommand(interactionOperandEditPart.getCommand(createViewAndElementRequest));
		command.execute(new NullProgressMonitor());
	}

	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(false);
		if (selection instanceof IStructuredSelection){
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.getFirstElement() instanceof InteractionOperandEditPart){
				interactionOperandEditPart = (InteractionOperandEditPart) ssel.getFirstElement();
				InteractionOperand interactionOperand = (InteractionOperand) interactionOperandEditPart.getView().resolveSemanticElement();
				// An operand that already has a guard, or whose model element does not resolve,
				// leaves the action disabled.
				if(interactionOperand != null && interactionOperand.getGuard() == null)
					action.setEnabled(true);
			}
			
		}
	}
}
