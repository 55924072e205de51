/*
 * Moves the selected operand to the first place in the combined fragment, repositioning model and
 * view together in one composite command. selectionChanged enables the action unless the operand
 * is already first.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.msl.core.internal.command.CompositeModelCommand;
import com.ibm.xtools.msl.core.internal.commands.RepositionEObjectCommand;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.RepositionNototationalView;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.uml2.InteractionOperand;

/**
 * Move an operand to the top index position.
 * 
 */
public class MoveToTopOperandAction
		extends AbstractMoveOperandAction
{

	private static String LABEL = SequenceDiagramResourceMgr.getInstance().getString("OperandMoveToTop");//$NON-NLS-1$

	public void run(IAction action)
	{
		RepositionEObjectCommand modelCommand = null;
		RepositionNototationalView layoutCommand = null;
		IView nodeView = getInteractionOperandEditPart().getView();
		// The view always goes to child position 0, so no container lookup is needed.
		int index = 0;
		layoutCommand = new RepositionNototationalView(LABEL, nodeView, index);
		index = getOperandList().indexOf(getOperand());
		// The model command takes a displacement, so the negated index brings the operand to 0; an
		// operand at index 2 gets -2.
		modelCommand = new RepositionEObjectCommand(LABEL, getOperandList(), getOperand(), -index);

		if ((modelCommand != null) && (layoutCommand != null))
		{
			// The model change comes first, then the view change, and both execute as one unit.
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
		// An operand at index 0 returns early, and the action is not enabled here.
		if (indexOfOperand == 0)
		{
			return;
		}
		action.setEnabled(true);
	}
}
