package com.ibm.r2a.internal.analyze.impl;

/** 
 * Build information.
 */
public class BuildInfo {
  /** 
   * The build level identifier.
   */
  static public final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

  /** 
   * The copyright notice.
   */
  static public final String copyright = "Licensed Materials -- Property of Sample Vendor\n" + "(c) Copyright Sample Vendor, 2001,2005"
      + "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /** 
   * @return the build level.
   */
  public static String level() {
    // Returns the same constant as getWSABuildLevel, so both accessors always agree.
    return fgBuildLevel;
  }

  /** 
   * @return the build level.
   */
  public static String getWSABuildLevel() {
    // Kept alongside level() so callers using either name read one shared build level string.
    return fgBuildLevel;
  }

}
