/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.SQLReference;

/**
 * The implementation of {@link RDBReferenceByKey}.
 */
public class RDBReferenceByKeyImpl extends SQLReferenceImpl implements RDBReferenceByKey {

	public SQLReference getTarget() {
		return (SQLReference) get("target"); //$NON-NLS-1$
	}

	public void setTarget(SQLReference value) {
		set("target", value); //$NON-NLS-1$
	}

	public boolean hasTarget() {
		return getTarget() != null;
	}

	public String getOnDelete() {
		return string("onDelete"); //$NON-NLS-1$
	}

	public void setOnDelete(String value) {
		set("onDelete", value); //$NON-NLS-1$
	}

	public boolean hasOnDelete() {
		return getOnDelete() != null;
	}

	public String getOnUpdate() {
		return string("onUpdate"); //$NON-NLS-1$
	}

	public void setOnUpdate(String value) {
		set("onUpdate", value); //$NON-NLS-1$
	}

	public boolean hasOnUpdate() {
		return getOnUpdate() != null;
	}
}
