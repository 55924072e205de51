/*
 * Stands in for the web-services tooling's workspace helpers,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.webservice.common;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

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

	/**
	 * The address of a web project on the server it is published on. No server is installed, so
	 * a project has none.
	 *
	 * @return <code>null</code>
	 */
	public static String getWebProjectURL(IProject project) {
		return null;
	}

	/**
	 * @return the workspace path of the project's first Java source folder, or of the project
	 *         when it has none
	 */
	public static IPath getJavaSourceLocation(IProject project) {
		try {
			IClasspathEntry[] entries = JavaCore.create(project).getRawClasspath();
			for (int i = 0; i < entries.length; i++)
				if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE)
					return entries[i].getPath();
		} catch (JavaModelException e) {
			// not a Java project
		}
		return project.getFullPath();
	}
}
