/*
 * Forwards plug-in and message lookups to NXTUiPlugin and adds an array form that fills the
 * looked-up pattern with MessageFormat; the single-argument form wraps its argument in a
 * one-element array.
 */
package com.ibm.rational.test.ct.ui.dataeditor;

import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.text.MessageFormat;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DataPlugin {


	public static AbstractUIPlugin getDefault() {
		return NXTUiPlugin.getDefault();
	}
	
	/**
	 * Returns the key itself when no bundle is loaded or the key is missing, so formatting then
	 * works on the key text.
	 */
	public static String getString(String key) {
		return NXTUiPlugin.getString(key);
	}
	
	public static String getString(String key, Object arg) {
		return getString(key, new Object[]{arg});
	}

	public static String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}

}
