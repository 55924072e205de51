/*
 * Moves the selected operand to the last place in the combined fragment, repositioning the model
 * operand and its view together in one composite command. selectionChanged enables the action
 * unless the operand is already last.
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
import org.eclipse.uml2.InteractionOperand;

/**
 * Move an operand to the bottom index position.
 * 
 */
public class MoveToBottomOperandAction
		extends AbstractMoveOperandAction
{

	private static String LABEL = SequenceDiagramResourceMgr.getInstance().getString("OperandMoveToBottom");//$NON-NLS-1$

	public void run(IAction action)
	{
		RepositionEObjectCommand modelCommand = null;
		RepositionNototationalView layoutCommand = null;
		IContainerView containerView = getInteractionOperandEditPart().getView().getContainerView();
		IView nodeView = getInteractionOperandEditPart().getView();
		int index = containerView.getChildren().indexOf(nodeView);
		// The view goes to the last child position of its container, whatever its current index.
		index = containerView.getChildren().size() - 1;
		layoutCommand = new RepositionNototationalView(LABEL, nodeView, index);
		// The model command takes a displacement. With 4 operands and the selected one at index 1,
		// 4 - 1 - 1 = 2 moves it to index 3.
		index = getOperandList().size() - 1 - getOperandList().indexOf(getOperand());
		modelCommand = new RepositionEObjectCommand(LABEL, getOperandList(), getOperand(), index);

		if ((modelCommand != null) && (layoutCommand != null))
		{
			// The model and view moves are composed into one command so they execute together.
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
		// An operand that is already last returns early, so the action is only enabled when there
		// is somewhere below to move to.
		if (indexOfOperand == operandList.size() - 1)
		{
			return;
		}
		action.setEnabled(true);
	}
}
