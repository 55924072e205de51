package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;

/**
 * Asks to move a reference (a feature value of an owner, drawn as a
 * connector) from one target element to another.
 */
public class ReorientReferenceRelationshipRequest
	extends SemanticRequest {

	/** The request type. */
	public static final String REORIENT_REFERENCE_RELATIONSHIP = "reorient_reference_relationship"; //$NON-NLS-1$

	private final EObject referenceObjectOwner;

	private final EObject newTarget;

	/**
	 * The old target is kept beside the new one, since the owner alone does not say which
	 * referenced element is replaced.
	 */
	private final EObject oldTarget;

	/**
	 * @param referenceObjectOwner the element that holds the reference
	 * @param newTarget the new referenced element
	 * @param oldTarget the old referenced element
	 */
	public ReorientReferenceRelationshipRequest(EObject referenceObjectOwner,
			EObject newTarget, EObject oldTarget) {
		// The type is always REORIENT_REFERENCE_RELATIONSHIP. Unlike ReorientRelationshipRequest,
		// there is no relationship element here, only the owner that holds the reference.
		super(REORIENT_REFERENCE_RELATIONSHIP);
		this.referenceObjectOwner = referenceObjectOwner;
		this.newTarget = newTarget;
		this.oldTarget = oldTarget;
	}

	/**
	 * @return the element that holds the reference
	 */
	public EObject getReferenceObjectOwner() {
		return referenceObjectOwner;
	}

	/**
	 * @return the new referenced element
	 */
	public EObject getNewTarget() {
		return newTarget;
	}

	/**
	 * @return the old referenced element
	 */
	public EObject getOldTarget() {
		return oldTarget;
	}
}
