/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBConnection;

/**
 * The implementation of {@link RDBConnection}.
 */
public class RDBConnectionImpl extends J2EEEObjectImpl implements RDBConnection {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public boolean isLive() {
		return bool("live"); //$NON-NLS-1$
	}
}
