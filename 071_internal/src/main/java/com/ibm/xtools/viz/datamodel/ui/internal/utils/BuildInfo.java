package com.ibm.xtools.viz.datamodel.ui.internal.utils;

/**
 * This class is used to hold the build level latest information
 */
public class BuildInfo
{
	/**
	 * Current software level.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	public static final String copyright = "Licensed Materials -- Property of Northwind Software\n" + //$NON-NLS-1$
											"(c) Copyright Northwind Software, 2001,2005\n" + //$NON-NLS-1$
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";  //$NON-NLS-1$
		
	/**
	 * @return String level() WSA build level as String
	 */
	public static String level(){
		// Returns the same constant as getWSABuildLevel, so both accessors always report an
		// identical level.
		return fgBuildLevel;
	}
	
	/**
	 * @return String level() WSA build level as String
	 */
	public static String getWSABuildLevel(){
		// Same value as level(); changing fgBuildLevel changes both.
		return fgBuildLevel;
	}

}
