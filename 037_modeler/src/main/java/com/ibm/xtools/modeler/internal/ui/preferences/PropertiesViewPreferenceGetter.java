package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.modeler.internal.ModelerPlugin;

/**
 * Convenience class for getting properties view preferences from the preference store.
 *
 */
public class PropertiesViewPreferenceGetter {
	
	/**
	 * The instance is created eagerly in the static initializer, so getInstance always returns the
	 * same non-null object.
	 */
	private static PropertiesViewPreferenceGetter instance;
	
	// construct the singleton
	static   {
		instance = new PropertiesViewPreferenceGetter();
	}
	
	// the singleton is only created by this class
	private PropertiesViewPreferenceGetter() {
		super();
	}

	/** 
	 * show suppressed properties
	 * return true if suppressed properties are to be shown; otherwise false
	 */
	public boolean getShowSuppressedElements() {
		// The store is read on every call, so the value is always the current setting and is never
		// cached.
		return ModelerPlugin.getInstance().getPreferenceStore().getBoolean( "propertiesview.showsuppressed"); //$NON-NLS-1$
	}
	
	/** 
	 * put alias on general tab
	 * return true if alias is to be put on the general tab; otherwise false
	 */
	public boolean getAliasOnGeneralTab() {
		return ModelerPlugin.getInstance().getPreferenceStore().getBoolean("propertiesview.aliasongeneraltab"); //$NON-NLS-1$
	}

	/**
	 * Returns the only instance of this class.
	 */
	public static PropertiesViewPreferenceGetter getInstance() {
		return instance;
	}

}
