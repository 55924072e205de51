package com.ibm.xtools.uml.diagrams.idef1x.internal.editpolicies;

/**
 * Build level only
 */
public class BuildInfo {
	
	/**
	 * Build level constant
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	
	/**
	 * Returns the build level of this component
	 */
	public static String level(){
		// This returns the same constant as getWSABuildLevel.
		return fgBuildLevel;
	}
	
    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
                                           "(c) Copyright Example Vendor Corporation, 2001,2005\n" + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$


    /**
     * This is an alias of level() and returns the same constant.
     */
    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }
}
