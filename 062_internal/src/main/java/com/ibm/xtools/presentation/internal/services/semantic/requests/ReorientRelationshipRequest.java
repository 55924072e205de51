package com.ibm.xtools.presentation.internal.services.semantic.requests;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;

/**
 * Asks to move one end of a relationship to another element.
 */
public class ReorientRelationshipRequest
	extends SemanticRequest {

	/** The request type. */
	public static final String REORIENT_RELATIONSHIP = "reorient_relationship"; //$NON-NLS-1$

	/** The source end is moved. */
	public static final int REORIENT_SOURCE = 1;

	/** The target end is moved. */
	public static final int REORIENT_TARGET = 2;

	private final EObject relationshipObject;

	/**
	 * The new end. Which side it replaces is given by direction.
	 */
	private final EObject relationshipEndPoint;

	/**
	 * The end before the move, on the same side as relationshipEndPoint.
	 */
	private final EObject oldRelationshipEndPoint;

	/**
	 * Only REORIENT_SOURCE (1) and REORIENT_TARGET (2) are defined. The constructor stores the
	 * value as given.
	 */
	private final int direction;

	/**
	 * @param relationshipObject the relationship
	 * @param relationshipEndPoint the new end element
	 * @param oldRelationshipEndPoint the old end element
	 * @param direction {@link #REORIENT_SOURCE} or {@link #REORIENT_TARGET}
	 */
	public ReorientRelationshipRequest(EObject relationshipObject,
			EObject relationshipEndPoint, EObject oldRelationshipEndPoint,
			int direction) {
		super(REORIENT_RELATIONSHIP);
		this.relationshipObject = relationshipObject;
		this.relationshipEndPoint = relationshipEndPoint;
		this.oldRelationshipEndPoint = oldRelationshipEndPoint;
		this.direction = direction;
	}

	/**
	 * @return the relationship
	 */
	public EObject getRelationshipObject() {
		return relationshipObject;
	}

	/**
	 * @return the new end element
	 */
	public EObject getRelationshipEndPoint() {
		return relationshipEndPoint;
	}

	/**
	 * @return the old end element
	 */
	public EObject getOldRelationshipEndPoint() {
		return oldRelationshipEndPoint;
	}

	/**
	 * @return {@link #REORIENT_SOURCE} or {@link #REORIENT_TARGET}
	 */
	public int getDirection() {
		return direction;
	}
}
