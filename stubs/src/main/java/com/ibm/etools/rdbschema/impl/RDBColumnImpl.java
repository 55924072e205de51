/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBCommonTable;
import com.ibm.etools.rdbschema.RDBPredefinedType;

/**
 * The implementation of {@link RDBColumn}.
 */
public class RDBColumnImpl extends J2EEEObjectImpl implements RDBColumn {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public RDBAbstractTable getOwningTable() {
		return (RDBAbstractTable) get("owningTable"); //$NON-NLS-1$
	}

	public RDBPredefinedType getType() {
		return (RDBPredefinedType) get("type"); //$NON-NLS-1$
	}

	public void setType(RDBPredefinedType value) {
		set("type", value); //$NON-NLS-1$
	}

	public Boolean getAllowNull() {
		return (Boolean) get("allowNull"); //$NON-NLS-1$
	}

	public boolean isAllowNull() {
		return getAllowNull() == null || getAllowNull().booleanValue();
	}

	public void setAllowNull(boolean value) {
		set("allowNull", Boolean.valueOf(value)); //$NON-NLS-1$
	}

	public String getDefaultValue() {
		return string("defaultValue"); //$NON-NLS-1$
	}

	public void setDefaultValue(String value) {
		set("defaultValue", value); //$NON-NLS-1$
	}

	public boolean hasDefaultValue() {
		return getDefaultValue() != null;
	}

	public String getComments() {
		return string("comments"); //$NON-NLS-1$
	}

	public void setComments(String value) {
		set("comments", value); //$NON-NLS-1$
	}

	public boolean hasComments() {
		return getComments() != null;
	}

	public boolean isInPrimaryKey() {
		return getOwningTable() instanceof RDBCommonTable && ((RDBCommonTable) getOwningTable()).getPrimaryKey() != null
				&& ((RDBCommonTable) getOwningTable()).getPrimaryKey().getMembers().contains(this);
	}
}
