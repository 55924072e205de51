package com.ibm.r2a.internal.util.xml;

/**
 * Build level information.
 */
public class BuildInfo {
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
  public static final String copyright = "Licensed Materials -- Property of Acme Software\n" +//$NON-NLS-1$
  		"(c) Copyright Acme Software Group, 2001,2005\n" + //$NON-NLS-1$
  		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

  public BuildInfo() {
    super();
  }

  public static String level() {
    return fgBuildLevel;
  }

  /**
   * Returns its own literal rather than fgBuildLevel, so the two must be edited together.
   */
  public static String getWSABuildLevel() {
    return "20050719_1118-RD-V601E-R1";
  }
}
