package com.ibm.xtools.viz.ejb.internal;

/**
 * A class used to associate the build level with the code in which it is built.
 */
public class BuildInfo {
	/**
	 * Both fgBuildLevel accessors below return this one constant, so changing it changes what
	 * getWSABuildLevel and level report.
	 */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1"; //$NON-NLS-1$
    public final static String copyright =
        "Licensed Materials -- Property of Acme\n" + //$NON-NLS-1$
        "(c) Copyright Acme Widgets Ltd, 2001,2005\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

    /**
     * Returns the same value as level(); the two names are kept as equivalent entry points.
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
