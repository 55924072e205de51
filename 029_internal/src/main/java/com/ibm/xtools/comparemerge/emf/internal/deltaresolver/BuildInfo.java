package com.ibm.xtools.comparemerge.emf.internal.deltaresolver;

/**
 * This class contains copyright information.
 */

public class BuildInfo {
	public static final String copyright = "IBM Confidential"
		+ "\n" //$NON-NLS-1$
		+ "OCO Source Materials" //$NON-NLS-1$
		+ "\n" //$NON-NLS-1$
		+ "com.ibm.xtools.comparemerge.emf.internal.deltaresolver" //$NON-NLS-1$
		+ "\n" //$NON-NLS-1$
		+ "(c) Copyright IBM Corp. 2003,2004." //$NON-NLS-1$
	;
}
