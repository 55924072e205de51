/*
 * Holds a fixed build-level string and a licence notice; both static accessors return the same
 * build-level constant and compute nothing.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.variables;

public class BuildInfo {

    public static String level()
    {
        return BuildInfo.fgBuildLevel;
    }

    public static String getWSABuildLevel()
    {
        return BuildInfo.fgBuildLevel;
    }
    
    /**
     * Changing this constant changes what both level() and getWSABuildLevel() report.
     */
    public static final String fgBuildLevel   = "20050719_1118-RD-V601E-R1";
    public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright" +
        " Acme, 2001,2005\nUS Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Acme.";
}
