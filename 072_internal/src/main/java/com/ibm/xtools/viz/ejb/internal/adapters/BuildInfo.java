package com.ibm.xtools.viz.ejb.internal.adapters;

/**
 * A class used to associate the build level with the code in which it is built.
 */
public class BuildInfo {
	/**
	 * This package has its own copy of the build constant; keep it equal to the one in the parent
	 * package, or the two will report different levels.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    public final static String copyright =
        "Licensed Materials -- Property of Acme\n" + //$NON-NLS-1$
        "(c) Copyright Acme Widgets Ltd, 2001,2005\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

    /**
     * Same value as level(); both accessors return fgBuildLevel.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
    
	/**
	 * Return the build level
	 * @return string containing the build level of the product 
	 */
	public static String level(){
        return fgBuildLevel;
	}
}
