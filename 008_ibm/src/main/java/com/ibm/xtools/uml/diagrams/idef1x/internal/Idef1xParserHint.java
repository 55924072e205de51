package com.ibm.xtools.uml.diagrams.idef1x.internal;

/**
 * Hint used by the IDEF1X parser provider when creating textual parsers.
 * 
 */
public class Idef1xParserHint {
	/**
	 * the primary keys compartment parser hint.
	 */
	public static final String PRIMARYKEYS = "PrimaryKeys"; //$NON-NLS-1$

	/**
	 * the non-primary keys compartment parser hint.
	 */
	public static final String NONPRIMARYKEYS = "NonPrimaryKeys"; //$NON-NLS-1$

	/**
	 * the compartment parser hint for refreshing connectors.
	 */
	public static final String REFRESHCONNECTORS_COMPARTMENT = "RefreshConnectors"; //$NON-NLS-1$

}
