/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;

/**
 * The implementation of {@link ServletMapping}.
 */
public class ServletMappingImpl extends J2EEEObjectImpl implements ServletMapping {

	public String getUrlPattern() {
		return string("urlPattern"); //$NON-NLS-1$
	}

	public void setUrlPattern(String value) {
		set("urlPattern", value); //$NON-NLS-1$
	}

	public Servlet getServlet() {
		return (Servlet) get("servlet"); //$NON-NLS-1$
	}

	public void setServlet(Servlet value) {
		set("servlet", value); //$NON-NLS-1$
	}
}
