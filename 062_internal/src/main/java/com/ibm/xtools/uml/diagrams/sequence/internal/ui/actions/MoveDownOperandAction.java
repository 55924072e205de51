/*
 * Moves the selected operand one place later, both in the combined fragment's operand list and
 * among its sibling views. run builds a model reposition command and a view reposition command and
 * executes them together as one composite command. selectionChanged enables the action unless the
 * operand is already last.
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
 * Move an operand down one index position.
 * 
 */
public class MoveDownOperandAction
		extends AbstractMoveOperandAction
{

	private static String LABEL = SequenceDiagramResourceMgr.getInstance().getString("OperandMoveDown");//$NON-NLS-1$

	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
	}

	public void run(IAction action)
	{
		RepositionEObjectCommand modelCommand = null;
		RepositionNototationalView layoutCommand = null;
		IContainerView containerView = getInteractionOperandEditPart().getView().getContainerView();
		IView nodeView = getInteractionOperandEditPart().getView();
		// The view command takes the target child position, so a view at index 1 goes to index 2.
		int index = containerView.getChildren().indexOf(nodeView);
		index = index + 1;
		layoutCommand = new RepositionNototationalView(LABEL, nodeView, index);
		index = getOperandList().indexOf(getOperand());
		// The model command takes a displacement rather than a position, so +1 moves the operand
		// one slot down the list.
		modelCommand = new RepositionEObjectCommand(LABEL, getOperandList(), getOperand(), +1);

		if ((modelCommand != null) && (layoutCommand != null))
		{
			// The model change is composed before the view change, and both run as a single
			// composite command under one label.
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
		// The action is enabled only after these checks; returning early leaves it as
		// super.selectionChanged left it. The last operand, at size - 1, cannot move down.
		if (indexOfOperand == operandList.size() - 1)
		{
			return;
		}
		action.setEnabled(true);
	}
}
