/*
 * Concrete singleton resource manager for the common core plug-in, created once when the class
 * loads. It initializes only the messages bundle, so the image and font registries stay null, and
 * its static helper offers direct string lookup.
 */
package com.ibm.xtools.common.core.internal.l10n;

import com.ibm.xtools.common.core.internal.CommonCorePlugin;

import org.eclipse.core.runtime.Plugin;

public final class ResourceManager extends AbstractResourceManager {

	private static AbstractResourceManager resourceManager =
		new ResourceManager();

	private ResourceManager() {
		super();
	}

	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return CommonCorePlugin.getDefault();
	}
}
