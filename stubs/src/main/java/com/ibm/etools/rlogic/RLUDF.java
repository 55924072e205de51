/*
 * Stands in for the outside relational data tooling API (routines of the RDB schema model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rlogic;

import com.ibm.etools.rdbschema.RDBSchema;
import org.eclipse.emf.ecore.EObject;

/**
 * A user-defined function of a database schema.
 */
public interface RLUDF extends EObject {

	String getName();

	void setName(String value);

	RDBSchema getSchema();

	void setSchema(RDBSchema value);
}
