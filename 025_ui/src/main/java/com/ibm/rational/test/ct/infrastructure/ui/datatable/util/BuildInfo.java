package com.ibm.rational.test.ct.infrastructure.ui.datatable.util;

/**
 * Holds the build level identifier of this component.
 */
public class BuildInfo
{


    /**
     * Same identifier as the other BuildInfo copies; update them together.
     */
    public static final String fgBuildLevel = "20050719_1118-RD-V601E-R1";


    /**
     * Returns the build level identifier.
     * 
     * @return the build level identifier.
     */
    public static String level()
    {
        return fgBuildLevel;
    }
    
    /**Returns the same build level identifier as level().*/
    public static String getWSABuildLevel()
    {
    	return fgBuildLevel;
    }
    
    /**
     * Kept as a constant so the notice is in the compiled class.
     */
    public static final String copyright =
         "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
