package com.ibm.xtools.uml.diagrams.sequence.internal;

/**
 * Contains the status codes for the Sequence Diagram plugin.
 */
public final class SequenceDiagramStatusCodes
{

	/**
	 * Generic "ok" status code;
	 */
	public static final int OK = 0;

	/**
	 * No public constructor.
	 */
	private SequenceDiagramStatusCodes()
	{
		super();
	}

}
