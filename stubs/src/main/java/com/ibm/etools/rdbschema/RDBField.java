/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A named field of a table.
 */
public interface RDBField extends EObject {

	String getName();

	void setName(String value);
}
