package com.ibm.xtools.viz.j2se.ui.internal.l10n;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.PlatformUI;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;

/**
 * The messages (messages.properties beside this class) and images of the Java
 * visualization UI.
 */
public final class J2SEResourceManager
	extends AbstractResourceManager {

	/**
	 * Built when the class loads.
	 */
	private static AbstractResourceManager resourceManager = new J2SEResourceManager();

	private J2SEResourceManager() {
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
	 * Loads the messages; the images only where the workbench runs.
	 */
	protected void initializeResources() {
		initializeMessageResources();
		// Images need the workbench's display. Without a running workbench only the messages are
		// loaded, and images are not available.
		if (PlatformUI.isWorkbenchRunning()) {
			initializeImageResources();
		}
	}

	/**
	 * @return the Java visualization UI plug-in
	 */
	protected Plugin getPlugin() {
		return UMLJDTUIPlugin.getDefault();
	}
}
