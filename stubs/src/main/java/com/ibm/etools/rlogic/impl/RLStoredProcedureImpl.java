/*
 * Stands in for the outside relational data tooling API (routines of the RDB schema model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rlogic.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLStoredProcedure;

/**
 * The implementation of {@link RLStoredProcedure}.
 */
public class RLStoredProcedureImpl extends J2EEEObjectImpl implements RLStoredProcedure {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public RDBSchema getSchema() {
		return (RDBSchema) get("schema"); //$NON-NLS-1$
	}

	public void setSchema(RDBSchema value) {
		set("schema", value); //$NON-NLS-1$
	}
}
