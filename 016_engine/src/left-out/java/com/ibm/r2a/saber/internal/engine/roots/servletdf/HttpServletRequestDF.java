/*
 * Answers every HttpServletRequest query with fixed values held in instance fields or literals.
 * Its only changing state is the last key and value given to setAttribute, plus the encoding from
 * setCharacterEncoding. Many header, path, cookie and session getters compare the stored attribute
 * key by reference with REMOTE_HOST. After setAttribute is called with that same String instance,
 * they switch to their other result: null, true, POST or an exception. The constructor creates the
 * single session object that every getSession call returns.
 */
package com.ibm.r2a.saber.internal.engine.roots.servletdf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HttpServletRequestDF implements HttpServletRequest {

	private String HTTP_CHAR_ENCODING = "HTTP_CHAR_ENCODING";
	private String HTTP_CONTENT_TYPE = "HTTP_CONTENT_TYPE";
	private int CONTENT_LENGTH = 100;
	private String HTTP_PARAMETER_KEY = "HTTP_PARAMETER_KEY";
	private String HTTP_PARAMETER_VALUES[] = {"HTTP_PARAMETER_VALUES"};
	private String HTTP_PROTOCOL = "HTTP/1.1";   // protocol
	private String REAL_PATH = "getRealPath() deprecated";  // already deprecated
	private String REMOTE_ADDR = "203.0.113.0";
	private String REMOTE_HOST = "remote.host.name";
	private static String SERVER_NAME = "server.name";

	/**
	 * Only one attribute is held. Each setAttribute call overwrites both fields, and both start as
	 * null.
	 */
	private Object attributeKey;
	private Object attributeValue;
	private String charEncoding;


	public HttpServletRequestDF() {
		httpSession = new HttpSessionDF();
	}

	/**
	 * Returns the last stored value whatever key is asked for, or null before any setAttribute.
	 */
	public Object getAttribute(String key) {
		return this.attributeValue;
	}

	public Enumeration getAttributeNames() {
		return new SingleEnumeration(this.attributeKey);
	}

	public String getCharacterEncoding() {
		return HTTP_CHAR_ENCODING;
	}

	public int getContentLength() {
		return CONTENT_LENGTH;
	}

	public String getContentType() {
		return HTTP_CONTENT_TYPE;
	}

	public ServletInputStream getInputStream() {
		return new ServletInputStream() {
			InputStream inStream = null;

			@Override
			public int read() throws IOException {

				return this.inStream.read();
			}

		};

	}

	public Locale getLocale() {
		return null;
	}

	public Enumeration getLocales() {
		return null;
	}

	/**
	 * Every parameter name resolves to the same one-element array, so getParameter,
	 * getParameterValues and the map agree whatever key is passed.
	 */
	public String getParameter(String key) {
		return HTTP_PARAMETER_VALUES[0];
	}

	public Map getParameterMap() {
		// A new map is built on each call, so changes a caller makes to the map do not reach later
		// calls. The value array, however, is the shared field itself, so writes into it would.
		Map parameterMap = new HashMap();
		parameterMap.put(HTTP_PARAMETER_KEY, HTTP_PARAMETER_VALUES);
		return parameterMap;
	}

	public Enumeration getParameterNames() {
		return new SingleEnumeration(HTTP_PARAMETER_KEY);
	}

	public String[] getParameterValues(String key) {
		return HTTP_PARAMETER_VALUES;
	}

	public String getProtocol() {
		return HTTP_PROTOCOL;
	}

	public BufferedReader getReader() {
		return new BufferedReader(new StringReader("HTTP Input Stream"));
	}

	public String getRealPath(String path) {
		return REAL_PATH;
	}

	public String getRemoteAddr() {
		return REMOTE_ADDR;
	}

	public String getRemoteHost() {
		return REMOTE_HOST;
	}

	public javax.servlet.RequestDispatcher getRequestDispatcher(String path) {
		return new RequestDispatcherDF();
	}

	/**
	 * This is a reference comparison, not equals. Before any setAttribute, attributeKey is null
	 * and the result is ftp. After setAttribute(k, v), where k is the same instance as REMOTE_HOST
	 * (for example the literal "remote.host.name", which Java interns), the result is http.
	 */
	public String getScheme() {
		if (this.REMOTE_HOST == this.attributeKey) {
			return "http";
		} else {
		if (this.REMOTE_HOST == this.attributeKey) {
			return "https";
		}
		return "ftp";
		}
	}

	public String getServerName() {
		return SERVER_NAME;
	}

	public int getServerPort() {
		return 80;
	}

	/**
	 * getScheme only ever yields http or ftp, so this returns false.
	 */
	public boolean isSecure() {
		return getScheme().equals("https");
	}

	/**
	 * Does nothing, so a stored attribute stays until setAttribute replaces it.
	 */
	public void removeAttribute(String key) {
	}

	public void setAttribute(String key, Object value) {
		this.attributeKey = key;
		this.attributeValue = value;
	}

	public void setCharacterEncoding(String encoding) {
		this.charEncoding = encoding;
	}

	public String getAuthType() {
		return null;
	}

	public Cookie[] getCookies() {
		// Uses the same reference test as getScheme and yields null when it matches. Otherwise
		// each call builds a fresh one-element array holding a single fixed cookie.
		if (REMOTE_HOST == this.attributeKey) return null;
		Cookie cookies[] = new Cookie[1];
		Cookie aCookie = new Cookie("CookieName", "Cookie Value");
		cookies[0] = aCookie;
		return cookies;
	}

	public long getDateHeader(String key) {
		return 0;
	}

	public String getHeader(String key) {
		if (REMOTE_HOST == this.attributeKey) return null;
		return "Header Value";
	}

	public Enumeration getHeaders(java.lang.String key) {
		if (REMOTE_HOST == this.attributeKey) return null;
		return new SingleEnumeration("Only Header Value");
	}

	public Enumeration getHeaderNames() {
		if (REMOTE_HOST == this.attributeKey) return null;
		return new SingleEnumeration("Only Header Key");
	}

	public int getIntHeader(String key) {
		// When the key matches, this throws NumberFormatException, as the interface allows for a
		// header that cannot be read as an int. Otherwise it returns -1, the interface's value for
		// an absent header.
		if (REMOTE_HOST == this.attributeKey) throw new NumberFormatException();
		return -1;
	}

	public String getMethod() {
		// Returns POST once the stored key is the REMOTE_HOST instance, and GET otherwise.
		if (REMOTE_HOST == this.attributeKey) return "POST";
		return "GET";
	}

	public String getPathInfo() {
		if (REMOTE_HOST == this.attributeKey) return null;
		return "Http Path Info";
	}

	public String getPathTranslated() {
		if (REMOTE_HOST == this.attributeKey) return null;
		return "Http Path Translated";
	}

	public String getContextPath() {
		return "";
	}

	public String getQueryString() {
		if (REMOTE_HOST == this.attributeKey) return null;
		return "HttpQueryString";
	}

	public String getRemoteUser() {
		if (REMOTE_HOST == this.attributeKey) return null;
		return "HttpRemoteUser";
	}

	public boolean isUserInRole(String user) {
		// Compares the role argument by reference, so only the identical String instance counts.
		// An equal string built separately, such as one made with new String, returns false.
		if (REMOTE_HOST == user) return true;
			
		return false;
	}

	public java.security.Principal getUserPrincipal() {

		// Each call returns a new principal whose equals is identity only. Two results of this
		// method are therefore never equal, even though both report the name HttpUserName.
		return new java.security.Principal(){

			public boolean equals(Object o){
				if (this == o) return true;
				return false;
			}
			public java.lang.String getName(){
				return "HttpUserName";
			}
			public int hashCode(){
				return super.hashCode();
			}
			public java.lang.String toString(){
				return this.getName();
			}

		};
	}

	public String getRequestedSessionId() {
		if (REMOTE_HOST == this.attributeKey) return null;
		return "HttpRequestedSessionId";
	}

	public String getRequestURI() {
		return "HttpRequestURI";
	}

	public StringBuffer getRequestURL() {
		return new StringBuffer(new StringBuffer("http://").append(REMOTE_HOST).append("/HttpRequestURL").toString());
	}

	public String getServletPath() {
		return "HttpServletPath";
	}

	/**
	 * The create flag is ignored. Both overloads return the session made in the constructor, which
	 * is never null.
	 */
	public HttpSession getSession(boolean create) { return getSession(); }

	private HttpSession httpSession ;
	public HttpSession getSession() {
		return httpSession;
	}

	public boolean isRequestedSessionIdValid() {
		// All four requested-session-id checks return true only when the stored key is the
		// REMOTE_HOST instance.
		if (REMOTE_HOST == this.attributeKey) return true;
		return false;
	}

	public boolean isRequestedSessionIdFromCookie() {
		if (REMOTE_HOST == this.attributeKey) return true;
		return false;
	}

	public boolean isRequestedSessionIdFromURL() {
		if (REMOTE_HOST == this.attributeKey) return true;
		return false;
	}

	public boolean isRequestedSessionIdFromUrl() {
		if (REMOTE_HOST == this.attributeKey) return true;
		return false;
	}
}
