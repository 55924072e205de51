package com.ibm.xtools.common.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The messages of the common user interface plug-in.
 */
public final class ResourceManager extends AbstractResourceManager {

	/** The shared instance. */
	private static final AbstractResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static AbstractResourceManager getInstance() {
		// The instance is built once when the class loads, so every caller shares it.
		return resourceManager;
	}

	/**
	 * @param key a message key
	 * @return the message
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * Only messages are loaded.
	 *
	 * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin() {
		return CommonUIPlugin.getDefault();
	}
}
