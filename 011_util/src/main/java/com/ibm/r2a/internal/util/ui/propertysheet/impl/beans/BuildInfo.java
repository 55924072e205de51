package com.ibm.r2a.internal.util.ui.propertysheet.impl.beans;

/**
 * This class is incremented to keep track of the builds.
 */
public class BuildInfo {
	/**
	 * This build identifier is returned unchanged by both level() and getWSABuildLevel().
	 */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";                 
	
	public final static String copyright = "Licensed Materials -- Property of Example Corp\n"         + 
                                       "(c) Copyright Example Corporation, 2001,2005\n" + 
                                       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

public BuildInfo() {
	super();
}
/**
 * Return the build identifier as a string.
 * @return build identifier
 */
public static String level() {
	return fgBuildLevel;
}
/**
 * Returns the WSA build level id.
 *
 * @return WSA build level id as string
 */
public static String getWSABuildLevel() {
	return fgBuildLevel;
}
}
