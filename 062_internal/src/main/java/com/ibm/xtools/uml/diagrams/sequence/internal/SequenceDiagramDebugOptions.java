package com.ibm.xtools.uml.diagrams.sequence.internal;

/**
 * Contains the various debug options for the Sequence Diagram Plugin
 * 
 */
public final class SequenceDiagramDebugOptions {

	/**
	 * Default Constructor
	 */
	private SequenceDiagramDebugOptions() {
		super();
	}

	/**
	 * Every option key is built on the plugin id, so loading this class before the plugin
	 * singleton is set fails when getPluginId dereferences a null instance.
	 */
	public static final String DEBUG = SequenceDiagramPlugin.getPluginId()
			+ "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG
			+ "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG
			+ "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG
			+ "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG
			+ "/methods/exiting"; //$NON-NLS-1$

}
