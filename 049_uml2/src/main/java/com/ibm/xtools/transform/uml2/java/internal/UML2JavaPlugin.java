package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.etools.lum.utils.LUMCheck;
import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.EmptyResourceBundle;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Main plugin class which provides access to the runtime and to the
 * plugin's localised strings.
 */
public class UML2JavaPlugin extends XToolsPlugin {

	private static UML2JavaPlugin plugin;
	private ResourceBundle resourceBundle;

	/**
	 * Constructs the plugin
	 * 
	 */
	public UML2JavaPlugin() {
		super();
		// Only the first plugin constructed becomes the shared instance that getDefault returns.
		if (null == plugin) {
			plugin = this;
		}
	}

	/**
	 * Returns a resource bundle for externalised strings. The bundle name is
	 * the package name of the plugin class followed by ".messages". If the
	 * bundle cannot be found, an empty bundle is used.
	 * 
	 * @return the ResourceBundle for this plugin
	 */
	@Override
	public ResourceBundle getResourceBundle() {
		// The bundle is loaded once and cached; a failed lookup caches the empty bundle, so the
		// search is not repeated.
		if (null != this.resourceBundle) {
			return this.resourceBundle;
		}

		// For example, a plugin class in package a.b searches for the bundle a.b.messages.
		String resourcePath = new StringBuffer(getClass().getPackage().getName()).append(".messages").toString(); //$NON-NLS-1$
		Locale locale = Locale.getDefault();
		ClassLoader classLoader = getClass().getClassLoader();
		try {
			this.resourceBundle = ResourceBundle.getBundle(resourcePath, locale, classLoader);
		} catch (MissingResourceException x) {
			Log.Error.getBundle(x, resourcePath);
			// An empty bundle keeps later lookups working; each missing key then falls back to the
			// key itself in localize.
			this.resourceBundle = new EmptyResourceBundle(resourcePath);
		}
		return this.resourceBundle;
	}

	/**
	 * Returns the resource manager for externalised strings of this plugin.
	 * 
	 * @return always <code>null</code>
	 */
	@Override
	public AbstractResourceManager getResourceManager() {
		return null;
	}
	
	/**
	 * Requests a product license and starts up this plug-in.
	 */
    @Override
	public void start(org.osgi.framework.BundleContext context)
        throws Exception
    {
		// The license is requested before the superclass startup runs.
		LUMCheck.requestLicense(this);
        super.start(context);
    }


	/**
	 * Returns the shared instance of this plugin
	 * 
	 * @return the single instance of this plugin
	 */
	public static UML2JavaPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the Eclipse plugin identifier for this plug-in.
	 * 
	 * @return the plug-in identifier
	 */
	public static String getId() {
		// This throws NullPointerException if no plugin instance has been constructed yet.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Convenience method which returns the workspace.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle corresponding to the
	 * given key.
	 * 
	 * @param key
	 *            the key for which to fetch a corresponding localised value
	 * @return the localised string for the given key value
	 */
	public static String localize(String key) {
		String result = null;
		try {
			result = getDefault().getResourceBundle().getString(key);
		} catch (MissingResourceException e) {
			Log.Error.localize(e, key);
			// A missing key is logged and the key itself is returned, so callers never get null
			// from here.
			result = key;
		}

		return result;
	}
}
