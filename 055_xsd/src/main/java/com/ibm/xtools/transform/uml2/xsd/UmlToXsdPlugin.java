package com.ibm.xtools.transform.uml2.xsd;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;

/**
 * The plug-in of the UML to XSD transformation.
 */
public class UmlToXsdPlugin
	extends XToolsPlugin {

	/** The plug-in id. */
	private static final String PLUGIN_ID = "com.ibm.xtools.transform.uml2.xsd"; //$NON-NLS-1$

	private static UmlToXsdPlugin plugin;

	/**
	 * Creates the plug-in; the platform makes it once.
	 */
	public UmlToXsdPlugin() {
		super();
		// The static is set in the constructor, so getDefault returns null until the platform has
		// made the plug-in. A later instance replaces it.
		plugin = this;
	}

	/**
	 * @return the plug-in instance, <code>null</code> before the platform
	 *         made it
	 */
	public static UmlToXsdPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * @return the manager of the plug-in's messages
	 */
	public AbstractResourceManager getResourceManager() {
		return LocalizedStrings.getInstance();
	}
}
