package com.ibm.xtools.uml.diagram.interaction.internal;

/**
 * Debug options for com.ibm.xtools.uml.diagram.interaction.
 * 
 */
public final class InteractionDebugOptions
{

	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private InteractionDebugOptions()
	{
	}

	/**
	 * debug options root.
	 */
	public static final String DEBUG = InteractionPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	/**
	 * trace catching all exceptions.
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	/**
	 * trace throwing exceptions.
	 */
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	/**
	 * trace entering methods.
	 */
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	/**
	 * trace exiting methods.
	 */
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
