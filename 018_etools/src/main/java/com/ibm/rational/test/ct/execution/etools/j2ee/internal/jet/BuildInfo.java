/*
 * Holds one fixed build-level string with two static accessors returning the identical constant;
 * its values match those of the BuildInfo in the parent package.
 */
package com.ibm.rational.test.ct.execution.etools.j2ee.internal.jet;

public class BuildInfo {

    static public final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    static public final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

    static public String level() {
        return fgBuildLevel;
    }
    
    public static String getWSABuildLevel() {
	    return fgBuildLevel;
    }
}
