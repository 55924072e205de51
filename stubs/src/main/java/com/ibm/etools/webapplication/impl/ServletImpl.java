/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebType;
import java.lang.Integer;
import java.util.Properties;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

/**
 * The implementation of {@link Servlet}.
 */
public class ServletImpl extends J2EEEObjectImpl implements Servlet {

	public String getServletName() {
		return string("servletName"); //$NON-NLS-1$
	}

	public void setServletName(String value) {
		set("servletName", value); //$NON-NLS-1$
	}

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

	public Integer getLoadOnStartup() {
		return (Integer) get("loadOnStartup"); //$NON-NLS-1$
	}

	public void setLoadOnStartup(Integer value) {
		set("loadOnStartup", value); //$NON-NLS-1$
	}

	public WebType getWebType() {
		return (WebType) get("webType"); //$NON-NLS-1$
	}

	public void setWebType(WebType value) {
		set("webType", value); //$NON-NLS-1$
	}

	public Properties getParamsAsProperties() {
		Properties params = (Properties) get("params"); //$NON-NLS-1$
		if (params == null) {
			params = new Properties();
			set("params", params); //$NON-NLS-1$
		}
		return params;
	}

	public JavaClass getServletClass() {
		if (!(getWebType() instanceof ServletType) || ((ServletType) getWebType()).getClassName() == null)
			return null;
		return (JavaClass) JavaRefFactory.eINSTANCE.reflectType(((ServletType) getWebType()).getClassName(), this);
	}
}
