package com.ibm.etools.ejb.sdo.WsSdoModel;

/**
 * Holds the build identification string for this package; level() and getWSABuildLevel() both
 * return the same constant.
 */
public class BuildInfo {

  public static final String  copyright  = 
  "Licensed Materials -- Property of Sample Works\n" 
  + "(c) Copyright Sample Works, 2001,2004\n"
  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; 
  
  /**
   * Build level string; changing it changes what both accessors report.
   */
  public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";
  
  public static String level() {
    return fgBuildLevel;
  }
  
 public static String getWSABuildLevel()
	{
	return fgBuildLevel;  
	  }
}
