/*
 * A component element creation request that carries an extra EObject, stored as instanceType and
 * separate from the context element given to the superclass. The four constructors only pass their
 * arguments to the matching superclass constructors. instanceType stays null until setInstanceType
 * is called.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.requests;

import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;

import org.eclipse.emf.ecore.EObject;

public class CreateTypedElementRequest
		extends CreateComponentElementRequest {

	private EObject instanceType;

	/**
	 * @param elementTypeInfo
	 */
	public CreateTypedElementRequest(IElementType elementTypeInfo) {
		super(elementTypeInfo);
	}

	/**
	 * @param requestType
	 * @param elementTypeInfo
	 */
	public CreateTypedElementRequest(Object requestType,
			IElementType elementTypeInfo) {
		super(requestType, elementTypeInfo);
	}

	/**
	 * @param elementTypeInfo
	 * @param contextElement
	 */
	public CreateTypedElementRequest(IElementType elementTypeInfo,
			EObject contextElement) {
		super(elementTypeInfo, contextElement);
	}

	/**
	 * @param requestType
	 * @param createElementKind
	 * @param contextElement
	 */
	public CreateTypedElementRequest(Object requestType,
			IElementType createElementKind,
			EObject contextElement) {
		super(requestType, createElementKind, contextElement);
	}

	/**
	 * The argument is stored as given, without checks; passing null clears it.
	 */
	public void setInstanceType(EObject context) {
		instanceType = context;
	}

	public EObject getInstanceType() {
		return instanceType;
	}
}
