package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Component policy of the class shape of an association class: the class shape
 * is a part of the association class, so deleting it deletes the whole
 * association class, as its parent edit part decides.
 */
public class AssociationClassComponentEditPolicy
	extends ComponentEditPolicy {

	/**
	 * Hands the delete request on to the association class edit part.
	 * 
	 * @see org.eclipse.gef.editpolicies.ComponentEditPolicy#createDeleteCommand(org.eclipse.gef.requests.GroupRequest)
	 */
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		EditPart parent = getHost().getParent();
		// A host without a parent gives no delete command at all.
		if (parent == null) {
			return null;
		}
		// The class shape builds no delete command of its own, so deleting it deletes only what
		// the association class edit part decides.
		return parent.getCommand(deleteRequest);
	}
}
