package com.ibm.xtools.viz.j2se.ui.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

/**
 * The drop policy of a visualized Java class or interface: what is dropped on
 * it goes to the diagram, which visualizes the dropped elements, instead of
 * into the classifier.
 */
public class ClassifierDropEditPolicy
	extends DragDropEditPolicy {

	/**
	 * @return the diagram's edit part for a drop, else <code>null</code>
	 * @see org.eclipse.gef.EditPolicy#getTargetEditPart(org.eclipse.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request) {
		// Requests this policy does not understand, or a host outside a viewer, have no target.
		if (!understandsRequest(request) || getHost().getViewer() == null) {
			return null;
		}
		EditPart diagram = getHost().getViewer().getContents();
		// When the host is the diagram itself, null keeps the request from being sent back to it.
		return diagram == getHost() ? null : diagram;
	}
}
