package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.OpenEditPolicy;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.commands.OpenURLCommand;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.internal.operation.StereotypeOperations;

public class OpenCommentEditPolicy
		extends OpenEditPolicy {

	/**
	 * @see OpenEditPolicy#getOpenCommand(Request)
	 */
	protected Command getOpenCommand(Request request) {

		// The cast assumes the host's semantic element is a Comment.
		Comment uml2Comment = (Comment) ((IGraphicalEditPart) getHost()).getView()
				.resolveSemanticElement();

		// Determine if this is a URL Stereotype comment.
		//
		if (uml2Comment == null
				|| !StereotypeOperations.isApplied(uml2Comment
						.getApplicableStereotype("Default::URL"), //$NON-NLS-1$
						uml2Comment)) {
			return null;
		}

		// Since this is a URL Stereotype comment, so we will create a command
		// to open the url.
		//
		OpenURLCommand openUrlCommand = new OpenURLCommand(
				UMLDiagramResourceManager.getI18NString("Commands.OpenUrlCommand"), uml2Comment);//$NON-NLS-1$

		// Returning null instead of a command that cannot run leaves the open action unavailable.
		if (!openUrlCommand.isExecutable()) {// confirm the command is
			// executable
			return null;
		}

		// The URL command is wrapped so it can be returned as a GEF command.
		return new EtoolsProxyCommand(openUrlCommand);
	}
}
