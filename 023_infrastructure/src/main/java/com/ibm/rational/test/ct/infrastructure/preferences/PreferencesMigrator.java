/*
 * Moves single preference values from an instance-scope node, named by a plug-in id, into another
 * plug-in's preference store. The constructor binds both stores once. Callers then move keys one
 * at a time, choosing the string or boolean conversion, and can check whether a key still exists
 * in the old node.
 */
package com.ibm.rational.test.ct.infrastructure.preferences;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.Preferences;

/**
 * Utility class used to migrate old plugin preferences to new ones as defined
 * into the corePlugin preference manager.
 *
 */
public class PreferencesMigrator {
	
	private Preferences oldPluginPreferences;
	private org.eclipse.core.runtime.Preferences newPluginPreferences;
	
	
	public PreferencesMigrator(Plugin plugin, String preferencePluginId){
		oldPluginPreferences = ((IEclipsePreferences)Platform.getPreferencesService().getRootNode().node(InstanceScope.SCOPE)).node(preferencePluginId);
		newPluginPreferences = plugin.getPluginPreferences();
	}
	
	
	public void convertStringPreference(String preferenceName){
		String preProperty;
		
		// Keys that are absent from the old node are skipped, so the new store keeps whatever
		// value it already had.
		if( (preProperty = oldPluginPreferences.get(preferenceName, null)) != null ) {
			newPluginPreferences.setValue(preferenceName, preProperty);
			oldPluginPreferences.remove(preferenceName);
		}
		
	}
	
	public void convertBooleanPreference(String preferenceName, boolean defaultValue){
		// Unlike the string case, this always writes: a missing key stores defaultValue in the new
		// store.
		boolean preProperty = oldPluginPreferences.getBoolean(preferenceName, defaultValue);
		
		newPluginPreferences.setValue(preferenceName, preProperty);
		oldPluginPreferences.remove(preferenceName);
	}
	
	public boolean testOldPluginPreference(String oldPreferenceKey){
		return (oldPluginPreferences.get(oldPreferenceKey, null) != null) ? true : false;
	}

}
