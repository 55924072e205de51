package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;

/**
 * Asks the source and then the target edit part for the command that makes a
 * new relationship and its connector view between them.
 */
public class CreateConnectorViewAndElementRequest
	extends CreateConnectorViewRequest {

	/**
	 * @param elementType the type of the relationship
	 */
	public CreateConnectorViewAndElementRequest(IElementType elementType) {
		// An empty hint means the connector type goes by the element, as for a ViewDescriptor.
		this(elementType, ""); //$NON-NLS-1$
	}

	/**
	 * @param elementType the type of the relationship
	 * @param semanticHint the type of the connector
	 */
	public CreateConnectorViewAndElementRequest(IElementType elementType,
			String semanticHint) {
		// The relationship request sits in an element descriptor, which sits in the connector
		// descriptor. The element descriptor serves both as the view's element adapter and as the
		// value of getElementDescriptor.
		this(new ConnectorViewAndElementDescriptor(
			new CreateElementRequest.ElementDescriptor(
				new CreateRelationshipElementRequest(elementType)),
			semanticHint));
	}

	/**
	 * @param descriptor the relationship and connector to make
	 */
	public CreateConnectorViewAndElementRequest(
			ConnectorViewAndElementDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * @return the relationship and connector to make
	 */
	public ConnectorViewAndElementDescriptor getConnectorViewAndElementDescriptor() {
		// The cast holds because every constructor passes a ConnectorViewAndElementDescriptor to
		// super.
		return (ConnectorViewAndElementDescriptor) getConnectorViewDescriptor();
	}

	/**
	 * @param elementType the type of the relationship
	 * @param source the source edit part
	 * @param target the target edit part
	 * @return the command that makes the relationship and its connector, or
	 *         <code>null</code>
	 */
	public static Command getCreateCommand(IElementType elementType,
			EditPart source, EditPart target) {
		// Gives null when source or target is null, or when either edit part returns no command.
		return getCreateCommand(new CreateConnectorViewAndElementRequest(
			elementType), source, target);
	}

	/**
	 * Describes a new relationship and its connector view.
	 */
	public static class ConnectorViewAndElementDescriptor
		extends ConnectorViewDescriptor {

		private final CreateElementRequest.ElementDescriptor elementDescriptor;

		/**
		 * @param elementDescriptor the relationship to make
		 */
		public ConnectorViewAndElementDescriptor(
				CreateElementRequest.ElementDescriptor elementDescriptor) {
			this(elementDescriptor, ""); //$NON-NLS-1$
		}

		/**
		 * @param elementDescriptor the relationship to make
		 * @param semanticHint the type of the connector
		 */
		public ConnectorViewAndElementDescriptor(
				CreateElementRequest.ElementDescriptor elementDescriptor,
				String semanticHint) {
			super(elementDescriptor, semanticHint);
			// Also kept in its own field, so it can be reached with its own type rather than as a
			// plain IAdaptable.
			this.elementDescriptor = elementDescriptor;
		}

		/**
		 * @return the relationship to make
		 */
		public CreateElementRequest.ElementDescriptor getElementDescriptor() {
			return elementDescriptor;
		}

		public Object getAdapter(Class adapter) {
			// The made view is tried first. Before the view exists, or for a type the view does
			// not adapt to, the element descriptor answers, so the new relationship is still
			// reachable.
			Object result = super.getAdapter(adapter);
			return result != null ? result : elementDescriptor
				.getAdapter(adapter);
		}
	}
}
