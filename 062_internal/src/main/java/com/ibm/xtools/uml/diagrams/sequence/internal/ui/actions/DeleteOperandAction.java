/*
 * Deletes the selected interaction operand from its combined fragment, but only when the fragment
 * would still keep at least one operand. selectionChanged validates a single-operand selection and
 * stores its edit part. run resolves that edit part to its model element and hands a delete
 * command for it to the default command manager.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.DeleteOperandCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;

import java.util.Collections;
import java.util.ListIterator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The delete operand action removes the selected operand from its combined fragment.
 * 
 */
public class DeleteOperandAction
		implements IObjectActionDelegate
{

	/**
	 * Holds the last operand edit part seen in a single selection; it is null until then, which
	 * run treats as nothing to do.
	 */
	private InteractionOperandEditPart interactionOperandEditPart = null;

	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
	}

	public void run(IAction action)
	{
		if (interactionOperandEditPart == null)
		{
			return;
		}
		// The command receives a one-element list holding the operand's resolved model element.
		DeleteOperandCommand command = new DeleteOperandCommand(SequenceDiagramResourceMgr
				.getInstance().getString("DeleteOperandCommand.label"),//$NON-NLS-1$
				Collections.singletonList(interactionOperandEditPart.getView().resolveSemanticElement()));
		CommandManager.getDefault().execute(command);
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		action.setEnabled(false);
		if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if (structuredSelection.size() == 1)
			{
				if (structuredSelection.getFirstElement() instanceof InteractionOperandEditPart)
				{
					interactionOperandEditPart = (InteractionOperandEditPart) structuredSelection
							.getFirstElement();
					CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) interactionOperandEditPart
							.getParent();
					// Counts only the operand edit part children of the parent fragment, so other
					// child edit parts don't count. With two operands the count is 2 and the
					// action is enabled; with one it stays disabled.
					int operandCount = 0;
					ListIterator iterator = combinedFragmentEditPart.getChildren().listIterator();
					while (iterator.hasNext())
					{
						Object next = iterator.next();
						if (next instanceof InteractionOperandEditPart)
						{
							operandCount++;
						}
					}
					if (operandCount > 1)
					{
						action.setEnabled(true);
					}
				}
			}
		}
	}
}
