package com.ibm.rational.test.ct.execution.runtime.agents;

public class BuildInfo
{
  
  public static String level() 
  {
    return fgBuildLevel;
  }  
  /**
   * Query the build level for the WSA.
   * 
   */
  public static String getWSABuildLevel() 
  {
    return BuildInfo.level();
  }
  final static public String copyright = "Licensed Materials -- Property of Northwind Labs\n(c) Copyright Northwind Labs, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
  /**
   * Both accessors return this string unchanged.
   */
  public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1";

}
