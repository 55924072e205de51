package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.msl.core.internal.util.IElementType;

/**
 * Asks for a new element that is owned by its context (not a relationship).
 */
public class CreateComponentElementRequest
	extends CreateElementRequest {

	/** The request type. */
	public static final String CREATE_COMPONENT_ELEMENT = "create_component_element"; //$NON-NLS-1$

	/**
	 * @param elementType the type of the new element
	 */
	public CreateComponentElementRequest(IElementType elementType) {
		// The context is left null until setContextObject or setContextElement fills it in.
		this(CREATE_COMPONENT_ELEMENT, elementType, null);
	}

	/**
	 * @param requestType the kind of change
	 * @param elementType the type of the new element
	 */
	public CreateComponentElementRequest(Object requestType,
			IElementType elementType) {
		this(requestType, elementType, null);
	}

	/**
	 * @param elementType the type of the new element
	 * @param contextObject the element that will own it
	 */
	public CreateComponentElementRequest(IElementType elementType,
			EObject contextObject) {
		// The request type defaults to CREATE_COMPONENT_ELEMENT rather than the superclass's
		// CREATE_ELEMENT. Handlers can then tell component creation from plain creation by type.
		this(CREATE_COMPONENT_ELEMENT, elementType, contextObject);
	}

	/**
	 * @param requestType the kind of change
	 * @param elementType the type of the new element
	 * @param contextObject the element that will own it
	 */
	public CreateComponentElementRequest(Object requestType,
			IElementType elementType, EObject contextObject) {
		// Every constructor ends here. The superclass keeps the element type and the context.
		super(requestType, elementType, contextObject);
	}
}
