/*
 * Stands in for the outside J2EE tooling API (EAR deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.application.impl;

import com.ibm.etools.application.Module;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link Module}.
 */
public class ModuleImpl extends J2EEEObjectImpl implements Module {

	public String getUri() {
		return string("uri"); //$NON-NLS-1$
	}

	public void setUri(String value) {
		set("uri", value); //$NON-NLS-1$
	}
}
