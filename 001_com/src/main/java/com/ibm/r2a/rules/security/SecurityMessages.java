/*
 * Static shortcuts that pass an owner, a key and any arguments unchanged to getString on
 * SecurityPlugin.getDefault().
 */
package com.ibm.r2a.rules.security;

public final class SecurityMessages {
	
	public static String get(Class<?> clazz, String key) {
		return SecurityPlugin.getDefault().getString(clazz, key);
	}
	
	public static String get(Class<?> clazz, String key, Object arg) {
		return SecurityPlugin.getDefault().getString(clazz, key, arg);
	}
	
	public static String get(Class<?> clazz, String key, Object[] args) {
		return SecurityPlugin.getDefault().getString(clazz, key, args);
	}
	
	/**
	 * The owner may be given as a String, such as the prefix AbstractSecurityRefactoring builds,
	 * instead of a Class.
	 */
	public static String get(String clazz, String key) {
		return SecurityPlugin.getDefault().getString(clazz, key);
	}
	
	public static String get(String clazz, String key, Object arg) {
		return SecurityPlugin.getDefault().getString(clazz, key, arg);
	}
	
	public static String get(String clazz, String key, Object[] args) {
		return SecurityPlugin.getDefault().getString(clazz, key, args);
	}

}
