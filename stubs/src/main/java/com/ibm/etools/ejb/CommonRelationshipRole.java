/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.EObject;

/**
 * One end of a {@link CommonRelationship}: the bean it starts from (its source) and the bean it
 * leads to (its type, the source of the opposite role).
 */
public interface CommonRelationshipRole extends EObject {

	/** The name of the role's field if it has one, else the role name. */
	String getName();

	String getRoleName();

	CommonRelationship getCommonRelationship();

	CommonRelationshipRole getOppositeAsCommonRole();

	ContainerManagedEntity getSourceEntity();

	ContainerManagedEntity getTypeEntity();

	/** Whether this role is part of its source bean's key. */
	boolean isKey();

	/** Whether the role has a field in its source bean. */
	boolean isNavigable();

	/** Whether many beans of the type entity take part. */
	boolean isMany();
}
