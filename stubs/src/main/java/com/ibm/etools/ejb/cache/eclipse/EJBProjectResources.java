/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.cache.eclipse;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

/**
 * The EJB model of a project.
 */
public class EJBProjectResources {

	private final IProject project;

	public EJBProjectResources(IProject project) {
		this.project = project;
	}

	/** The project's EJB jar, or <code>null</code> when it is no EJB project. */
	public EJBJar getEJBJar() {
		EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(project);
		return runtime == null ? null : runtime.getEJBJar();
	}
}
