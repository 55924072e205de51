package com.ibm.xtools.uml.diagram.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.preferences.ConnectorsPreferencePage;
import com.ibm.xtools.uml.diagram.internal.preferences.ShapesPreferencePage;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The controller object for the uml diagram plugin
 */
public class UMLDiagramPlugin extends XToolsUIPlugin {

	/**
	 * The singleton instance of this class.
	 * 
	 */
	private static UMLDiagramPlugin plugin;

	/**
	 * Create an instance of this plugin
	 * 
	 */
	public UMLDiagramPlugin() {
		super();

		// The static singleton is set on construction; getInstance and getPluginId return null or
		// fail before this runs.
		plugin = this;
	}

	/**
	 * Return the singleton instance of this plugin.
	 * 
	 * @return the singleton instance
	 */
	public static UMLDiagramPlugin getInstance() {
		return plugin;
	}

	/**
	 * @return the plugin identifier
	 */
	public static String getPluginId() {
		// Fails with NullPointerException if called before the plugin is constructed;
		// UMLDiagramDebugOptions builds its constants from this.
		return getInstance().getBundle().getSymbolicName();
	}

	public AbstractResourceManager getResourceManager() {
		return UMLDiagramResourceManager.getInstance();
	}

	protected void doStartup() {
		super.doStartup();
	}

	/**
	 * Sets the default values of this plugin's preferences.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {

		// Inherited defaults are set first so the defaults set here can override shared keys.
		super.initializeDefaultPreferences(store);
		store.setDefault(IPreferenceConstants.PREF_SHOW_OPERATIONS, true);
		store.setDefault(IPreferenceConstants.PREF_SHOW_ATTRIBUTES, true);
		// The shape and connector pages set the defaults for their own preference keys.
		ShapesPreferencePage.initDefaults(store);
		ConnectorsPreferencePage.initDefaults(store);

	}

}
