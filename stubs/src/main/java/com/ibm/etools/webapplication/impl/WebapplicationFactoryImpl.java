/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.webapplication.JSPType;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebapplicationFactory;

/**
 * Makes the elements of a web application descriptor.
 */
public class WebapplicationFactoryImpl implements WebapplicationFactory {

	public WebApp createWebApp() {
		return (WebApp) WebapplicationPackageImpl.MODEL.create("WebApp"); //$NON-NLS-1$
	}

	public Servlet createServlet() {
		return (Servlet) WebapplicationPackageImpl.MODEL.create("Servlet"); //$NON-NLS-1$
	}

	public ServletType createServletType() {
		return (ServletType) WebapplicationPackageImpl.MODEL.create("ServletType"); //$NON-NLS-1$
	}

	public JSPType createJSPType() {
		return (JSPType) WebapplicationPackageImpl.MODEL.create("JSPType"); //$NON-NLS-1$
	}

	public ServletMapping createServletMapping() {
		return (ServletMapping) WebapplicationPackageImpl.MODEL.create("ServletMapping"); //$NON-NLS-1$
	}
}
