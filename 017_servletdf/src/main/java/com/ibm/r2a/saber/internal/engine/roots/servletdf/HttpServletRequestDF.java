/*
 * Stands in for an HTTP servlet request by returning fixed values from private fields and literals
 * instead of reading a real request. Only setAttribute and setCharacterEncoding change state.
 * setAttribute keeps one key/value pair, and many getters switch between two fixed results
 * depending on whether the stored key is the very same String object as REMOTE_HOST. Each instance
 * creates one HttpSessionDF, and both getSession overloads return it. Enumerations come from
 * SingleEnumeration, which yields its element once and then ends.
 */
package com.ibm.r2a.saber.internal.engine.roots.servletdf;

import java.io.BufferedReader;
import java.io.StringReader;
import java.security.Principal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 
 * HttpServletRequestDF implements HttpServletRequest. All the methods are implemented as
 * no-ops or return mock-up values.
 */
public class HttpServletRequestDF implements HttpServletRequest
{
    private static final String copyright = "Copyright (c) 2000-2004 Example Corp. Licensed Program Material. All Rights Reserved.";

    private String HTTP_CHAR_ENCODING = "HTTP_CHAR_ENCODING";
    private String HTTP_CONTENT_TYPE = "HTTP_CONTENT_TYPE";
    /**
     * Returned by getContentLength whatever body getInputStream or getReader supply.
     */
    private int CONTENT_LENGTH = 100;
    private String HTTP_PARAMETER_KEY = "HTTP_PARAMETER_KEY";
    /**
     * A single-element array that is shared: getParameter reads element 0, and getParameterValues
     * and getParameterMap hand out this same array, so a caller writing into it changes what every
     * later call returns.
     */
    private String[] HTTP_PARAMETER_VALUES = {"HTTP_PARAMETER_VALUES"};
    private String HTTP_PROTOCOL = "HTTP/1.1";
    private String REAL_PATH = "getRealPath() deprecated";
    private String REMOTE_ADDR = "203.0.113.0";
    private String REMOTE_HOST = "remote.host.name";
    /**
     * Static, so every request instance shares this value.
     */
    private static String SERVER_NAME = "server.name";
    /**
     * Hold only the last pair given to setAttribute, and both start null. Before any setAttribute,
     * getAttribute returns null and getAttributeNames yields no elements.
     */
    private Object attributeKey,attributeValue;
    private String charEncoding;
    /**
     * One session per request object, so attributes set on it persist between getSession calls.
     */
    private HttpSession httpSession = new HttpSessionDF();
	/**
	 * @see javax.servlet.ServletRequest#getAttribute(String)
	 */
	public Object getAttribute(String key){
		// The key is ignored, so the last stored value comes back for any name: setAttribute("a",
		// x) followed by getAttribute("b") returns x.
		return attributeValue;
	}
	/**
	 * @see javax.servlet.ServletRequest#getAttributeNames()
	 */
	public Enumeration getAttributeNames(){
		// At most one name, and empty when no attribute has been set or the last key was null.
		return new SingleEnumeration(attributeKey);
	}
	/**
	 * @see javax.servlet.ServletRequest#getCharacterEncoding()
	 */
	public String getCharacterEncoding() {
		return HTTP_CHAR_ENCODING;
	}
	/**
	 * @see javax.servlet.ServletRequest#getContentLength()
	 */
	public int getContentLength() {
		return CONTENT_LENGTH;
	}
	/**
	 * @see javax.servlet.ServletRequest#getContentType()
	 */
	public String getContentType() {
		return HTTP_CONTENT_TYPE;
	}
	/**
	 * @see javax.servlet.ServletRequest#getInputStream()
	 */
	public ServletInputStream getInputStream(){
		// read() returns 0 on every call and never -1, so a loop that reads until end of stream
		// does not end by itself.
		return new ServletInputStream() {
			public int read() {
				return 0;
			}
		};
	}
	/**
	 * @see javax.servlet.ServletRequest#getLocale()
	 */
	public Locale getLocale(){
		return null;
	}
	/**
	 * @see javax.servlet.ServletRequest#getLocales()
	 */

	public Enumeration getLocales(){
		return null;
	}
	/**
	 * @see javax.servlet.ServletRequest#getParameter(String)
	 */

	public String getParameter(String key){
		// Any key, null included, yields element 0 of HTTP_PARAMETER_VALUES.
		return HTTP_PARAMETER_VALUES[0];
	}
	/**
	 * @see javax.servlet.ServletRequest#getParameterMap()
	 */
	public Map getParameterMap() {
		// A new map on each call with exactly one entry, mapping HTTP_PARAMETER_KEY to the shared
		// values array.
		Map parameterMap = new HashMap();
		parameterMap.put(HTTP_PARAMETER_KEY,HTTP_PARAMETER_VALUES);
		return parameterMap;
	}
	/**
	 * @see javax.servlet.ServletRequest#getParameterNames()
	 */
	public Enumeration getParameterNames() {
		return new SingleEnumeration(HTTP_PARAMETER_KEY);
	}
	/**
	 * @see javax.servlet.ServletRequest#getParameterValues(String)
	 */
	public String[] getParameterValues(String key){
		return HTTP_PARAMETER_VALUES;
	}
	/**
	 * @see javax.servlet.ServletRequest#getProtocol()
	 */
	public String getProtocol() {
		return HTTP_PROTOCOL;
	}
	/**
	 * @see javax.servlet.ServletRequest#getReader()
	 */
	public BufferedReader getReader(){
		// A fresh reader over the same fixed text on every call, so each caller starts at its
		// beginning.
		return new BufferedReader(
			new StringReader("HTTP Input Stream"));
	}
	/**
	 * @see javax.servlet.ServletRequest#getRealPath(String)
	 */
	public String getRealPath(String path){
		return REAL_PATH;
	}
	/**
	 * @see javax.servlet.ServletRequest#getRemoteAddr()
	 */
	public String getRemoteAddr(){
		return REMOTE_ADDR;
	}
	/**
	 * @see javax.servlet.ServletRequest#getRemoteHost()
	 */
	public String getRemoteHost(){
		return REMOTE_HOST;
	}
	/**
	 * @see javax.servlet.ServletRequest#getRequestDispatcher(String)
	 */
	public RequestDispatcher getRequestDispatcher(String path){
		return new RequestDispatcherDF();
	}
	/**
	 * @see javax.servlet.ServletRequest#getScheme()
	 */
	public String getScheme(){
		// Compares references, not contents. The test holds only when the last setAttribute key is
		// the same String instance as REMOTE_HOST, such as the literal "remote.host.name", which
		// Java interns. An equal string built at runtime does not match and gives "ftp", and a
		// match gives "http".
		if( (Object) REMOTE_HOST == attributeKey){
			return "http";
		}
		else if( (Object) REMOTE_HOST == attributeKey){
			return "https";
		}
		else{
			return "ftp";
		}
	}
	/**
	 * @see javax.servlet.ServletRequest#getServerName()
	 */
	public String getServerName(){
		return SERVER_NAME;
	}
	/**
	 * @see javax.servlet.ServletRequest#getServerPort()
	 */
	public int getServerPort() {
		return 80;
	}
	/**
	 * @see javax.servlet.ServletRequest#isSecure()
	 */
	public boolean isSecure(){return (getScheme().equals("https"));}
	/**
	 * @see javax.servlet.ServletRequest#removeAttribute(String)
	 */
	public void removeAttribute(String key){}
	/**
	 * @see javax.servlet.ServletRequest#setAttribute(String,Object)
	 */
	public void setAttribute(String key, Object value) {
		// Overwrites the single stored pair, so a second call replaces the first. The key also
		// drives the reference checks in getScheme, the header getters and the session-id getters.
		attributeKey = key;
		attributeValue = value;
	}
	/**
	 * @see javax.servlet.ServletRequest#setCharacterEncoding(String)
	 */
	public void setCharacterEncoding(String encoding) {
		charEncoding = encoding;
	}
	/**
	 * @see HttpServletRequest#getAuthType()
	 */
	public String getAuthType(){
		return null;
	}
	/**
	 * @see HttpServletRequest#getCookies()
	 */
	public Cookie[] getCookies(){
		// Returns null when the stored key is REMOTE_HOST's instance. Otherwise it builds a new
		// one-element cookie array on each call.
		if( (Object) REMOTE_HOST == attributeKey){
			return null;	
		}
		else{
			Cookie[] cookies = new Cookie[1];
			cookies[0] = new Cookie(
				"CookieName","Cookie Value");
			return cookies;
		}
	}
	/**
	 * @see HttpServletRequest#getDateHeader()
	 */
	public long getDateHeader(String key){
		// Always 0, whatever the key.
		return 0;
	}	
	/**
	 * @see HttpServletRequest#getHeader()
	 */
	public String getHeader(String key){
		
		// The same reference switch: null in the matching case, otherwise one fixed value for
		// every header name.
		if( (Object) REMOTE_HOST == attributeKey){
			return null;
		}
		else{
			return "Header Value";
		}
	}
	/**
	 * @see HttpServletRequest#getHeaders()
	 */
	public Enumeration getHeaders(String key){
		if((Object) REMOTE_HOST == attributeKey){
			return null;
		}
		else{
			return new SingleEnumeration("Only Header Value");
		}
	}
	/**
	 * @see HttpServletRequest#getHeaderNames()
	 */
	public Enumeration getHeaderNames(){
		if( (Object) REMOTE_HOST == attributeKey){
			return null;
		}
		else{
			return new SingleEnumeration("Only Header Key");
		}
	}
	/**
	 * @see HttpServletRequest#getIntHeader()
	 */
	public int getIntHeader(String key){
		if( (Object) REMOTE_HOST == attributeKey){
			// In the matching case any key throws NumberFormatException, and otherwise every key
			// yields -1.
			throw new NumberFormatException(); 
		}
		else{
			return -1;
		}
	}
	/**
	 * @see HttpServletRequest#getMethod()
	 */
	public String getMethod(){
		// "POST" only when the stored key is REMOTE_HOST's instance, and "GET" otherwise.
		if( (Object) REMOTE_HOST == attributeKey){
			return "POST";
		}
		else{
			return "GET";
		}
	}
	/**
	 * @see HttpServletRequest#getPathInfo()
	 */
	public String getPathInfo(){
		if( (Object) REMOTE_HOST == attributeKey){
			return null;
		}
		else{
			return "Http Path Info";
		}
	}
	/**
	 * @see HttpServletRequest#getPathTranslated()
	 */
	public String getPathTranslated(){
		if( (Object) REMOTE_HOST == attributeKey){
			return null;
		}
		else{
			return "Http Path Translated";
		}
	}
	/**
	 * @see HttpServletRequest#getContextPath()
	 */
	public String getContextPath(){
		return "";
	}
	/**
	 * @see HttpServletRequest#getQueryString()
	 */
	public String getQueryString(){
		if( (Object) REMOTE_HOST == attributeKey){
			return null;
		}
		else{
			return "HttpQueryString";
		}
	}
	/**
 	 * @see HttpServletRequest#getRemoteUser()
	 */
	public String getRemoteUser(){
		if( (Object) REMOTE_HOST == attributeKey){
			return null;
		}
		else{
			return "HttpRemoteUser";
		}
	}
	/**
	 * @see HttpServletRequest#isUserInRole(String role)
	 */
	public boolean isUserInRole(String user){
		// Compares the role argument itself, not attributeKey, by reference against REMOTE_HOST.
		// It is true only when the caller passes that same String instance.
		if((Object) REMOTE_HOST == user){
			return true;
		}
		else{
			return false;	
		}
	}
	/**
	 * @see HttpServletRequest#getUserPrincipal()
	 */
	public Principal getUserPrincipal(){
		// A new Principal on each call. Its equals uses identity, so principals from two calls are
		// unequal although both are named "HttpUserName".
		return new Principal(){
			public boolean equals(Object o){
				return (this == o) ? true : false;
			}
			public String getName(){
				return "HttpUserName";
			}
			public int hashCode(){
				return super.hashCode();
			}
			public String toString(){
				return getName();
			}
		};
	}
	/**
	 * @see HttpServletRequest#getRequestedSessionId()
	 */
	public String getRequestedSessionId(){
		if((Object) REMOTE_HOST == attributeKey){
			return null;
		}
		else{
			return "HttpRequestedSessionId";
		}
	}
	/**
	 * @see HttpServletRequest#getRequestURI()
	 */
	public String getRequestURI(){
		return "HttpRequestURI";
	}
	/**
	 * @see HttpServletRequest#getRequestURL()
	 */
	public StringBuffer getRequestURL(){
		return new StringBuffer(new StringBuffer("http://")
			.append(REMOTE_HOST).append("/HttpRequestURL").toString());
	}
	/**
	 * @see HttpServletRequest#getServletPath()
	 */
	public String getServletPath(){
		return "HttpServletPath";
	}
	/**
	 * @see HttpServletRequest#getSession(boolean create)
	 */
	public HttpSession getSession(boolean create){
		// The create flag is ignored, and the same session object is returned even after it has
		// been invalidated.
		return getSession();
	}
	/**
	 * @see HttpServletRequest#getSession()
	 */
	public HttpSession getSession(){
		return httpSession;
	}
	/**
	 * @see HttpServletRequest#isRequestedSessionIdValid()
	 */
	public boolean isRequestedSessionIdValid(){
		// This and the three session-id checks below return true only in the REMOTE_HOST reference
		// case.
		if((Object) REMOTE_HOST == attributeKey){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * @see HttpServletRequest#isRequestedSessionIdFromCookie()
	 */
	public boolean isRequestedSessionIdFromCookie(){
		if((Object) REMOTE_HOST == attributeKey){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * @see HttpServletRequest#isRequestedSessionIdFromURL()
	 */
	public boolean isRequestedSessionIdFromURL(){
		if((Object) REMOTE_HOST == attributeKey){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * @see HttpServletRequest#isRequestedSessionIdFromUrl()
	 */
	public boolean isRequestedSessionIdFromUrl(){
		if((Object)REMOTE_HOST == attributeKey){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * @see javax.servlet.ServletRequest#getRemotePort()
	 */
	public int getRemotePort() {
		// Fixed placeholders for the connection endpoints: 0 for ports and null for local name and
		// address.
		return 0;
	}

	/**
	 * @see javax.servlet.ServletRequest#getLocalName()
	 */
	public String getLocalName() {
		return null;
	}

	/**
	 * @see javax.servlet.ServletRequest#getLocalAddr()
	 */
	public String getLocalAddr() {
		return null;
	}

	/**
	 * @see javax.servlet.ServletRequest#getLocalPort()
	 */
	public int getLocalPort() {
		return 0;
	}

}
