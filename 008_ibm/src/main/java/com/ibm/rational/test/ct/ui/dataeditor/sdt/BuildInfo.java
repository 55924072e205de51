package com.ibm.rational.test.ct.ui.dataeditor.sdt;

/**
 * Holds fixed build identification strings.
 */
public class BuildInfo {
  public static final String copyright =
    "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
  
  public static String level() {
    return fgBuildLevel;
  }
  
  /**
   * Returns the same value as level().
   */
  public static String getWSABuildLevel() {
    return level();
  }
}
