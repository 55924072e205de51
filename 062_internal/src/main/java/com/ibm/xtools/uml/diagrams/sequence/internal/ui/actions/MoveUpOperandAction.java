/*
 * Moves the selected operand one place earlier in the combined fragment, in both the operand list
 * and its container's child views, through one composite command. selectionChanged enables the
 * action unless the operand is already first.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.msl.core.internal.command.CompositeModelCommand;
import com.ibm.xtools.msl.core.internal.commands.RepositionEObjectCommand;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.RepositionNototationalView;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.InteractionOperand;

/**
 * Move an operand up one index position.
 * 
 */
public class MoveUpOperandAction
		extends AbstractMoveOperandAction
{

	private static String LABEL = SequenceDiagramResourceMgr.getInstance().getString("OperandMoveUp");//$NON-NLS-1$

	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
	}

	public void run(IAction action)
	{
		RepositionEObjectCommand modelCommand = null;
		RepositionNototationalView layoutCommand = null;
		IContainerView containerView = getInteractionOperandEditPart().getView().getContainerView();
		IView nodeView = getInteractionOperandEditPart().getView();
		int index = containerView.getChildren().indexOf(nodeView);
		// Both the view index and the model index must be above 0. If either is at the first
		// position, one command stays null and nothing is executed.
		if (index > 0)
		{
			index = index - 1;
			// The view command takes the target position, so a view at index 2 goes to index 1.
			layoutCommand = new RepositionNototationalView(LABEL, nodeView, index);
			index = getOperandList().indexOf(getOperand());
			if (index > 0)
			{
				// The model command takes a displacement of -1 rather than a position.
				modelCommand = new RepositionEObjectCommand(LABEL, getOperandList(), getOperand(), -1);
			}
		}

		if ((modelCommand != null) && (layoutCommand != null))
		{
			CompositeModelCommand command = new CompositeModelCommand(LABEL);
			command.compose(modelCommand);
			command.compose(layoutCommand);
			command.execute(new NullProgressMonitor());
		}
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		super.selectionChanged(action, selection);
		if (getInteractionOperandEditPart() == null)
		{
			return;
		}
		InteractionOperand operand = (InteractionOperand) getInteractionOperandEditPart().getView()
				.resolveSemanticElement();
		if (operand == null)
		{
			return;
		}
		List operandList = getOperandList();
		int indexOfOperand = operandList.indexOf(operand);
		// The first operand returns early; only later operands enable the action.
		if (indexOfOperand == 0)
		{
			return;
		}
		action.setEnabled(true);
	}
}
