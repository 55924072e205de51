package com.ibm.r2a.rules.rdj.globalization.string.stringtokenizer;

/**
 * Build version information.
 */

public class BuildInfo { 

  /**
   * Returns the same value as getWSABuildLevel.
   */
  public static String level() {
    return fgBuildLevel;
  }
  /**
   * Build level string, shared unchanged with the other BuildInfo classes.
   */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
  public static final String copyright = "Licensed Materials -- Property of Acme Works\n(c) Copyright Acme Works Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works Ltd.";

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
};
