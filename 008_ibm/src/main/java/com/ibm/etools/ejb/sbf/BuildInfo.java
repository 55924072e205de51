package com.ibm.etools.ejb.sbf;

/**
 * Provides build level information.
 */
public class BuildInfo {
  
  public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$  
      + "(c) Copyright Example Vendor Ltd, 2001,2005\n" //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

  /**
   * This is a compile-time constant, so classes that read it get the value inlined when they
   * compile.
   */
  public final static String fgBuildLevel = "20050613_1125-WB302-RAD-V6001-iFix003"; //$NON-NLS-1$
	  	
  
  /**
   * @return Build level.
   */
  public static String level() {
     // level() and getWSABuildLevel() return the same constant, so callers of either always get
     // the same build string.
     return fgBuildLevel;
  }

  /**
  * @return Build level.
  */
  public static String getWSABuildLevel() {
     return fgBuildLevel;
  }
    
}
