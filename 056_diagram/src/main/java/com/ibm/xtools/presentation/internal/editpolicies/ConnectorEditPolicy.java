/*
 * Turns a delete request on a connector into a proxy-wrapped command that deletes the host's view,
 * giving no command when there is no view to delete.
 */
package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * Deleting a connector removes its view from the diagram.
 */
public class ConnectorEditPolicy
	extends ConnectionEditPolicy {

	/**
	 * The command removing the connector's view.
	 */
	protected Command getDeleteCommand(GroupRequest request) {
		// A null command refuses the delete: a host that isn't an IGraphicalEditPart, or has no
		// view, has nothing to remove.
		if (!(getHost() instanceof IGraphicalEditPart)
			|| ((IGraphicalEditPart) getHost()).getView() == null)
			return null;
		// The view passed here is the one the check above found non-null.
		return new EtoolsProxyCommand(new DeleteCommand(
			((IGraphicalEditPart) getHost()).getView()));
	}
}
