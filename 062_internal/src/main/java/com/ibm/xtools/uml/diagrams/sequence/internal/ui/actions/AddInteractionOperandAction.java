/*
 * Adds a new operand to a selected combined fragment by sending an interaction-operand creation
 * request to its edit part. selectionChanged stores the first selected CombinedFragmentEditPart.
 * It enables the action only for the alt, seq, par and strict operators. run acts on the stored
 * input.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.InteractionOperator;

public class AddInteractionOperandAction implements IObjectActionDelegate {

	/**
	 * Holds the selected combined fragment edit part. It stays set even when that fragment's
	 * operator leaves the action disabled.
	 */
	private Object input = null;
	
	public AddInteractionOperandAction() {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		
	}

	public void run(IAction action) {
		// The instanceof check also covers a null input when run is called before any matching
		// selection.
		if(input instanceof CombinedFragmentEditPart) {
			CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart)input;
			// The request carries only the element type and no position hint, so placement of the
			// new operand is left to the edit part's command.
			CreateViewAndElementRequest createViewAndElementRequest = new CreateViewAndElementRequest(UMLType.INTERACTIONOPERAND);
			ICommand command = new XtoolsProxyCommand(combinedFragmentEditPart.getCommand(createViewAndElementRequest));
			command.execute(new NullProgressMonitor());
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(false);
		
		if (selection instanceof IStructuredSelection){
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.getFirstElement() instanceof CombinedFragmentEditPart){
				input = ssel.getFirstElement();
				CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart)ssel.getFirstElement();
				
				// Only these four operators enable the action; for any other operator it stays
				// disabled, even though input was already stored above.
				if (combinedFragmentEditPart.getInteractionOperatorType() == InteractionOperator.ALT_LITERAL || 
						combinedFragmentEditPart.getInteractionOperatorType() == InteractionOperator.SEQ_LITERAL ||
						combinedFragmentEditPart.getInteractionOperatorType() == InteractionOperator.PAR_LITERAL ||
						combinedFragmentEditPart.getInteractionOperatorType() == InteractionOperator.STRICT_LITERAL) {
					action.setEnabled(true);
				}
			}
		}
	}
}
