/*
 * Stands in for the outside server tooling's project module,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core.model;

import org.eclipse.core.resources.IProject;

/**
 * A module made from a workspace project.
 */
public interface IProjectModule extends IModule {

	/**
	 * @return the project of the module
	 */
	public IProject getProject();
}
