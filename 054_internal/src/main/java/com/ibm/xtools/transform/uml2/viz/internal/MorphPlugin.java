package com.ibm.xtools.transform.uml2.viz.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.transform.uml2.viz.internal.l10n.ResourceManager;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Plug-in life cycle class.
 */
public class MorphPlugin
	extends XToolsUIPlugin
{
	/**
	 * Set by the constructor, so it stays null until the platform has built this plug-in;
	 * getInstance and getPluginId depend on that.
	 */
	private static MorphPlugin plugin;

	/**
	 * 
	 */
	public MorphPlugin() {
		super();
		// Publishes the instance for the static accessors; a second construction would replace the
		// first.
		plugin = this;
	}

	/**
	 * Returns this plugin instance.
	 * 
	 * @return plugin instance
	 */
	public static MorphPlugin getInstance() {
		return plugin;
	}

	/**
	 * Returns the current workspace.
	 * 
	 * @return workspace instance
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the plug-in id of this plugin
	 * 
	 * @return plugin id
	 */
	public static String getPluginId() {
		// Fails with a NullPointerException if called before the plug-in is constructed, which
		// includes class loading of MorphPluginDebugOptions.
		return getInstance().getBundle().getSymbolicName();
	}

	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	/**
	 * Sets the replace preference to true by default.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		// The preference key is the localized value of the key string, not the key itself, so the
		// stored setting is tied to the active translation; MorphPreferencePage builds its key the
		// same way and must stay in step.
		store.setDefault(ResourceManager.getI18NString("Morph.PreferencesReplaceLabel"), //$NON-NLS-1$
				true);
	}

}
