package com.ibm.xtools.modeler.ui.views.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;

/**
 * Provides access to externalized resources, such as constants and messages.
 * 
 */
public final class ResourceManager
	extends AbstractResourceManager {

	// The singleton instance of this class

	private static AbstractResourceManager resourceManager = new ResourceManager();

	// Creates a new instance of this class. Should only be called once by the
	// static initializer

	private ResourceManager() {
		// Only reached from the static field initializer, so exactly one instance exists per class
		// loader.
		super();
	}

	/**
	 * Returns the singleton instance of this class .
	 * 
	 * @return the singleton
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * Returns a localized string by looking it up in the singleton instance of
	 * this class.
	 * 
	 * @param word the word in the message properties file to look up
	 * @return The externalized string
	 */
	public static String getI18NString(String word) {
		// Looks the key up in the shared instance; a missing key is handled by the inherited
		// getString, not here.
		return getInstance().getString(word);
	}
	
	/**
	 * Initializes the message resources and the image resources.
	 */
	protected void initializeResources(){
		// Both message and image resources are loaded, messages first, whenever the base class
		// asks for initialization.
		initializeMessageResources();
		initializeImageResources();
	}
	
	/**
	 * Return an object that is associated with this plugin.
	 * @return Plugin that is associated with this plugin
	 */
	 protected org.eclipse.core.runtime.Plugin getPlugin(){
		// Resources are resolved against this plugin's bundle, so the plugin must be started
		// before lookups work.
		return ModelerUIViewsPlugin.getDefault();
	}

}
