package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;

/**
 * Asks to move a semantic element into another owner.
 */
public class MoveElementRequest
	extends SemanticRequest {

	/** The request type. */
	public static final String MOVE_ELEMENT = "move_element"; //$NON-NLS-1$

	private final EObject object;

	private final EObject target;

	/**
	 * @param object the element to move
	 * @param target its new owner
	 */
	public MoveElementRequest(EObject object, EObject target) {
		// The type is always MOVE_ELEMENT. Both elements are fixed once the request is made, and
		// neither is checked for null here.
		super(MOVE_ELEMENT);
		this.object = object;
		this.target = target;
	}

	/**
	 * @return the element to move
	 */
	public EObject getObject() {
		return object;
	}

	/**
	 * @return its new owner
	 */
	public EObject getTarget() {
		return target;
	}
}
