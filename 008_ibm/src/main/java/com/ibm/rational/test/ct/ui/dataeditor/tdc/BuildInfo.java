package com.ibm.rational.test.ct.ui.dataeditor.tdc;

/**
 * BuildInfo : this class contains the build level and the copyright information.
 */
public class BuildInfo
{
  /**
   * Build level constant.
   */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
  /**
   * Copyright
   */
  public static final String copyright =
    "Licensed Materials -- Property of IBM\n"
      + "(c) Copyright International Business Machines Corporation, 2001,2005\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Method level. Delivers the build level.
   * @return {@link String} the build information
   */
  public static String level()
  {
    // Both accessors return the same constant, so they can never disagree.
    return fgBuildLevel;
  }

   /**
   * Method which gets the WSA build level information (same value as the build level).
   * @return {@link String} the WSA build level information
   */
  public static String getWSABuildLevel()
  {
     return fgBuildLevel;
  }
}
