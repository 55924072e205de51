/*
 * Base for actions that act on an interaction operand within its combined fragment. Subclasses
 * implement run and read the stored operand through the helpers. selectionChanged records the
 * operand edit part when it is the first element of a structured selection. getOperand and
 * getOperandList resolve model elements from that edit part and from its parent, so both depend on
 * a selection having been recorded.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.InteractionOperand;

public abstract class AbstractMoveOperandAction implements IObjectActionDelegate {

	/**
	 * This is the last operand edit part seen by selectionChanged. It is only overwritten, never
	 * cleared, so it survives later selections that are not operands.
	 */
	private InteractionOperandEditPart interactionOperandEditPart = null;
	
	public AbstractMoveOperandAction() {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		
	}

	public abstract void run(IAction action);

	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(false);
		if (selection instanceof IStructuredSelection){					
			if (((IStructuredSelection)selection).getFirstElement() instanceof InteractionOperandEditPart){
				setInteractionOperandEditPart((InteractionOperandEditPart)((IStructuredSelection)selection).getFirstElement());
			}
		}
	}

	protected EList getOperandList() {
		// The parent edit part's view resolves to the CombinedFragment. An unresolved element
		// yields an empty list, so callers can iterate without a null check.
		CombinedFragment combinedFragment = (CombinedFragment)getCombinedFragmentEditPart().getView().resolveSemanticElement();		
		if (combinedFragment == null) return ECollections.EMPTY_ELIST; 
		 return combinedFragment.getOperands();
	}

	private CombinedFragmentEditPart getCombinedFragmentEditPart() {
		if (interactionOperandEditPart != null)
			return (CombinedFragmentEditPart) interactionOperandEditPart.getParent(); 
		return null;
	}

	protected InteractionOperand getOperand() {
		// This resolves the operand's model element and dereferences the stored edit part
		// directly, so a selection must have been recorded first.
		return (InteractionOperand)interactionOperandEditPart.getView().resolveSemanticElement();
	}

	protected InteractionOperandEditPart getInteractionOperandEditPart() {
		return interactionOperandEditPart;
	}

	protected void setInteractionOperandEditPart(
			InteractionOperandEditPart interactionOperandEditPart) {
		this.interactionOperandEditPart = interactionOperandEditPart;
	}

}
