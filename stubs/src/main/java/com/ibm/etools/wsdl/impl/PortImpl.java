/*
 * Stands in for the outside J2EE tooling API (WSDL model), which no registry serves:
 * written from its callers, built on EMF.
 */
package com.ibm.etools.wsdl.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.wsdl.Port;

/**
 * The implementation of {@link Port}.
 */
public class PortImpl extends J2EEEObjectImpl implements Port {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}
}
