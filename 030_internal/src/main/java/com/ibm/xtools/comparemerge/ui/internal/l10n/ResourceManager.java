package com.ibm.xtools.comparemerge.ui.internal.l10n;

import org.eclipse.core.runtime.Plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;

/**
 * The messages of the compare/merge user interface (messages.properties
 * beside this class).
 */
public final class ResourceManager
	extends AbstractResourceManager {

	/**
	 * Made once when the class loads; every caller shares this instance through getInstance().
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	/**
	 * Private so the shared instance is the only one.
	 */
	private ResourceManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @param key a message key
	 * @return the message, or the key if there is none
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * Loads the messages (the user interface has no images of its own here).
	 */
	protected void initializeResources() {
		// Only messages are loaded, matching getPlugin() returning null.
		initializeMessageResources();
	}

	/**
	 * @return <code>null</code>: the messages are read through the class
	 *         loader, and no images are loaded through a plug-in
	 */
	protected Plugin getPlugin() {
		return null;
	}
}
