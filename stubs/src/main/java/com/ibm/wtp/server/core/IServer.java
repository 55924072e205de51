/*
 * Stands in for the outside server tooling's server,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IServerDelegate;

/**
 * A server defined in the workspace, on which modules (projects) are published and run.
 */
public interface IServer {

	/** State: unknown. */
	public static final byte SERVER_UNKNOWN = 0;
	/** State: starting. */
	public static final byte SERVER_STARTING = 1;
	/** State: started in run mode. */
	public static final byte SERVER_STARTED = 2;
	/** State: started in debug mode. */
	public static final byte SERVER_STARTED_DEBUG = 3;
	/** State: started in profile mode. */
	public static final byte SERVER_STARTED_PROFILE = 4;
	/** State: stopping. */
	public static final byte SERVER_STOPPING = 5;
	/** State: stopped. */
	public static final byte SERVER_STOPPED = 6;

	/**
	 * @return the id of the server
	 */
	public String getId();

	/**
	 * @return the name of the server
	 */
	public String getName();

	/**
	 * @return the host the server runs on
	 */
	public String getHostname();

	/**
	 * @return the type of the server
	 */
	public IServerType getServerType();

	/**
	 * @return the runtime the server runs on
	 */
	public IRuntime getRuntime();

	/**
	 * @return the server's type-specific part
	 */
	public IServerDelegate getDelegate();

	/**
	 * @return the configuration of the server, or <code>null</code>
	 */
	public IServerConfiguration getServerConfiguration();

	/**
	 * @return one of the <code>SERVER_*</code> states
	 */
	public byte getServerState();

	/**
	 * @return the modules configured on the server
	 */
	public IModule[] getModules();

	/**
	 * @return whether the modules can be added and removed
	 */
	public IStatus canModifyModules(IModule[] add, IModule[] remove);

	/**
	 * @return a working copy to change the server with
	 */
	public IServerWorkingCopy getWorkingCopy();

	/**
	 * Starts the server in the launch mode and returns at once.
	 */
	public void start(String launchMode, IProgressMonitor monitor) throws CoreException;

	/**
	 * Starts the server in the launch mode and waits until it is started.
	 */
	public void synchronousStart(String launchMode, IProgressMonitor monitor) throws CoreException;

	/**
	 * Stops the server and returns at once.
	 */
	public void stop();

	/**
	 * Stops the server and waits until it is stopped.
	 */
	public void synchronousStop();

	/**
	 * @return whether the server has changes to publish
	 */
	public boolean shouldPublish();

	/**
	 * Publishes the modules of the server.
	 */
	public IStatus publish(IProgressMonitor monitor);
}
