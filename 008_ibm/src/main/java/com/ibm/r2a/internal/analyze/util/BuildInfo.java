package com.ibm.r2a.internal.analyze.util;

/**
 * Build level information.
 *
 */
public class BuildInfo  {

  public final static String copyright =
    "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * The current build level.
   */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

  
	/**
	 * @return level
	 */
	public static String level() {
	    return fgBuildLevel;
	}
    
  /**
    *
    * @return Complete build level of this WSA version.
    */
   public static String getWSABuildLevel() {
   	return fgBuildLevel;
   }
   
}
