package com.ibm.rational.test.ct.execution;

import com.ibm.rational.test.ct.infrastructure.log.Log;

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
public class NXTExecutionCore extends Plugin {
	//The shared instance.
	private static NXTExecutionCore plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	/**
	 * The constructor.
	 */
	public NXTExecutionCore() {
		// The last constructed instance becomes the shared one returned by getDefault().
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static NXTExecutionCore getDefault() {
		// Null until the plugin has been constructed by the platform.
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getString(String key) {
		// The bundle is null if start() failed to load it, so bundle.getString would throw a
		// NullPointerException here rather than fall back to the key.
		ResourceBundle bundle = NXTExecutionCore.getDefault().getResourceBundle();
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key is returned unchanged, so callers still get readable text.
			return key;
		}
	}
	
    public static String getString(String key, Object value)
    {
        // The looked-up text is used as a MessageFormat pattern, with value filling placeholder
        // {0}.
        return MessageFormat.format(getString(key), value);
    }
	
    public static String getString(String key, Object[] values)
    {
        return MessageFormat.format(getString(key), values);
    }
    
	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
    
	/**
	 * This method is called when the plug-in is started
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	    // Loaded in start() rather than in the constructor because getBundle() is only available
	    // once the plugin is started.
	    try { resourceBundle= Platform.getResourceBundle(getBundle()); } 
	    catch (MissingResourceException x) {
			resourceBundle = null;
			Log.error(this, 3551, "Unable to load resource bundle");
	    }
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
}
