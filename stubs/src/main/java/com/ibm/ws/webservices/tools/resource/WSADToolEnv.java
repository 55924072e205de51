/*
 * Stands in for the application server's web-services tool environment,
 * which no registry serves: written from its callers.
 */
package com.ibm.ws.webservices.tools.resource;

import java.net.URL;

import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The workspace context an emitter runs in: the Java model's resource set and the class path
 * of the project the code is generated for.
 */
public class WSADToolEnv {

	private ResourceSet javaContext;

	private URL[] classpathURLs = new URL[0];

	/**
	 * Sets the resource set of the project's Java model.
	 */
	public void setJavaContext(ResourceSet javaContext) {
		this.javaContext = javaContext;
	}

	/**
	 * @return the resource set of the project's Java model
	 */
	public ResourceSet getJavaContext() {
		return javaContext;
	}

	/**
	 * Sets the class path of the project.
	 */
	public void setClasspathURLs(URL[] classpathURLs) {
		this.classpathURLs = classpathURLs == null ? new URL[0] : classpathURLs;
	}

	/**
	 * @return the class path of the project
	 */
	public URL[] getClasspathURLs() {
		return classpathURLs;
	}
}
