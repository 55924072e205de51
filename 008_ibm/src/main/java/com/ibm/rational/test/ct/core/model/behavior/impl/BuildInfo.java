/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.rational.test.ct.core.model.behavior.impl;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n" +
		   								   "(c) Copyright Acme Vendor Ltd, 2001,2005\n" +
        								   "US Government Users Restricted Rights - " +
        								   "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        								   "Contract with Acme Vendor Ltd.";
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
    public static String level(){
        return BuildInfo.fgBuildLevel;
    }

    /**
     * Identical to level(); both read fgBuildLevel, so changing that constant changes both
     * results.
     */
    public static String getWSABuildLevel(){
        return BuildInfo.fgBuildLevel;
    }
}
