/*
 * Holds a fixed build-level string and a license notice as constants; both accessors return the
 * same build-level value.
 */
package com.ibm.r2a.internal.engine.impl.reviews;

public class BuildInfo {
	
	/**
	 * Returned unchanged by both level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static final String copyright= "Licensed Materials -- Property of IBM\n" +  //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
