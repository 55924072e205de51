package com.ibm.xtools.uml.diagrams.ie.internal.model;

import com.ibm.xtools.uml.diagrams.ie.internal.editparts.IERelationshipEditPart;

import org.eclipse.uml2.Association;

/**
 * The diagram-side view of an IE relationship: the association behind it and
 * the entities at its ends, set by its edit part.
 */
public class IERelationship {

	/** The association of the relationship. */
	protected Association referencedAssociation;

	/** The edit part showing the relationship. */
	protected IERelationshipEditPart displayEditPart;

	/** The entity at the source end. */
	protected IEEntity sourceEndEntity;

	/** The entity at the target end. */
	protected IEEntity targetEndEntity;

	/**
	 * @param relEditPart the edit part showing the relationship
	 * @param association the association of the relationship
	 */
	public IERelationship(IERelationshipEditPart relEditPart, Association association) {
		// The end entities stay null until the edit part sets them.
		this.displayEditPart = relEditPart;
		this.referencedAssociation = association;
	}

	/**
	 * @param referencedAssociation the association of the relationship
	 */
	public void setReferencedAssociation(Association referencedAssociation) {
		// The end entities are left as they are; set them again so they match the new association.
		this.referencedAssociation = referencedAssociation;
	}

	/**
	 * @param sourceEndEntity the entity at the source end
	 */
	public void setSourceEndEntity(IEEntity sourceEndEntity) {
		this.sourceEndEntity = sourceEndEntity;
	}

	/**
	 * @param targetEndEntity the entity at the target end
	 */
	public void setTargetEndEntity(IEEntity targetEndEntity) {
		this.targetEndEntity = targetEndEntity;
	}
}
