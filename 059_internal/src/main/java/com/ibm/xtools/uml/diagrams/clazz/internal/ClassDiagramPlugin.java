package com.ibm.xtools.uml.diagrams.clazz.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;


/**
 * The main plugin class for the Class Diagram.
 * 
 */
public class ClassDiagramPlugin extends XToolsUIPlugin {

	/**
	 * Set by the constructor; null until the platform has created the plugin.
	 */
	private static ClassDiagramPlugin plugin;

	public static final String SHORT_NAME = "Class Diagram"; //$NON-NLS-1$

	/**
	 * The constructor.
	 */
	public ClassDiagramPlugin() {
		// The superclass is set up first; getPluginId() reads the id from its bundle.
		super();
		// Calling getInstance() before this point returns null, and getPluginId() then throws
		// NullPointerException.
		plugin = this;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * 
	 * @return The singleton instance of the Eclipse plugin.
	 */
	public static ClassDiagramPlugin getInstance() {
		return plugin;
	}

	/**
	 * Returns the plugin's ID.
	 * 
	 * @return The plugin's ID.
	 */
	public static String getPluginId() {
		// Only works once the plugin is constructed; DEBUG in ClassDiagramDebugOptions depends on
		// this when it initialises.
		return getInstance().getBundle().getSymbolicName();
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager() {
		return ClassDiagramResourceManager.getInstance();
	}

}
