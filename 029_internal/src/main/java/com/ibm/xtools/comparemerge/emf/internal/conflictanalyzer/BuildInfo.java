/*
 * Holds one public constant, a multi-line notice string for the conflictanalyzer package, and
 * nothing else.
 */
package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

public class BuildInfo {

	/** 
	 * The copyright string.
	 */
	public static final String copyright =
		"Example Confidential\n" +
		"OCO Source Materials\n" +
		"com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer\n" +
		"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
	
}
