package com.ibm.rational.test.ct.execution.etools;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class NXTExecutionEtoolsCore extends Plugin {
	
	//The shared instance.
	private static NXTExecutionEtoolsCore plugin;
	
	//Resource bundle.
	private ResourceBundle resourceBundle;
	

	/**
	 * The constructor.
	 */
	public NXTExecutionEtoolsCore() {
		super();
		// The shared instance is set at construction, so getDefault() returns null until the
		// platform has created this plugin.
		plugin = this;
	}

	
	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			// A missing bundle is stored as null rather than failing activation; getString then
			// falls back to returning the key.
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}


	/**
	 * Returns the shared instance.
	 */
	public static NXTExecutionEtoolsCore getDefault() {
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
		// Fails with a NullPointerException if called before the plugin instance exists.
		ResourceBundle bundle = NXTExecutionEtoolsCore.getDefault().getResourceBundle();
		try {
			// With no bundle, or no entry for the key, the key itself is returned, so callers
			// always get a non-null string for a non-null key.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * formatted with one argument, or 'key' if not found.
	 */
	public static String getString(String key, Object param1) {
		// When the key is not found the key text itself is used as the pattern, so any braces in
		// it are still parsed by MessageFormat.
		return MessageFormat.format(getString(key), new Object[] {param1});
	}

	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * formatted with arguments, or 'key' if not found.
	 */
	public static String getString(String key, Object[] params) {
		return MessageFormat.format(getString(key), params);
	}

	
	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	
	/**
	 * Returns the Plug-in Id of this plugin.
	 */
	public static String getPluginId() {
		// Depends on the shared instance, so it is only usable after the plugin has been
		// constructed.
		return NXTExecutionEtoolsCore.getDefault().getBundle().getSymbolicName();
	}
	
	
}
