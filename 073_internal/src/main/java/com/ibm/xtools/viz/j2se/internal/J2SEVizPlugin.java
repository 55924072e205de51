/*
 * Eclipse plug-in class whose constructor stores the instance in a static field, which getDefault
 * returns and from which getPluginId reads the bundle's symbolic name. The debug option keys are
 * built from that id, so they need the constructor to have run first. On startup it creates the
 * resource manager instance and starts the resource change listener.
 */
package com.ibm.xtools.viz.j2se.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.internal.sync.ResourceChangeListener;


public class J2SEVizPlugin extends XToolsPlugin {

	private static J2SEVizPlugin plugin;


	/**
	 * Default constructor.
	 */
	public J2SEVizPlugin() {
		super();
		// Each construction replaces the stored instance, so getDefault returns the most recently
		// created plug-in and null before any exists.
		plugin = this;
	}

	/**
	 * @return the one true instance
	 */
	public static J2SEVizPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the id of the plugin
	 */
	public static String getPluginId() {
		// Throws NullPointerException if called before any instance has been constructed.
		return getDefault().getBundle().getSymbolicName();
	}

	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	protected void doStartup() {
		J2SEResourceManager.getInstance();
		ResourceChangeListener.startListening();
	}
}
