/*
 * Stand-in for the Hyades/TPTP profiling user interface plug-in (org.eclipse.hyades.trace.ui.UIPlugin):
 * its preferences (the profiler's defaults), messages and the resource set of the profiling models.
 */
package org.eclipse.hyades.trace.ui;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.util.HierarchyResourceSetImpl;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * The profiling user interface: preferences, messages and models.
 */
public class UIPlugin {

	private static final UIPlugin INSTANCE = new UIPlugin();

	/**
	 * Without a file, this store keeps values only in memory; a real plug-in's preference store is
	 * saved with the workspace.
	 */
	private final PreferenceStore preferenceStore = new PreferenceStore();

	private final Preferences preferences = new Preferences();

	private UIPlugin() {
		preferenceStore.setDefault("localhost_port", 10002); //$NON-NLS-1$
		preferenceStore.setDefault("prj_name", "ProfileProject"); //$NON-NLS-1$ //$NON-NLS-2$
		preferenceStore.setDefault("mon_name", "DefaultMonitor"); //$NON-NLS-1$ //$NON-NLS-2$
		preferences.setDefault("localhost_port", 10002); //$NON-NLS-1$
		preferences.setDefault("prj_name", "ProfileProject"); //$NON-NLS-1$ //$NON-NLS-2$
		preferences.setDefault("mon_name", "DefaultMonitor"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the plug-in
	 */
	public static UIPlugin getDefault() {
		return INSTANCE;
	}

	/**
	 * @return the profiling preferences
	 */
	public IPreferenceStore getPreferenceStore() {
		return preferenceStore;
	}

	/**
	 * @return the profiling preferences
	 */
	public Preferences getPluginPreferences() {
		return preferences;
	}

	/**
	 * @return the resource set of the profiling models
	 */
	public ResourceSet getResourceSet() {
		return HierarchyResourceSetImpl.getInstance();
	}

	/**
	 * @return the workspace the profiling models are kept in
	 */
	public static IWorkspace getPluginWorkbench() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * @return the message of the key: the key itself ("STR_INCLUDE" is "Include")
	 */
	public static String getResourceString(String key) {
		if ("STR_INCLUDE".equals(key)) //$NON-NLS-1$
			return "Include"; //$NON-NLS-1$
		if ("STR_EXCLUDE".equals(key)) //$NON-NLS-1$
			return "Exclude"; //$NON-NLS-1$
		return key;
	}
}
