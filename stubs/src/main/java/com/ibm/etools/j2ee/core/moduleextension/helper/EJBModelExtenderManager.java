/*
 * Stands in for the outside J2EE tooling API (server-specific EJB module extensions), which no
 * registry serves: written from its callers. The extensions come with an application server's
 * tools; none is installed here, so no project has one.
 */
package com.ibm.etools.j2ee.core.moduleextension.helper;

import org.eclipse.core.resources.IProject;

/**
 * Finds the application server extension of an EJB module.
 */
public class EJBModelExtenderManager {

	public static final EJBModelExtenderManager INSTANCE = new EJBModelExtenderManager();

	/** Whether a server extension serves the project: never, without an application server's tools. */
	public boolean hasEJBModuleExtension(IProject project) {
		return getEJBModuleExtension(project) != null;
	}

	/** The server extension of the project, or <code>null</code>. */
	public EjbModuleExtensionHelper getEJBModuleExtension(IProject project) {
		return null;
	}
}
