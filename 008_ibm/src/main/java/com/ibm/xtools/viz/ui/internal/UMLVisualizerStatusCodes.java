package com.ibm.xtools.viz.ui.internal;

/**
 * The STATUS codes for the UML Visualizer Plugin.
 */
public final class UMLVisualizerStatusCodes
{

	/**
	 * This code indicates the STATUS is OK.
	 */
	public static final int OK = 0;

	/**
	 * This code indicates the STATUS is ERROR.
	 */
	public static final int ERROR = 1;

	/**
	 * This code indicates that a low-level resource problem was encountered.
	 */
	public static final int RESOURCE_FAILURE = 5;

	/**
	 * This code indicates that an unexpected exception was caught.
	 */
	public static final int GENERAL_UI_FAILURE = 6;

	/**
	 * This code indicates that an error occurred with the Java model.
	 */
	public static final int JAVA_MODEL_FAILURE = 300;

	/**
	 * Private constructor to prevent instantiation of this class.
	 */
	private UMLVisualizerStatusCodes()
	{
		// Do nothing
	}

}
