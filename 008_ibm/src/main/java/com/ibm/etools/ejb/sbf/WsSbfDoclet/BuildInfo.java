package com.ibm.etools.ejb.sbf.WsSbfDoclet;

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
     // Returns the shared constant unchanged, so both accessors always agree.
     return fgBuildLevel;
  }

  /**
  * @return Build level.
  */
  public static String getWSABuildLevel() {
     return fgBuildLevel;
  }
    
}
