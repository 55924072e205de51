package com.ibm.rational.test.ct.execution.batch.launch;

/**
 * Holds the build level string for this package; level() and getWSABuildLevel() both return the
 * same constant.
 */
public class BuildInfo
{
    public final static String copyright = 
     "Licensed Materials -- Property of Example Corp\n"
    +"(c) Copyright Example Corporation, 2001,2005\n"
    +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";
    
    /**
     * Returns the build level; identical to getWSABuildLevel().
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
