/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link SQLReference}.
 */
public class SQLReferenceImpl extends J2EEEObjectImpl implements SQLReference {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public RDBTable getTable() {
		Object table = get("table"); //$NON-NLS-1$
		return table instanceof RDBTable ? (RDBTable) table : null;
	}

	public void setTable(RDBTable value) {
		set("table", value); //$NON-NLS-1$
	}

	public EList getMembers() {
		return list("members"); //$NON-NLS-1$
	}

	public SQLConstraint getConstraint() {
		return (SQLConstraint) get("constraint"); //$NON-NLS-1$
	}

	public void setConstraint(SQLConstraint value) {
		set("constraint", value); //$NON-NLS-1$
	}

	public EList getReferenceByKey() {
		return list("referenceByKey"); //$NON-NLS-1$
	}
}
