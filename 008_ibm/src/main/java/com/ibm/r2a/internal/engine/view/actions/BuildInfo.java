package com.ibm.r2a.internal.engine.view.actions;

/**
 * The Build Information class.
 * Holds the build level in the field fgBuildLevel, also returned by
 * level() and getWSABuildLevel().
 */
public class BuildInfo {

  public static final String copyright = "Licensed Materials -- Property of Acme Ltd.\n" +
      "(c) Copyright Acme Ltd., 2001,2005" +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  /**
   * All three build level accessors return the same literal; changing one without the others
   * leaves them inconsistent.
   */
  public static String getWSABuildLevel()
  {
    return "20050719_1118-RD-V601E-R1";
  }
  
  public static String level() 
  {
    return "20050719_1118-RD-V601E-R1";
  }

  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

}
