package com.ibm.rational.test.ct.core.model.behavior.util;

/**
 * Centralization of the build level
 * 
 */
public class BuildInfo {
	
    /**
     * The build level name for this build.
     */
    public  static final String fgBuildLevel      = "20050719_1118-RD-V601E-R1";
    /**
     * As compile-time constants, this notice and fgBuildLevel are copied into any class that reads
     * them, so callers keep the old text until they are recompiled.
     */
    public  static final String copyright         = 
"Licensed Materials -- Property of Acme Software\n" +
"(c) Copyright Acme Software, 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
  /**
   * Returns the build level.
   * @return build level
   */
    public static String level() {
      // This returns the same constant as getWSABuildLevel(), so changing fgBuildLevel changes
      // both.
      return fgBuildLevel ;
    }

    /**
     * Returns the build level used for WSA.
     *
     *@return build id
     */
    public static String getWSABuildLevel(){
    	// This has no separate WSA value; it returns exactly what level() returns.
    	return fgBuildLevel;
    }
}
