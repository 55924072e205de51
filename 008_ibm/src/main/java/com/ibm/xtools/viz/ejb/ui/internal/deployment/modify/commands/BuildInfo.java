package com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands;

/**
 * The default Build Information.
 */
public class BuildInfo{

   /** 
    * The build level
    */	
   public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";


	/**
	 * level
	 * @return  the build String
	 */
	public static String level(){
	  // Returns the same constant as getWSABuildLevel, so callers of either always see the same
	  // build string.
	  return fgBuildLevel;
	}


	/**
	 * Copyright notice
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n" +
											"(c) Copyright Acme Widgets, 2001,2004\n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

	/**
	 * getWSABuildLevel
	 * @return  the build String
	 */
	public static String getWSABuildLevel() {
		// Shares fgBuildLevel with level(); changing the constant changes both accessors.
		return fgBuildLevel;
	}
}
