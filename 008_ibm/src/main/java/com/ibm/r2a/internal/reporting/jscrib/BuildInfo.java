/*
 * Holds one build-level string constant, returned unchanged by two static accessors.
 */
package com.ibm.r2a.internal.reporting.jscrib;

public class BuildInfo 
{

    /**
     * The build level of plugIn
     */
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
	/*
	 * Copyrights
	 */	
    public static final String copyright="Licensed Materials -- Property of Acme Software Group\n"                                      //$NON-NLS-1$
        +"(c) Copyright Acme Software Group, 2001,2005\n"   //$NON-NLS-1$
        +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Group.";      //$NON-NLS-1$


    /**
     * Returns the same constant as getWSABuildLevel, so callers can use either.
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
