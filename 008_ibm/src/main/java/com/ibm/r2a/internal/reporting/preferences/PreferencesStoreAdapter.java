/*
 * Subclasses only have to implement the getter, default and setter methods of IPreferenceStore.
 * Listeners registered through this base are dropped, so any change notification must come from
 * the backing store itself.
 */
package com.ibm.r2a.internal.reporting.preferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * Base preference store whose listener and putValue methods do nothing.
 */
public abstract class PreferencesStoreAdapter implements IPreferenceStore {

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
	}

	public void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
	}
	
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
	}

	public void putValue(String name, String value) {
	}
}
