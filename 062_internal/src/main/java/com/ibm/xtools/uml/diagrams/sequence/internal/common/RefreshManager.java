package com.ibm.xtools.uml.diagrams.sequence.internal.common;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.RelativeAnchor;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.IFragmentContainer;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionGateEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;

/**
 * Static helpers that bring the parts of a sequence diagram up to date after
 * the model changed: the canonical children of a compartment, the chain of
 * previous fragments of a fragment container, the message labels, and the
 * message ends that follow a gate of the interaction.
 */
public class RefreshManager {

	private RefreshManager() {
		// static helpers only
	}

	/**
	 * Refreshes the canonical edit policy of a part, if it has an active one.
	 * 
	 * @param editPart the part
	 */
	public static void refreshCanonicalEditPolicy(IGraphicalEditPart editPart) {
		// Looked up under the "Canonical" role. A missing policy, one of another type, or an
		// inactive one is skipped.
		EditPolicy policy = editPart.getEditPolicy("Canonical"); //$NON-NLS-1$
		if (policy instanceof CanonicalEditPolicy
			&& ((CanonicalEditPolicy) policy).isActive())
			((CanonicalEditPolicy) policy).refresh();
	}

	/**
	 * Links every fragment of a container to the fragment before it, in the
	 * order of the container's semantic fragments.
	 * 
	 * @param container the fragment container (interaction compartment or
	 *            operand); other parts are left alone
	 */
	public static void refreshPrevFragment(IGraphicalEditPart container) {
		if (!(container instanceof IFragmentContainer))
			return;
		IFragmentContainer fragmentContainer = (IFragmentContainer) container;
		// A null list means there is nothing to link.
		List elements = fragmentContainer.getFragmentElementsList();
		if (elements == null)
			return;
		for (Iterator i = elements.iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			IFragment fragment = fragmentContainer.getFragment(element);
			// Elements without a fragment part are skipped. The previous fragment comes from the
			// container, in the order of its elements.
			if (fragment != null)
				fragment.setPrevFragment(fragmentContainer
					.getPreviousFragment(element));
		}
	}

	/**
	 * Refreshes the labels of the messages that start or end in a container,
	 * so that their shown order follows the fragments' order.
	 * 
	 * @param container the fragment container
	 */
	public static void refreshMessageNumbers(IGraphicalEditPart container) {
		if (!(container instanceof IFragmentContainer))
			return;
		for (Iterator i = ((IFragmentContainer) container).getValues()
			.iterator(); i.hasNext();) {
			Object fragment = i.next();
			// Only anchors lead to messages; other values are skipped, as are missing or inactive
			// message parts.
			if (!(fragment instanceof RelativeAnchor))
				continue;
			MessageEditPart message = ((RelativeAnchor) fragment)
				.getMessageEditPart();
			if (message == null || !message.isActive())
				continue;
			// Each child part of the message is refreshed, so its label reflects the new order.
			for (Iterator c = message.getChildren().iterator(); c.hasNext();)
				((EditPart) c.next()).refresh();
		}
	}

	/**
	 * Returns the part that the viewer of a part shows for a message.
	 * 
	 * @param editPart a part of the diagram
	 * @param message the message
	 * @return the message's part, or <code>null</code> if it has none
	 */
	public static EditPart getConnectionEditPart(IGraphicalEditPart editPart,
			EObject message) {
		// A null message, or a viewer that is not a diagram viewer, gives null.
		if (message == null
			|| !(editPart.getViewer() instanceof IDiagramGraphicalViewer))
			return null;
		// Found by the element's ID. When several parts show it, the first is taken.
		List parts = ((IDiagramGraphicalViewer) editPart.getViewer())
			.findEditPartsForElement(EObjectUtil.getID(message),
				MessageEditPart.class);
		return parts == null || parts.isEmpty() ? null : (EditPart) parts
			.get(0);
	}

	/**
	 * Lays out again the gate of the interaction at a message's other end, if
	 * it has one: the gate stands level with the anchor of this end, which
	 * keeps its own place among the fragments.
	 * 
	 * @param message the message
	 * @param anchor the anchor of one end
	 * @param isSource whether the anchor is the source end
	 */
	public static void updateRelativeAnchorForOppositeGates(
			MessageEditPart message, RelativeAnchor anchor, boolean isSource) {
		// Only the end opposite to isSource is touched; an end that is not a gate is left as it
		// is.
		EditPart opposite = isSource ? message.getTarget() : message
			.getSource();
		// Revalidated so that its layout runs again against the anchor's new place.
		if (opposite instanceof InteractionGateEditPart)
			((InteractionGateEditPart) opposite).getFigure().revalidate();
	}
}
