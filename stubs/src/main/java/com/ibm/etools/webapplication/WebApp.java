/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication;

import java.util.List;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The root of a web module's deployment descriptor: its servlets and their URL mappings.
 */
public interface WebApp extends EObject {

	String getDisplayName();

	void setDisplayName(String value);

	String getDescription();

	void setDescription(String value);

	String getVersion();

	void setVersion(String value);

	EList getServlets();

	EList getServletMappings();

	/** The servlet of that name, or <code>null</code>. */
	Servlet getServletNamed(String name);

	/** The names of the servlets. */
	List getServletNames();
}
