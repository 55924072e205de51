/*
 * Handles semantic destroy requests on a link by deleting the connector's resolved semantic
 * element through DeleteLinkCommand. It builds the same command as the link connector edit policy,
 * but it is reached through the semantic request path.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.core.internal.commands.DeleteLinkCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;

public class LinkSemanticEditPolicy
	extends SemanticEditPolicy
{

	protected Command getSemanticCommand(SemanticRequest semRequest)
	{
		// Only DestroyElementRequest is intercepted; any other semantic request falls through to
		// the superclass at the end.
		if (semRequest instanceof DestroyElementRequest)
		{
			List instSpecElements = new ArrayList();

			// Assumes the host's model is an IConnectorView; the delete list always has one entry.
			EObject obj = ((IConnectorView) getHost().getModel())
				.resolveSemanticElement();
			instSpecElements.add(obj);

			DeleteLinkCommand dlCommand = new DeleteLinkCommand(Messages
				.getString("DeleteCommand.Label"), instSpecElements); //$NON-NLS-1$
			return new EtoolsProxyCommand(dlCommand);
		}
		return super.getSemanticCommand(semRequest);
	}

}
