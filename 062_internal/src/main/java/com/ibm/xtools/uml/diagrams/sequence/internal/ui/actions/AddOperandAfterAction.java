/*
 * Inserts a new interaction operand directly after the selected one in its combined fragment. run
 * first reads the selected operand's position among its siblings inside a read-only model
 * operation and turns it into an insertion index. It then builds a creation request that carries
 * this index both as a semantic hint and in the view descriptor. Finally it executes the command
 * returned by the parent combined fragment edit part. selectionChanged stores the operand edit
 * part and enables the action only when the parent's operator is alt, seq, par or strict, so run
 * needs a prior matching selection.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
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

public class AddOperandAfterAction
	implements IObjectActionDelegate{

	/**
	 * The selected interaction operand edit part.
	 */
	InteractionOperandEditPart interactionoperandEditPart = null;

	/**
	 * Constructor.
	 */
	public AddOperandAfterAction() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Does not need implementation
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		
		// Stops at once if run is called before any operand has been selected.
		Assert.isNotNull(interactionoperandEditPart);
	
		// Declared final so the anonymous runnable below can use it.
		final CombinedFragmentEditPart combinedFragmentEditPart = 
			(CombinedFragmentEditPart) interactionoperandEditPart.getParent();
	
		// Model reads happen inside runAsRead, which hands back the runnable's result; the index
		// is returned boxed so that null can signal an unresolved element.
		Integer indexInteger = (Integer)OperationUtil.runAsRead(new MRunnable(){
			public Object run(){
				CombinedFragment combinedFragment = 
					(CombinedFragment) combinedFragmentEditPart.getView().resolveSemanticElement();
	
				InteractionOperand interactionOperand = 
					(InteractionOperand)interactionoperandEditPart.getView().resolveSemanticElement();
	
				if(combinedFragment==null || interactionOperand == null){
					return null;
				}
	
				List interactionOperandCollection = combinedFragment.getOperands();
				int index = interactionOperandCollection.indexOf(interactionOperand);
				
				// -1 appends the new operand after the last one
				if(index == interactionOperandCollection.size() - 1) {
					index = -1;
				} else {
					// For example, with operands [A, B, C], selecting A gives index 0, which
					// becomes 1, so the new operand goes between A and B; selecting C gives 2,
					// equal to size - 1, so the append case applies.
					index = index + 1;
				}
				
				return new Integer(index);
			}
		});
		
		// An unresolved fragment or operand ends the action without creating anything.
		if(indexInteger == null){
			return;
		}
		
		int index = indexInteger.intValue();
		
		CreateHintedElementRequest createHintedElementRequest = 
			new CreateHintedElementRequest(UMLType.INTERACTIONOPERAND);
		// The index is the only semantic hint on this request, and it is the same value given to
		// the view descriptor below.
		createHintedElementRequest.getSemanticHints().add(indexInteger);
		
		CreateElementRequest.ElementDescriptor elementDescriptor = new CreateElementRequest.ElementDescriptor(createHintedElementRequest);
		
		String type = "";
	
		// The view descriptor receives the same index, so the request states one position for both
		// the model element and its view.
		CreateViewAndElementRequest.ViewAndElementDescriptor viewAndElementDescriptor =
			new CreateViewAndElementRequest.ViewAndElementDescriptor(
					elementDescriptor,
					INodeView.class,
					type,
					index);
		
		CreateViewAndElementRequest createViewAndElementRequest = 
			new CreateViewAndElementRequest(viewAndElementDescriptor);
		
		// The command comes from the combined fragment edit part, not from the operand, because
		// the new operand is a child of the fragment.
		ICommand command = new XtoolsProxyCommand(combinedFragmentEditPart.getCommand(createViewAndElementRequest));
		command.execute(new NullProgressMonitor());
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {

		/*
		 *  Enable 'AddOperand' action only for selection of an
		 *  'InteractionOperand' and parent is a 'CombinedFragment' and that
		 *  'CombinedFragment' is of interaction operator type
		 *	1) ALT/SEQ/PAR/STRICT
		 */
		action.setEnabled(false);
		if (selection instanceof IStructuredSelection){
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.getFirstElement() instanceof InteractionOperandEditPart){

				interactionoperandEditPart = 
					(InteractionOperandEditPart) ssel.getFirstElement();

				// The cast requires the operand's parent edit part to be a
				// CombinedFragmentEditPart.
				CombinedFragmentEditPart combinedFragmentEditPart = 
					(CombinedFragmentEditPart) interactionoperandEditPart.getParent();
				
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
