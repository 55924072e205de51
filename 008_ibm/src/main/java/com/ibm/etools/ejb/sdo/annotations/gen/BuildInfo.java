package com.ibm.etools.ejb.sdo.annotations.gen;

/**
 * Provides the build level.
 */

public class BuildInfo {

  public final static String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
      "(c) Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  public static String level() {
    return fgBuildLevel;
  }

  static public String getWSABuildLevel() {
    return fgBuildLevel;
  }

  /**
   * Both accessors read this constant, so editing it changes what each of them reports.
   */
  public final static String fgBuildLevel = "20050329_1548-RD-V6001E-R1"; //$NON-NLS-1$
}
