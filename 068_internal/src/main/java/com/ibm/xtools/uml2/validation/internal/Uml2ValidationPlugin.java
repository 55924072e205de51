package com.ibm.xtools.uml2.validation.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;


/**
 * The UML2 Validation Support Plug-in class.
 */
public class Uml2ValidationPlugin extends XToolsPlugin {

	/** The singleton plug-in instance. */
	private static Uml2ValidationPlugin plugin;

	/**
	 * Creates a new instance of <code>Uml2ValidationPlugin</code>.
	 * 
	 */
	public Uml2ValidationPlugin() {
		super();
		// Records the latest instance for the static getters; it stays null until the platform
		// builds the plug-in.
		plugin = this;
	}
	
	/**
	 * Answers the singleton instance of the plug-in
	 * 
	 * @return the singleton instance
	 */
	public static Uml2ValidationPlugin getDefault() {
		return plugin;
	}

	/**
	 * Answers the ID of this plug-in
	 * 
	 * @return my plug-in ID
	 */
	public static String getPluginId() {
		// Throws NullPointerException if called before the plug-in is constructed.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Obtains a resource manager for localized message management purposes.
	 * 
	 * @return the resource manager
	 */	
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
}
