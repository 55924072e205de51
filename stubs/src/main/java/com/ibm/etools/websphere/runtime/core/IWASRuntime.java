/*
 * Stands in for the application server tools' runtime,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.websphere.runtime.core;

import org.eclipse.jdt.launching.IVMInstall;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

/**
 * The type-specific part of an application server runtime.
 */
public interface IWASRuntime extends IRuntimeDelegate {

	/**
	 * @return the Java VM of the runtime, or <code>null</code>
	 */
	public IVMInstall getVMInstall();
}
