package com.ibm.xtools.viz.j2se.internal;

/**
 * The <code>J2SEVizDebugOptions</code> class is intended to combine all debug
 * options of this viz provider and should be kept up-to-date.
 */
public final class J2SEVizDebugOptions {

	/**
	 * Makes this a utility class that can not be instantiated.
	 */
	private J2SEVizDebugOptions() {
		// The private constructor stops instantiation; all members are static constants.
		super();
	}

	/** Global debug options */
	public static final String DEBUG = J2SEVizPlugin.getPluginId()
			+ "/debug"; //$NON-NLS-1$

	/** Debug options for catching exceptions */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	/** Debug options for throwing exceptions */
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	/** Debug options for methods enter */
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
	
	/** Debug options for methods exit */
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
	
	/** Debug options for unsupported notifications */
	public static final String METHODS_UNSUPPORTED = DEBUG + "/methods/unsupported"; //$NON-NLS-1$

	/** Debug options for fired events */
	public static final String EVENTS_FIRING = DEBUG + "/events/firing"; //$NON-NLS-1$
	
}
