/*
 * Stands in for an HTTP session that holds at most one attribute, kept in slot 0 of two
 * one-element arrays, and records whether invalidate has been called. Once invalidated,
 * getCreationTime, getValue, getValueNames, the set, put and remove methods, invalidate and isNew
 * throw IllegalStateException. getAttribute, getAttributeNames and the remaining getters skip that
 * check. The older value-named methods check state and then delegate to their attribute
 * counterparts.
 */
package com.ibm.r2a.saber.internal.engine.roots.servletdf;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * HttpSessionDF implements HttpSession. All the methods return mock-up values
 */
public class HttpSessionDF implements HttpSession
{
    private static final String copyright = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";

	/**
	 * Never assigned here, so getServletContext returns null.
	 */
	private ServletContext servletContext;
	private int maxInactiveInterval;
	/**
	 * A session context whose lookups all return null.
	 */
	private HttpSessionContext httpSessionContext = new HttpSessionContext() {
																public HttpSession getSession(String sessionId){return null;}
																public Enumeration getIds(){return null;}
	};
	/**
	 * Slot 0 holds the current name and value, so storing a new attribute replaces the old one.
	 */
	private String[] attributeKeys = new String[1];
	private Object[] attributeValues = new Object[1];
	private boolean sessionInvalidated = false;
		/**
		 * Returns 0 while the session is valid, and throws once invalidate has run.
		 */
		public long getCreationTime(){
		if (sessionInvalidated){throw new IllegalStateException();}
		return 0;
	}	
	/**
	 * @see javax.servlet.http.HttpSession#getId()
	 */
	public String getId(){
		return "HttpSessionId";
	}
	/**
	 * @see javax.servlet.http.HttpSession#getLastAccessedTime()
	 */
	public long getLastAccessedTime(){
		return 0;
	}
	/**
	 * @see javax.servlet.http.HttpSession#getServletContext()
	 */
	public ServletContext getServletContext(){
		return servletContext;
	}
	/**
	 * @see javax.servlet.http.HttpSession#setMaxInactiveInterval(int)
	 */
	public void setMaxInactiveInterval(int interval){
		maxInactiveInterval = interval;
	}
		public int getMaxInactiveInterval(){return maxInactiveInterval;}
	/**
	 * @see javax.servlet.http.HttpSession#getSessionContext()
	 */
	public HttpSessionContext getSessionContext(){
		return httpSessionContext;
	}
	/**
	 * @see javax.servlet.http.HttpSession#getAttribute(String)
	 */
	public Object getAttribute(String name){
    	// The name is ignored, so this returns the stored value, or null if nothing has been
    	// stored.
    	return attributeValues[0];
	}
	/**
	 * @see javax.servlet.http.HttpSession#getValue(String)
	 */
	public Object getValue(String name){
		if (sessionInvalidated){throw new IllegalStateException();}
		return getAttribute(name);
	}
	/**
	 * @see javax.servlet.http.HttpSession#getAttributeNames()
	 */
	public Enumeration getAttributeNames(){
		// Empty before any setAttribute, or when the stored name is null.
		return new SingleEnumeration(attributeKeys[0]);
	}
	/**
	 * @see javax.servlet.http.HttpSession#getValueNames()
	 */
	public String[] getValueNames(){
		if (sessionInvalidated){throw new IllegalStateException();}
		// Returns the backing array itself: always length 1, with a null entry until something is
		// stored.
		return attributeKeys;
	}
	/**
	 * @see javax.servlet.http.HttpSession#setAttribute(String, Object)
	 */
	public void setAttribute(String name, Object value){	
		
		if(sessionInvalidated){throw new IllegalStateException();}
		// Overwrites the previous pair: after setAttribute("a", 1) and then setAttribute("b", 2),
		// only "b" with value 2 remains.
		attributeKeys[0] = name;
        attributeValues[0] = value;
	}
	/**
	 * @see javax.servlet.http.HttpSession#putValue(String, Object)
	 */
	public void putValue(String name, Object value){
		if(sessionInvalidated){throw new IllegalStateException();}	
		setAttribute(name, value);
	}
	/**
	 * @see javax.servlet.http.HttpSession#removeAttribute(String)
	 */
	public void removeAttribute(String name){
		// Only the state check happens, so the stored pair stays and getAttribute still returns
		// it.
		if(sessionInvalidated){throw new IllegalStateException();}
	}
	/**
	 * @see javax.servlet.http.HttpSession#removeValue(String)
	 */
	public void removeValue(String name){
		if(sessionInvalidated){throw new IllegalStateException();}
		removeAttribute(name);
	}
	/**
	 * @see javax.servlet.http.HttpSession#invalidate()
	 */
	public void invalidate(){
		// A second invalidate throws, and nothing in this class clears the flag again.
		if(sessionInvalidated){throw new IllegalStateException();}
		else{
			sessionInvalidated = true;
		}
	}
	/**
	 *@see javax.servlet.http.HttpSession#isNew()
	 */
	public boolean isNew(){
		// Reports false while the session is valid.
		if(sessionInvalidated){throw new IllegalStateException();}
		else{return false;}
	}
}
