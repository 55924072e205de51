/*
 * Supplies the UML UI plug-in's localized strings through one shared instance created when the
 * class loads. getI18NString forwards a key to that instance, which loads its message resources on
 * initialization and ties them to the plug-in returned by getPlugin.
 */
package com.ibm.xtools.uml.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Resource manager for the UML UI plug-in.
 */
public final class ResourceManager extends AbstractResourceManager {
	private static AbstractResourceManager resourceManager = new ResourceManager();
	
	private ResourceManager() {
		super();
	}

	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * Initializes the resources this manager has available.
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return UmlUIPlugin.getDefault();
	}
	
}
