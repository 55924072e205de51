package com.ibm.xtools.viz.datamodel.internal;

/**
 * The debug options of the data model visualization.
 */
public final class DatamodelDebugOptions {

	/**
	 * Holds constants only. Keys are built on the plug-in id, for example
	 * com.ibm.xtools.viz.datamodel/debug/exceptions/catching.
	 */
	private DatamodelDebugOptions() {
		super();
	}

	/** Top-level debug option of the plug-in. */
	public static final String DEBUG = DatamodelPluin.PLUGIN_ID + "/debug"; //$NON-NLS-1$

	/** Traces the exceptions caught. */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
}
