package com.ibm.r2a.internal.util.graph.filter;

public class BuildInfo {
    
    public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	    "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

    public BuildInfo() {
        super();
    }
    
    /**
     * Returns the build level.
     *
     * @return build level
     */
    public static String level() {
      return fgBuildLevel;
    }
    
    /**
     * Returns the Websphere Adapter build level 
     * 
     * @return Websphere Adapter Build Level.
     */
    public static String getWSABuildLevel() {
        // Returns the same value as level.
        return fgBuildLevel;
    }
}
