/*
 * Acts as the plug-in's activator and shared access point. The constructor stores the instance in
 * a static field, and start loads the resource bundle and class loader that the static helpers
 * later read. String lookups go through getDefault, so they need the plug-in to exist. Until start
 * has loaded a bundle, or when none is found, each key is returned unchanged.
 */
package com.ibm.rational.test.ct.generation;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class NXTGenerationPlugin extends AbstractUIPlugin {

    private static NXTGenerationPlugin plugin;

    public NXTGenerationPlugin() {
	super();
	// Each new instance replaces the stored one, so getDefault returns the one built last.
	plugin = this;
    }
    public void start(BundleContext context) throws Exception {
	super.start(context);
	try {
		try {
			// A missing bundle is not an error: the field stays null and getString then falls back
			// to returning the key.
			fResourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			fResourceBundle = null;
		}
		loader = getClass().getClassLoader();
	} catch (Exception e) {
		fResourceBundle = null;
	}
    }

    /**
     * Returns the shared instance.
     */
    public static NXTGenerationPlugin getDefault() {
	return plugin;
    }

    /**
     * Returns the workspace instance.
     */
    public static IWorkspace getWorkspace() {
	return ResourcesPlugin.getWorkspace();
    }

    public static String getString(String key) {
	ResourceBundle bundle = getDefault().getResourceBundle();
	try {
		// With no bundle, or no entry for the key, the key itself comes back, for example
		// "wizard.title" returns "wizard.title".
		return (bundle != null) ? bundle.getString(key) : key;
	} catch (MissingResourceException e) {
		return key;
	}
    }

    public static String getString(String key, Object arg) {
      // The looked-up text is a MessageFormat pattern, so the text "Saved {0}" with arg "A" gives
      // "Saved A".
      return MessageFormat.format(getString(key), new Object[] { arg });
    }
    
    public static String getString(String key, Object[] args) {
    	return MessageFormat.format(getString(key), args);
      }

    /**
     * Returns the plugin's resource bundle,
     */
    public ResourceBundle getResourceBundle() {
        return fResourceBundle;
    }



    // Ressource Bundle
    private ResourceBundle fResourceBundle;

    /**
     * Static but set only by start, so getRessourceAsStream needs start to have run first.
     */
    private static ClassLoader loader;

	//Load a resource through the plugin's class loader
	public static InputStream getRessourceAsStream( String filename ) {
		return loader.getResourceAsStream(filename);
	}

	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}
}
