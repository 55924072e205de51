package com.ibm.rational.test.ct.generation.ui.util;

public class BuildInfo {
	/** Class which provides information about this build level. */
 	
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1" ; //$NON-NLS-1$
	
	public final static String copyright = "Licensed Materials -- Property of Acme Widgets\n" //$NON-NLS-1$
										+ "(c) Copyright Acme Widgets, 2001,2005\n" //$NON-NLS-1$
										+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$
	
	/**
	 * Returns the same constant as getWSABuildLevel below.
	 */
	public static String level() { return fgBuildLevel ; } ;
	
	public static String getWSABuildLevel() { return fgBuildLevel ; } ;
}
