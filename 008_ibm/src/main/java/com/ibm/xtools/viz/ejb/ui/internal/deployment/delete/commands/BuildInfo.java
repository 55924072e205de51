package com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands;

public class BuildInfo {
	
    public static final String copyright = "Licensed Materials -- Property of Examplesoft\n" + //$NON-NLS-1$
		"(c) Copyright Examplesoft Limited, 2001,2004\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

  	/**
  	 * Build level string returned by both accessors below.
  	 */
  	public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";//$NON-NLS-1$

  	public static String level() {
  		return fgBuildLevel;
  	}
	
  	/**
  	 * Same value as level(), under a second name.
  	 */
  	public static String getWSABuildLevel() {
  	    return level(); 
  	}
}
