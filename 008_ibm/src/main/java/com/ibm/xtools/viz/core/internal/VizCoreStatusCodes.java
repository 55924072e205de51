package com.ibm.xtools.viz.core.internal;

/**
 * Status codes for the UML Visualization Core plugin.
 * <p>
 * <b> <font color="#FF0000">IMPLEMENTATIONS SHOULD NOT USE THIS INTERFACE.
 * </font> </b>
 * </p>
 * This class is subject to change.
 */
public final class VizCoreStatusCodes {

	/** No problems encountered */
	public static final int OK = 0;
	/** Indicates general failure. */
	public static final int GENERAL_FAILURE = 1;
	/** Indicates that the URI scheme of an object is not supported. */
	public static final int UNSUPPORTED_URI = 2;

	/** Indicates a synchronize problem */
	public static final int SYNCHRONIZE_FAILURE = 10;
	/** Indicates that a model element could not be resolved. */
	public static final int RESOLVE_FAILURE = 11;
	/** Indicates that a model could not be deleted. */
	public static final int DELETE_MODEL_FAILURE = 12;
	

	/**
	 * Do not allow instantiation
	 */
	private VizCoreStatusCodes() {}

}
