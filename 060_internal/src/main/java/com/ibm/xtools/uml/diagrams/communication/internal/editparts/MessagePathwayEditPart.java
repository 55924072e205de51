/*
 * Edits a communication-diagram pathway that stands for a UML Connector and lets messages be
 * created on it. It draws the pathway as a PolylineConnectionEx and installs canonical, creation
 * and action-bar policies. The nested creation policy accepts only forward or reverse message
 * element types and builds the message through InteractionUtil for the host's connector. For
 * view-only requests it accepts only COMM_MESSAGE views.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.editparts;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CreationEditPolicy;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.util.InteractionUtil;
import com.ibm.xtools.uml.diagrams.communication.internal.editpolicies.MessageConnectorCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.communication.internal.editpolicies.MessagePathwayActionBarEditPolicy;

import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Interaction;

/**
 * EditPart for the Communication Diagram MessagePathway connector.
 * It represents a UML2 Connector
 */

public class MessagePathwayEditPart extends ConnectionNodeEditPart {

	public static class ConnectionCreationEditPolicy extends CreationEditPolicy {

		final MessagePathwayEditPart editPart;

		/**
		 * Constructs a new ConnectionCreationEditPolicy object
		 */
		public ConnectionCreationEditPolicy(MessagePathwayEditPart part) {
			editPart = part;
		}

		/**
		 * Returns null, refusing the request, for any element type other than forward or reverse
		 * message; the chosen type also sets the direction of the new message.
		 */
		protected Command getCreateElementAndViewCommand(CreateViewAndElementRequest theReq)  {
			CreateElementRequest.ElementDescriptor elementDescriptor = theReq.getViewAndElementDescriptor()
					.getElementDescriptor();
		
			// We get this as a UMLType
			UMLType theUMLTypeObj = (UMLType) elementDescriptor.getAdapter(IElementType.class);

			boolean bOk = theUMLTypeObj == UMLType.MESSAGE_FWD
					|| theUMLTypeObj == UMLType.MESSAGE_REV;
			if (bOk == false) {
				return null;
			}
		
			// Here get the view
			IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
			IView theView = gep.getView();
			IConnectorView theConnView = (IConnectorView) theView;

			EObject theContextObj = theConnView.getSemanticElement();

			boolean myForward = UMLType.MESSAGE_FWD == theUMLTypeObj;

			// When the host view's element is a Connector, the message command from
			// InteractionUtil is wrapped so it can be returned as a GEF Command; if no command is
			// produced, or the element is not a Connector, creation falls back to the inherited
			// behaviour.
			if (theContextObj instanceof Connector) {
				Connector theUMLConn = (Connector) theContextObj;
				ICommand theCreateMsgCMd = InteractionUtil
						.getCreateMessageCommand(theConnView, theUMLConn, myForward);
				if (theCreateMsgCMd != null) {
					EtoolsProxyCommand eproxyCmd = new EtoolsProxyCommand(theCreateMsgCMd);
					return eproxyCmd;
				}
			}

			return super.getCreateElementAndViewCommand(theReq);
		}

		/**
		 * Overrides the parent method.
		 */
		protected Command getCreateCommand(
				CreateViewRequest request) {

			// Refuses the whole request when there are no view descriptors or when any
			// descriptor's semantic hint is not COMM_MESSAGE, so a single other view blocks them
			// all.
			List theDesc = request.getViewDescriptors();
			int isz = theDesc.size();

			if (isz < 1)
				return null;

			for (int x = 0; x < isz; x++) {

				CreateViewRequest.ViewDescriptor theViewDescr = (CreateViewRequest.ViewDescriptor) theDesc
						.get(x);

				String semanticHint = theViewDescr.getSemanticHint();

				if (semanticHint.equals("COMM_MESSAGE") == false) {
					return null;
				}
			}

			return super.getCreateCommand(request);
		}
	}

	public MessagePathwayEditPart(IConnectorView view) {
		super(view);
	}

	protected final Connector getConnector() {
		return (Connector) resolveSemanticElement();
	}

	/**
	 * Assumes the connector is directly contained by an Interaction, since the container is cast
	 * without a check.
	 */
	protected final Interaction getInteraction() {
		Connector theConnector = getConnector();
		return (Interaction) theConnector.eContainer();
	}
	protected Connection createConnectionFigure() {
		PolylineConnectionEx conn = new PolylineConnectionEx();
		return conn;
	}

	/**
	 * These roles are installed after the defaults, so each replaces any inherited policy under
	 * the same role name.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical",
				new MessageConnectorCanonicalEditPolicy());
		installEditPolicy("CreationPolicy",
				new ConnectionCreationEditPolicy(this));
		// Additional actionBar EditPolicy
		installEditPolicy("ActionBarEditPolicy",
				new MessagePathwayActionBarEditPolicy());
	}
}
