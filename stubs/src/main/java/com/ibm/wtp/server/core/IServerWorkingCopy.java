/*
 * Stands in for the outside server tooling's server working copy,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.wtp.server.core.model.IModule;

/**
 * A copy of a server that is changed and then saved back.
 */
public interface IServerWorkingCopy extends IServer {

	/**
	 * Sets the configuration of the server.
	 */
	public void setServerConfiguration(IServerConfiguration configuration);

	/**
	 * Adds and removes modules (either array may be <code>null</code>).
	 */
	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException;

	/**
	 * Saves the changes into the server.
	 */
	public IServer save(IProgressMonitor monitor) throws CoreException;

	/**
	 * Drops the working copy.
	 */
	public void release();
}
