/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication;

import org.eclipse.emf.ecore.EObject;

/**
 * Maps a URL pattern to a servlet.
 */
public interface ServletMapping extends EObject {

	String getUrlPattern();

	void setUrlPattern(String value);

	Servlet getServlet();

	void setServlet(Servlet value);
}
