package com.ibm.xtools.uml.diagrams.ie.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagrams.ie.internal.IePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Singleton resource manager (strings and images) of the IE diagram plug-in.
 */
public final class IEResourceMgr
	extends AbstractResourceManager {

	/** The shared instance. */
	private static final IEResourceMgr instance = new IEResourceMgr();

	/**
	 * Private so the shared instance stays the only one.
	 */
	private IEResourceMgr() {
	}

	/**
	 * @return the shared instance
	 */
	public static IEResourceMgr getInstance() {
		// The instance is created when the class loads, so every caller gets the same one.
		return instance;
	}

	/**
	 * @param key the key of a string
	 * @return the localized string of the key
	 */
	public static String getI18NString(String key) {
		// Static shortcut through the shared instance.
		return getInstance().getString(key);
	}

	protected void initializeResources() {
		initializeImageResources();
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		// Strings and images are read from the IE plug-in.
		return IePlugin.getInstance();
	}
}
