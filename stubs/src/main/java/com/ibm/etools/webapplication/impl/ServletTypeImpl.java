/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.webapplication.ServletType;

/**
 * The implementation of {@link ServletType}.
 */
public class ServletTypeImpl extends WebTypeImpl implements ServletType {

	public String getClassName() {
		return string("className"); //$NON-NLS-1$
	}

	public void setClassName(String value) {
		set("className", value); //$NON-NLS-1$
	}
}
