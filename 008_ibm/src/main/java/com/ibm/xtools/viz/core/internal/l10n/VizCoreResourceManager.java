/*
 * Gives the visualization core plugin one shared string manager, built when the class loads, and a
 * static shortcut that looks up a localized string by key; the two overrides point the inherited
 * manager at the core plugin and its message resources.
 */
package com.ibm.xtools.viz.core.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Resource manager for VizCore plugin
 * 
 */
public class VizCoreResourceManager
	extends AbstractResourceManager {

	private static AbstractResourceManager resourceManager = new VizCoreResourceManager();

	private VizCoreResourceManager() {
		// as per singleton pattern
	}

	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	@Override
	protected void initializeResources() {
		initializeMessageResources();
	}

	@Override
	protected Plugin getPlugin() {
		return UMLVizCorePlugin.getDefault();
	}
}
