package com.ibm.rational.test.ct.core.facade.values;

/**
 * Build string
 */
public class BuildInfo {
	
	// NLS-OFF
	
	public static final String copyright =   "Licensed Materials -- Property of Acme Vendor\n" //$NON-NLS-1$
	                                        + "(c) Copyright Acme Vendor Ltd, 2001,2005\n" //$NON-NLS-1$
	                                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd."; //$NON-NLS-1$

	// NLS-ON
	
	public static String level() { return fgBuildLevel; }
	
	/**
	 * Returns the same build string as level().
	 */
	public static String getWSABuildLevel() { return fgBuildLevel; }
		
	public final static String fgBuildLevel          = "20050719_1118-RD-V601E-R1";
}
