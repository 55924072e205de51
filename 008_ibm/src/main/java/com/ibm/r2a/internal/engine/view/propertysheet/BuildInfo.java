/*
 * Exposes a fixed build level string: level() returns the fgBuildLevel constant, while
 * getWSABuildLevel() returns its own identical literal, so editing one value does not change the
 * other.
 */
package com.ibm.r2a.internal.engine.view.propertysheet;

/**
 * Holds the build level identifier of this plug-in as version string constants.
 */
public class BuildInfo {
    public final static String copyright =
    "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Corp.";   

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	public static String level() {
        return fgBuildLevel; 
    }
    
	public static String getWSABuildLevel() {
		return "20050719_1118-RD-V601E-R1";
	}
}
