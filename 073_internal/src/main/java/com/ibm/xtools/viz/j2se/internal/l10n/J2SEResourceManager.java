/*
 * Supplies localized message strings through a lazily created singleton: getI18NString looks a key
 * up on the shared instance, and getPlugin and initializeResources tell the base class which
 * plug-in to use and to load message resources only.
 */
package com.ibm.xtools.viz.j2se.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;

import org.eclipse.core.runtime.Plugin;

public class J2SEResourceManager extends AbstractResourceManager {
	private static J2SEResourceManager instance = null;

	public static J2SEResourceManager getInstance() {
		return instance == null
			? new J2SEResourceManager()
			: instance;
	}

	private J2SEResourceManager() {
		super();
		// Storing itself here is what lets getInstance hand back this object on later calls
		// instead of building another.
		instance = this;
	}

	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	protected Plugin getPlugin() {
		return J2SEVizPlugin.getDefault();
	}

	/**
	 * The plug-in has no user interface: its callers read messages only.
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}
}
