package com.ibm.r2a.internal.command.line.execution.types.impl;

public class BuildInfo {

    public  static final String copyright = "Licensed Materials -- Property of Acme Widgets\n" //$NON-NLS-1$
	      + "(c) Copyright Acme Widgets Inc., 2001,2005\n" //$NON-NLS-1$ 
          + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Inc."; //$NON-NLS-1$

	public static final String fgBuildLevel= "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    /**
     * Returns the build level.
     */
    public static String level() {
            return fgBuildLevel;
    }
    /**
     * Gives the same value as level(), so both accessor names always agree.
     */
    public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
