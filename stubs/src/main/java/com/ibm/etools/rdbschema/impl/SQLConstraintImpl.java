/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;

/**
 * The implementation of {@link SQLConstraint}.
 */
public class SQLConstraintImpl extends J2EEEObjectImpl implements SQLConstraint {

	private static int lastNumber;

	/** A new name for a constraint the user did not name: <code>SQL</code>, the time and a number. */
	public static synchronized String generateSystemConstraintName() {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyMMddHHmmss"); //$NON-NLS-1$
		return "SQL" + format.format(new java.util.Date()) + (++lastNumber % 1000); //$NON-NLS-1$
	}

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getType() {
		return string("type"); //$NON-NLS-1$
	}

	public void setType(String value) {
		set("type", value); //$NON-NLS-1$
	}

	public RDBTable getTable() {
		Object table = get("table"); //$NON-NLS-1$
		return table instanceof RDBTable ? (RDBTable) table : null;
	}

	public RDBReferenceByKey getReferenceByKey() {
		Object reference = get("reference"); //$NON-NLS-1$
		return reference instanceof RDBReferenceByKey ? (RDBReferenceByKey) reference : null;
	}
}
