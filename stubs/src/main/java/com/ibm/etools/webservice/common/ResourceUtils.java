/*
 * Stands in for the web-services tooling's workspace helpers,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.common;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Finds the folders of web projects.
 */
public class ResourceUtils {

	private ResourceUtils() {
	}

	/**
	 * @return the workspace root
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * @return the folder a web project's content is served from (<code>WebContent</code>)
	 */
	public static IContainer getWebModuleServerRoot(IProject project) {
		return project.getFolder("WebContent"); //$NON-NLS-1$
	}

	/**
	 * The address of a web project on the server it is published on, encoded for a URL. No
	 * server is installed, so a project has none.
	 *
	 * @return <code>null</code>
	 */
	public static String getEncodedWebProjectURL(IProject project) {
		return null;
	}
}
