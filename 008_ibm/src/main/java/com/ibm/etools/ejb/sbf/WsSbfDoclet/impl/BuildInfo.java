package com.ibm.etools.ejb.sbf.WsSbfDoclet.impl;

/**
 * Provides build level information.
 */
public class BuildInfo {
  
  public final static String copyright = "Licensed Materials -- Property of Example Vendor\n"  //$NON-NLS-1$
      + "(c) Copyright Example Vendor Ltd, 2001,2005\n" //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

  public final static String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$
	  	
  
  /**
   * @return Build level.
   */
  public static String level() {
     return fgBuildLevel;
  }

  /**
  * @return Build level.
  */
  public static String getWSABuildLevel() {
     // Returns the identical constant as level(), so either accessor can be used interchangeably.
     return fgBuildLevel;
  }
    
}
