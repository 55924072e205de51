package com.ibm.rational.test.ct.infrastructure.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The static instance is set in the constructor, so getDefault() is null until the platform
 * creates the plugin.
 */
public class InfrastructureUiPlugin extends AbstractUIPlugin {

	//The shared instance.
	private static InfrastructureUiPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * Lancement du plugin
	 */
	public InfrastructureUiPlugin() {
		super();
		plugin = this;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			// A missing bundle leaves resourceBundle null; getString then echoes the key.
			resourceBundle =
				Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}
	

	/**
	 * Returns the shared instance.
	 */
	public static InfrastructureUiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getString(String key) {
		// Throws NullPointerException if called before the plugin is constructed.
		ResourceBundle bundle= InfrastructureUiPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}


}
