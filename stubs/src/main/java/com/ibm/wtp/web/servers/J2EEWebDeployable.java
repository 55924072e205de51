/*
 * Stands in for the outside J2EE tooling's web module,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.web.servers;

import org.eclipse.core.resources.IProject;

import com.ibm.wtp.server.core.ServerUtil;

/**
 * The module of a web project.
 */
public class J2EEWebDeployable extends ServerUtil.ProjectModule {

	/**
	 * @param project a web project
	 */
	public J2EEWebDeployable(IProject project) {
		super(project);
	}
}
