/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.jem.java.JavaClass;

/**
 * The field of a relationship role in its source bean.
 */
public interface CMRField extends CMPAttribute {

	JavaClass getCollectionType();

	void setCollectionType(JavaClass value);

	/** The role the field belongs to. */
	EJBRelationshipRole getRole();
}
