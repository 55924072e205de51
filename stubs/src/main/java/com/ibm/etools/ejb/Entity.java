/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.jem.java.JavaClass;

/**
 * An entity bean whose persistence the bean manages; {@link ContainerManagedEntity} is the one the container manages.
 */
public interface Entity extends EnterpriseBean {

	JavaClass getPrimaryKey();

	void setPrimaryKey(JavaClass value);

	boolean isReentrant();

	void setReentrant(boolean value);

	/** The qualified name of the primary key class, or <code>null</code>. */
	String getPrimaryKeyName();
}
