package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;

/**
 * Asks for a new semantic element of a type, in a context element.
 */
public class CreateElementRequest
	extends SemanticRequest {

	/** The request type of element creation. */
	public static final String CREATE_ELEMENT = "create_element"; //$NON-NLS-1$

	/**
	 * Fixed at construction. It is null when the request was made from a request type alone.
	 */
	private final IElementType elementType;

	/**
	 * Not final, so the context can be filled in after construction.
	 */
	private EObject contextObject;

	/**
	 * @param requestType the kind of change
	 */
	public CreateElementRequest(Object requestType) {
		// Both the element type and the context are null here.
		this(requestType, null, null);
	}

	/**
	 * @param elementType the type of the new element
	 */
	public CreateElementRequest(IElementType elementType) {
		this(CREATE_ELEMENT, elementType, null);
	}

	/**
	 * @param requestType the kind of change
	 * @param elementType the type of the new element
	 */
	public CreateElementRequest(Object requestType, IElementType elementType) {
		this(requestType, elementType, null);
	}

	/**
	 * @param elementType the type of the new element
	 * @param contextObject the element that will hold it
	 */
	public CreateElementRequest(IElementType elementType, EObject contextObject) {
		this(CREATE_ELEMENT, elementType, contextObject);
	}

	/**
	 * @param requestType the kind of change
	 * @param elementType the type of the new element
	 * @param contextObject the element that will hold it
	 */
	public CreateElementRequest(Object requestType, IElementType elementType,
			EObject contextObject) {
		super(requestType);
		this.elementType = elementType;
		this.contextObject = contextObject;
	}

	/**
	 * @return the type of the new element
	 */
	public IElementType getElementType() {
		return elementType;
	}

	/**
	 * @return the element that will hold the new one, or <code>null</code>
	 */
	public EObject getContextObject() {
		return contextObject;
	}

	/**
	 * @param contextObject the element that will hold the new one
	 */
	public void setContextObject(EObject contextObject) {
		this.contextObject = contextObject;
	}

	/**
	 * @param contextElement the element that will hold the new one
	 */
	public void setContextElement(EObject contextElement) {
		// Goes through setContextObject, so a subclass that overrides that setter also sees calls
		// made through this one.
		setContextObject(contextElement);
	}

	/**
	 * Describes the element that a request creates; it adapts to the element
	 * once the creating command has run (see
	 * {@link com.ibm.xtools.presentation.internal.commands.SemanticCreateCommand}),
	 * so that later commands of the same composite can use it.
	 */
	public static class ElementDescriptor
		implements IAdaptable {

		/**
		 * Fixed: the descriptor always speaks for this one request.
		 */
		private final CreateElementRequest createElementRequest;

		/**
		 * Stays null until the creating command sets it.
		 */
		private EObject element;

		/**
		 * @param createElementRequest the request that creates the element
		 */
		public ElementDescriptor(CreateElementRequest createElementRequest) {
			this.createElementRequest = createElementRequest;
		}

		/**
		 * @return the request that creates the element
		 */
		public CreateElementRequest getCreateElementRequest() {
			return createElementRequest;
		}

		/**
		 * @return the element made, or <code>null</code> before
		 */
		public EObject getElement() {
			return element;
		}

		/**
		 * @param element the element made
		 */
		public void setElement(EObject element) {
			this.element = element;
		}

		/**
		 * Adapts to the element made, to the request that makes it and to the
		 * element type.
		 */
		public Object getAdapter(Class adapter) {
			// The order matters. The made element wins over the request, the request over the
			// element type, and the descriptor itself comes last. Before creation the element is
			// null and this step is skipped. The adapter must not be null, since isInstance is
			// called on it.
			if (element != null && adapter.isInstance(element)) {
				return element;
			}
			if (adapter.isInstance(createElementRequest)) {
				return createElementRequest;
			}
			// The element type may be null. Then this step is skipped, and the descriptor can
			// still adapt to itself.
			IElementType type = createElementRequest.getElementType();
			if (type != null && adapter.isInstance(type)) {
				return type;
			}
			if (adapter.isInstance(this)) {
				return this;
			}
			// Nothing matched. The null result follows the IAdaptable contract.
			return null;
		}
	}
}
