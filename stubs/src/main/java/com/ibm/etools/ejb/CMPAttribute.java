/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.java.JavaHelpers;

/**
 * A container-managed field of a {@link ContainerManagedEntity}.
 */
public interface CMPAttribute extends EObject {

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	JavaHelpers getType();

	void setType(JavaHelpers value);

	/** The bean the field belongs to. */
	ContainerManagedEntity getContainingEntity();

	/** The name of the field's get method, e.g. <code>getName</code> (<code>isActive</code> for a boolean). */
	String getGetterName();

	/** The name of the field's set method, e.g. <code>setName</code>. */
	String getSetterName();

	/** Whether the field is part of its bean's key. */
	boolean isKey();

	/** Whether this is the field of a relationship role. */
	boolean isCMRField();
}
