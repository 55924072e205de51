package com.ibm.xtools.uml.core.internal.commands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;

/**
 * Deletes elements of interactions with what hangs on them: a message with
 * its send and receive events, an execution with its start and finish
 * events, an operand with its guard and fragments.
 */
public class DeleteInteractionElementsCommand
	extends DeleteElementsCommand {

	/**
	 * @param label the label
	 * @param elements the elements to delete
	 */
	public DeleteInteractionElementsCommand(String label, List elements) {
		super(label, elements);
	}

	/**
	 * Adds the send and receive events of the message that are fragments.
	 * 
	 * @param list the list to add to
	 * @param message a message
	 */
	protected static void getRelatedElements(List list, Message message) {
		addToList(message, list);
		addEvent(message.getSendEvent(), list);
		addEvent(message.getReceiveEvent(), list);
	}

	private static void addEvent(MessageEnd event, List list) {
		// Only events that are fragments are added; others are left out.
		if (event instanceof InteractionFragment) {
			addToList(event, list);
		}
	}

	/**
	 * Adds the execution and its start and finish events, with the messages
	 * of those events.
	 * 
	 * @param execution an execution occurrence
	 * @param list the list to add to
	 */
	protected static void getExecutionOccurrenceRelatedElements(ExecutionOccurrence execution, List list) {
		addToList(execution, list);
		addEventWithMessages(execution.getStart(), list);
		addEventWithMessages(execution.getFinish(), list);
	}

	/**
	 * Adds the operand, its guard and its fragments, with their messages and
	 * contents.
	 * 
	 * @param operand an interaction operand
	 * @param list the list to add to
	 */
	protected static void getInteractionOperandRelatedElements(InteractionOperand operand, List list) {
		addToList(operand, list);
		addToList(operand.getGuard(), list);
		for (Iterator i = operand.getFragments().iterator(); i.hasNext();) {
			getFragmentRelatedElements((InteractionFragment) i.next(), list);
		}
	}

	/**
	 * Adds the fragment with its messages, operands or execution events.
	 * 
	 * @param fragment a fragment
	 * @param list the list to add to
	 */
	protected static void getFragmentRelatedElements(InteractionFragment fragment, List list) {
		// A fragment already in the list is not walked again, so one reached twice, through its
		// messages or an execution, adds nothing more.
		if (list.contains(fragment)) {
			return;
		}
		// A message end brings its send and receive messages and their other ends.
		if (fragment instanceof MessageEnd) {
			addEventWithMessages((MessageEnd) fragment, list);
		} else if (fragment instanceof ExecutionOccurrence) {
			getExecutionOccurrenceRelatedElements((ExecutionOccurrence) fragment, list);
		} else if (fragment instanceof CombinedFragment) {
			// The combined fragment goes in before its operands, guards and inner fragments.
			addToList(fragment, list);
			for (Iterator i = ((CombinedFragment) fragment).getOperands().iterator(); i.hasNext();) {
				getInteractionOperandRelatedElements((InteractionOperand) i.next(), list);
			}
		} else {
			addToList(fragment, list);
		}
	}

	private static void addEventWithMessages(EObject event, List list) {
		// Events that are not message ends are added alone. A null event is ignored by addToList.
		if (!(event instanceof MessageEnd)) {
			addToList(event, list);
			return;
		}
		MessageEnd end = (MessageEnd) event;
		addEvent(end, list);
		// A message already listed is not expanded again.
		if (end.getSendMessage() != null && !list.contains(end.getSendMessage())) {
			getRelatedElements(list, end.getSendMessage());
		}
		if (end.getReceiveMessage() != null && !list.contains(end.getReceiveMessage())) {
			getRelatedElements(list, end.getReceiveMessage());
		}
	}

	/**
	 * The elements of the operand (and of the operands within it) that
	 * cover only the lifeline, with their messages and contents.
	 * 
	 * @param operand an interaction operand
	 * @param lifeline a lifeline
	 * @return the elements to delete when the lifeline leaves the operand
	 */
	public static List getLifelineRelatedElementsInOperand(InteractionOperand operand,
			Lifeline lifeline) {
		List list = new ArrayList();
		for (Iterator i = operand.getFragments().iterator(); i.hasNext();) {
			InteractionFragment fragment = (InteractionFragment) i.next();
			// Combined fragments are not added themselves; their operands are searched, and what
			// they give is merged without duplicates.
			if (fragment instanceof CombinedFragment) {
				for (Iterator j = ((CombinedFragment) fragment).getOperands().iterator(); j
					.hasNext();) {
					List inner = getLifelineRelatedElementsInOperand((InteractionOperand) j.next(),
						lifeline);
					for (Iterator k = inner.iterator(); k.hasNext();) {
						addToList((EObject) k.next(), list);
					}
				}
			} else if (fragment.getCovereds().size() == 1
				&& fragment.getCovereds().contains(lifeline)) {
				getFragmentRelatedElements(fragment, list);
			}
		}
		return list;
	}
}
