/*
 * Collects everything to delete along with an execution occurrence: the occurrence itself, its
 * start and finish events or the messages on them, and the further elements found by the inherited
 * related-element helpers. The parent delete command receives the list built here.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.uml.core.internal.commands.DeleteElementsCommand;
import com.ibm.xtools.uml.core.internal.commands.DeleteInteractionElementsCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Message;

/**
 * Delete an ExecutionOccurrence used in a Sequence Diagram. This command will
 * delete all of the related elements of an ExecutionOccurrence.
 * 
 */
public class ExecutionOccurrenceDeleteCommand
		extends DeleteInteractionElementsCommand {
	
	public ExecutionOccurrenceDeleteCommand(String label, List affectedObjects) {
		super(label, affectedObjects);
	}
	
	protected List getRelatedElementsToBeDestroyed(EObject element) {
		// Any element that is not an ExecutionOccurrence fails the assertion before anything is
		// collected.
		Assert.isTrue(element instanceof ExecutionOccurrence);
		List        list =  new ArrayList();
		
		ExecutionOccurrence executionOccurrence = (ExecutionOccurrence)element;
		
		// delete the execution occurrence
		DeleteElementsCommand.addToList(executionOccurrence, list);

		EventOccurrence startEvent = ((EventOccurrence) executionOccurrence.getStart());
		if(startEvent != null) {
			Message sendMessage = startEvent.getSendMessage();
			Message receiveMessage = startEvent.getReceiveMessage();
			// A start event with no messages is deleted itself. If it received a message, that
			// message and its related elements are deleted instead. A start event that only sends
			// a message adds nothing.
			if(sendMessage == null && receiveMessage == null) {
				DeleteElementsCommand.addToList(startEvent, list);
			} else if (receiveMessage != null){
				DeleteElementsCommand.addToList(receiveMessage, list);
				getRelatedElements(list, receiveMessage);
			}			
		}
		
		EventOccurrence finishEvent = ((EventOccurrence) executionOccurrence.getFinish());
		if(finishEvent != null) {
			Message sendMessage = finishEvent.getSendMessage();
			Message receiveMessage = finishEvent.getReceiveMessage();
			// The finish event follows the same pattern with the roles reversed: a bare event is
			// deleted, and an event that sends a message brings that message and its related
			// elements; this branch adds the bare event with list.add rather than addToList.
			if(sendMessage == null && receiveMessage == null) {
				list.add(finishEvent);
			} else if (sendMessage != null){
				DeleteElementsCommand.addToList(sendMessage, list);
				getRelatedElements(list, sendMessage);
			}			
		}
		
		// Check for related elements that also need to be deleted.
		getExecutionOccurrenceRelatedElements(
				(ExecutionOccurrence)element, list);
		
		return list;
	}	
}
