/*
 * The UI plug-in class for traceability. Its constructor stores the instance in a static field
 * that the static getters read. The plug-in id and workspace are exposed this way, and localized
 * strings come through TraceResourceManager.
 */
package com.ibm.xtools.traceability.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.traceability.internal.l10n.TraceResourceManager;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

public class TraceabilityPlugin extends XToolsUIPlugin {

	private static TraceabilityPlugin plugin;

	/**
	 * Constructor for TraceabilityPlugin
	 * 
	 */
	public TraceabilityPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return the singleton (TraceabilityPlugin) instance.
	 */
	public static TraceabilityPlugin getPlugin() {
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static String getPluginId() {
		// Reads the bundle's symbolic name, so it needs the platform to have constructed the
		// plug-in first; before that, getPlugin returns null.
		return getPlugin().getBundle().getSymbolicName();
	}
	
	public AbstractResourceManager getResourceManager() {
		return TraceResourceManager.getInstance();
	}

}
