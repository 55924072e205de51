/*
 * Answers the show related elements and show/hide relationships requests on the diagram by
 * building the matching modeler command from the request's settings and wrapping it in a proxy
 * command. Other request types, and any host that is not the diagram's edit part, yield null.
 */
package com.ibm.xtools.modeler.ui.editors.internal.editpolicies;

import com.ibm.xtools.modeler.ui.editors.internal.commands.ShowHideRelationshipsCommand;
import com.ibm.xtools.modeler.ui.editors.internal.commands.ShowRelatedElementsCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.requests.RequestConstants;
import com.ibm.xtools.presentation.internal.requests.ShowHideRelationshipsRequest;
import com.ibm.xtools.presentation.internal.requests.ShowRelatedElementsRequest;

import java.util.ArrayList;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * Installed on the diagram of a modeling editor: answers the show related
 * elements and show/hide relationships requests with the modeler's commands.
 */
public class ShowElementsEditPolicy
	extends AbstractEditPolicy {

	/**
	 * Answers true for exactly the two request types that getCommand builds commands for.
	 */
	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_SHOW_RELATED_ELEMENTS.equals(request
			.getType())
			|| RequestConstants.REQ_SHOW_HIDE_RELATIONSHIPS.equals(request
				.getType());
	}

	public Command getCommand(Request request) {
		// Both commands work on the diagram's edit part, so a policy installed on any other host
		// yields no command.
		if (!(getHost() instanceof DiagramEditPart)) {
			return null;
		}
		DiagramEditPart diagramEP = (DiagramEditPart) getHost();
		if (RequestConstants.REQ_SHOW_RELATED_ELEMENTS.equals(request.getType())) {
			// The cast rests on the request type; a request of this type that is not a
			// ShowRelatedElementsRequest would throw ClassCastException.
			ShowRelatedElementsRequest sre = (ShowRelatedElementsRequest) request;
			// the command adds the shapes it shows to the request's list, which
			// the caller arranges afterwards
			sre.setRelatedShapes(new ArrayList());
			// Every setting of the request is passed through unchanged, including both the
			// indefinite flag and the expand level.
			ShowRelatedElementsCommand command = new ShowRelatedElementsCommand(
				diagramEP, sre.getSelectedShapes(), sre.getModelList(), sre
					.getRelatedShapes(), sre.getRelationshipsToShow(), sre
					.isExpandIndefinite(), sre.getExpandLevel(), sre
					.getExpansionType(), sre.isUseFilter(), sre.getStoppingList());
			return new EtoolsProxyCommand(command);
		}
		if (RequestConstants.REQ_SHOW_HIDE_RELATIONSHIPS.equals(request
			.getType())) {
			// The cast rests on the request type, as above.
			ShowHideRelationshipsRequest shr = (ShowHideRelationshipsRequest) request;
			return new EtoolsProxyCommand(new ShowHideRelationshipsCommand(
				diagramEP, shr.getObjects(), shr.getRelationshipTypesToAdd(), shr
					.getRelationshipTypesToRemove()));
		}
		// Any other request type yields no command.
		return null;
	}
}
