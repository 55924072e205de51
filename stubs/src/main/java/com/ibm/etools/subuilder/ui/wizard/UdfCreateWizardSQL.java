/*
 * Stands in for the outside data tooling's SQL user-defined function wizard, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.subuilder.ui.wizard;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;
import com.ibm.etools.rlogic.RLUDF;

/**
 * Makes a user-defined function of the schema; the wizard opens when it is made.
 */
public class UdfCreateWizardSQL extends RoutineCreateWizard {

	public UdfCreateWizardSQL(RDBSchema schema) {
		super(schema, RDBSchemaPackageImpl.UDF, "New SQL User-Defined Function"); //$NON-NLS-1$
	}

	/** @return the function made, or <code>null</code> when cancelled */
	public RLUDF getUDF() {
		return (RLUDF) getRoutine();
	}
}
