/*
 * Holds two fixed strings, a build-level identifier and a legal notice, both as public constants.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

public class BuildInfo {
    
    public final static String fgBuildLevel= "20050719_1118-RD-V601E-R1";
    
    public final static String copyright=
    	"Licensed Materials -- Property of IBM\n"
    	+ "(c) Copyright International Business "
    	+ "Machines Corporation, 2001,2005\n"
    	+ "US Government Users Restricted Rights"
    	+ " - Use, duplication or disclosure restricted by GSA ADP "
    	+ "Schedule Contract with IBM Corp.";

    /**
     * Both level() and getWSABuildLevel() return the same fgBuildLevel constant, so callers of
     * either method see one value.
     */
    public static String level() {
        return BuildInfo.fgBuildLevel;
    }

    public static String getWSABuildLevel() {
        return BuildInfo.fgBuildLevel;
    }
}
