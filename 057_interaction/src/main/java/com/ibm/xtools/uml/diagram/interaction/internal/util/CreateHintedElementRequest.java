package com.ibm.xtools.uml.diagram.interaction.internal.util;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * CreateHintedElementRequest. Provides a way to pass in a list of 
 * existing Semantic Hints strings along with the create request.
 */
public class CreateHintedElementRequest
	extends CreateComponentElementRequest {

	/**
	 * A list of strings for an associated semantic hint(s)
	 */
	private final List semanticHints = new ArrayList();
	
	/**
	 *  Constructor 
	 * @param elementTypeInfo
	 */
	public CreateHintedElementRequest(
		IElementType elementTypeInfo) {
		super(elementTypeInfo);
	}

	/**
	 * Constructor 
	 * @param requestType
	 * @param elementTypeInfo
	 */
	public CreateHintedElementRequest(
		Object requestType,
		IElementType elementTypeInfo) {
		super(requestType, elementTypeInfo);
	}

	/**
	 * Constructor
	 * @param elementTypeInfo
	 * @param contextElement
	 */
	public CreateHintedElementRequest(
		IElementType elementTypeInfo,
		EObject contextElement) {
		super(elementTypeInfo, contextElement);
	}

	/**
	 *  Constructor 
	 * @param requestType
	 * @param createElementKind
	 * @param contextElement
	 */
	public CreateHintedElementRequest(
		Object requestType,
		IElementType createElementKind,
		EObject contextElement) {
		super(requestType, createElementKind, contextElement);
	}
	
	/**
	 * getSemanticHints
	 * @return The list of semantic hints
	 */
	public List getSemanticHints(){
		// The live list is returned, not a copy; callers add hints to it directly. It is never
		// null and starts empty.
		return semanticHints;
	}

}
