/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.WebApp;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link WebApp}.
 */
public class WebAppImpl extends J2EEEObjectImpl implements WebApp {

	public String getDisplayName() {
		return string("displayName"); //$NON-NLS-1$
	}

	public void setDisplayName(String value) {
		set("displayName", value); //$NON-NLS-1$
	}

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public String getVersion() {
		return string("version"); //$NON-NLS-1$
	}

	public void setVersion(String value) {
		set("version", value); //$NON-NLS-1$
	}

	public EList getServlets() {
		return list("servlets"); //$NON-NLS-1$
	}

	public EList getServletMappings() {
		return list("servletMappings"); //$NON-NLS-1$
	}

	public Servlet getServletNamed(String name) {
		for (int i = 0; name != null && i < getServlets().size(); i++)
			if (name.equals(((Servlet) getServlets().get(i)).getServletName()))
				return (Servlet) getServlets().get(i);
		return null;
	}

	public List getServletNames() {
		List names = new ArrayList();
		for (int i = 0; i < getServlets().size(); i++)
			names.add(((Servlet) getServlets().get(i)).getServletName());
		return names;
	}
}
