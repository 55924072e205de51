package com.ibm.xtools.viz.datamodel.ui.internal.l10n;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.PlatformUI;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.DatamodelUIPlugin;

/**
 * The messages (messages.properties beside this class) and images of the data model
 * visualization UI.
 */
public final class DatamodelResourceManager
	extends AbstractResourceManager {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static AbstractResourceManager resourceManager = new DatamodelResourceManager();

	private DatamodelResourceManager() {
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
		// Images need the running workbench; without it, only the messages are loaded.
		if (PlatformUI.isWorkbenchRunning()) {
			initializeImageResources();
		}
	}

	/**
	 * @return the data model visualization UI plug-in
	 */
	protected Plugin getPlugin() {
		return DatamodelUIPlugin.getDefault();
	}
}
