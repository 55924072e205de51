package com.ibm.xtools.uml2.viz.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;


/**
 * The main plugin class.
 */
public class UML2VizPlugin extends XToolsPlugin {

	/**
	 * Holds the last instance constructed; null until the constructor runs, and getDefault returns
	 * that null.
	 */
	private static UML2VizPlugin plugin;

	public UML2VizPlugin() {
		super();
		// Static publication of the instance that getDefault and getPluginId rely on.
		plugin = this;
	}

	/**
	 * Returns the default plugin instance.
	 * 
	 * @return default instance
	 */
	public static UML2VizPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the unique identifier of this plugin.
	 * 
	 * @return plugin id
	 */
	public static String getPluginId() {
		// Throws a NullPointerException if called before any instance exists, which includes class
		// initialization of UML2VizDebugOptions.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Resources come from the shared ResourceManager singleton rather than a per-plugin instance.
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

}
