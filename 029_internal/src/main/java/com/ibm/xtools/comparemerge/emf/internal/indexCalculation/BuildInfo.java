package com.ibm.xtools.comparemerge.emf.internal.indexCalculation;

/**
 * Build information.
 */
public class BuildInfo {
	/**
	 * Joins four lines with newlines between them; the last line has no trailing newline.
	 */
	public static final String copyright = "Acme Confidential\n" + //$NON-NLS-1$
			"OCO Source Materials\n" + //$NON-NLS-1$
			"com.ibm.xtools.comparemerge.emf.internal.indexCalculation\n" + //$NON-NLS-1$
			"(c) Copyright Acme Corp. 2003,2004."; //$NON-NLS-1$
}
