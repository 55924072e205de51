package com.ibm.xtools.uml.diagrams.idef1x.internal.model;

import com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.RelationshipEditPart;

import org.eclipse.uml2.Association;

/**
 * Holds the diagram-side view of a UML association. The type, the end entities and the identifying
 * flag start unset and are only filled through the setters.
 */
public class IDEF1XRelationship {


	protected Association  referencedAssociation = null ;
	protected RelationshipEditPart displayEditPart = null ;
	protected String  relationshipName = null ;
	protected String  relationshipType = null ;
	protected IDEF1XEntity  sourceEndEntity = null ;
	protected IDEF1XEntity  targetEndEntity = null ;
	protected boolean IsIdentifyingRelationship = false ;


	public IDEF1XRelationship( RelationshipEditPart relEditPart , Association relAsso ) {
		this.displayEditPart = relEditPart;
		this.referencedAssociation = relAsso;
		// The association must not be null. The name is copied once, so renaming the association
		// later does not update relationshipName.
		this.relationshipName = this.referencedAssociation.getName();
	}


	/**
	 * @return Returns the displayEditPart.
	 */
	public RelationshipEditPart getDisplayEditPart() {
		return displayEditPart;
	}


	/**
	 * @param displayEditPart The displayEditPart to set.
	 */
	public void setDisplayEditPart(RelationshipEditPart displayEditPart) {
		this.displayEditPart = displayEditPart;
	}


	/**
	 * @return Returns whether this is an identifying relationship.
	 */
	public boolean isIdentifyingRelationship() {
		return IsIdentifyingRelationship;
	}


	/**
	 * @param identifyingRelationship Whether this is an identifying relationship.
	 */
	public void setIdentifyingRelationship(boolean identifyingRelationship) {
		// Set only from outside; nothing in this class derives it from the association's
		// stereotypes.
		IsIdentifyingRelationship = identifyingRelationship;
	}


	/**
	 * @return Returns the referencedAssociation.
	 */
	public Association getReferencedAssociation() {
		return referencedAssociation;
	}


	/**
	 * @param referencedAssociation The referencedAssociation to set.
	 */
	public void setReferencedAssociation(Association referencedAssociation) {
		this.referencedAssociation = referencedAssociation;
	}


	/**
	 * @return Returns the relationshipName.
	 */
	public String getRelationshipName() {
		return relationshipName;
	}


	/**
	 * @param relationshipName The relationshipName to set.
	 */
	public void setRelationshipName(String relationshipName) {
		this.relationshipName = relationshipName;
	}


	/**
	 * @return Returns the relationshipType.
	 */
	public String getRelationshipType() {
		return relationshipType;
	}


	/**
	 * @param relationshipType The relationshipType to set.
	 */
	public void setRelationshipType(String relationshipType) {
		this.relationshipType = relationshipType;
	}


	/**
	 * @return Returns the sourceEndEntity.
	 */
	public IDEF1XEntity getSourceEndEntity() {
		return sourceEndEntity;
	}


	/**
	 * @param sourceEndEntity The sourceEndEntity to set.
	 */
	public void setSourceEndEntity(IDEF1XEntity sourceEndEntity) {
		this.sourceEndEntity = sourceEndEntity;
	}


	/**
	 * @return Returns the targetEndEntity.
	 */
	public IDEF1XEntity getTargetEndEntity() {
		return targetEndEntity;
	}


	/**
	 * @param targetEndEntity The targetEndEntity to set.
	 */
	public void setTargetEndEntity(IDEF1XEntity targetEndEntity) {
		this.targetEndEntity = targetEndEntity;
	}


	
}
