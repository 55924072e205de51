/*
 * Debug option keys for tracing caught and thrown exceptions and method entry and exit, each a
 * path under the plug-in's symbolic name.
 */
package com.ibm.xtools.uml.ui.properties.internal;

/**
 * UMLPropertiesDebugOptions
 */
public final class UMLPropertiesDebugOptions {

	private UMLPropertiesDebugOptions() {
		// static members only
	}
	
	/**
	 * This is computed when the class loads, so the plug-in instance must already exist, or
	 * getPluginId fails.
	 */
	public static final String DEBUG = UMLPropertiesPlugin.getPluginId()+"/debug"; //$NON-NLS-1$
	public static final String EXCEPTIONS_CATCHING = DEBUG+"/exceptions/catching"; //$NON-NLS-1$
	public static final String EXCEPTIONS_THROWING = DEBUG+"/exceptions/throwing"; //$NON-NLS-1$
	public static final String METHODS_ENTERING = DEBUG+"/methods/entering"; //$NON-NLS-1$
	public static final String METHODS_EXITING = DEBUG+"/methods/exiting"; //$NON-NLS-1$
}
