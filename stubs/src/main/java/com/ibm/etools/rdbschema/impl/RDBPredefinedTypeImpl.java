/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBPredefinedType;

/**
 * The implementation of {@link RDBPredefinedType}.
 */
public class RDBPredefinedTypeImpl extends J2EEEObjectImpl implements RDBPredefinedType {

	void init(int typeEnum, String renderedString) {
		set("typeEnum", new Integer(typeEnum)); //$NON-NLS-1$
		set("renderedString", renderedString); //$NON-NLS-1$
	}

	public int getTypeEnum() {
		return ((Integer) get("typeEnum")).intValue(); //$NON-NLS-1$
	}

	public String getRenderedString() {
		return string("renderedString"); //$NON-NLS-1$
	}

	public RDBPredefinedType getCopy() {
		return RDBSchemaFactoryImpl.createPredefinedType(getTypeEnum(), getRenderedString());
	}
}
