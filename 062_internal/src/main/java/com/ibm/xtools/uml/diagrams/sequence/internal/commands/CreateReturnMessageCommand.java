/*
 * Creates a return message for a call message. It either reuses the execution occurrence that the
 * call's receive event already starts, or creates one with a new finish event on the receiving
 * lifeline. That finish event becomes the return message's send end. A new event on the sending
 * lifeline becomes its receive end. The new fragments go into the fragment list of the receive
 * event's container, and the message is created in the interaction that owns the sending lifeline.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommand;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.CreateMessageCommand;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.FragmentHelper;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.UML2Package;

public class CreateReturnMessageCommand extends CreateUMLElementCommand {

	/**
	 * The call message being answered; the constructor asserts it is non-null, so doExecute
	 * dereferences it without further checks.
	 */
	private Message sendMessage = null;

	public CreateReturnMessageCommand(String label,
			EObject elementContext, Message sendMessage) {
		super(label, elementContext, UML2Package.eINSTANCE.getMessage());
		Assert.isNotNull(sendMessage);
		this.sendMessage = sendMessage;
	}

	/**
	 * Overrides method "doExecute()".
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		
		// Cancel command if it's not called from synch call or asynch call messages (do nothing).
		if(sendMessage.getMessageSort() != MessageSort.SYNCH_CALL_LITERAL && 
				sendMessage.getMessageSort() != MessageSort.ASYNCH_CALL_LITERAL)
		    return newCancelledCommandResult();

		/*
		 * Use or create an execution on the receiving lifeline and add a
		 * return message from its finish back to the sending lifeline.
		 */

		MessageEnd receiveMessageEnd = sendMessage.getReceiveEvent();
		MessageEnd sendMessageEnd = sendMessage.getSendEvent();
		
		// Both ends must be EventOccurrences because their covered lifelines, containers and
		// started executions are read below; any other kind of message end cancels the command.
		if (!(receiveMessageEnd instanceof EventOccurrence)
			|| !(sendMessageEnd instanceof EventOccurrence) ) {
			
			return newCancelledCommandResult();
		}
		
		EventOccurrence receiveEvent = (EventOccurrence)receiveMessageEnd;
		EventOccurrence sendEvent = (EventOccurrence)sendMessageEnd;
		
		ExecutionOccurrence executionOccurrence = null;
		EventOccurrence startOfReturnMessageEvent = null;		

		// All new fragments are inserted into this single list, including the event on the sending
		// lifeline, while each event's enclosing interaction or operand is set from its own side's
		// container.
		List collection = FragmentHelper.getFragmentCollection(receiveEvent.eContainer());
		
		// If there is already an execution started by the receive event, reuse its finish
		// as the start of the return message instead of creating a new one.
		if (receiveEvent.getStartExecs().size() > 0) {
			// When the receive event starts several executions, only the first one is reused.
			executionOccurrence = (ExecutionOccurrence)receiveEvent.getStartExecs().get(0);
		}	
			
		if (executionOccurrence == null) { 
			/*
			 * Create the ExecutionOccurrence and its finishing EventOccurrence,
			 * and add them to the enclosing fragments.
			 */
			executionOccurrence = (ExecutionOccurrence)EObjectUtil
	            .create(UML2Package.eINSTANCE.getExecutionOccurrence());
			executionOccurrence.setStart(receiveEvent);
			receiveEvent.getStartExecs().add(executionOccurrence);
			
			startOfReturnMessageEvent = (EventOccurrence)EObjectUtil
	            .create(UML2Package.eINSTANCE.getEventOccurrence());				
			// The finish event covers only the first lifeline of the receive event; a receive
			// event covering no lifeline would make get(0) throw.
			startOfReturnMessageEvent.getCovereds().add(receiveEvent.getCovereds().get(0));	
			
			executionOccurrence.setFinish(startOfReturnMessageEvent);
			startOfReturnMessageEvent.getFinishExecs().add(executionOccurrence);

			// Example: with the receive event at index 3, the execution goes to 4 and its finish
			// event to 5, so the order is receive, execution, finish.
			int index = collection.indexOf(receiveEvent);
			collection.add(index + 1, executionOccurrence);
			collection.add(index + 2, startOfReturnMessageEvent);			
			
			if (receiveEvent.eContainer() instanceof Interaction) {
				startOfReturnMessageEvent
					.setEnclosingInteraction((Interaction) receiveEvent.eContainer());
			} else if (receiveEvent.eContainer() instanceof InteractionOperand) {
				startOfReturnMessageEvent
					.setEnclosingOperand((InteractionOperand) receiveEvent.eContainer());
			}	
		} else {
			startOfReturnMessageEvent = executionOccurrence.getFinish();
		}
		
		// If a reused finish event is not in this list, indexOf gives -1 and the end event is
		// inserted at position 0.
		int index = collection.indexOf(startOfReturnMessageEvent);
		
		EventOccurrence endOfReturnMessageEvent = (EventOccurrence)EObjectUtil
            .create(UML2Package.eINSTANCE.getEventOccurrence()); 
		endOfReturnMessageEvent.getCovereds().add(sendEvent.getCovereds().get(0));
		
		// Inserting the end event directly after the start event keeps the return's send before
		// its receive in fragment order.
		collection.add(index + 1, endOfReturnMessageEvent);			
		
		if (sendEvent.eContainer() instanceof Interaction) {
			endOfReturnMessageEvent
			    .setEnclosingInteraction((Interaction) sendEvent.eContainer());
		} else if (sendEvent.eContainer() instanceof InteractionOperand) {
			endOfReturnMessageEvent
			    .setEnclosingOperand((InteractionOperand) sendEvent.eContainer());
		}
		
		/*Add new return message to the interaction*/
		Interaction interaction = ((Lifeline) endOfReturnMessageEvent.getCovereds().get(0)).getInteraction();
		// The owning interaction comes from the sending lifeline rather than from the command's
		// element context.
		Message returnMessage = interaction.createMessage(UML2Package.eINSTANCE.getMessage());
		returnMessage.addKeyword(CreateMessageCommand.RETURN);
		returnMessage.setName(sendMessage.getName());
		returnMessage.setSignature(sendMessage.getSignature());
		returnMessage.setSendEvent(startOfReturnMessageEvent);
		returnMessage.setReceiveEvent(endOfReturnMessageEvent);
		// The sort is SYNCH_SIGNAL for every return, whether the call was synchronous or
		// asynchronous.
		returnMessage.setMessageSort(MessageSort.SYNCH_SIGNAL_LITERAL);		

		return newOKCommandResult(returnMessage);
	}

	/**
	 * Overrides method "isSupportedElementKind()".
	 */
	protected boolean isSupportedElementKind(EObject anElementContext,	EClass anElementKind, EStructuralFeature slot) {
		// Any context and element kind is accepted; the only checks are those made in doExecute.
		return true;
	}
}
