/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A connection a database was loaded through.
 */
public interface RDBConnection extends EObject {

	String getName();

	void setName(String value);

	/** Whether the connection is open to a live database. */
	boolean isLive();
}
