/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

/**
 * One role of an {@link EJBRelation}: its source bean, its multiplicity and its field.
 */
public interface EJBRelationshipRole extends CommonRelationshipRole {

	String getRoleName();

	void setRoleName(String value);

	String getDescription();

	void setDescription(String value);

	MultiplicityKind getMultiplicity();

	void setMultiplicity(MultiplicityKind value);

	boolean isCascadeDelete();

	void setCascadeDelete(boolean value);

	ContainerManagedEntity getSourceEntity();

	void setSourceEntity(ContainerManagedEntity value);

	CMRField getCmrField();

	void setCmrField(CMRField value);

	EJBRelation getRelationship();

	/** The other role of the relation, or <code>null</code>. */
	EJBRelationshipRole getOpposite();

	void setKey(boolean value);
}
