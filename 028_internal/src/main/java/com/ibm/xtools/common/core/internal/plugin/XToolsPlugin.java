package com.ibm.xtools.common.core.internal.plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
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
	 * Answers the plug-in's id, the symbolic name of its bundle.
	 *
	 * @return the plug-in id
	 */
	public String getSymbolicName() {
		return getBundle().getSymbolicName();
	}

	/**
	 * Answers the plug-in's resource bundle (its <code>plugin.properties</code>).
	 *
	 * @return the resource bundle, or <code>null</code> if the plug-in has none
	 */
	public ResourceBundle getResourceBundle() {
		try {
			// A missing bundle is answered as null, so callers check for null instead of catching
			// an exception.
			return Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/**
	 * Runs {@link #doStartup()} once the plug-in has started.
	 *
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The bundle is started before doStartup runs, and an exception from doStartup makes the
		// start fail.
		doStartup();
	}

	/**
	 * Runs {@link #doShutdown()} before the plug-in stops.
	 *
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		try {
			// super.stop runs even when doShutdown throws, and the exception still propagates.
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
