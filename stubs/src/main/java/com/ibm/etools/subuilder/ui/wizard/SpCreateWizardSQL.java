/*
 * Stands in for the outside data tooling's SQL stored procedure wizard, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.subuilder.ui.wizard;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;
import com.ibm.etools.rlogic.RLStoredProcedure;

/**
 * Makes a stored procedure of the schema; the wizard opens when it is made.
 */
public class SpCreateWizardSQL extends RoutineCreateWizard {

	public SpCreateWizardSQL(RDBSchema schema) {
		super(schema, RDBSchemaPackageImpl.STORED_PROCEDURE, "New SQL Stored Procedure"); //$NON-NLS-1$
	}

	/** @return the stored procedure made, or <code>null</code> when cancelled */
	public RLStoredProcedure getSP() {
		return (RLStoredProcedure) getRoutine();
	}
}
