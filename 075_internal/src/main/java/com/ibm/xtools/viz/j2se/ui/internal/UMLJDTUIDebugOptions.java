package com.ibm.xtools.viz.j2se.ui.internal;

/**
 * Contains the debug options for the UMLJDTUI plug-in.
 * 
 * 
 */
public final class UMLJDTUIDebugOptions {

	/**
	 * This class should never be instantiated.
	 */
	private UMLJDTUIDebugOptions() {
		// this doesn't do anything.
	}

	/**
	 * Every option key below is built on this one, so it reads the plug-in id while the class
	 * initialises and needs the plug-in singleton to be set first.
	 */
	public static final String DEBUG = UMLJDTUIPlugin.getPluginId() + "/debug";//$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG
			+ "/exceptions/catching";//$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG
			+ "/exceptions/throwing";//$NON-NLS-1$

	/**
	 * Each constant adds a path segment to DEBUG, giving a key of the form "<plugin
	 * id>/debug/methods/entering".
	 */
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering";//$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting";//$NON-NLS-1$

	public static final String METHODS_UNSUPPORTED = DEBUG
			+ "/methods/unsupported";//$NON-NLS-1$

	public static final String EVENTS_FIRING = DEBUG + "/events/firing";//$NON-NLS-1$

}
