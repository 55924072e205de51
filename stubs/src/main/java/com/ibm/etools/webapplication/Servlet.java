/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication;

import java.lang.Integer;
import java.util.Properties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.java.JavaClass;

/**
 * A servlet of a web application.
 */
public interface Servlet extends EObject {

	String getServletName();

	void setServletName(String value);

	String getDisplayName();

	void setDisplayName(String value);

	String getDescription();

	void setDescription(String value);

	Integer getLoadOnStartup();

	void setLoadOnStartup(Integer value);

	WebType getWebType();

	void setWebType(WebType value);

	/** The init parameters, by name; changes to them change the servlet. */
	Properties getParamsAsProperties();

	/** The servlet's class, or <code>null</code> for a JSP servlet. */
	JavaClass getServletClass();
}
