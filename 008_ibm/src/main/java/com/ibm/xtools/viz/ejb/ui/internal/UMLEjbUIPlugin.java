package com.ibm.xtools.viz.ejb.ui.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;


/**
 * Plug-in class that keeps the first constructed instance as the shared instance.
 */
public class UMLEjbUIPlugin
	extends XToolsUIPlugin {

	//The shared instance.
	private static UMLEjbUIPlugin plugin;

	/**
	 * The constructor.
	 * 
	 */
	public UMLEjbUIPlugin() {
		super();
		// Only the first instance is kept; a later construction does not replace the shared
		// instance.
		if (plugin == null)
			plugin = this;
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return the shared instance
	 */
	public static UMLEjbUIPlugin getDefault() {
		// Returns null until the constructor has run.
		return plugin;
	}

	/**
	 * Returns the plug-in id.
	 * 
	 * @return the unique identifier of this plug-in
	 */
	public static String getPluginId() {
		// Depends on getDefault, so calling this before the plug-in is constructed throws a
		// NullPointerException.
		return getDefault().getBundle().getSymbolicName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

}
