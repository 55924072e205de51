package com.ibm.r2a.saber.internal.engine.roots.servletdf;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/**
 * ServletContextDF implements ServletContext interface. All the methods return
 * mock-up values.
 */
public class ServletContextDF implements ServletContext
{
    private static final String initKeys  = "ServletContext InitParameter key";
    private static final String initValues= "ServletContext InitParameter value";
    private String attributeKeys;
    private Object attributeValues;
    /**
     * Both fields start at 0 and nothing in this class changes them, so each x == y test takes its
     * null branch.
     */
    private int x,y;

	public ServletContext getContext(String uripath)
	{ if(x == y){return null;} else{return new ServletContextDF(); }}
	public int getMajorVersion(){ return 2; }
	public int getMinorVersion() {return 3; }
	public String getMimeType(String file){ return "text/ServletContextMimeType"; }
	public Set getResourcePaths(String path)
	{
		if(x == y) return null;
		else{
			Set paths = new HashSet();
			paths.add("/anna/index.html");
			paths.add("/bruno/index.html");
			return paths;
		}
	}
	public URL getResource(String path) throws MalformedURLException
	{
		if(x == y) return null;
		else{
			// The path must be a full URL with a protocol. A bare path such as "/a" makes the URL
			// constructor throw MalformedURLException.
			return new URL(path);
		}
	}
	public InputStream getResourceAsStream(String path)
	{
		if(x == y) return null;
		else{
			// The stream holds a single zero byte.
			return new ByteArrayInputStream(new byte[1]);
		}
	}
	public RequestDispatcher getRequestDispatcher(String path)
	{ return new RequestDispatcherDF(); }
	public RequestDispatcher getNamedDispatcher(String name)
	{ return new RequestDispatcherDF(); }
	public Servlet getServlet(String name) throws ServletException{
		// This throws for every name.
		throw new ServletException();
	}
	public Enumeration getServlets(){ return null; }
	public Enumeration getServletNames(){ return null; }
	public void log(String msg){}
	public void log(Exception exception,String msg){}
	public void log(String message,Throwable throwable){}
	public String getRealPath(String path)
	{
		if(x == y) return null;
		else{
			return "/carla/index.html";
		}
	}
	public String getServerInfo(){
		return "SABER ServletContext:ServletInfo/1.0 Example"; 
	}
	/**
	 * The name is ignored, so every name gets the same value.
	 */
	public String getInitParameter(String name){

		/*
		 * This returns the initialization parameters of this servlet's context.
		 * The implementation returns value related to initValues above.
	 	 */
		return initValues;
	}
	
	public Enumeration getInitParameterNames()
	{
		/*
		 * This returns the names of the initialization parameters of this servlet's context.
		 * The implementation returns value related to initKeys above.
	 	 */
		return new SingleEnumeration(initKeys);
	}
	/**
	 * The name is ignored.
	 */
	public Object getAttribute(String name)
	{ if( x == y){return null;}else{
		return attributeValues; 
	}}
	public Enumeration getAttributeNames()
	{
		// Before any setAttribute call the key is null, so the enumeration is empty.
		return new SingleEnumeration(attributeKeys);
	}
	public void setAttribute(String key,Object value)
	{
		// Only one pair is kept, and each call replaces it.
		attributeKeys = key;
		attributeValues = value;
	}
	public void removeAttribute(String name)
	{ }
	public String getServletContextName(){
		/* returns the name of the web application of this servlet's context. */
		return "ServletContext:ServletContextName";
	}
	public String getContextPath(){
		/* the same root path as HttpServletRequestDF.getContextPath(). */
		return "";
	}
}
