package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.Stop;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.CombinedFragmentView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.ExecutionOccuranceView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionOccurrenceView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.LifelineView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.MessageView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.StopNodeView;

/**
 * Keeps the views of an interaction compartment, or of an interaction
 * operand, in step with the model: the lifelines of the interaction, and the
 * fragments drawn as shapes (combined fragments, interaction occurrences,
 * execution occurrences, stops); the messages of the interaction are drawn as
 * connectors between the lifelines (or gates) their ends are on. Event
 * occurrences are the ends of messages and get no view of their own.
 */
public class InteractionCanonicalEditPolicy
	extends CanonicalShapeCompartmentEditPolicy {

	/**
	 * The lifelines (of an interaction) and the fragments drawn as shapes.
	 */
	protected List getSemanticChildrenList() {
		EObject host = resolveSemanticElement();
		List result = new ArrayList();
		List fragments;
		if (host instanceof Interaction) {
			result.addAll(((Interaction) host).getLifelines());
			fragments = ((Interaction) host).getFragments();
		} else if (host instanceof InteractionOperand) {
			fragments = ((InteractionOperand) host).getFragments();
		} else {
			return result;
		}
		for (Iterator i = fragments.iterator(); i.hasNext();) {
			Object fragment = i.next();
			if (fragment instanceof CombinedFragment
				|| fragment instanceof InteractionOccurrence
				|| fragment instanceof ExecutionOccurrence
				|| fragment instanceof Stop)
				result.add(fragment);
		}
		return result;
	}

	/**
	 * The messages of the interaction; an operand draws none itself.
	 */
	protected List getSemanticConnectorsList() {
		EObject host = resolveSemanticElement();
		return host instanceof Interaction ? ((Interaction) host).getMessages()
			: Collections.EMPTY_LIST;
	}

	/**
	 * The lifeline (or gate) the message is sent from.
	 */
	protected EObject getSourceElement(EObject relationship) {
		return relationship instanceof Message ? getEndElement(((Message) relationship)
			.getSendEvent())
			: null;
	}

	/**
	 * The lifeline (or gate) the message is received on.
	 */
	protected EObject getTargetElement(EObject relationship) {
		return relationship instanceof Message ? getEndElement(((Message) relationship)
			.getReceiveEvent())
			: null;
	}

	/**
	 * Returns the element a message end is drawn on: a gate itself, or the
	 * lifeline an event occurrence covers.
	 */
	private EObject getEndElement(MessageEnd end) {
		if (end instanceof Gate)
			return end;
		if (end instanceof EventOccurrence
			&& !((EventOccurrence) end).getCovereds().isEmpty())
			return (EObject) ((EventOccurrence) end).getCovereds().get(0);
		return null;
	}

	/**
	 * Only the views this policy makes are deleted when their element is
	 * gone; notes and other views stay.
	 */
	protected boolean shouldDeleteView(IView view) {
		if (view instanceof LifelineView || view instanceof CombinedFragmentView
			|| view instanceof InteractionOccurrenceView
			|| view instanceof ExecutionOccuranceView
			|| view instanceof StopNodeView || view instanceof MessageView)
			return super.shouldDeleteView(view);
		return false;
	}
}
