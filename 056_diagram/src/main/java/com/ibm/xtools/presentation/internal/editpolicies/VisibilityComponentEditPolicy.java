package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * Deleting the host removes its view from the diagram (the element stays
 * in the model unless {@link #shouldDeleteSemantic()} says otherwise, which
 * subclasses handle).
 */
public class VisibilityComponentEditPolicy
	extends ComponentEditPolicy {

	/**
	 * Deleting removes the view.
	 */
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		// Only the view is deleted here, and shouldDeleteSemantic is not consulted. Subclasses
		// that delete the element must override this.
		return createDeleteViewCommand(deleteRequest);
	}

	/**
	 * Returns the command removing the host's view.
	 * 
	 * @param deleteRequest the request
	 * @return the command, or <code>null</code>
	 */
	protected Command createDeleteViewCommand(GroupRequest deleteRequest) {
		// With no graphical part or no view there is nothing to remove, so there is no command.
		if (!(getHost() instanceof IGraphicalEditPart)
			|| ((IGraphicalEditPart) getHost()).getView() == null)
			return null;
		return new EtoolsProxyCommand(new DeleteCommand(
			((IGraphicalEditPart) getHost()).getView()));
	}

	/**
	 * @return whether deleting also deletes the element; not by default
	 */
	protected boolean shouldDeleteSemantic() {
		return false;
	}
}
