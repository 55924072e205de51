package com.ibm.xtools.uml.diagrams.idef1x.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagrams.idef1x.internal.l10n.IDEF1XResourceMgr;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Implements a bundle for the IDEF1X domain.
 *
 */
public class Idef1xPlugin
extends XToolsUIPlugin {
	
	/**
	 * the one instance of this plugin.
	 */
	private static Idef1xPlugin plugin;

	/**
	 * keep track of the plugins .properties resource bundle.
	 */
	private ResourceBundle resourceBundle;

	/**
	 * Constructor
	 * 
	 */
	public Idef1xPlugin(){
		// The static instance is set in the constructor, so getInstance(), getDefault() and
		// getPluginId() return null until the platform has constructed the plugin.
		super();
		plugin = this;
		try
		{
			// A missing bundle is tolerated here; with a null bundle, getResourceString falls back
			// to returning the key itself.
			resourceBundle = ResourceBundle.getBundle("com.ibm.xtools.uml.diagrams.idef1x.Idef1xPluginResources"); //$NON-NLS-1$
		}
		catch (MissingResourceException e)
		{
			resourceBundle = null;
		}
	}
	
	/**
     * Used by static factories to reference a java.lang.Class.
     * @return one instance of this plugin.
     */
	public static Idef1xPlugin getInstance(){
		return plugin;
	}
	
	/**
     * @return pluginID
     */
    public static String getPluginId() {
        // Fails with a NullPointerException if called before the plugin has been constructed.
        return getInstance().getBundle().getSymbolicName();
    }

	/**
	 * Returns the shared instance.
	 */
	public static Idef1xPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// The bundle may be null; both the null case and a missing key yield the key unchanged, so
		// callers always get a non-null string for a non-null key.
		ResourceBundle bundle =  Idef1xPlugin.getDefault().getResourceBundle();
		try
		{
			return ((bundle != null) ? bundle.getString(key) : key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	/**
	 * Returns the resource bundle manager that provides access to
	 * all messages contained in the plug-in.
	 * @return manager for all messages
	 */
	@Override
	public AbstractResourceManager getResourceManager() {
		// Messages go through the shared resource manager, separate from the properties bundle
		// loaded in the constructor.
		return IDEF1XResourceMgr.getInstance();
	}

	/**
	 * Returns the plugin's resource properties resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
}
