package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;

import com.ibm.xtools.presentation.internal.commands.DeferredCreateConnectorViewCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Asks the source and then the target edit part for the command that makes
 * the connector view of a semantic element (or of a reference) between them.
 * Its new object is the {@link ConnectorViewDescriptor}, which adapts to the
 * connector view once made.
 */
public class CreateConnectorViewRequest
	extends CreateConnectionRequest {

	private final ConnectorViewDescriptor connectorViewDescriptor;

	/**
	 * @param connectorViewDescriptor the connector to make
	 */
	public CreateConnectorViewRequest(
			ConnectorViewDescriptor connectorViewDescriptor) {
		super();
		// The type starts as REQ_CONNECTION_START, the first of the two steps getCreateCommand
		// takes.
		setType(RequestConstants.REQ_CONNECTION_START);
		this.connectorViewDescriptor = connectorViewDescriptor;
	}

	/**
	 * @return the connector to make
	 */
	public ConnectorViewDescriptor getConnectorViewDescriptor() {
		return connectorViewDescriptor;
	}

	/**
	 * This is the descriptor, not a connector. The connector exists only after the command runs,
	 * and the descriptor then adapts to it.
	 */
	public Object getNewObject() {
		return connectorViewDescriptor;
	}

	public Object getNewObjectType() {
		// The type reported is the view interface, even though getNewObject returns the
		// descriptor.
		return IConnectorView.class;
	}

	/**
	 * @param elementAdapter adapts to the element of the connector
	 * @param sourceViewAdapter adapts to the source view
	 * @param targetViewAdapter adapts to the target view
	 * @param diagramEditPart an edit part of the diagram's viewer
	 * @return the command that makes the connector, or <code>null</code>;
	 *         while an end has no edit part yet (its view is made by a
	 *         command that runs first), a command that looks the ends up
	 *         when it runs
	 */
	public static Command getCreateCommand(IAdaptable elementAdapter,
			IAdaptable sourceViewAdapter, IAdaptable targetViewAdapter,
			EditPart diagramEditPart) {
		// A null element adapter, or one that gives no EObject, leaves element null and skips the
		// deferred path.
		Object element = elementAdapter == null ? null : elementAdapter
			.getAdapter(EObject.class);
		// The command is deferred only when there is a semantic element and a diagram edit part,
		// and at least one end has no edit part yet. If both ends are found, the request is built
		// now.
		if (element instanceof EObject && diagramEditPart != null
			&& (findEditPart(sourceViewAdapter, diagramEditPart) == null
				|| findEditPart(targetViewAdapter, diagramEditPart) == null)) {
			return new EtoolsProxyCommand(new DeferredCreateConnectorViewCommand(
				(EObject) element, sourceViewAdapter, targetViewAdapter,
				diagramEditPart.getViewer()));
		}
		// Without an EObject (e.g. for a reference) or a diagram edit part, a missing end makes
		// this call return null.
		return getCreateCommand(new ConnectorViewDescriptor(elementAdapter),
			sourceViewAdapter, targetViewAdapter, diagramEditPart);
	}

	/**
	 * @param descriptor the connector to make
	 * @param sourceViewAdapter adapts to the source view
	 * @param targetViewAdapter adapts to the target view
	 * @param diagramEditPart an edit part of the diagram's viewer
	 * @return the command that makes the connector, or <code>null</code> if
	 *         an end has no edit part
	 */
	public static Command getCreateCommand(ConnectorViewDescriptor descriptor,
			IAdaptable sourceViewAdapter, IAdaptable targetViewAdapter,
			EditPart diagramEditPart) {
		return getCreateCommand(new CreateConnectorViewRequest(descriptor),
			findEditPart(sourceViewAdapter, diagramEditPart), findEditPart(
				targetViewAdapter, diagramEditPart));
	}

	/**
	 * Asks the source edit part and then the target one.
	 * 
	 * @return the command, or <code>null</code>
	 */
	static Command getCreateCommand(CreateConnectionRequest request,
			EditPart source, EditPart target) {
		// A missing end gives null, and the request is never sent.
		if (source == null || target == null) {
			return null;
		}
		// The type is set again, so a request that has been through here before starts again from
		// the first step.
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setSourceEditPart(source);
		// During the start step the target is the source itself.
		request.setTargetEditPart(source);
		Command start = source.getCommand(request);
		// If the source gives no start command, the target is not asked.
		if (start == null) {
			return null;
		}
		// The end step receives the start command through the request, so the target's command can
		// build on it.
		request.setStartCommand(start);
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(target);
		return target.getCommand(request);
	}

	/**
	 * @return the edit part of a view in the viewer of another edit part
	 */
	static EditPart findEditPart(IAdaptable viewAdapter, EditPart anyEditPart) {
		if (viewAdapter == null || anyEditPart == null) {
			return null;
		}
		// A view passed directly is used as is. Anything else is asked for IView, and a descriptor
		// whose view is not yet made gives null.
		Object view = viewAdapter instanceof IView ? viewAdapter : viewAdapter
			.getAdapter(IView.class);
		// The registry maps views to edit parts of that viewer. A view with no edit part there
		// gives null.
		return view == null ? null : (EditPart) anyEditPart.getViewer()
			.getEditPartRegistry().get(view);
	}

	/**
	 * Describes a connector view to make: its element (or none, for a
	 * reference) and its type; once made, it adapts to the connector.
	 */
	public static class ConnectorViewDescriptor
		extends CreateViewRequest.ViewDescriptor {

		/**
		 * @param elementAdapter adapts to the element, or <code>null</code>
		 */
		public ConnectorViewDescriptor(IAdaptable elementAdapter) {
			this(elementAdapter, ""); //$NON-NLS-1$
		}

		/**
		 * @param elementAdapter adapts to the element, or <code>null</code>
		 * @param semanticHint the type of the connector
		 */
		public ConnectorViewDescriptor(IAdaptable elementAdapter,
				String semanticHint) {
			super(elementAdapter, IConnectorView.class, semanticHint);
		}
	}
}
