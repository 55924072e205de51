package com.ibm.rational.test.ct.ui.etools.testsuite;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator. The static instance is set in the constructor, so the static helpers assume
 * the plugin has already been built.
 */
public class NXTUiEtoolsPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static NXTUiEtoolsPlugin plugin;
	private ResourceBundle resourceBundle;   
	
	/**
	 * The constructor.
	 */
	public NXTUiEtoolsPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static NXTUiEtoolsPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Retrieve the current workspace object on which the plugin is hosted
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	/**
	 * Retrieve a string that has been externalized in the current plugin
	 */
	public static String getString(String key) {
		// This returns the key itself when there is no bundle or the key is missing, so a caller
		// always gets a non-null string for a non-null key.
		ResourceBundle resourceBundle = NXTUiEtoolsPlugin.getDefault().getResourceBundle();
		try {
			return (resourceBundle != null) ? resourceBundle.getString(key) : key;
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
	
	/**
	 * Returns the plugin's id
	 */
	public static String getPluginId()
	{
	 	return NXTUiEtoolsPlugin.getDefault().getBundle().getSymbolicName();
	} 

	public static ImageDescriptor create(String path) {
		ImageDescriptor descriptor;

        URL url = null;
        try {
            // The path is resolved against the bundle root entry. A malformed URL gives null, so
            // callers must handle a missing descriptor.
            url = new URL(plugin.getBundle().getEntry("/"), path); //$NON-NLS-1$
        }
        catch (MalformedURLException exc) {
            return null;
        }

        descriptor = ImageDescriptor.createFromURL(url);
		return descriptor;
	}
		
	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		//getting resource bundle
		try {
			// A bundle with no resources leaves the field null, and getString then falls back to
			// returning keys.
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}	
}
