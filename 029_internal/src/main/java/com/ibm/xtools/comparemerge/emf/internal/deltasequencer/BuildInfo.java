package com.ibm.xtools.comparemerge.emf.internal.deltasequencer;

public class BuildInfo {
	
	/**
	 * This is a marker string only; nothing in the code shown reads it.
	 */
	public static final String copyright = "IBM Confidential\nOCO Source Materials\ncom.ibm.xtools.comparemerge.emf.internal.deltasequencer\n" //$NON-NLS-1$
			+ "(c) Copyright IBM Corp. 2003,2004."; //$NON-NLS-1$

}
