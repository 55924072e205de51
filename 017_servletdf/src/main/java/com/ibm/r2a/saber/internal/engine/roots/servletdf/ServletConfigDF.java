package com.ibm.r2a.saber.internal.engine.roots.servletdf;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * ServletConfigDF implements ServletConfig interface. All the methods return
 * mock-up values
 */
public class ServletConfigDF implements ServletConfig
{
    private static final String copyright = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";

	private static final String initParamKey = "ServletConfig InitParameter key";
	private static final String initParamValue = "ServletConfig InitParameter value";
	private static final String servletName = "ServletConfigDF.ServletName";
	/**
	 * Each config owns a new context of its own.
	 */
	private ServletContext servletContext = new ServletContextDF();

	/**
     * This returns the value of the parameter used to initialize this servlet. This
     * implementation returns the value based on the name passed in.
     * Returns null only if the name is "ServletConfig InitParameter key". For any
     * other name returns "ServletConfig InitParameter value"
     */
	public String getInitParameter(String name){
		// This is an identity test. Null comes back only for the constant instance, as returned by
		// getInitParameterNames, or an interned literal with the same text. An equal String built
		// at run time gets the value.
		return ( (Object) initParamKey == name) ? null : initParamValue;
	}

    /**
     * This returns the names of the parameters used to initialize this servlet. This
     * implementation returns "ServletConfig InitParameter key".
     */
	public Enumeration getInitParameterNames(){
		return new SingleEnumeration(initParamKey);
	}

    /**
     * This returns the servlet context
     */
	public ServletContext getServletContext(){
		return servletContext;
	}

    /**
     * This returns the name of the servlet whose configuration we are getting.
     * This implementation returns "ServletConfigDF.ServletName".
     */
	public String getServletName(){
		return servletName;
	}
}
