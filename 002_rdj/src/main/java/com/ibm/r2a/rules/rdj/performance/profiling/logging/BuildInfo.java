package com.ibm.r2a.rules.rdj.performance.profiling.logging;

/**
 * Build metadata for this package; level() and getWSABuildLevel() both return the same
 * fgBuildLevel string.
 */
public class BuildInfo {
  public static final String copyright = 
    "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
    "(c) Copyright Sample Vendor Inc., 2001,2005\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$

  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
  public static String level() {
    return fgBuildLevel;
  }

  /** 
   * @return the build level
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}
