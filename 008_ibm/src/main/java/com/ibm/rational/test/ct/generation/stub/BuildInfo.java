package com.ibm.rational.test.ct.generation.stub;

/**
 * Holds build id.
 */
public class BuildInfo {
	/**
	 * Both accessors return this same constant, so changing it changes what level() and
	 * getWSABuildLevel() report.
	 */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	public final static String copyright = "Licensed Materials -- Property of Acme Widgets\n" + //$NON-NLS-1$
	                                       "(c) Copyright Acme Widgets Ltd., 2001,2005\nUS Government Users Restricted " + //$NON-NLS-1$
	                                       "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
