package com.ibm.rational.test.ct.ui.testsuite;

import com.ibm.rational.test.ct.ui.NXTUiPlugin;

/**
 * Access to the localized strings of the test suite UI.
 */
public class TestsuitePlugin {

	/** 
	 * Returns the localized string for the given key
	 */
	public static String getString(String key) {
		// Delegates to the UI plugin, which owns the resource bundle.
		return NXTUiPlugin.getString(key);
	}
}
