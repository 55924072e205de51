/*
 * Stands in for the outside J2EE tooling API (web project nature), which no registry serves:
 * written from its callers.
 */
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IProject;

/**
 * Finds the web runtime of a project.
 */
public class WebNatureRuntimeUtilities {

	public static J2EEWebNatureRuntime getRuntime(IProject project) {
		return J2EEWebNatureRuntime.getRuntime(project);
	}

	/** Whether the project is a J2EE web project. */
	public static boolean hasJ2EERuntime(IProject project) {
		return getRuntime(project) != null;
	}
}
