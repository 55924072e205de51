package com.ibm.xtools.modeler.ui.views.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.modeler.ui.views.internal.l10n.ResourceManager;

/**
 * The plug-in class of the modeler's views (Model Explorer, Inheritance
 * Explorer, Find and Replace).
 */
public class ModelerUIViewsPlugin extends XToolsUIPlugin {

	/**
	 * The shared instance.
	 */
	private static ModelerUIViewsPlugin plugin;

	/**
	 * The constructor.
	 */
	public ModelerUIViewsPlugin() {
		super();
		// The last constructed instance is the shared one, and getDefault answers null until this
		// constructor has run.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return the plug-in, or <code>null</code> before it is made
	 */
	public static ModelerUIViewsPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the resource manager of this plug-in.
	 * 
	 * @return the views' resource manager
	 */
	public AbstractResourceManager getResourceManager() {
		// Every plug-in instance answers the same shared manager.
		return ResourceManager.getInstance();
	}
}
