package com.ibm.xtools.comparemerge.emf.internal.deltas;

/**
 * The BuildInfo object is used to store information about the current build.
 *
 */
public class BuildInfo {
	/**
	 * The copyright notice.
	 */
	public static final String copyright = "Sample Vendor Confidential\n" + //$NON-NLS-1$
	"OCO Source Materials\n" + //$NON-NLS-1$
	"com.ibm.xtools.comparemerge.emf.internal.deltas\n" + //$NON-NLS-1$
	"(c) Copyright Sample Vendor 2003,2004."; //$NON-NLS-1$

}
