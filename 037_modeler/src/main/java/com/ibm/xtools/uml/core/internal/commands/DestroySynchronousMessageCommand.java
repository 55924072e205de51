package com.ibm.xtools.uml.core.internal.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Message;

/**
 * Deletes synchronous messages with their events, the execution each one
 * starts and the reply that ends it.
 */
public class DestroySynchronousMessageCommand
	extends DeleteInteractionElementsCommand {

	/**
	 * @param label the label
	 * @param messages the messages
	 */
	public DestroySynchronousMessageCommand(String label, List messages) {
		super(label, messages);
	}

	protected List getRelatedElementsToBeDestroyed(EObject element) {
		List list = new ArrayList();
		if (element instanceof Message) {
			Message message = (Message) element;
			getRelatedElements(list, message);
			EObject receive = message.getReceiveEvent();
			// A message with no receive event, or outside any interaction, starts no execution, so
			// the search is skipped.
			if (receive != null && message.getInteraction() != null) {
				// eAllContents walks the whole containment tree, so executions nested inside
				// operands are found too. Every execution started by this receive event is taken.
				for (Iterator i = message.getInteraction().eAllContents(); i.hasNext();) {
					Object o = i.next();
					if (o instanceof ExecutionOccurrence
						&& ((ExecutionOccurrence) o).getStart() == receive) {
						getExecutionOccurrenceRelatedElements((ExecutionOccurrence) o, list);
					}
				}
			}
		}
		addToList(element, list);
		return list;
	}
}
