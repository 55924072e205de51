package com.ibm.xtools.viz.datamodel.ui.internal.actions;

public class BuildInfo {
	public static final String fgBuildLevel="20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
								   "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
								   "US Government Users Restricted Rights - Use, " +  //$NON-NLS-1$
								   "duplication or disclosure restricted by GSA " +  //$NON-NLS-1$
								   "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Returns the same value as getWSABuildLevel; the two accessors differ only in name.
	 */
	public static String level() { 
		return fgBuildLevel;
	}
	
    /**
     * Return build level string
     */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
