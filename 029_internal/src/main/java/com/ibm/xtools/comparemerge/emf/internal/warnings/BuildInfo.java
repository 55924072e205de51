package com.ibm.xtools.comparemerge.emf.internal.warnings;

/**
 * Placeholder class to attach copyright notice
 */
public class BuildInfo {

	/**
	 * Copyright notice
	 */
	public static final String copyright =

	"IBM Confidential\n" + //$NON-NLS-1$ 
			"OCO Source Materials\n" + //$NON-NLS-1$ 
			"com.ibm.xtools.comparemerge.emf.internal.warnings\n" + //$NON-NLS-1$
			"(c) Copyright IBM Corp. 2003,2004.";  //$NON-NLS-1$ 

}
