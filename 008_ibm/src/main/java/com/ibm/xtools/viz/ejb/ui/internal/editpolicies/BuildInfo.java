/*
 * Exposes a fixed build-level string through two static accessors, with level delegating to
 * getWSABuildLevel, which returns the constant as is.
 */
package com.ibm.xtools.viz.ejb.ui.internal.editpolicies;

/**
 * Build information.
 */
public class BuildInfo 
{
    public static final String fgBuildLevel = "20050329_1548-RD-V6001E-R1";		//$NON-NLS-1$ 
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
    /**
     * Gives the same constant as getWSABuildLevel, so callers may use either name.
     */
    public static String level ()
    {
        return getWSABuildLevel();
    }
    
    public static String getWSABuildLevel ()
    {
        return fgBuildLevel;
    }
    

}
