/*
 * Looks up localized messages by passing every call to the running plugin's getString. The key is
 * scoped by a Class or by a qualified class name, and an optional single argument or argument
 * array is supplied for substitution.
 */
package com.ibm.r2a.rules.rdj.internal.utils;

import com.ibm.r2a.rules.rdj.RDJPlugin;

/**
 * Holds no state, so each call asks the plugin instance that getDefault returns at that moment.
 */
public final class RDJMessages {

	public static String get(Class cls, String key) {
		return RDJPlugin.getDefault().getString(cls, key);
	}

	public static String get(Class cls, String key, Object arg) {
		return RDJPlugin.getDefault().getString(cls, key, arg);
	}

	public static String get(Class cls, String key, Object[] args) {
		return RDJPlugin.getDefault().getString(cls, key, args);
	}

	public static String get(String qualfiedClassName, String key) {
		return RDJPlugin.getDefault().getString(qualfiedClassName, key);
	}

	public static String get(String qualfiedClassName, String key, Object arg) {
		return RDJPlugin.getDefault().getString(qualfiedClassName, key, arg);
	}

	public static String get(String qualfiedClassName, String key, Object[] args) {
		return RDJPlugin.getDefault().getString(qualfiedClassName, key, args);
	}
}
