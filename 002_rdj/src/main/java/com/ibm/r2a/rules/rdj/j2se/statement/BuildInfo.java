package com.ibm.r2a.rules.rdj.j2se.statement;

/**
* Contains build information
*/
public class BuildInfo 
{
  public static String level()
  {
    return fgBuildLevel;
  }
  /**
   * Public and final, so callers can also read it directly without either accessor.
   */
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
  public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}
