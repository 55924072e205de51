package com.ibm.xtools.uml.core.internal;

import org.eclipse.core.runtime.Plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

/**
 * The plug-in of the UML core: the UML element types, utilities and commands
 * that create and change UML elements.
 */
public class UmlCorePlugin
	extends Plugin {

	/** The plug-in id. */
	public static final String PLUGIN_ID = "com.ibm.xtools.uml.core"; //$NON-NLS-1$

	private static UmlCorePlugin plugin;

	/**
	 * Created by the platform; the last instance is the shared one.
	 */
	public UmlCorePlugin() {
		super();
		// Each construction replaces the shared instance, so getDefault returns the most recently
		// created plug-in, and null before any exists.
		plugin = this;
	}

	/**
	 * @return the shared instance, or null outside a running platform
	 */
	public static UmlCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * @return the messages and images of the plug-in
	 */
	public AbstractResourceManager getResourceManager() {
		// Delegates to the resource manager's own instance instead of keeping one per plug-in.
		return ResourceManager.getInstance();
	}
}
