package com.ibm.xtools.msl.ui.internal.l10n;

import org.eclipse.core.runtime.Plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.msl.ui.internal.MslUIPlugin;

/**
 * The messages of the user interface of the model services layer.
 */
public final class ResourceManager
	extends AbstractResourceManager {

	private static final ResourceManager INSTANCE = new ResourceManager();

	/**
	 * Private, so the one instance shared by getInstance and getI18NString is the only one.
	 */
	private ResourceManager() {
		super();
	}

	/**
	 * @return the resource manager
	 */
	public static AbstractResourceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @param key the key of a message
	 * @return the message
	 */
	public static String getI18NString(String key) {
		// The key is looked up in the shared instance, whose messages come from the plug-in that
		// getPlugin names.
		return INSTANCE.getString(key);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return MslUIPlugin.getDefault();
	}
}
