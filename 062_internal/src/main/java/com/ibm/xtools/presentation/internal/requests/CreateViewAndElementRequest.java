package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.view.INodeView;

/**
 * Asks a container edit part for the command that makes a new semantic
 * element and its view.
 */
public class CreateViewAndElementRequest
	extends CreateViewRequest {

	/**
	 * @param elementType the type of the new element
	 */
	public CreateViewAndElementRequest(IElementType elementType) {
		this(elementType, null);
	}

	/**
	 * @param elementType the type of the new element
	 * @param contextObject the element that will own it, or
	 *            <code>null</code> for the one of the container
	 */
	public CreateViewAndElementRequest(IElementType elementType,
			EObject contextObject) {
		// The create-element request sits in an element descriptor, and that descriptor is the
		// element adapter of the view descriptor.
		this(new ViewAndElementDescriptor(
			new CreateElementRequest.ElementDescriptor(
				new CreateComponentElementRequest(elementType, contextObject))));
	}

	/**
	 * @param viewAndElementDescriptor the element and view to make
	 */
	public CreateViewAndElementRequest(
			ViewAndElementDescriptor viewAndElementDescriptor) {
		super(viewAndElementDescriptor);
	}

	/**
	 * @return the element and view to make
	 */
	public ViewAndElementDescriptor getViewAndElementDescriptor() {
		// Index 0 holds because each constructor passes super a single ViewAndElementDescriptor,
		// which becomes a one-element list.
		return (ViewAndElementDescriptor) getViewDescriptors().get(0);
	}

	/**
	 * Describes a new element and its view; it adapts to the element once
	 * made, and to the view.
	 */
	public static class ViewAndElementDescriptor
		extends ViewDescriptor {

		private final CreateElementRequest.ElementDescriptor elementDescriptor;

		/**
		 * A node view.
		 * 
		 * @param elementDescriptor the element to make
		 */
		public ViewAndElementDescriptor(
				CreateElementRequest.ElementDescriptor elementDescriptor) {
			// A node view with an empty hint, placed at the end (-1).
			this(elementDescriptor, INodeView.class);
		}

		/**
		 * @param elementDescriptor the element to make
		 * @param viewKind the kind of view
		 */
		public ViewAndElementDescriptor(
				CreateElementRequest.ElementDescriptor elementDescriptor,
				Class viewKind) {
			this(elementDescriptor, viewKind, "", -1); //$NON-NLS-1$
		}

		/**
		 * @param elementDescriptor the element to make
		 * @param viewKind the kind of view
		 * @param semanticHint the type of the view
		 * @param index its position among the children, -1 for the end
		 */
		public ViewAndElementDescriptor(
				CreateElementRequest.ElementDescriptor elementDescriptor,
				Class viewKind, String semanticHint, int index) {
			super(elementDescriptor, viewKind, semanticHint, index);
			// Also kept in its own field, so it can be reached with its own type.
			this.elementDescriptor = elementDescriptor;
		}

		/**
		 * @return the element to make
		 */
		public CreateElementRequest.ElementDescriptor getElementDescriptor() {
			return elementDescriptor;
		}

		public Object getAdapter(Class adapter) {
			// The made view is tried first. Until it exists, or for a type it lacks, the element
			// descriptor answers, so the new element is still reachable.
			Object result = super.getAdapter(adapter);
			return result != null ? result : elementDescriptor
				.getAdapter(adapter);
		}
	}
}
