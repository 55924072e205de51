package com.ibm.xtools.transform.uml2.viz.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.transform.uml2.viz.internal.MorphPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Provides a singleton resource manager for the localized strings of this plug-in.
 */
public final class ResourceManager
	extends AbstractResourceManager
{
	/**
	 * Created eagerly when the class loads; message resources are loaded through
	 * initializeResources, using the plug-in returned by getPlugin.
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	/**
	 * Constructor private to prevent instantiation.
	 */
	private ResourceManager() {
		super();
	}

	/**
	 * Gets the singleton instance of the resource manager.
	 * 
	 * @return The singleton instance of the resource manager
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * Utility method to obtain a localized string given a key.
	 * 
	 * @param key
	 *            key value into message catalog
	 * @return the localized equivalent of the key
	 */
	public static String getI18NString(String key) {
		// Looks up the key in this plug-in's message catalog.
		return getInstance().getString(key);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		// Returns null if MorphPlugin has not been constructed yet.
		return MorphPlugin.getInstance();
	}
}
