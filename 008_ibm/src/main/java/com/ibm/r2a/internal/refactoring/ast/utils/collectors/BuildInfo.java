package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

/**
 * Holds constant build strings only.
 */
public class BuildInfo {

	/**
	 * Source level refactoring code
	 */
	public final static String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
	
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$;
	
	/**
	 * Get the source level build level
	 * @return The source level refactoring plugin build level
	 */
	public static String level(){
		// Both accessors return the same constant.
		return fgBuildLevel;
	}
	
	/**
	 * Return the Build level
	 * @return The build level
	 */
	public static String getWSABuildLevel()
	{
		// Delegates to level(), so the two values can never differ.
		return level();
	}
}
