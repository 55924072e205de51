package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.msl.core.internal.util.IElementType;

/**
 * Asks for a new relationship between a source and a target element.
 */
public class CreateRelationshipElementRequest
	extends CreateElementRequest {

	/** The request type. */
	public static final String CREATE_RELATIONSHIP_ELEMENT = "create_relationship_element"; //$NON-NLS-1$

	private EObject source;

	private EObject target;

	/**
	 * @param elementType the type of the relationship
	 */
	public CreateRelationshipElementRequest(IElementType elementType) {
		this(CREATE_RELATIONSHIP_ELEMENT, elementType, null, null);
	}

	/**
	 * @param elementType the type of the relationship
	 * @param source its source
	 * @param target its target
	 */
	public CreateRelationshipElementRequest(IElementType elementType,
			EObject source, EObject target) {
		this(CREATE_RELATIONSHIP_ELEMENT, elementType, source, target);
	}

	/**
	 * @param requestType the kind of change
	 * @param elementType the type of the relationship
	 * @param source its source
	 * @param target its target
	 */
	public CreateRelationshipElementRequest(Object requestType,
			IElementType elementType, EObject source, EObject target) {
		// The context is left null. Source and target are kept in their own fields, not as the
		// context.
		super(requestType, elementType, null);
		this.source = source;
		this.target = target;
	}

	/**
	 * @return the source, or <code>null</code>
	 */
	public EObject getSource() {
		return source;
	}

	/**
	 * @param source the source
	 */
	public void setSource(EObject source) {
		this.source = source;
	}

	/**
	 * @return the target, or <code>null</code>
	 */
	public EObject getTarget() {
		return target;
	}

	/**
	 * @param target the target
	 */
	public void setTarget(EObject target) {
		this.target = target;
	}

	/**
	 * Sets the source; the same as {@link #setSource(EObject)}.
	 * 
	 * @param source the source
	 */
	public void setSourceElement(EObject source) {
		// Delegates to setSource, so overriding setSource also covers this setter.
		setSource(source);
	}

	/**
	 * Sets the target; the same as {@link #setTarget(EObject)}.
	 * 
	 * @param target the target
	 */
	public void setTargetElement(EObject target) {
		// Delegates to setTarget, so overriding setTarget also covers this setter.
		setTarget(target);
	}
}
