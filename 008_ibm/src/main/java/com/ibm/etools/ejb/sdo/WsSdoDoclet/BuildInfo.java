package com.ibm.etools.ejb.sdo.WsSdoDoclet;

public class BuildInfo
{
  public final static String fgBuildLevel = "20050329_1548-RD-V6001E-R1";  //$NON-NLS-1$
  public final static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * Returns the build level.
   * @return the relevant BuildInfo code (a full version and datestamp)
   */
  public static String level()
  {
    // Both accessors return this same constant, so callers can use either one.
    return fgBuildLevel;
  }

  /**
   * Returns the build level.
   * @return the relevant BuildInfo code (a full version and datestamp)
   */
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}
