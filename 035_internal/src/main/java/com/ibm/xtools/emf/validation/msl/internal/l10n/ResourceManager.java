/*
 * Serves localized message strings from one shared instance built at class load, and
 * getLocalizedString passes each key to the inherited getString.
 */
package com.ibm.xtools.emf.validation.msl.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.emf.validation.internal.EMFModelValidationPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Resource manager for message keys.
 * 
 */
public class ResourceManager
		extends AbstractResourceManager {

	private static ResourceManager instance = new ResourceManager();

	/**
	 * Private, so the eagerly created instance above stays the only one.
	 */
	private ResourceManager() {
		super();
	}

	public static ResourceManager getInstance() {
		return instance;
	}

	public static String getLocalizedString(String key) {
		return getInstance().getString(key);
	}
	
	/**
	 * Sets up message resources only.
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return EMFModelValidationPlugin.getPlugin();
	}

}
