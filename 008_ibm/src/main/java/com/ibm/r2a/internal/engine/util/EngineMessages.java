/*
 * Static facade that resolves localized strings through the rule engine plugin's default instance.
 * Each string is looked up by a property key plus either a calling class or a bundle name, with
 * no, one or several substitution arguments.
 */
package com.ibm.r2a.internal.engine.util;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

public final class EngineMessages {

    /**
     * The plugin's default instance must already exist, since every overload dereferences it
     * directly.
     */
    public static String get(Class callingClass, String propertyKey) {
        return R2ARuleEnginePlugin.getDefault().getString(callingClass, propertyKey);
    }

    public static String get(Class callingClass, String propertyKey, Object arg1) {
        return R2ARuleEnginePlugin.getDefault().getString(callingClass, propertyKey, arg1);
    }
    
    /**
     * Array form for templates that take more than one argument.
     */
    public static String get(Class callingClass, String propertyKey, Object[] args) {
        return R2ARuleEnginePlugin.getDefault().getString(callingClass, propertyKey, args);
    }
    
    public static String get(String bundle, String propertyKey) {
        return R2ARuleEnginePlugin.getDefault().getString(bundle, propertyKey);
    }

    public static String get(String bundle, String propertyKey, Object arg1) {
        return R2ARuleEnginePlugin.getDefault().getString(bundle, propertyKey, arg1);
    }
    
    public static String get(String bundle, String propertyKey, Object[] args) {
        return R2ARuleEnginePlugin.getDefault().getString(bundle, propertyKey, args);
    }

	
	/**
	 * Constructor.
	 */
	private EngineMessages() {
		super();
	}
}
