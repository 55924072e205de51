package com.ibm.xtools.uml.diagrams.sequence.internal.requests;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Adds a list of semantic hints to the component element creation request.
 */
public class CreateHintedElementRequest extends CreateComponentElementRequest {

	/**
	 * Final and created empty, so getSemanticHints never returns null. Callers add hints to the
	 * returned list itself, since there is no setter.
	 */
	private final List semanticHints = new ArrayList();

	/**
	 * Create a new Create Element Request
	 * 
	 * @param elementTypeInfo
	 *            the element type information of the element to create, required
	 */
	public CreateHintedElementRequest(IElementType elementTypeInfo) {
		super(elementTypeInfo);
	}

	/**
	 * Create a new Create Element Request
	 * 
	 * @param requestType
	 *            the request type initiating this request, can be <code>null</code>
	 * @param elementTypeInfo
	 *            the element type information of the element to create, required
	 */
	public CreateHintedElementRequest(Object requestType, IElementType elementTypeInfo) {
		super(requestType, elementTypeInfo);
	}

	/**
	 * Create a new Create Element Request
	 * 
	 * @param elementTypeInfo
	 *            the element type information of the element to create, required
	 * @param containerSemanticElement
	 *            the container semantic element of the element to be created
	 */
	public CreateHintedElementRequest(IElementType elementTypeInfo, EObject containerSemanticElement) {
		super(elementTypeInfo, containerSemanticElement);
	}

	/**
	 * Create a new Create Element Request
	 * 
	 * @param requestType
	 *            the request type initiating this request, can be <code>null</code>
	 * @param createElementKind
	 *            the element type information of the element to create, required
	 * @param containerSemanticElement
	 *            the container semantic element of the element to be created
	 */
	public CreateHintedElementRequest(Object requestType, IElementType createElementKind, EObject containerSemanticElement) {
		super(requestType, createElementKind, containerSemanticElement);

	}

	/**
	 * Obtain the semantic hints of this request.
	 * 
	 * @return the list of semantic hints
	 */
	public List getSemanticHints() {
		// Returns the live list; changes made by the caller are seen by every later reader of this
		// request.
		return semanticHints;
	}

}
