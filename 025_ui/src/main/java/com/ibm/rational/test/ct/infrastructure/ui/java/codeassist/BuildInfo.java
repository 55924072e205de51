package com.ibm.rational.test.ct.infrastructure.ui.java.codeassist;

/**
 * Build version information.
 */
public class BuildInfo {//	Level Format: YYYYMMDD_HHMM-ProductCode-Version-Release
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * This accessor and level both return fgBuildLevel unchanged, so callers get identical text
	 * from either.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String copyright= "Licensed Materials -- Property of IBM\n" +  //$NON-NLS-1$
            "(c) Copyright International Business Machines Corporation, 2001,2005\n" +  //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
