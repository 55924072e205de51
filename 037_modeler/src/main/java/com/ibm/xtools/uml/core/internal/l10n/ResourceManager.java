package com.ibm.xtools.uml.core.internal.l10n;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.PlatformUI;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.core.internal.UmlCorePlugin;

/**
 * The messages (messages.properties beside this class) and images of the UML
 * core plug-in.
 */
public final class ResourceManager
	extends AbstractResourceManager {

	/**
	 * Made when the class loads, so getInstance never returns null and needs no lock.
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
		return getInstance().getString(key);
	}

	/**
	 * Loads the messages; the images only where the workbench runs.
	 */
	protected void initializeResources() {
		initializeMessageResources();
		// Images need the workbench. When it is not running, only the messages load, and the image
		// registry stays null until getImageRegistry sees the workbench running.
		if (PlatformUI.isWorkbenchRunning()) {
			initializeImageResources();
		}
	}

	/**
	 * The images are loaded on first use once the workbench runs, when the
	 * messages were loaded before it ran.
	 */
	protected ImageRegistry getImageRegistry() {
		if (super.getImageRegistry() == null && PlatformUI.isWorkbenchRunning())
			initializeImageResources();
		// Can still return null while the workbench is not running.
		return super.getImageRegistry();
	}

	/**
	 * @return the UML core plug-in
	 */
	protected Plugin getPlugin() {
		return UmlCorePlugin.getDefault();
	}
}
