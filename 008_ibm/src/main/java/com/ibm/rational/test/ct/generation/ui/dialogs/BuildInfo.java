package com.ibm.rational.test.ct.generation.ui.dialogs;

/**
 * Gives information about the current build level of this plug-in.
 */
public class BuildInfo {
	public static final   String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Widgets Ltd, 2001,2005\nUS Government Users Restricted Rights - " +
	//$NON-NLS-1$
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	  public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	  
	  public static String level() {
	    return fgBuildLevel;
	  }

	  /**
	   * Returns the same constant as level(); the two methods cannot differ.
	   */
	  public static String getWSABuildLevel() {
	    return fgBuildLevel;
	  }

}
