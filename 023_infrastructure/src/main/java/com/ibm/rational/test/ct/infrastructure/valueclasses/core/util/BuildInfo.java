package com.ibm.rational.test.ct.infrastructure.valueclasses.core.util;

/**
 * <html>
 * <p>
 * Build Level Information<br>
 * <br>
 * Provides the following information about the build:
 * <ul>
 * <li>Build Level</li>
 * <li>Copyright String</li>
 * </ul>
 * </p>
 *
 */
public
class BuildInfo
{
    public  static final String copyright       =
        "Licensed Materials -- Property of Examplesoft\n" +
        "(c) Copyright Examplesoft Limited, 2001,2005\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
    
    public static final String fgBuildLevel = 
    		"20050719_1118-RD-V601E-R1";



    /**
     * The build level is a compile-time constant, so callers compiled against this class may
     * inline its value.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

    public static
    String level()
    {
    	return getWSABuildLevel();
    }
}
