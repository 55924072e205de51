package com.ibm.rational.test.ct.generation.etools.ui.ejb.dialogs;

/**
 * Class used to keep build level string
 */
public class BuildInfo {
  /** copyright information */
  public static final String copyright = 
    "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
    "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  /**
   * Build level string returned by level() and getWSABuildLevel(); both callers see exactly this
   * value.
   */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$

  /**
   * Get the build level string.
   * @return the build level string
   */
  public static String level() { 
    // Returns the constant directly, so the result never changes at run time.
    return fgBuildLevel; 
  }
  
  /**
   * @see level()
   */
  public static String getWSABuildLevel() {
    // Delegates to level(), so both accessors always return the same string.
    return level(); 
  }
}
