/*
 * Stands in for the outside relational data tooling API (SQL query model: views), which no
 * registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.sqlquery.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.sqlquery.SQLCorrelation;

/**
 * The implementation of {@link SQLCorrelation}.
 */
public class SQLCorrelationImpl extends J2EEEObjectImpl implements SQLCorrelation {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public RDBAbstractTable getReferencedTable() {
		return (RDBAbstractTable) get("referencedTable"); //$NON-NLS-1$
	}

	public void setReferencedTable(RDBAbstractTable value) {
		set("referencedTable", value); //$NON-NLS-1$
	}
}
