package com.ibm.xtools.uml.diagrams.clazz.internal;

/**
 * Defines tracing for Class Diagram
 * 
 */
public final class ClassDiagramDebugOptions {

	/**
	 * Private Constructor - This class cannot be instantiated
	 */
	private ClassDiagramDebugOptions() {
		// do nothing
	}

	/**
	 * Option to turn on/off tracing for com.ibm.xtools.uml.diagrams.clazz.internal
	 */
	public static final String DEBUG = ClassDiagramPlugin.getPluginId()+"/debug"; //$NON-NLS-1$

	/**
	 * Trace option keys under DEBUG; each is the plugin id plus "/debug" plus a fixed suffix, so
	 * they are resolved when the class loads.
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG+"/exceptions/catching"; //$NON-NLS-1$
	public static final String EXCEPTIONS_THROWING = DEBUG+"/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG+"/methods/entering"; //$NON-NLS-1$
	public static final String METHODS_EXITING = DEBUG+"/methods/exiting"; //$NON-NLS-1$

}
