package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SemanticCreateCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.INodeEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Answers connector creation on a node: the source records the start; the
 * target completes it with the command creating the connector view
 * between the two (after creating the relationship, for a
 * {@link CreateConnectorViewAndElementRequest}).
 */
public class GraphicalNodeEditPolicy
	extends org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy {

	/**
	 * The start is accepted when the host has a view; the start command
	 * only marks it.
	 */
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		// Only connector view requests start here, and only from a host with a view; the host must
		// be an IGraphicalEditPart.
		if (!(request instanceof CreateConnectorViewRequest)
			|| ((IGraphicalEditPart) getHost()).getView() == null)
			return null;
		// An empty command: its presence on the request is what the complete step checks, and
		// GEF's default canExecute accepts it.
		Command start = new Command() {
			// marks the start; the complete command does the work
		};
		request.setStartCommand(start);
		return start;
	}

	/**
	 * Completes a connector: with its relationship, or alone.
	 */
	protected Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
		// Without a start command the source never accepted the start; the source must be
		// graphical because its element and view are read.
		if (request.getStartCommand() == null
			|| !(request.getSourceEditPart() instanceof IGraphicalEditPart))
			return null;
		// The element request is checked first, since it is also a CreateConnectorViewRequest.
		if (request instanceof CreateConnectorViewAndElementRequest)
			return getConnectionAndRelationshipCompleteCommand((CreateConnectorViewAndElementRequest) request);
		if (request instanceof CreateConnectorViewRequest)
			return getConnectorViewCommand((CreateConnectorViewRequest) request);
		return null;
	}

	/**
	 * Returns the command creating the relationship between the ends'
	 * elements and then its connector.
	 * 
	 * @param request the request
	 * @return the command, or <code>null</code>
	 */
	protected Command getConnectionAndRelationshipCompleteCommand(
			CreateConnectorViewAndElementRequest request) {
		CreateElementRequest createRequest = request
			.getConnectorViewAndElementDescriptor().getElementDescriptor()
			.getCreateElementRequest();
		EObject source = ((IGraphicalEditPart) request.getSourceEditPart())
			.resolveSemanticElement();
		EObject target = ((IGraphicalEditPart) getHost())
			.resolveSemanticElement();
		// Only relationship requests get their ends set; other create requests get a context
		// alone.
		if (createRequest instanceof CreateRelationshipElementRequest) {
			((CreateRelationshipElementRequest) createRequest)
				.setSource(source);
			((CreateRelationshipElementRequest) createRequest)
				.setTarget(target);
		}
		// A context the request already names is kept; only a missing one defaults to the source's
		// element.
		if (createRequest.getContextObject() == null)
			createRequest.setContextObject(source);
		// Asked of the target host, whose policies build the relationship command.
		Command semantic = getHost().getCommand(
			new SemanticWrapperRequest(createRequest));
		// If the relationship can't be created, no connector is created either.
		if (semantic == null || !semantic.canExecute())
			return null;
		Command view = getConnectorViewCommand(request);
		// the new relationship is handed to its descriptor, where the view command finds it
		return view == null ? null : new EtoolsProxyCommand(
			new SemanticCreateCommand(request.getConnectorViewAndElementDescriptor()
				.getElementDescriptor(), semantic)).chain(view);
	}

	/**
	 * Returns the command creating the connector view from the source's
	 * view to the host's.
	 * 
	 * @param request the request
	 * @return the command, or <code>null</code>
	 */
	protected Command getConnectorViewCommand(
			final CreateConnectorViewRequest request) {
		final IView sourceView = ((IGraphicalEditPart) request
			.getSourceEditPart()).getView();
		final IView targetView = ((IGraphicalEditPart) getHost()).getView();
		if (sourceView == null || targetView == null)
			return null;
		// The connector goes into the source's diagram view.
		final IContainerView container = sourceView.getDiagramView();
		if (container == null)
			return null;
		return new Command("Create Connector") { //$NON-NLS-1$

			// Holds the connector of the last execute; a redo runs execute again and replaces it
			// with a new one.
			private IConnectorView created;

			public void execute() {
				ViewWriter.write(sourceView, new MRunnable() {

					public Object run() {
						CreateConnectorViewRequest.ConnectorViewDescriptor d = request
							.getConnectorViewDescriptor();
						created = ViewService.getInstance()
							.createConnectorView(d.getElementAdapter(),
								container, d.getSemanticHint(), -1, true);
						// the target first: the source's shape draws the
						// connector as soon as it is its source
						if (created != null) {
							created.setTargetView(targetView);
							created.setSourceView(sourceView);
						}
						// The descriptor gets the connector, or null when the service created
						// none.
						d.setView(created);
						return null;
					}
				});
			}

			public void undo() {
				ViewWriter.write(sourceView, new MRunnable() {

					public Object run() {
						// Nothing to destroy when the service created no connector.
						if (created != null)
							created.destroy();
						return null;
					}
				});
			}

			public void redo() {
				execute();
			}
		};
	}

	/**
	 * Moves the source end of a connector to the host.
	 */
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		return getReconnectCommand(request, true);
	}

	/**
	 * Moves the target end of a connector to the host.
	 */
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		return getReconnectCommand(request, false);
	}

	/**
	 * Returns the command moving one end of a connector view to the host's
	 * view.
	 */
	private Command getReconnectCommand(ReconnectRequest request,
			final boolean source) {
		EditPart connection = request.getConnectionEditPart();
		if (!(connection instanceof IGraphicalEditPart)
			|| !(((IGraphicalEditPart) connection).getView() instanceof IConnectorView))
			return null;
		final IConnectorView connector = (IConnectorView) ((IGraphicalEditPart) connection)
			.getView();
		final IView newEnd = ((IGraphicalEditPart) getHost()).getView();
		if (newEnd == null)
			return null;
		return new Command("Reconnect") { //$NON-NLS-1$

			private IView oldEnd;

			public void execute() {
				// The old end is read when the command runs, not when it is built, so undo
				// restores the end the connector had just before.
				oldEnd = source ? connector.getSourceView() : connector
					.getTargetView();
				set(newEnd);
			}

			public void undo() {
				set(oldEnd);
			}

			private void set(final IView end) {
				ViewWriter.write(connector, new MRunnable() {

					public Object run() {
						if (source)
							connector.setSourceView(end);
						else
							connector.setTargetView(end);
						return null;
					}
				});
			}
		};
	}

	/**
	 * @return the host, as the part connectors are attached to
	 */
	protected INodeEditPart getConnectableEditPart() {
		// The host must be an INodeEditPart.
		return (INodeEditPart) getHost();
	}

	/**
	 * The part a connector being drawn or moved ends at: the host, whose
	 * policy answers the request.
	 * 
	 * @param request a connection request
	 * @return the host
	 */
	protected EditPart getConnectionCompleteEditPart(Request request) {
		// Always the host, for any request.
		return getHost();
	}
}
