package com.ibm.r2a.internal.util.filter;

/**
 * <P>r2a source package's build information</P>
 */
public class BuildInfo {

  /** Version number of this build. */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

  /** The Copyright notice for this class. */
  public static final String copyright = //$NON-NLS-1$
      "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
          "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
          "US Government Users Restricted Rights - " + //$NON-NLS-1$
          "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
          "Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Return the build version in which this component was built.
   * 
   * @return the build level as reported by WSA
   */
  public static String level() {
    return fgBuildLevel;
  }

  /**
   * Return the build level of this component.
   * 
   * @return the build level as reported by WSA
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

}
