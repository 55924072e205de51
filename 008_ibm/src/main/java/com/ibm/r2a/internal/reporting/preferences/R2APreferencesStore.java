/*
 * Adapts a core-runtime Preferences object to the JFace IPreferenceStore interface, so a JFace
 * field editor can read and write plugin preferences. Every method shown forwards to the wrapped
 * object with the same name and arguments. Listener registration and putValue are inherited from
 * PreferencesStoreAdapter and do nothing. Listeners added through this store are therefore never
 * told of changes, while listeners added directly on the wrapped Preferences, such as
 * PreferencesInitializer's, still are.
 */
package com.ibm.r2a.internal.reporting.preferences;

import org.eclipse.core.runtime.Preferences;

public class R2APreferencesStore
extends PreferencesStoreAdapter {
	
	/**
	 * This is set once in the constructor and never replaced. Nothing checks for null, so a null
	 * here makes every method throw NullPointerException.
	 */
	private Preferences prefs;
	
	public R2APreferencesStore(Preferences prefs) {
		super();
		this.prefs = prefs;
	}

	public boolean contains(String name) {
		return prefs.contains(name);
	}

	public boolean getBoolean(String name) {
		return prefs.getBoolean(name);
	}

	public boolean getDefaultBoolean(String name) {
		return prefs.getDefaultBoolean(name);
	}

	public double getDefaultDouble(String name) {
		return prefs.getDefaultDouble(name);
	}

	public float getDefaultFloat(String name) {
		return prefs.getDefaultFloat(name);
	}

	public int getDefaultInt(String name) {
		return prefs.getDefaultInt(name);
	}

	public long getDefaultLong(String name) {
		return prefs.getDefaultLong(name);
	}

	public String getDefaultString(String name) {
		return prefs.getDefaultString(name);
	}

	public double getDouble(String name) {
		return prefs.getDouble(name);
	}

	public float getFloat(String name) {
		return prefs.getFloat(name);
	}

	public int getInt(String name) {
		return prefs.getInt(name);
	}

	public long getLong(String name) {
		return prefs.getLong(name);
	}

	public String getString(String name) {
		return prefs.getString(name);
	}

	public boolean isDefault(String name) {
		return prefs.isDefault(name);
	}

	/**
	 * Reports the wrapped object's dirty state. This class has no storage of its own.
	 */
	public boolean needsSaving() {
		return prefs.needsSaving();
	}

	public void setDefault(String name, double value) {
		prefs.setDefault(name, value);
	}

	public void setDefault(String name, float value) {
		prefs.setDefault(name, value);
	}

	public void setDefault(String name, int value) {
		prefs.setDefault(name, value);
	}

	public void setDefault(String name, long value) {
		prefs.setDefault(name, value);
	}

	public void setDefault(String name, String defaultObject) {
		prefs.setDefault(name, defaultObject);
	}

	public void setDefault(String name, boolean value) {
		prefs.setDefault(name, value);
	}

	/**
	 * Resets the key to the value given through setDefault; for "reportpreferences" that is the
	 * XML written by PreferencesInitializer.
	 */
	public void setToDefault(String name) {
		prefs.setToDefault(name);
	}

	public void setValue(String name, double value) {
		prefs.setValue(name, value);
	}

	public void setValue(String name, float value) {
		prefs.setValue(name, value);
	}

	public void setValue(String name, int value) {
		prefs.setValue(name, value);
	}

	public void setValue(String name, long value) {
		prefs.setValue(name, value);
	}

	/**
	 * For "reportpreferences", a write that changes the value notifies PreferencesInitializer's
	 * listener, which clears its cached registry.
	 */
	public void setValue(String name, String value) {
		prefs.setValue(name, value);
	}

	public void setValue(String name, boolean value) {
		prefs.setValue(name, value);
	}



}
