/*
 * Stands in for the outside server tooling's installed runtime,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IPath;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

/**
 * A server runtime installed on this machine, which projects target.
 */
public interface IRuntime {

	/**
	 * @return the id of the runtime
	 */
	public String getId();

	/**
	 * @return the name of the runtime
	 */
	public String getName();

	/**
	 * @return the folder the runtime is installed in
	 */
	public IPath getLocation();

	/**
	 * @return the type of the runtime
	 */
	public IRuntimeType getRuntimeType();

	/**
	 * @return the runtime's type-specific part (e.g. a WebSphere runtime)
	 */
	public IRuntimeDelegate getDelegate();
}
