/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.EList;

/**
 * A relationship between two container-managed entities, made of two roles.
 */
public interface EJBRelation extends CommonRelationship {

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	EList getRelationshipRoles();

	EJBRelationshipRole getFirstRole();

	EJBRelationshipRole getSecondRole();
}
