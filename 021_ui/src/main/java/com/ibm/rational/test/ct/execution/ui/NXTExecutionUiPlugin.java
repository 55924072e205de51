/*
 * Eclipse UI plugin class that keeps the most recently constructed instance in a static field and
 * loads its resource bundle when the platform starts it. The static getString helpers read that
 * bundle through getDefault(), so an instance must exist before they are called. Before start, or
 * if no bundle loads, they return the key itself.
 */
package com.ibm.rational.test.ct.execution.ui;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class NXTExecutionUiPlugin extends AbstractUIPlugin {
    private static NXTExecutionUiPlugin plugin;
    private ResourceBundle resourceBundle;
    

    public NXTExecutionUiPlugin() {
		super();
		plugin=this;
	}
    

	public static NXTExecutionUiPlugin getDefault() {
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
		ResourceBundle bundle= NXTExecutionUiPlugin.getDefault().getResourceBundle();
		try {
			// A null bundle and a missing key both fall back to the key.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	public static String getString(String key,Object arg) {
		// The looked-up text is the MessageFormat pattern for one argument, e.g. 'Run {0}' with
		// arg 'x' gives 'Run x'; an unfound key becomes the pattern itself.
		return MessageFormat.format(getString(key),arg);
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
    
    
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

}
