package com.ibm.r2a.internal.engine.extension.xml.impl;

public class BuildInfo
{

  /**
   * Build Notice.
   */
  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
    + "(c) Copyright Example Vendor, 2001,2005\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * The build level.
   */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

  /**
   * Must stay equal to getWSABuildLevel's result, as in the other BuildInfo.
   */
  public static String level()
  {
    return fgBuildLevel;
  }

  /**
   * Get the build level of the plug-in.
   * 
   * @return String The full qualified build level.
   */
  public static String getWSABuildLevel()
  {
    // Gives "20050719_1118-RD-V601E-R1", the same string as fgBuildLevel.
    StringBuffer qBuildLevel = new StringBuffer();

    /* The build level of the plug-in. */
    qBuildLevel.append("20050719_1118" + "-" + "RD" + "-" + "V601E" + "-"
      + "R1");

    return qBuildLevel.toString();

  }

}
