/*
 * Inserts a new interaction operand into a combined fragment just ahead of the operand the user
 * selected. selectionChanged records the selected operand edit part and enables the action only
 * for alt, seq, par and strict fragments. run later reads the operand's position in the fragment's
 * operand list inside a read operation. It then asks the parent combined fragment edit part for a
 * create-view-and-element command aimed at that position and executes it at once.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.util.CreateHintedElementRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.InteractionOperator;

/**
 * Allows for the insertion of an interaction operand before the currently selected one.
 * 
 */
public class AddOperandBeforeAction
		implements IObjectActionDelegate
{

	/**
	 * Set by selectionChanged whenever the first selected element is an operand edit part, and
	 * kept until another one replaces it; run depends on it being set first.
	 */
	InteractionOperandEditPart interactionOperandEditPart = null;

	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
	}

	public void run(IAction action)
	{
		// Fails fast if run is invoked before any operand edit part has been selected.
		Assert.isNotNull(interactionOperandEditPart);
		final CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) interactionOperandEditPart
				.getParent();

		// Both semantic elements are resolved inside a read operation. The result is the operand's
		// position in the fragment's operand list, or null when either view no longer resolves to
		// a model element.
		Integer indexInteger = (Integer) OperationUtil.runAsRead(new MRunnable()
		{
			public Object run()
			{
				CombinedFragment combinedFragment = (CombinedFragment) combinedFragmentEditPart
						.getView().resolveSemanticElement();
				InteractionOperand interactionOperand = (InteractionOperand) interactionOperandEditPart
						.getView().resolveSemanticElement();
				if (combinedFragment == null || interactionOperand == null)
				{
					return null;
				}
				List interactionOperandCollection = combinedFragment.getOperands();
				return new Integer(interactionOperandCollection.indexOf(interactionOperand));
			}
		});

		// Nothing is created when the elements could not be resolved.
		if (indexInteger == null)
		{
			return;
		}

		int index = indexInteger.intValue();
		CreateHintedElementRequest createHintedElementRequest = new CreateHintedElementRequest(
				UMLType.INTERACTIONOPERAND);
		// The same position serves as both the semantic hint and the view index. For operands [A,
		// B, C] with B selected, the new operand and its view are requested at index 1, ahead of
		// B.
		createHintedElementRequest.getSemanticHints().add(indexInteger);
		ElementDescriptor elementDescriptor = new ElementDescriptor(createHintedElementRequest);
		ViewAndElementDescriptor viewAndElementDescriptor =
				new ViewAndElementDescriptor(elementDescriptor, INodeView.class, "", index); //$NON-NLS-1$
		CreateViewAndElementRequest createViewAndElementRequest =
				new CreateViewAndElementRequest(viewAndElementDescriptor);
		ICommand command =
				new XtoolsProxyCommand(combinedFragmentEditPart
						.getCommand(createViewAndElementRequest));
		// Executed directly with a progress monitor that reports nothing.
		command.execute(new NullProgressMonitor());
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		// Starts disabled, so any selection that is not an operand of an alt, seq, par or strict
		// fragment leaves the action off; the field is still updated for other operators.
		action.setEnabled(false);
		if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if (structuredSelection.getFirstElement() instanceof InteractionOperandEditPart)
			{
				interactionOperandEditPart = (InteractionOperandEditPart) structuredSelection
						.getFirstElement();
				CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) interactionOperandEditPart
						.getParent();
				if (combinedFragmentEditPart.getInteractionOperatorType() == InteractionOperator.ALT_LITERAL)
				{
					action.setEnabled(true);
				} else if (combinedFragmentEditPart.getInteractionOperatorType() == InteractionOperator.SEQ_LITERAL)
				{
					action.setEnabled(true);
				} else if (combinedFragmentEditPart.getInteractionOperatorType() == InteractionOperator.PAR_LITERAL)
				{
					action.setEnabled(true);
				} else if (combinedFragmentEditPart.getInteractionOperatorType() == InteractionOperator.STRICT_LITERAL)
				{
					action.setEnabled(true);
				}
			}
		}
	}
}
