package com.ibm.xtools.uml.diagram.interaction.internal;

/**
 * Status codes for com.ibm.xtools.uml.diagram.interaction.
 * 
 */
public final class InteractionStatusCodes
{

	/**
	 * Used to mark non-errors.
	 */
	public static final int OK = 0;

	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private InteractionStatusCodes()
	{
	}
}
