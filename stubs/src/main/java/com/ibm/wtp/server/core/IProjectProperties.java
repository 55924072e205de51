/*
 * Stands in for the outside server tooling's project properties,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The server settings of one project: the runtime it targets.
 */
public interface IProjectProperties {

	/**
	 * @return the runtime the project targets, or <code>null</code>
	 */
	public IRuntime getRuntimeTarget();

	/**
	 * Makes the project target the runtime (<code>null</code>: none).
	 */
	public void setRuntimeTarget(IRuntime runtime, IProgressMonitor monitor) throws CoreException;
}
