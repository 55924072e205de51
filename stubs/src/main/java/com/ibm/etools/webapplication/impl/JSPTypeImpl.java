/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.webapplication.JSPType;

/**
 * The implementation of {@link JSPType}.
 */
public class JSPTypeImpl extends WebTypeImpl implements JSPType {

	public String getJspFile() {
		return string("jspFile"); //$NON-NLS-1$
	}

	public void setJspFile(String value) {
		set("jspFile", value); //$NON-NLS-1$
	}
}
