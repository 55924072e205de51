/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.EObject;

/**
 * A relationship between two entity beans, seen through its two roles.
 */
public interface CommonRelationship extends EObject {

	String getName();

	CommonRelationshipRole getFirstCommonRole();

	CommonRelationshipRole getSecondCommonRole();
}
