/*
 * Plugin class that stores each newly constructed instance in a static field for the static
 * accessors; the plugin id is read from that instance's bundle, and resources come from a shared
 * resource manager.
 */
package com.ibm.xtools.uml.diagrams.ie.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagrams.ie.internal.l10n.IEResourceMgr;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The main plugin class for the IE Modeling Assistant
 */
public class IePlugin extends XToolsUIPlugin {

	private static IePlugin plugin;

	public IePlugin() {
		super();
		plugin = this;
	}

	public static IePlugin getInstance() {
		return plugin;
	}

	public static String getPluginId() {
		// Requires that the constructor has already run; otherwise getInstance() yields null.
		return getInstance().getBundle().getSymbolicName();
	}

	/**
	 * Default plugin activator for the IE Modeling Assistant
	 */
	public static IePlugin getDefault() {
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public AbstractResourceManager getResourceManager() {
		return IEResourceMgr.getInstance();
	}
}
