/*
 * Exposes a fixed build-level string and a notice text as public constants.
 */
package com.ibm.r2a.rules.rdj.performance.memory.management;

/**
 * JAR file build information.
 */

public class BuildInfo {

  /** Build level. */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
  
  public static String level() {
  	return fgBuildLevel;
  }  

  /** Corresponding WSA engine build level. */
  public static String getWSABuildLevel() {
      // Returns the same constant as level(), so the two accessors always agree.
      return BuildInfo.fgBuildLevel;
  }

  public static final String	copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

}
