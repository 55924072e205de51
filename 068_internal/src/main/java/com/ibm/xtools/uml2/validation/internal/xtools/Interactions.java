/*
 * Checks ordering rules over the fragments of an interaction, treating the list order from
 * InteractionsUtil.getContainedFragments as time order. eventOrder flags executions that start
 * after they finish. synchMessageNesting tracks open synchronous-call executions on a stack to
 * find improper nesting. createLifelineOrdering finds fragments that come before the create event
 * of the lifeline they cover. It records create messages in a set tied to the context so that each
 * one is examined once.
 */
package com.ibm.xtools.uml2.validation.internal.xtools;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.interactions.InteractionsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.MessageSort;

public class Interactions implements IConstraintWithExtractions {

	private static final String CREATE_KEYWORD = "create"; //$NON-NLS-1$

	/**
	 * Ids with no matching suffix pass.
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if (id.endsWith("eventOrder"))
			return eventOrder(ctx, extractions);
		if (id.endsWith("synchMessageNesting"))
			return synchMessageNesting(ctx, extractions);
		if (id.endsWith("createLifelineOrdering"))
			return createLifelineOrdering(ctx, extractions);
		return true;
	}

	private static boolean eventOrder(IValidationContext ctx, Map extractions) {

		boolean result = true;
		List fragments = InteractionsUtil.getContainedFragments((InteractionFragment) ctx
			.getTarget());
		// The scan stops at the first event that has a reversed execution; start executions are
		// checked before finish executions.
		for (Iterator iter = fragments.iterator(); result && iter.hasNext();) {

			InteractionFragment fragment = (InteractionFragment) iter.next();
			if (fragment instanceof EventOccurrence) {
				EventOccurrence event = (EventOccurrence) fragment;
				Message message = getOutOfOrderMessage(event.getStartExecs(), fragments);
				if (message == null)
					message = getOutOfOrderMessage(event.getFinishExecs(), fragments);
				if (message != null) {
					result = false;
					extractions.put("message", message); //$NON-NLS-1$
				}
			}
		}

		return result;
	}

	/**
	 * Returns the message received by the start of the first reversed execution, or null when none
	 * is reversed.
	 */
	static Message getOutOfOrderMessage(Collection executions, List fragments) {
		Message result = null;

		Iterator iter = executions.iterator();
		while (result == null && iter.hasNext()) {
			ExecutionOccurrence next = (ExecutionOccurrence) iter.next();
			if (isExecutionReversed(next, fragments))
				result = next.getStart().getReceiveMessage();
		}
		return result;
	}

	static boolean isExecutionReversed(ExecutionOccurrence execution, List fragments) {
		// indexOf gives -1 for an absent fragment: a start at index 3 with a missing finish counts
		// as reversed (3 > -1), while a missing start is never reversed.
		if (fragments.indexOf(execution.getStart()) > fragments.indexOf(execution.getFinish()))
			return true;
		return false;
	}

	private static boolean synchMessageNesting(IValidationContext ctx, Map extractions) {
		boolean result = true;
		List fragments = InteractionsUtil.getContainedFragments((InteractionFragment) ctx
			.getTarget());

		// Holds the synchronous-call executions that have started but not yet finished, with the
		// innermost on top.
		MessageStack stack = new MessageStack();

		for (Iterator iter = fragments.iterator(); iter.hasNext();) {

			InteractionFragment fragment = (InteractionFragment) iter.next();

			if (fragment instanceof EventOccurrence) {
				EventOccurrence event = (EventOccurrence) fragment;

				// Only one finished execution per event is taken, via ConstraintHelper.any; it is
				// handled before the event's started execution so that one event can close one
				// call and open another.
				ExecutionOccurrence finished = (ExecutionOccurrence) ConstraintHelper.any(event
					.getFinishExecs());
				if (finished != null && isSynchCallExecution(finished)) {
					// A finish with no open execution ends the scan without a failure.
					if (stack.isEmpty())
						break;
					else if (finished != stack.top()) {
						if (!isExecutionReversed(finished, fragments)) {
							result = false;
							// Both finish events' send messages, when present, are added as extra
							// results.
							if (event.getSendMessage() != null)
								ctx.addResult(event.getSendMessage());
							EventOccurrence topFinish = stack.top().getFinish();
							if (topFinish != null && topFinish.getSendMessage() != null)
								ctx.addResult(stack.top().getFinish().getSendMessage());
							extractions.put("message", finished.getStart().getReceiveMessage()); //$NON-NLS-1$
							extractions.put("nested", stack.top().getStart().getReceiveMessage()); //$NON-NLS-1$
						}
						break;
					} else
						stack.pop();
				}

				ExecutionOccurrence started = (ExecutionOccurrence) ConstraintHelper.any(event
					.getStartExecs());
				if (started != null && isSynchCallExecution(started))
					stack.push(started);
			}
		}
		return result;
	}

	private static boolean isSynchCallExecution(ExecutionOccurrence exec) {
		boolean result = false;
		EventOccurrence start = exec.getStart();
		if (start != null) {
			Message msg = start.getReceiveMessage();
			result = (msg != null && msg.getMessageSort() == MessageSort.SYNCH_CALL_LITERAL);
		}
		return result;
	}

	private static boolean createLifelineOrdering(IValidationContext ctx, Map extractions) {

		boolean result = true;
		// The target is either a Lifeline, whose interaction is scanned, or the Interaction
		// itself.
		List fragments = InteractionsUtil
			.getContainedFragments(ctx.getTarget() instanceof Lifeline ? ((Lifeline) ctx
				.getTarget()).getInteraction()
				: (Interaction) ctx.getTarget());
		if (fragments != null) {
			for (Iterator iter = fragments.iterator(); result && iter.hasNext();) {
				InteractionFragment next = (InteractionFragment) iter.next();

				if (next instanceof MessageEnd) {
					Message message = ((MessageEnd) next).getReceiveMessage();
					// The context set makes each create message be checked only once across calls
					// that share this context; the loop stops at the first failure.
					if (message != null && isCreateMessage(message)
							&& !ConstraintHelper.getSet(ctx).contains(message)) {

						ConstraintHelper.getSet(ctx).add(message);

						result = createLifelineOrdering(message, ctx, extractions);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Fails when any fragment before the create message's receive event, in the same fragment
	 * list, covers the first lifeline that the event covers.
	 */
	private static boolean createLifelineOrdering(Message createMsg, IValidationContext ctx,
			Map extractions) {

		boolean result = true;
		if (createMsg.getReceiveEvent() instanceof EventOccurrence) {

			EventOccurrence event = (EventOccurrence) createMsg.getReceiveEvent();

			List fragments = null;
			if (event.eContainer() instanceof Interaction)
				fragments = ((Interaction) event.eContainer()).getFragments();
			else if (event.eContainer() instanceof InteractionOperand)
				fragments = ((InteractionOperand) event.eContainer()).getFragments();

			if (fragments != null && !event.getCovereds().isEmpty()) {
				Lifeline lifeline = (Lifeline) event.getCovereds().get(0);

				// The iterator starts at the event's index, so previous() walks backwards from the
				// fragment just before it: for [f0, f1, event] it yields f1 and then f0.
				ListIterator iter = fragments.listIterator(fragments.indexOf(event));
				while (iter.hasPrevious()) {
					InteractionFragment prev = (InteractionFragment) iter.previous();
					if (prev.getCovereds().contains(lifeline)) {
						result = false;
						extractions.put("lifeline", lifeline);
						extractions.put("fragment", prev);
						break;
					}
				}
			}
		}
		return result;
	}

	private static boolean isCreateMessage(Message message) {
		return message.hasKeyword(CREATE_KEYWORD);
	}

	/**
	 * A list-backed stack whose size counter mirrors the list length; top and pop assume it is
	 * non-empty, which the caller checks with isEmpty first.
	 */
	private static class MessageStack {

		private int size = 0;

		private final List contents = new ArrayList();

		MessageStack() {}

		boolean isEmpty() {
			if (size == 0)
				return true;
			else
				return false;
		}

		ExecutionOccurrence top() {
			return (ExecutionOccurrence) contents.get(size - 1);
		}

		ExecutionOccurrence pop() {
			ExecutionOccurrence result = top();
			contents.remove(size - 1);
			size--;
			return result;
		}

		void push(ExecutionOccurrence item) {
			contents.add(size, item);
			size++;
		}
	}
}
