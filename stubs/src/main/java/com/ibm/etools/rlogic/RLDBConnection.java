/*
 * Stands in for the outside relational data tooling API (routines of the RDB schema model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rlogic;

import com.ibm.etools.rdbschema.RDBConnection;
import org.eclipse.emf.ecore.EObject;

/**
 * The connection of the routine tools to a database.
 */
public interface RLDBConnection extends EObject {

	RDBConnection getRDBConnection();
}
