/*
 * Holds a fixed build-level string; level and getWSABuildLevel both return that same constant, and
 * a separate static field carries the product notice text.
 */
package com.ibm.rational.test.ct.ui.testsuite.pages;

public class BuildInfo {

	public static final String copyright = 
		"Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor Ltd., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";
	
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    public static String level()
    {
        return fgBuildLevel;
    }
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	
}
