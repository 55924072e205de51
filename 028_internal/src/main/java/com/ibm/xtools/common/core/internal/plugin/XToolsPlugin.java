package com.ibm.xtools.common.core.internal.plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The base of the modeling plug-ins without user interface: a plug-in has a
 * resource manager, and does its start and stop work in {@link #doStartup()}
 * and {@link #doShutdown()}.
 */
public abstract class XToolsPlugin extends Plugin {

	/**
	 * Creates the plug-in.
	 */
	protected XToolsPlugin() {
		super();
	}

	/**
	 * Answers the resource manager of the plug-in's messages and images.
	 *
	 * @return the resource manager
	 */
	public abstract AbstractResourceManager getResourceManager();

	/**
	 * Runs {@link #doStartup()} once the plug-in has started.
	 *
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		doStartup();
	}

	/**
	 * Runs {@link #doShutdown()} before the plug-in stops.
	 *
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		try {
			doShutdown();
		} finally {
			super.stop(context);
		}
	}

	/**
	 * The plug-in's start work; nothing here.
	 */
	protected void doStartup() {
		// nothing by default
	}

	/**
	 * The plug-in's stop work; nothing here.
	 */
	protected void doShutdown() {
		// nothing by default
	}
}
