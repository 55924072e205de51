package com.ibm.rational.test.ct.infrastructure.ui.util;

/**
 * A class for accessing build information.
 */
public class BuildInfo {

	/**
	 * The level of this build.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	/**
	 * The notice is one concatenated constant, and the trailing marker tells Eclipse
	 * externalization tools not to translate it.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Example Corp\n"
		+"(c) Copyright Example Corp, 2001,2005\n"
		+"US Government Users Restricted Rights - Use, duplication " 
		+"or disclosure restricted by GSA ADP Schedule Contract " 
		+"with Example Corp.";	//$NON-NLS-1$

  public static String level() {

    return fgBuildLevel;
  }
  
  public static String getWSABuildLevel() {
	   return fgBuildLevel;	   
  }
}
