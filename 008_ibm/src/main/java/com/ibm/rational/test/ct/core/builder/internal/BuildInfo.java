package com.ibm.rational.test.ct.core.builder.internal;

/**
 * Holds the same build-level constant as the event package's BuildInfo; the two values are
 * separate, so changing one leaves the other as it was.
 */
public class BuildInfo
{
  /**
   * Compile-time constant, so classes referring to it directly get its value inlined.
   */
  public final static String fgBuildLevel =
    "20050719_1118-RD-V601E-R1"; 
   
  public final static String copyright = 
    "Licensed Materials -- Property of Sample Vendor\n" + 
    "(c) Copyright Sample Vendor Ltd, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
  
  /**
   * Returns the build level of the workspace assistant.
   */
  public static String level()
  {
    return fgBuildLevel;
  }
  
  /**
   * Returns the build level of the workspace assistant.
   */
  public static String getWSABuildLevel()
  {
    return fgBuildLevel;
  }
}
