/*
 * Turns deletion of a link connector into a DeleteLinkCommand on the connector's semantic element.
 * Keyboard group requests and REQ_DELETE requests both take this path. Every other request goes to
 * ConnectorEditPolicy unchanged.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editpolicies.ConnectorEditPolicy;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.services.semantic.requests.GroupRequestViaKeyboard;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.core.internal.commands.DeleteLinkCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

public class LinkEditPolicy
	extends ConnectorEditPolicy
{

	public Command getCommand(Request request)
	{
		// Either test alone routes here, so a REQ_DELETE request must also be a GroupRequest or
		// the cast below throws ClassCastException.
		if (request instanceof GroupRequestViaKeyboard
			|| RequestConstants.REQ_DELETE.equals(request.getType()))
		{
			return getDeleteLinkCommand((GroupRequest) request);
		}
		else
		{
			return super.getCommand(request);
		}
	}

	/**
	 * The host model must be an IConnectorView. The list holds exactly one element, the resolved
	 * semantic object, even if it is null. The command is wrapped in EtoolsProxyCommand so a GEF
	 * Command is returned.
	 */
	protected Command getDeleteLinkCommand(GroupRequest deleteRequest)
	{
		List instSpecElements = new ArrayList();

		EObject obj = ((IConnectorView) getHost().getModel())
			.resolveSemanticElement();
		instSpecElements.add(obj);

		DeleteLinkCommand dlCommand = new DeleteLinkCommand(Messages
			.getString("DeleteCommand.Label"), instSpecElements); //$NON-NLS-1$
		return new EtoolsProxyCommand(dlCommand);
	}
}
