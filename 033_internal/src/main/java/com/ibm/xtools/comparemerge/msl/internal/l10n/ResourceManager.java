package com.ibm.xtools.comparemerge.msl.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.comparemerge.msl.internal.CompareMergeMSLPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * L10N manager for Compare and Merge MSL
 */
public final class ResourceManager extends AbstractResourceManager {

	/**
	 * Created eagerly when the class loads, so every caller of getInstance shares this one
	 * instance and never gets null.
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	/**
	 * Private so the static instance above stays the only one.
	 */
	private ResourceManager() {
		// prevent instantiation
	}

	/**
	 * Access AbstractResourceManager instance.
	 */
	static public AbstractResourceManager getInstance() {
		return resourceManager;
	}
	
	/**
	 * Access resource string with the given key
	 * 
	 * @param key
	 *            The key of the target string defined
	 * @return The value of the key
	 */
	static public String getI18NString(String key) {
		// Lookup goes through the shared instance, whose bundles come from initializeResources.
		return getInstance().getString(key);
	}	

	/**
	 * Initialize all message bundles. Overwrite
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}
	
    /**
     * Return the message resource plugin class
     * 
     * @return The plugin owning the message resources
     */
    protected Plugin getPlugin() {
        // The message bundles are resolved against this plugin, so it must be started before any
        // string is looked up.
        return CompareMergeMSLPlugin.getDefault();
    }	
}
