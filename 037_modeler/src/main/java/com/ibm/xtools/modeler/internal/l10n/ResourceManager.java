package com.ibm.xtools.modeler.internal.l10n;

import org.eclipse.core.runtime.Plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.modeler.internal.ModelerPlugin;

/**
 * The messages of the modeler (messages.properties beside this class).
 */
public final class ResourceManager
	extends AbstractResourceManager {

	/**
	 * Created when the class loads, so getInstance never answers null.
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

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
		// Every static lookup goes through the shared instance.
		return getInstance().getString(key);
	}

	/**
	 * Loads the messages.
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	/**
	 * @return the modeler plug-in
	 */
	protected Plugin getPlugin() {
		return ModelerPlugin.getInstance();
	}
}
