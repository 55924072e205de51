/*
 * Holds constant build identification: a license notice string and a build level string.
 */
package com.ibm.rational.test.ct.generation.testpatterns.java.ui;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
			"(c) Copyright Example Vendor Inc., 2001,2005\n" +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Example Vendor Inc.";

	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";

	  /**
	   * Both accessors return the same fgBuildLevel constant.
	   */
	  public static String level()
	  {
	    return fgBuildLevel;
	  }
	  
	  public static String getWSABuildLevel()
	  {
	    return fgBuildLevel;
	  }
}
