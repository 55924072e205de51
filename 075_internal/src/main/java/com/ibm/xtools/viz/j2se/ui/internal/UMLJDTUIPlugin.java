package com.ibm.xtools.viz.j2se.ui.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMFieldPreferencePage;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMMainPreferencePage;
import com.ibm.xtools.viz.j2se.ui.internal.am.preferences.AMMethodPreferencePage;
import com.ibm.xtools.viz.j2se.ui.internal.preferences.J2SESREPreferencePage;
import com.ibm.xtools.viz.j2se.ui.internal.preferences.TypePreferencePage;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The central class for the UMLJDTUI plug-in.
 * 
 * 
 */
public class UMLJDTUIPlugin extends XToolsUIPlugin {

	/**
	 * The UMLJDTUI singleton.
	 */
	private static UMLJDTUIPlugin plugin;

	/**
	 * The standard constructor.
	 * 
	 */
	public UMLJDTUIPlugin() {
		super();
		// Stores the singleton as soon as the platform builds the plug-in, so getDefault and
		// getPluginId return null until this constructor has run.
		plugin = this;
	}

	/**
	 * Gets the default instance of this plug-in.
	 * 
	 * @return the default instance of this plug-in.
	 */
	public static UMLJDTUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Gets our plugin ID
	 */
	public static String getPluginId() {
		// Calls getDefault without a null check, so calling this before the plug-in is constructed
		// throws a NullPointerException.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * doStartup
	 */
	protected void doStartup() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	/**
	 * The superclass defaults come first, then each preference page adds its own, so a later
	 * setDefault for the same key replaces an earlier one.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		super.initializeDefaultPreferences(store);
		TypePreferencePage.initDefaults(store);
		AMFieldPreferencePage.initDefaults(store);
		AMMethodPreferencePage.initDefaults(store);
		AMMainPreferencePage.initDefaults(store);
		J2SESREPreferencePage.initDefaults(store);

		// the method modifier automatic enablement states default to true
		// when the preferences do not exist yet. else they are left as they are
		store.setDefault("method_Abstract_Enable", true); //$NON-NLS-1$
		// setDefault changes only the default value, so a value the user has already stored for
		// these keys stays as it is.
		store.setDefault("method_Final_Enable", true); //$NON-NLS-1$
		store.setDefault("method_Native_Enable", true); //$NON-NLS-1$
		store.setDefault("method_Static_Enable", true); //$NON-NLS-1$
		store.setDefault("method_StrictFP_Enable", true); //$NON-NLS-1$
		store.setDefault("method_Synchronized_Enable", true); //$NON-NLS-1$
	}
}
