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

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.IdentityAnchor;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;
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
			// Lifelines come first, then the shaped fragments in model order; an operand
			// contributes no lifelines.
			result.addAll(((Interaction) host).getLifelines());
			fragments = ((Interaction) host).getFragments();
		} else if (host instanceof InteractionOperand) {
			fragments = ((InteractionOperand) host).getFragments();
		} else {
			// Any other element has no children here.
			return result;
		}
		for (Iterator i = fragments.iterator(); i.hasNext();) {
			Object fragment = i.next();
			// Other fragments, such as event occurrences, are message ends and get no view.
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
		// An operand returns the immutable empty list; its messages are drawn by the interaction.
		return host instanceof Interaction ? ((Interaction) host).getMessages()
			: Collections.EMPTY_LIST;
	}

	/**
	 * Makes the connectors of the messages not shown yet, then gives the ends
	 * on lifelines that have no terminal their place among the fragments: a
	 * send its message distance below the fragment before it, a receive
	 * level with the fragment before it (its send).
	 */
	protected void refreshConnectors() {
		// The superclass runs first so connectors made for new messages already exist when anchors
		// are filled in.
		super.refreshConnectors();
		IView hostView = getHostView();
		// Without a diagram view there are no connectors to place.
		if (hostView == null || hostView.getDiagramView() == null)
			return;
		// All connectors of the diagram are visited, not only this compartment's.
		final List connectors = hostView.getDiagramView().getConnectors();
		// The notation changes are made inside a write on the view's editing domain.
		MEditingDomain.getEditingDomain(hostView.getNotationView()).runAsWrite(new MRunnable() {

			public Object run() {
				for (Iterator i = connectors.iterator(); i.hasNext();) {
					IConnectorView view = (IConnectorView) i.next();
					if (!(view.resolveSemanticElement() instanceof Message))
						continue;
					Edge edge = (Edge) view.getNotationView();
					// Only ends on lifelines with no anchor yet get one; existing anchors and ends
					// on gates are left alone.
					if (edge.getSourceAnchor() == null && view.getSourceView() instanceof LifelineView)
						edge.setSourceAnchor(terminal(LayoutHelper.MESSAGE_DELTA));
					if (edge.getTargetAnchor() == null && view.getTargetView() instanceof LifelineView)
						edge.setTargetAnchor(terminal(0));
				}
				return null;
			}
		});
	}

	/**
	 * Returns a new anchor whose terminal names a new relative anchor
	 * ("ordinal:delta") that stands delta below the fragment before it.
	 */
	private static IdentityAnchor terminal(int delta) {
		IdentityAnchor anchor = NotationFactory.eINSTANCE.createIdentityAnchor();
		// Ordinal is static, so each call takes the current value and increments it for the next,
		// e.g. "5:20" and then "6:0".
		anchor.setId(RelativeAnchor.Ordinal++ + ":" + delta); //$NON-NLS-1$
		return anchor;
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
		// Any other end has no element to draw on.
		return null;
	}

	/**
	 * Only the views this policy makes are deleted when their element is
	 * gone; notes and other views stay.
	 */
	protected boolean shouldDeleteView(IView view) {
		// Views of other kinds are never deleted here, even if their element is gone.
		if (view instanceof LifelineView || view instanceof CombinedFragmentView
			|| view instanceof InteractionOccurrenceView
			|| view instanceof ExecutionOccuranceView
			|| view instanceof StopNodeView || view instanceof MessageView)
			return super.shouldDeleteView(view);
		return false;
	}
}
