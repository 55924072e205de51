package com.ibm.rational.test.ct.infrastructure.ui.preferences;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.service.prefs.Preferences;

/**
 * This class provides helpers functions to migrate UI-specific preferences
 * (font, colors, ...) from an old plugin preference node to a new plugin preference store.<br>
 * <br>
 * To achieve this, it provides functions to read the old plugins preference stores, and write them
 * in the new preference stores. 
 *
 */
public class UiPreferencesMigrator {

	private IPreferenceStore oldPluginPreferences;

	private IPreferenceStore newPluginPreferences;

	/**
	 * @param plugin The new (active) plugin that contains the new (active) preference store.
	 * @param oldNodeName The name of the old plugin configuration that contains the old preference store
	 */
	public UiPreferencesMigrator (AbstractUIPlugin plugin, String oldNodeName) {
		// Receives migrated values and supplies defaults for reads of absent old keys.
		newPluginPreferences = plugin.getPreferenceStore();
		
		// Only the instance scope is migrated; values kept in other scopes are untouched.
		IEclipsePreferences p = (IEclipsePreferences)Platform.getPreferencesService().getRootNode().node(InstanceScope.SCOPE);
		// node() creates the child if absent, so an unknown name yields an empty node and every
		// key is skipped.
		Preferences oldPreferences = p.node(oldNodeName);
		
		// Wrapping lets PreferenceConverter parse the old raw strings; unset keys fall back to the
		// new store's defaults.
		oldPluginPreferences = new CompatibilityPreferenceStore (oldPreferences, newPluginPreferences);
	}

	/**
	 * Convert an RGB preference from the old preference store to the new preference store.
	 * @param name
	 */
	public void convertRGBPreference (String name) {
		// Absent old keys are skipped so the new store's value is not overwritten with a default.
		if (oldPluginPreferences.isDefault(name)) {
			return;
		}
		
		// Copy first, then clear the old key; if parsing or writing throws, the old value stays
		// for a retry.
		RGB value = PreferenceConverter.getColor(oldPluginPreferences, name);
		PreferenceConverter.setValue(newPluginPreferences, name, value);
		oldPluginPreferences.setToDefault(name);
	}

	/**
	 * Same rules as convertRGBPreference, for a single FontData value.
	 */
	public void convertFontData (String name) {
		if (oldPluginPreferences.isDefault(name)) {
			return;
		}
		
		FontData value = PreferenceConverter.getFontData(oldPluginPreferences, name);
		PreferenceConverter.setValue(newPluginPreferences, name, value);
		oldPluginPreferences.setToDefault(name);
	}

	/**
	 * Same rules as convertRGBPreference, for a FontData array value.
	 */
	public void convertFontDataArray (String name) {
		if (oldPluginPreferences.isDefault(name)) {
			return;
		}
		
		FontData[] value = PreferenceConverter.getFontDataArray(oldPluginPreferences, name);
		PreferenceConverter.setValue(newPluginPreferences, name, value);
		oldPluginPreferences.setToDefault(name);
	}
}
