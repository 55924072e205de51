/*
 * Answers "refresh_connectors" requests with a RefreshConnectorsCommand wrapped in an
 * EtoolsProxyCommand, and passes all other requests to AbstractEditPolicy.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.requests.RefreshConnectorsRequest;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.commands.RefreshConnectorsCommand;

import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class RefreshConnectorsEditPolicy
	extends AbstractEditPolicy {

	public org.eclipse.gef.commands.Command getCommand(Request request) {
		if ("refresh_connectors".equals(request.getType())) { //$NON-NLS-1$
			// Any request of this type must be a RefreshConnectorsRequest, or the cast fails.
			return getNewRefreshConnectorsCommand((RefreshConnectorsRequest) request);
		}

		return super.getCommand(request);
	}
	
	protected org.eclipse.gef.commands.Command getNewRefreshConnectorsCommand(RefreshConnectorsRequest request) {	
		// The host's model must be an IView. Its diagram view is the key for finding the diagram
		// edit part in the viewer's registry, and the command gets whatever that lookup returns.
		IDiagramView diagramView = ((IView)getHost().getModel()).getDiagramView();
		DiagramEditPart diagramEP = 
			(DiagramEditPart)getHost().getViewer().getEditPartRegistry().get(diagramView);
		return new EtoolsProxyCommand(
			new RefreshConnectorsCommand(diagramEP, request.getShapes(), request.isFilter()));
	}
}
