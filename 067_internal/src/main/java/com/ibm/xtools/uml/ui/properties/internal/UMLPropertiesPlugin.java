package com.ibm.xtools.uml.ui.properties.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.emf.ui.properties.internal.l10n.EMFPropertiesResourceManager;


/**
 * The main plug-in class to be used in the desktop.
 */
public class UMLPropertiesPlugin extends XToolsUIPlugin {
	
	/**
	 * The shared instance.
	 */
	private static UMLPropertiesPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public UMLPropertiesPlugin() {
		// The shared instance is assigned after the superclass constructor runs; before that,
		// getDefault returns null.
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static UMLPropertiesPlugin getDefault() {
		return plugin;
	}

	/**
	 * Fails with a NullPointerException if called before the plug-in constructor has run.
	 */
	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Returns the resource manager used by this plug-in.
	 */
	public AbstractResourceManager getResourceManager() {
		// Hands back the EMF properties resource manager instead of a manager of its own, so this
		// plug-in's strings are looked up there.
		return EMFPropertiesResourceManager.getInstance();
	}

}
